// Stands in for the suspend observe/save entry points of the 3DS SDK's obfuscated session data
// source (built in ThreeDsSdkComponents from the application context and its context holder), in
// their lowered form with the continuation as last argument. A plain stand-in: both finish at once
// with no value, observing and storing nothing. Financial Connections' session source shares the
// name: config is the session it serves (its id) and successRepository keeps the id of the session
// a save to Link succeeded for.
package app.tagged

import kotlin.coroutines.Continuation

open class SdkSessionSource {
    fun observe(first: Any?, second: Any?, third: Any?, continuation: Continuation<*>): Any? = Unit

    fun save(first: Any?, second: Any?, continuation: Continuation<*>): Any? = Unit

    val config = SessionRef()

    val successRepository = SaveSuccessRepository()

    class SessionRef {
        var id: String = ""
    }

    class SaveSuccessRepository {
        var savedSessionId: String? = null

        fun updateSession(id: String) {
            savedSessionId = id
        }
    }
}
