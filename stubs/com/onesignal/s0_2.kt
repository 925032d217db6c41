// Stand-in for OneSignal's obfuscated notification builder: a new, empty notification.
package com.onesignal

class s0_2 : t0_2()
