// Stand-in for the renamed payment-library repository over an HTTP client engine.
package app.repository

open class RepositoryImpl(val engine: net.client.ClientEngine)
