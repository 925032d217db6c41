package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.kg.torvevik.PlayerImageView;
import com.kg.torvevik.R;
import com.kg.torvevik.ui.StackClickableContainer;

/**
 * Variants 0, 2, 3, 5, 6 and 7 are fixed by their own constructors. Any other value, including 1
 * and 4, comes only through the first constructor. A field's widget type changes with the variant:
 * primaryView is a RecyclerView in the first form, a Switch in variant 3 and a PlayerImageView in
 * variant 2.
 */
public final class ListPanelBinding implements I2.a_2 {
    // Several layouts share this binding class; the variant tells which one this instance holds.
    public final int variant;
    public final ConstraintLayout rootView;
    public final View primaryView;
    public final View secondaryView;
    public final View headerView;
    public final View tertiaryView;
    public final View footerView;

    /**
     * The variant is taken from the caller and not checked against the views. primaryView is
     * always a RecyclerView in this form.
     */
    public ListPanelBinding(ConstraintLayout rootView, RecyclerView primaryView, View secondaryView, TextView tertiaryView,
            TextView headerView, View footerView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.headerView = headerView;
        this.footerView = footerView;
    }

    /**
     * Variant 0 is rooted in a StackClickableContainer. It is stored in a ConstraintLayout field,
     * so StackClickableContainer must extend ConstraintLayout for this to compile.
     */
    public ListPanelBinding(Button button, Button footerView, LinearLayout headerView, TextView view,
            TextView secondaryView, TextView tertiaryView, StackClickableContainer rootView,
            StackClickableContainer primaryView) {
        this.variant = 0;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.headerView = headerView;
        this.tertiaryView = tertiaryView;
        this.footerView = footerView;
    }

    public ListPanelBinding(ConstraintLayout rootView, Button footerView, TextView secondaryView,
            ConstraintLayout primaryView, RecyclerView headerView, TextView tertiaryView) {
        this.variant = 6;
        this.rootView = rootView;
        this.footerView = footerView;
        this.secondaryView = secondaryView;
        this.primaryView = primaryView;
        this.headerView = headerView;
        this.tertiaryView = tertiaryView;
    }

    public ListPanelBinding(ConstraintLayout rootView, TextView secondaryView, PlayerImageView primaryView,
            TextView tertiaryView, TextView headerView, RecyclerView footerView) {
        this.variant = 2;
        this.rootView = rootView;
        this.secondaryView = secondaryView;
        this.primaryView = primaryView;
        this.tertiaryView = tertiaryView;
        this.headerView = headerView;
        this.footerView = footerView;
    }

    public ListPanelBinding(ConstraintLayout rootView, TextView secondaryView, ConstraintLayout primaryView,
            LinearLayout headerView, TextView tertiaryView, MaterialButton footerView) {
        this.variant = 7;
        this.rootView = rootView;
        this.secondaryView = secondaryView;
        this.primaryView = primaryView;
        this.headerView = headerView;
        this.tertiaryView = tertiaryView;
        this.footerView = footerView;
    }

    /**
     * Variant 5: tertiaryView is a ConstraintLayout here, not a text view, and headerView is a
     * Switch.
     */
    public ListPanelBinding(ConstraintLayout rootView, Button footerView, TextView secondaryView,
            ConstraintLayout primaryView, ConstraintLayout tertiaryView, Switch headerView) {
        this.variant = 5;
        this.rootView = rootView;
        this.footerView = footerView;
        this.secondaryView = secondaryView;
        this.primaryView = primaryView;
        this.tertiaryView = tertiaryView;
        this.headerView = headerView;
    }

    public ListPanelBinding(ConstraintLayout rootView, Switch primaryView, Button footerView, Button headerView,
            TextView secondaryView, TextView tertiaryView) {
        this.variant = 3;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.footerView = footerView;
        this.headerView = headerView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }

    /**
     * Inflates the leave-event confirmation (variant 5): the confirm button (footerView), the
     * error text (secondaryView), the loading cover (primaryView), the error cover (tertiaryView)
     * and the notify-invitee switch (headerView).
     */
    public static ListPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.leave_game_dialog, parent, attachToParent);
        return new ListPanelBinding((ConstraintLayout) root, (Button) root.findViewById(R.id.footerView),
                (TextView) root.findViewById(R.id.errorLabel), (ConstraintLayout) root.findViewById(R.id.loadingCoverView),
                (ConstraintLayout) root.findViewById(R.id.errorMsgCoverView), (Switch) root.findViewById(R.id.bivalve_shio));
    }

    /**
     * Binds the tournament pools screen (variant 7): the loading cover (loadingCoverView), its
     * label (secondaryView), the pool card container (headerView), the summary (tertiaryView) and
     * the save button (footerView).
     */
    public static ListPanelBinding bind(View root) {
        return new ListPanelBinding((ConstraintLayout) root, (TextView) root.findViewById(R.id.secondaryView),
                (ConstraintLayout) root.findViewById(R.id.loadingCoverView), (LinearLayout) root.findViewById(R.id.headerView),
                (TextView) root.findViewById(R.id.tertiaryView), (MaterialButton) root.findViewById(R.id.footerView));
    }

    @Override
    public final View a() {
        // Only case 0 casts. If a variant-0 instance is built through the first constructor with a
        // plain ConstraintLayout root, the cast throws ClassCastException. Every other case
        // returns rootView unchanged.
        switch (this.variant) {
            case 0:
                return (StackClickableContainer) this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            case 3:
                return this.rootView;
            case 4:
                return this.rootView;
            case 5:
                return this.rootView;
            case 6:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
