/*
 * Abstract Parcelable whose subclasses must also expose a PoolDetailFragment through getSource.
 */
package app.model;

import android.os.Parcelable;

public abstract class ParcelableSource implements Parcelable {
    public abstract PoolDetailFragment getSource();
}
