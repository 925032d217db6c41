// Stand-in for Firebase Dynamic Links' short-link result (firebase-dynamic-links; its link service
// can't be had here).
package com.google.firebase.dynamiclinks

import android.net.Uri

class ShortDynamicLink internal constructor(val shortLink: Uri?)
