// Stand-in for the renamed coroutine scope type of the instant-search layer and the code around it:
// the served CoroutineScope; f_2() makes the searcher's scope, whose coroutines run on the main
// thread (the search itself switches to Dispatchers.Default).
package Bd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

typealias f_2 = CoroutineScope

fun f_2(): CoroutineScope = CoroutineScope(Dispatchers.Main)
