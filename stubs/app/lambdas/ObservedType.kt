// Stands in for a renamed Financial Connections value that its pane composables take and hand on
// unread (no member is called).
package app.lambdas

interface ObservedType
