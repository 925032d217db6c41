// Stands in for the controller and dismiss handler of a library dropdown section's menu; the
// section's renderer (groups.GroupSection) reads them, nothing here does.
package app.compose2

interface GroupController

interface DismissHandler
