// Stands in for a renamed configuration handed to a library service adapter; nothing reads it.
package app.config

open class SessionConfig
