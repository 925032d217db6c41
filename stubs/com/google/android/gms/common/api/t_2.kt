// Stand-in for the obfuscated Play services api Result.
package com.google.android.gms.common.api

typealias t_2 = Result
