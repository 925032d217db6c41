/*
 * Holds a root ViewGroup and four child views for layouts that share this shape, tagged with a
 * variant number. The a method returns the root cast to ConstraintLayout for variants 0 through 8
 * and to ViewGroupContainer for any other value, so the root's class must match the variant passed
 * in.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.checkout.ViewGroupContainer;

public final class PitchBinding implements I2.a_2 {
    public final int variant;
    public final ViewGroup rootView;
    public final View secondView;
    public final View firstView;
    public final View thirdView;
    public final View fourthView;

    /**
     * The variant is stored unchecked. Any value outside 0 to 8, including a negative one, selects
     * the ViewGroupContainer cast in a.
     */
    public PitchBinding(ViewGroup rootView, View firstView, View secondView, View thirdView, View fourthView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    /** A ConstraintLayout root: the cast of variant 0. */
    public PitchBinding(ConstraintLayout rootView, View firstView, View secondView, View thirdView, View fourthView) {
        this(rootView, firstView, secondView, thirdView, fourthView, 0);
    }

    @Override
    public final View a() {
        switch (this.variant) {
            case 0:
                // For variants 0 to 8, a root that is not a ConstraintLayout throws
                // ClassCastException here.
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
            case 7:
                return (ConstraintLayout) this.rootView;
            case 8:
                return (ConstraintLayout) this.rootView;
            default:
                return (ViewGroupContainer) this.rootView;
        }
    }
}
