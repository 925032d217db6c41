// Stands in for the 3DS SDK's obfuscated holder of the application context.
package threeds.android

import android.content.Context

class AndroidContextHolder {
    var context: Context? = null
}
