// Stand-ins for the payment SDK's collect-details screen: its args, configuration and view model.
package collect

import androidx.lifecycle.ViewModel

class CollectArgs(@JvmField val identifier: String?, @JvmField val details: Any?, @JvmField val enabled: Boolean)

class CollectConfig(
    @JvmField val identifier: String?,
    @JvmField val details: Any?,
    @JvmField val extra: Any?,
    @JvmField val enabled: Boolean,
)

class CollectViewModel(@JvmField val config: CollectConfig) : ViewModel()
