// Stands in for the resolvable text of a form element (its label, hint, placeholder or description).
package state

interface ScreenConfig
