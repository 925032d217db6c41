// Stand-in for the obfuscated Guava direct executor (INSTANCE).
package com.google.common.util.concurrent

import java.util.concurrent.Executor

object r_2 {
    @JvmField val INSTANCE: Executor = MoreExecutors.directExecutor()
}
