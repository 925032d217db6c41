// Stand-ins for the payment sheet's address form component under app.di: the provider of its
// builder (the served javax.inject Provider) and the builder, which holds the scope, merchant name,
// form specs and initial values the form controller is built from, and the application context.
package app.di

import android.content.Context
import app.spec.FormList
import kotlinx.coroutines.CoroutineScope

typealias BuilderProvider = javax.inject.Provider<*>

class DestinationRouteBuilder(@JvmField val contextHolder: Lazy<Context>) {
    @JvmField var scope: CoroutineScope? = null
    @JvmField var merchantName: String? = null
    @JvmField var formList: FormList? = null
    @JvmField var initialValues: Map<*, *>? = null
}
