// Stands in for the Cloud Functions client's call context (firebase-functions, not served): the
// tokens sent with a callable request, and the provider that gathers them.
package app.functions

import javax.inject.Provider

/** The tokens a callable request carries: sign-in, instance id and app check. */
class PathRecord(val authToken: String?, val instanceIdToken: String?, val appCheckToken: String?)

/** Gathers a callable request's tokens; [tokenProvider] gives the instance-id source. */
class ServiceRepo(val tokenProvider: Provider<*>)
