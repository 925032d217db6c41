// Stands in for the kind of a text field config (what the field collects).
package state

interface LinkEnabledFlow
