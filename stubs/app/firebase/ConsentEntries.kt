@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE")
// Stands in for the renamed reader of a consent text entry's text (its HTML content, with links).
package app.firebase

import com.stripe.android.financialconnections.model.Entry

val Entry.Text.url: String get() = this.content
