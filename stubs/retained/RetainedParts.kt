// Stand-ins for Hilt's retained-component pieces: the entry point that builds a retained component
// and the view model that keeps it with the call's extras.
package retained

import androidx.lifecycle.ViewModel

interface RetainedComponentBuilderEntryPoint

class RetainedComponentViewModel(@JvmField val component: Any?, @JvmField val extrasHolder: Any?) : ViewModel()
