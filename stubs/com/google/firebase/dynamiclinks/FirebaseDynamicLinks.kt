// Stand-in for Firebase Dynamic Links (firebase-dynamic-links; its link service can't be had
// here): a short link is made under the caller's domain prefix and kept, for the life of the
// process, with the long link it stands for; an intent that opens a short link made here resolves
// back to that long link. Only the members the app calls.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {
    /** Short link -> the long link it stands for. */
    private val links = LinkedHashMap<String, Uri>()

    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder(this)

    /** The dynamic link [intent] opens; null when its data is no short link made here. */
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> {
        val long = intent?.data?.let { synchronized(links) { links[it.toString()] } }
        return Tasks.forResult(long?.let { PendingDynamicLinkData(it) })
    }

    /** The short link under [prefix] for [link]: the one made before for it, else a new suffix. */
    internal fun shorten(prefix: String, link: Uri): Uri = synchronized(links) {
        links.entries.firstOrNull { it.key.startsWith("$prefix/") && it.value == link }?.let { return Uri.parse(it.key) }
        var short: String
        do {
            short = "$prefix/" + (1..SUFFIX_LENGTH).map { SUFFIX_CHARS.random() }.joinToString("")
        } while (short in links)
        links[short] = link
        Uri.parse(short)
    }

    companion object {
        private const val SUFFIX_LENGTH = 4
        private const val SUFFIX_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
