package app.views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds the view with an id among the descendants of a layout's root, as the view bindings do;
 * null when there is none. The screens call it under three names.
 */
public final class ViewLookup {
    private ViewLookup() {}

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.<View>findChildViewById(rootView, id);
    }

    public static View findChild(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
