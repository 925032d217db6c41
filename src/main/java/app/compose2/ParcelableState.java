/*
 * Marker interface tying a state type to Parcelable; adds no members.
 */
package app.compose2;

import android.os.Parcelable;

public interface ParcelableState extends Parcelable {
}
