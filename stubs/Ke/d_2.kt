// Stand-in for an obfuscated merged library class: c0 reads the rest of a byte packet; i draws an
// image (renderer stand-in); k0 gets a
// view model of a class from a view-model store owner (the served ViewModelProvider).
package Ke

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.readBytes

object d_2 {
    @JvmStatic fun c0(packet: ByteReadPacket): ByteArray = packet.readBytes()

    /** An image composable (i): a renderer stand-in that draws nothing. */
    @JvmStatic fun i(vararg args: Any?) {}

    /** The view model of modelClass kept by owner (under key when given), made by factory with extras when new. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun k0(
        modelClass: Class<*>,
        owner: ViewModelStoreOwner,
        key: String?,
        factory: ViewModelProvider.Factory?,
        extras: CreationExtras,
        composer: Any?,
    ): ViewModel {
        val usedFactory = factory
            ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: ViewModelProvider.NewInstanceFactory()
        val provider = ViewModelProvider(owner.viewModelStore, usedFactory, extras)
        val cls = modelClass as Class<ViewModel>
        return if (key != null) provider.get(key, cls) else provider.get(cls)
    }
}
