// Stand-in for the obfuscated Play services connection info a service hands back: a extras,
// b the service's features, c an int the service sends, d its telemetry configuration.
package com.google.android.gms.common.internal

import android.os.Bundle
import com.google.android.gms.common.Feature

class S {
    @JvmField var a: Bundle? = null
    @JvmField var b: Array<Feature>? = null
    @JvmField var c: Int = 0
    @JvmField var d: k_2? = null
}
