// Stands in for the label of a library dropdown text field (GameHost.Render's label argument); its
// renderer reads it, nothing here does.
package label

interface ComposeLabel
