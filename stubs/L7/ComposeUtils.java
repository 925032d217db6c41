// Stand-in for the renamed androidx.viewbinding ViewBindings helper (findChildViewById).
package L7;

import android.view.View;
import android.view.ViewGroup;

public final class ComposeUtils {
    private ComposeUtils() {}

    /** The first view with this id among the direct children of rootView and their subtrees, or null. */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) return found;
        }
        return null;
    }
}
