/*
 * Holds a MainActivity reference and implements O5.k_2 and O5.j_2, declaring no methods of its
 * own.
 */
package app.jalrivik;

import com.kg.torvevik.MainActivity;

public final class ActivityBridge implements O5.k_2, O5.j_2 {
    public final MainActivity activity;

    public ActivityBridge(MainActivity activity) {
        this.activity = activity;
    }

}
