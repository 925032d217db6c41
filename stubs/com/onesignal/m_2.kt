// Stand-in for OneSignal's obfuscated logger: a plain stand-in.
package com.onesignal

open class m_2
