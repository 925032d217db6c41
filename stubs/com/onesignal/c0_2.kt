// Stand-in for one of OneSignal's obfuscated runnables (kind picks its job); nothing to run here.
package com.onesignal

class c0_2(private val kind: Int) : Runnable {
    override fun run() {}
}
