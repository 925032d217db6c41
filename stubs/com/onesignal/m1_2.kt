// Stand-in for OneSignal's obfuscated outcome callback: a plain stand-in.
package com.onesignal

interface m1_2
