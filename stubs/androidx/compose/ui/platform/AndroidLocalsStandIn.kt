// Stand-in for the served Android composition locals under their JVM file-class name (a
// typealias, so no class of that name is emitted beside the served one): a LocalConfiguration,
// b LocalContext, getLocalLifecycleOwner() the lifecycle-owner local.
package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.lifecycle.LifecycleOwner

typealias AndroidCompositionLocals_androidKt = AndroidLocalsStandIn

object AndroidLocalsStandIn {
    @JvmField val a: ProvidableCompositionLocal<Configuration> = LocalConfiguration
    @JvmField val b: ProvidableCompositionLocal<Context> = LocalContext

    fun getLocalLifecycleOwner(): ProvidableCompositionLocal<LifecycleOwner> = androidx.lifecycle.compose.LocalLifecycleOwner
}
