// Stands in for Financial Connections' navigation manager as the panes are given it (not in the
// served 20.32.0); they call none of its members.
package navigation

interface NavigationManager
