// Stand-in for Firebase Authentication (firebase-auth, not served): where an e-mail link leads.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionCodeSettings implements Parcelable {
    private final String url;
    private final boolean handleCodeInApp;
    private final String androidPackageName;
    private final boolean androidInstallApp;
    private final String androidMinimumVersion;
    private final String iosBundle;

    private ActionCodeSettings(Builder b) {
        url = b.url;
        handleCodeInApp = b.handleCodeInApp;
        androidPackageName = b.androidPackageName;
        androidInstallApp = b.androidInstallApp;
        androidMinimumVersion = b.androidMinimumVersion;
        iosBundle = b.iosBundle;
    }

    public static Builder newBuilder() { return new Builder(); }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(handleCodeInApp ? 1 : 0);
        dest.writeString(androidPackageName);
        dest.writeInt(androidInstallApp ? 1 : 0);
        dest.writeString(androidMinimumVersion);
        dest.writeString(iosBundle);
    }

    public static final Creator<ActionCodeSettings> CREATOR = new Creator<ActionCodeSettings>() {
        @Override public ActionCodeSettings createFromParcel(Parcel in) {
            Builder b = new Builder().setUrl(in.readString()).setHandleCodeInApp(in.readInt() != 0);
            b.setAndroidPackageName(in.readString(), in.readInt() != 0, in.readString());
            return b.setIOSBundleId(in.readString()).build();
        }
        @Override public ActionCodeSettings[] newArray(int size) { return new ActionCodeSettings[size]; }
    };

    public String getUrl() { return url; }
    public boolean canHandleCodeInApp() { return handleCodeInApp; }
    public String getAndroidPackageName() { return androidPackageName; }
    public boolean getAndroidInstallApp() { return androidInstallApp; }
    public String getAndroidMinimumVersion() { return androidMinimumVersion; }
    public String getIOSBundle() { return iosBundle; }

    public static class Builder {
        private String url;
        private boolean handleCodeInApp;
        private String androidPackageName;
        private boolean androidInstallApp;
        private String androidMinimumVersion;
        private String iosBundle;

        public Builder setUrl(String url) { this.url = url; return this; }
        public Builder setHandleCodeInApp(boolean status) { handleCodeInApp = status; return this; }
        public Builder setAndroidPackageName(String packageName, boolean installIfNotAvailable, String minimumVersion) {
            androidPackageName = packageName;
            androidInstallApp = installIfNotAvailable;
            androidMinimumVersion = minimumVersion;
            return this;
        }
        public Builder setIOSBundleId(String id) { iosBundle = id; return this; }
        /**
         * The domain is dropped in this stub and nothing reads it back, unlike Firebase
         * Authentication, whose builder keeps it on the settings it builds.
         */
        public Builder setDynamicLinkDomain(String domain) { return this; }
        /**
         * This stub builds with a null URL when setUrl was never called, unlike Firebase
         * Authentication, whose build throws IllegalArgumentException then.
         */
        public ActionCodeSettings build() { return new ActionCodeSettings(this); }
    }
}
