// Stand-ins for the app's generated Hilt components as the view-model factory reads them: the view
// model component (its single view-model provider, found through Hilt's entry point), the
// singleton and retained components and a switching provider; no generated graph is served, so a
// provider asked for a binding throws.
package hiltcomponents

import androidx.lifecycle.ViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

class ViewModelComponentImpl : GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    var viewModelProvider: Provider<*>? = null

    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> =
        viewModelProvider?.let { mapOf("q8.t" to it as Provider<ViewModel>) } ?: emptyMap()

    override fun getHiltViewModelAssistedMap(): Map<String, Any> = emptyMap()
}

class SwitchingProvider(@JvmField val id: Int) : Provider<Any?> {
    override fun get(): Any? = throw IllegalStateException("No binding for id $id")
}

class SingletonComponentImpl(@JvmField val singletonComponent: Any?) : GeneratedComponent

class RetainedComponentImpl(@JvmField val singletonComponent: Any?) : GeneratedComponent
