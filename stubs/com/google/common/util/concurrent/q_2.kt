// Stand-in for the obfuscated Guava FutureCallback.
package com.google.common.util.concurrent

typealias q_2 = FutureCallback<Any?>
