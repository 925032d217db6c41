// Stands in for the Financial Connections session manifest (internal in the served library) as a
// session repository hands it to a manifest update.
package manifest

interface ManifestSnapshot
