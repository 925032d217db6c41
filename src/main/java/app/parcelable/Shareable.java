/*
 * Parcelable that can also build share text from a given Android Context.
 */
package app.parcelable;

import android.content.Context;
import android.os.Parcelable;

public interface Shareable extends Parcelable {
    String getShareText(Context context);
}
