// Hands the email hint picker's client on to play-services-auth's Credentials API: the client for
// the given options (CredentialsOptions, DEFAULT as the email-entry screen uses them).
package app.auth.hints

import android.content.Context
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.CredentialsOptions

typealias HintOptions = CredentialsOptions

fun HintClient(context: Context, options: CredentialsOptions): CredentialsClient = Credentials.getClient(context, options)
