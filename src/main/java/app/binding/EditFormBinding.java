/*
 * Binds one of several edit-form layouts to a shared set of View-typed fields, with variant
 * recording which layout this instance holds. Three constructors fill the same eight fields from
 * different widget types: two fix the variant at 3 or 0, and the first takes it from the caller.
 * a() returns rootView whatever the variant, and getEmailField exposes scrollView under the name
 * that field has in variant 0.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class EditFormBinding implements I2.a_2 {
    // Several layouts share this binding class; the variant tells which one this instance holds.
    public final int variant;
    public final ConstraintLayout rootView;
    /**
     * Fields other than rootView are typed View so every constructor's narrower parameters fit.
     * Callers must cast by variant; for example, contentView is an EditText in variant 0.
     */
    public final View contentView;
    public final View progressView;
    public final Button actionButton;
    public final View scrollView;
    public final View fourthView;
    public final View fifthView;
    public final View labelView;

    /**
     * The caller's variant is stored without any check, and nothing ties that number to the widget
     * types passed in.
     */
    public EditFormBinding(ConstraintLayout rootView, Button actionButton, TextView labelView, View contentView,
            TextView progressView, TextView scrollView, View fourthView, TextView fifthView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.labelView = labelView;
        this.contentView = contentView;
        this.progressView = progressView;
        this.scrollView = scrollView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    /**
     * Variant 3: labelView is a LinearLayout here, but a TextView in the other two forms.
     */
    public EditFormBinding(ConstraintLayout rootView, View contentView, ProgressBar progressView, Button actionButton,
            NestedScrollView scrollView, Button fourthView, ImageView fifthView, LinearLayout labelView) {
        this.variant = 3;
        this.rootView = rootView;
        this.contentView = contentView;
        this.progressView = progressView;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.labelView = labelView;
    }

    public EditFormBinding(ConstraintLayout rootView, EditText contentView, EditText progressView, EditText scrollView,
            TextView labelView, EditText fourthView, EditText fifthView, Button actionButton) {
        this.variant = 0;
        this.rootView = rootView;
        this.contentView = contentView;
        this.progressView = progressView;
        this.scrollView = scrollView;
        this.labelView = labelView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.actionButton = actionButton;
    }

    @Override
    public final View a() {
        // Every branch returns rootView, so the result is the same no matter which constructor
        // ran.
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /** The submit-location form's e-mail field (variant 0's third EditText). */
    public View getEmailField() {
        // Returns scrollView for every variant. Only in variant 0 is it an EditText; variant 3
        // stores a NestedScrollView there, and the first constructor stores a TextView.
        return scrollView;
    }
}
