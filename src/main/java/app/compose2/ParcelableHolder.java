/*
 * Parcelable base whose subclasses expose their payload through getContent.
 */
package app.compose2;

import android.os.Parcelable;

public abstract class ParcelableHolder implements Parcelable {

    public abstract ParcelableContent getContent();

}
