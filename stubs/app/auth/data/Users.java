// Builds firebase-ui-auth's User model through its Builder (the constructor is private). Java, so
// that a provider or email that is not known yet (null) passes as it is.
package app.auth.data;

import android.net.Uri;
import com.firebase.ui.auth.data.model.User;

public final class Users {
    private Users() {}

    public static User create(String providerId, String email, String phoneNumber, String name, Uri photoUri) {
        return new User.Builder(providerId, email).setPhoneNumber(phoneNumber).setName(name).setPhotoUri(photoUri).build();
    }
}
