// Stand-in for the obfuscated Play services ConnectionTelemetryConfiguration (the served class).
package com.google.android.gms.common.internal

typealias k_2 = ConnectionTelemetryConfiguration
