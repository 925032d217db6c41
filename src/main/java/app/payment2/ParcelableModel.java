/*
 * Empty abstract base that only marks subclasses as Android Parcelable.
 */
package app.payment2;

import android.os.Parcelable;

public abstract class ParcelableModel implements Parcelable {
}
