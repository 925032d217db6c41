// Name the sign-in code uses for play-services' served ApiException.
package app.dialogs

typealias ApiException = com.google.android.gms.common.api.ApiException
