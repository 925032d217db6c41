// Stand-in for play-services-auth's obfuscated credential-request result (the served class sits
// in a package named auth-api that source cannot name): its public interface.
package com.google.android.gms.internal.auth_api

typealias zbe = com.google.android.gms.auth.api.credentials.CredentialRequestResult
