// Stand-in for the obfuscated Play services RootTelemetryConfiguration (the served class).
package com.google.android.gms.common.internal

typealias w_2 = RootTelemetryConfiguration
