// Stands in for Financial Connections' native sheet state (internal in the served library) as its
// property reference reads it: the state of the web authentication flow (uninitialized, loading,
// success or failure; internal there too, so held untyped).
package app.auth

data class AuthFlowScreenState(val webAuthFlow: Any?)
