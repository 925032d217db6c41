@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stands in for minified library helpers that app and library code share under one name: view
// binding lookups, the Compose $changed-flags update, the sign-in credentials client, a map camera
// update and a drawable's bitmap.
package app.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.viewbinding.ViewBindings
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

object ComposeUtils {
    /** The view with id among root's descendants (root itself excluded), or null. */
    @JvmStatic
    fun <T : View> findViewByIdRecursive(root: View, id: Int): T? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun <T : View> findChildViewById(root: View, id: Int): T? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun adjustChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** The credentials client of the sign-in flow, with the save dialog always shown. */
    @JvmStatic
    fun createGoogleApiClient(context: Context): CredentialsClient =
        Credentials.getClient(context, CredentialsOptions.Builder().forceEnableSaveDialog().build())

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom)

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap = drawable.toBitmap()
}
