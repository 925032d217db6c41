/*
 * Binds the views of two layouts to one set of fields, with variant recording which constructor
 * filled them. The first constructor sets variant 0 and the second sets variant 1; each field is
 * declared with a type broad enough for both sets of widgets. bind builds variant 0 by finding
 * each child of an existing root by ID and does not inflate anything. a() returns viewRoot for
 * either variant.
 */
package app.binding;

import com.kg.torvevik.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.kg.torvevik.BVSpinner;
import com.kg.torvevik.BvSearchTextInput;
import com.kg.torvevik.LocationButton;
import com.kg.torvevik.ui.StackClickableContainer;

public final class FilterFormBinding implements I2.a_2 {
    // Several layouts share this binding class; the variant tells which one this instance holds.
    public final int variant;
    public final ConstraintLayout viewRoot;
    public final Button actionButton;
    public final View headerView;
    public final View secondaryView;
    /**
     * Declared as ViewGroup because variant 0 passes a RecyclerView and variant 1 a LinearLayout.
     * A cast to RecyclerView holds only for variant 0.
     */
    public final ViewGroup listContainer;
    public final View detailView;
    public final View filterView;
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    /**
     * Typed Button so that both fit: a Switch in variant 0, which is a Button subclass through
     * CompoundButton, and a MaterialButton in variant 1.
     */
    public final Button toggleButton;
    public final Button confirmButton;
    public final TextView messageLabel;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * ViewGroup covers both the BVSpinner of variant 0 and the LinearLayout of variant 1.
     */
    public final ViewGroup selectorContainer;
    /**
     * Variant 0 passes a ProgressBar and variant 1 a MaterialButton, so only View methods are
     * common to both.
     */
    public final View statusView;
    /**
     * Holds a BvSearchTextInput in variant 0 and a MaterialButton in variant 1. Both are TextView
     * subclasses, which is why this field type compiles.
     */
    public final TextView inputLabel;

    public FilterFormBinding(ConstraintLayout viewRoot, ImageView headerView, RecyclerView listContainer,
            TextView titleLabel, TextView subtitleLabel, LocationButton filterView, TextView messageLabel,
            ImageView secondaryView, TextView detailView, Switch toggleButton, Button actionButton,
            BVSpinner selectorContainer, ProgressBar statusView, BvSearchTextInput inputLabel, Button confirmButton,
            SwipeRefreshLayout swipeRefresh) {
        this.variant = 0;
        this.viewRoot = viewRoot;
        this.headerView = headerView;
        this.listContainer = listContainer;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.filterView = filterView;
        this.messageLabel = messageLabel;
        this.secondaryView = secondaryView;
        this.detailView = detailView;
        this.toggleButton = toggleButton;
        this.actionButton = actionButton;
        this.selectorContainer = selectorContainer;
        this.statusView = statusView;
        this.inputLabel = inputLabel;
        this.confirmButton = confirmButton;
        this.swipeRefresh = swipeRefresh;
    }

    public FilterFormBinding(ConstraintLayout viewRoot, Button actionButton, StackClickableContainer headerView,
            TextInputLayout secondaryView, LinearLayout listContainer, ConstraintLayout detailView,
            LinearLayout filterView, TextView titleLabel, TextView subtitleLabel, MaterialButton toggleButton,
            MaterialButton confirmButton, TextView messageLabel, SwipeRefreshLayout swipeRefresh,
            LinearLayout selectorContainer, MaterialButton statusView, MaterialButton inputLabel) {
        this.variant = 1;
        this.viewRoot = viewRoot;
        this.actionButton = actionButton;
        this.headerView = headerView;
        this.secondaryView = secondaryView;
        this.listContainer = listContainer;
        this.detailView = detailView;
        this.filterView = filterView;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.toggleButton = toggleButton;
        this.confirmButton = confirmButton;
        this.messageLabel = messageLabel;
        this.swipeRefresh = swipeRefresh;
        this.selectorContainer = selectorContainer;
        this.statusView = statusView;
        this.inputLabel = inputLabel;
    }

    /** Binds the create-event invite form (layout filter_form) as variant 0. */
    public static FilterFormBinding bind(View root) {
        // findViewById returns null for an absent ID, and casting null succeeds, so a missing view
        // leaves its field null rather than failing here. A view of the wrong type throws
        // ClassCastException, as does a root that is not a ConstraintLayout. Arguments must follow
        // the variant 0 constructor's order; for example, cgPublicSwitch lands in toggleButton.
        return new FilterFormBinding((ConstraintLayout) root, (ImageView) root.findViewById(R.id.cgClearButton),
                (RecyclerView) root.findViewById(R.id.cgList), (TextView) root.findViewById(R.id.cgContactsLabel),
                (TextView) root.findViewById(R.id.cgInviteText), (LocationButton) root.findViewById(R.id.cgLocationButton),
                (TextView) root.findViewById(R.id.cgHint), (ImageView) root.findViewById(R.id.cgInfoIcon),
                (TextView) root.findViewById(R.id.cgDetail), (Switch) root.findViewById(R.id.cgPublicSwitch),
                (Button) root.findViewById(R.id.cgRecentLocs), (BVSpinner) root.findViewById(R.id.cgGroupSpinner),
                (ProgressBar) root.findViewById(R.id.cgProgress), (BvSearchTextInput) root.findViewById(R.id.cgSearchBar),
                (Button) root.findViewById(R.id.cgShareLink), (SwipeRefreshLayout) root.findViewById(R.id.cgRefresh));
    }

    @Override
    public final View a() {
        // Both branches return viewRoot.
        switch (this.variant) {
            case 0:
                return this.viewRoot;
            default:
                return this.viewRoot;
        }
    }
}
