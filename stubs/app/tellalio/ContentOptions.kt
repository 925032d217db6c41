// Stands in for the options a Financial Connections pane composable (I9.I_2.j) is drawn with; its
// renderer reads them, nothing here does.
package app.tellalio

class ContentOptions
