// Stand-in for the obfuscated Play services MethodInvocation (the served class).
package com.google.android.gms.common.internal

typealias t_2 = MethodInvocation
