// Stand-in for the obfuscated Play services ClientIdentity (the served class).
package com.google.android.gms.common.internal

typealias h_2 = ClientIdentity
