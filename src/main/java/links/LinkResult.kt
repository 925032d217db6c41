package links

import android.net.Uri
import com.google.firebase.dynamiclinks.ShortDynamicLink

/** The result of building a short event link. */
typealias LinkResult = ShortDynamicLink

/** The short link itself. */
val ShortDynamicLink.uri: Uri?
    get() = shortLink
