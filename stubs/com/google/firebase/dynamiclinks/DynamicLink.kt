// Stand-in for Firebase Dynamic Links' link builder (firebase-dynamic-links; its link service
// can't be had here): the short link is made by the stand-in FirebaseDynamicLinks.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DynamicLink private constructor() {
    class Builder internal constructor(private val links: FirebaseDynamicLinks) {
        private var link: Uri? = null
        private var prefix: String? = null

        /** The long link the short one opens. */
        fun setLink(link: Uri): Builder = apply { this.link = link }

        /** Where the short link lives, e.g. "https://example.page.link". */
        fun setDomainUriPrefix(prefix: String): Builder = apply { this.prefix = prefix.trimEnd('/') }

        /** Fails without a link or an http(s) prefix, as the service refuses such a request. */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> {
            val link = link ?: return Tasks.forException(IllegalArgumentException("Link must be set"))
            val prefix = prefix?.takeIf { Uri.parse(it).scheme in setOf("http", "https") && Uri.parse(it).host != null }
                ?: return Tasks.forException(IllegalArgumentException("Domain URI prefix must be set"))
            return Tasks.forResult(ShortDynamicLink(links.shorten(prefix, link)))
        }
    }
}
