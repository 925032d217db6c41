// Stand-ins for two bank-linking models the screens' composables take (an event and the
// connection's parameters); only cast and handed on here.
package app.notice

open class ComposeEvent

open class ConnectionParams
