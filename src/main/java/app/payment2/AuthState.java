/*
 * Parcelable abstract base; subclasses must return an AuthParams and a NextAction.
 */
package app.payment2;

import android.os.Parcelable;

import auth.AuthParams;

public abstract class AuthState implements Parcelable {
    public abstract AuthParams getAuthParams();
    public abstract NextAction getNextAction();
}
