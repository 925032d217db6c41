// Hands the checked email's user on to firebase-ui-auth's User model (made by its Builder, see
// Users): provider, email, phone number, name and photo.
package app.auth.data

import android.net.Uri
import com.firebase.ui.auth.data.model.User

fun IdpResponse(providerId: String?, email: String?, phoneNumber: String?, name: String?, photoUri: Uri?): User =
    Users.create(providerId, email, phoneNumber, name, photoUri)
