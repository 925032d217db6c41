// Stand-in for the obfuscated Guava ListenableFuture.
package com.google.common.util.concurrent

typealias v_2 = ListenableFuture<*>
