// Stand-in for the obfuscated Play services PendingResultUtil.ResultConverter: e turns a finished
// result into the value of the task.
package com.google.android.gms.common.internal

import com.google.android.gms.common.api.Result

interface u_2 {
    fun e(result: Result): Any?
}
