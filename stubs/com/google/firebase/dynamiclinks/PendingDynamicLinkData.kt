// Stand-in for Firebase Dynamic Links' opened-link data (firebase-dynamic-links; its link service
// can't be had here): the long link a short link stands for.
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData internal constructor(val link: Uri?)
