// Names the stored-credentials client stand-in (app.auth) as the sign-in start-up imports it.
package app.credentials

typealias CredentialsClient = app.auth.CredentialsClient
