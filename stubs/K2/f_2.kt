// Stand-in for the obfuscated view-model factory builder (kind: the merged class's case): a adds
// an initializer for a view-model class, c builds the served initializer factory.
package K2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import kotlin.reflect.KClass

class f_2(@JvmField val kind: Int) {
    private val builder = InitializerViewModelFactoryBuilder()

    @Suppress("UNCHECKED_CAST")
    fun a(clazz: KClass<*>, initializer: Function1<*, *>) {
        builder.addInitializer(clazz as KClass<ViewModel>) { (initializer as Function1<CreationExtras, ViewModel>)(this) }
    }

    fun c(): ViewModelProvider.Factory = builder.build()
}
