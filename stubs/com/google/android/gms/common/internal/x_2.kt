// Stand-in for the obfuscated Play services TelemetryData (the served class).
package com.google.android.gms.common.internal

typealias x_2 = TelemetryData
