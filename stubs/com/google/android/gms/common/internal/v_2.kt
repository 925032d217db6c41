// Stand-in for the obfuscated Play services converter that hands a result to a Response holder
// and gives that holder as the task's value.
package com.google.android.gms.common.internal

import com.google.android.gms.common.api.Response
import com.google.android.gms.common.api.Result

class v_2(private val response: Any) : u_2 {
    @Suppress("UNCHECKED_CAST")
    override fun e(result: Result): Any? {
        (response as? Response<Result>)?.setResult(result)
        return response
    }
}
