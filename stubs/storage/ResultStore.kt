// Stands in for Financial Connections' store of a pane's pending result (not in the served
// 20.32.0); the institution picker calls none of its members.
package storage

interface ResultStore
