/*
 * Pairs a root ViewGroup with content and footer views under a caller-chosen variant, and a()
 * casts the root according to that variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SimpleContainerBinding implements I2.a_2 {
    // Several layouts share this binding class; the variant tells which one this instance holds.
    public final int variant;
    public final ViewGroup rootView;
    public final View contentView;
    public final View footerView;

    public SimpleContainerBinding(ViewGroup rootView, View contentView, View footerView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.contentView = contentView;
        this.footerView = footerView;
    }

    @Override
    public final View a() {
        // Variants 0 to 6 cast to ConstraintLayout, and every other value casts to LinearLayout.
        // For example, a LinearLayout root with variant 3 makes this throw ClassCastException,
        // while the same root with variant 7 or -1 is returned.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (ConstraintLayout) this.rootView;
            case 2:
                return (ConstraintLayout) this.rootView;
            case 3:
                return (ConstraintLayout) this.rootView;
            case 4:
                return (ConstraintLayout) this.rootView;
            case 5:
                return (ConstraintLayout) this.rootView;
            case 6:
                return (ConstraintLayout) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }
}
