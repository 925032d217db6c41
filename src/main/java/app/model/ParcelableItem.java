/*
 * Abstract base that adds nothing beyond the Parcelable contract it declares.
 */
package app.model;

import android.os.Parcelable;

public abstract class ParcelableItem implements Parcelable {
}
