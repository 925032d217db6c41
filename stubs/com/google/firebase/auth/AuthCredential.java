// Stand-in for Firebase Authentication (firebase-auth, not served): a sign-in credential.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AuthCredential implements Parcelable {
    final String provider;
    final String email;

    protected AuthCredential(String provider, String email) {
        this.provider = provider;
        this.email = email;
    }

    public String getProvider() { return provider; }
    /**
     * Returns the provider id, so an e-mail link credential reports "password", where Firebase
     * reports "emailLink".
     */
    public String getSignInMethod() { return provider; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provider);
        dest.writeString(email);
    }

    public static final Creator<AuthCredential> CREATOR = new Creator<AuthCredential>() {
        @Override public AuthCredential createFromParcel(Parcel in) { return new SimpleCredential(in.readString(), in.readString()); }
        @Override public AuthCredential[] newArray(int size) { return new AuthCredential[size]; }
    };
}
