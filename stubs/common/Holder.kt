// Stand-in for a library's obfuscated holder: a value and the handler of the thread it is used on.
package common

import android.os.Handler

class Holder {
    @JvmField var handler: Handler? = null
    @JvmField var value: Any? = null
}
