// Stands in for the renamed Financial Connections repository of a confirmed session a pane is given.
package app.notice

interface ConfirmedSession
