/*
 * Holds views from four layouts in one set of nine fields, and layoutVariant records which
 * constructor filled them. Variant 3 is the pool match list from inflate, 1 is the score entry
 * screen from bind, 2 is the connection settings dialog from inflateConnectionSettings, and 0 is
 * the set taking an EditText. A field such as listView holds a RecyclerView, EditText, Button or
 * Switch depending on the variant, so it is declared as a common supertype and the named getters
 * cast it back. A caller must use only the getters that match the variant it built, or the cast
 * throws ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.kg.torvevik.R;

/**
 * Хранит ссылки на элементы одного из нескольких вариантов разметки.
 */
public final class MatchListBinding implements I2.a_2 {

    /**
     * Номер варианта разметки, заданный конструктором.
     */
    public final int layoutVariant;

    public final ConstraintLayout rootLayout;

    /**
     * Holds loadingLabel in variant 3, teamAName in variant 1 and dialogTitle in variant 2.
     */
    public final TextView titleText;

    public final Button actionButton;

    /**
     * Holds poolPlaySaveButton, a MaterialButton, in variant 3, teamBName in variant 1 and
     * blockSwitch in variant 2; getPoolPlaySaveButt and getBlockSwitch read it back.
     */
    public final TextView subtitleText;

    /**
     * Holds loadingCoverView in variant 3, scoresContainerA in variant 1 and formLayout in variant
     * 2.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Holds saveButton in variant 3, teamAScore in variant 1 and convosSwitch in variant 2.
     */
    public final TextView detailText;

    /**
     * Typed as ViewGroup so it can hold coedFilterSelector, a MaterialButtonToggleGroup, in
     * variant 3 and a ConstraintLayout in the other variants: scoresContainerB in 1 and
     * loadingCoverView in 2.
     */
    public final ViewGroup toggleGroup;

    /**
     * Typed as plain View because it holds tableView, a RecyclerView, in variant 3, an EditText in
     * variant 0, submitScoreButton in variant 1 and mutePublicPostSwitch in variant 2.
     */
    public final View listView;

    /**
     * Holds teamBScore in variant 1 and muteInvitesSwitch in variant 2.
     */
    public final TextView countText;

    /**
     * Used by inflate and sets layoutVariant to 3. Each argument goes to the field of the same
     * parameter name, so the fifth to eighth arguments, all MaterialButtons, land in subtitleText,
     * detailText, countText and actionButton.
     */
    public MatchListBinding(ConstraintLayout rootLayout,
                            MaterialButtonToggleGroup toggleGroup,
                            TextView titleText,
                            ConstraintLayout contentLayout,
                            MaterialButton subtitleText,
                            MaterialButton detailText,
                            MaterialButton countText,
                            MaterialButton actionButton,
                            RecyclerView listView) {
        this.layoutVariant = 3;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.detailText = detailText;
        this.toggleGroup = toggleGroup;
        this.listView = listView;
        this.countText = countText;
    }

    /**
     * The only constructor that takes an EditText, which it stores in listView; it sets
     * layoutVariant to 0.
     */
    public MatchListBinding(ConstraintLayout rootLayout,
                            TextView titleText,
                            Button actionButton,
                            TextView subtitleText,
                            ConstraintLayout contentLayout,
                            TextView detailText,
                            ConstraintLayout toggleGroup,
                            EditText listView,
                            TextView countText) {
        this.layoutVariant = 0;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.detailText = detailText;
        this.toggleGroup = toggleGroup;
        this.listView = listView;
        this.countText = countText;
    }

    /**
     * Used by bind and sets layoutVariant to 1. secondaryActionButton has no field of its own and
     * is kept in listView.
     */
    public MatchListBinding(ConstraintLayout rootLayout,
                            Button actionButton,
                            Button secondaryActionButton,
                            ConstraintLayout contentLayout,
                            ConstraintLayout toggleGroup,
                            TextView titleText,
                            TextView subtitleText,
                            TextView detailText,
                            TextView countText) {
        this.layoutVariant = 1;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.detailText = detailText;
        this.toggleGroup = toggleGroup;
        this.listView = secondaryActionButton;
        this.countText = countText;
    }

    /**
     * Used by inflateConnectionSettings and sets layoutVariant to 2. Its four Switch arguments go
     * into subtitleText, detailText, countText and listView.
     */
    public MatchListBinding(ConstraintLayout rootLayout,
                            Switch subtitleText,
                            Switch detailText,
                            TextView titleText,
                            ConstraintLayout contentLayout,
                            ConstraintLayout toggleGroup,
                            Switch countText,
                            Switch listView,
                            Button actionButton) {
        this.layoutVariant = 2;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.detailText = detailText;
        this.toggleGroup = toggleGroup;
        this.listView = listView;
        this.countText = countText;
    }

    /** Inflates the pool match list (variant 3): the coed filter's first two buttons (bt_b_a, bt_b_b) are countText and actionButton. */
    public static MatchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, LayoutInflater returns parent
        // itself, so parent then becomes rootLayout and must be a ConstraintLayout. A missing id
        // makes findViewById return null, and the cast lets that null through into the field.
        View root = inflater.inflate(R.layout.pool_match_list, parent, attachToParent);
        return new MatchListBinding((ConstraintLayout) root,
                (MaterialButtonToggleGroup) root.findViewById(R.id.coedFilterSelector),
                (TextView) root.findViewById(R.id.loadingLabel),
                (ConstraintLayout) root.findViewById(R.id.loadingCoverView),
                (MaterialButton) root.findViewById(R.id.poolPlaySaveButton),
                (MaterialButton) root.findViewById(R.id.saveButton),
                (MaterialButton) root.findViewById(R.id.bt_b_a),
                (MaterialButton) root.findViewById(R.id.bt_b_b),
                (RecyclerView) root.findViewById(R.id.tableView));
    }

    /**
     * Returns the same view as a(), but typed as ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    // The pool match list (variant 3) under the names its screen reads.
    public TextView getLoadingContextLabel() {
        // Has no cast, so it returns a value on every variant.
        return titleText;
    }

    public RecyclerView getTableView() {
        // Only variant 3 keeps a RecyclerView in listView. On variants 0, 1 and 2 the field holds
        // an EditText, Button or Switch, and this cast throws ClassCastException.
        return (RecyclerView) listView;
    }

    /**
     * In variant 3 detailText holds R.id.saveButton. In variants 0 and 1 detailText is a TextView,
     * and the cast succeeds only if that view is a MaterialButton at runtime.
     */
    public MaterialButton getSaveButt() {
        // The connection settings dialog (variant 2) keeps its save button in actionButton.
        return (MaterialButton) (layoutVariant == 2 ? actionButton : detailText);
    }

    /** The score entry screen (variant 1), bound to an inflated R.layout.match_list; actionButton is the error's OK. */
    public static MatchListBinding bind(View root) {
        // Passes root itself as rootLayout, so root must be a ConstraintLayout. submitScoreButton
        // ends up in listView, and the team names and scores fill titleText, subtitleText,
        // detailText and countText in A, B, A, B order.
        return new MatchListBinding((ConstraintLayout) root, (Button) root.findViewById(R.id.errorOkButton),
                (Button) root.findViewById(R.id.submitScoreButton), (ConstraintLayout) root.findViewById(R.id.scoresContainerA),
                (ConstraintLayout) root.findViewById(R.id.scoresContainerB), (TextView) root.findViewById(R.id.teamAName),
                (TextView) root.findViewById(R.id.teamBName), (TextView) root.findViewById(R.id.teamAScore),
                (TextView) root.findViewById(R.id.teamBScore));
    }

    // The score entry screen (variant 1): the two teams' score areas.
    public ConstraintLayout getScoresContainerA() {
        // Needs no cast. On other variants it returns loadingCoverView (variant 3) or formLayout
        // (variant 2) instead.
        return contentLayout;
    }

    public ConstraintLayout getScoresContainerB() {
        // Succeeds wherever toggleGroup is a ConstraintLayout, which covers variants 0 to 2. On
        // variant 3 the field holds the toggle group, which is not a ConstraintLayout, so the cast
        // throws.
        return (ConstraintLayout) toggleGroup;
    }

    /** The connection settings dialog (variant 2), from R.layout.connection_settings; views in name order. */
    public static MatchListBinding inflateConnectionSettings(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Follows the same attach rule as inflate. The Switch second argument selects the
        // variant-2 constructor.
        View root = inflater.inflate(R.layout.connection_settings, parent, attachToParent);
        return new MatchListBinding((ConstraintLayout) root, (Switch) root.findViewById(R.id.blockSwitch),
                (Switch) root.findViewById(R.id.convosSwitch), (TextView) root.findViewById(R.id.dialogTitle),
                (ConstraintLayout) root.findViewById(R.id.formLayout), (ConstraintLayout) root.findViewById(R.id.loadingCoverView),
                (Switch) root.findViewById(R.id.muteInvitesSwitch), (Switch) root.findViewById(R.id.mutePublicPostSwitch),
                (Button) root.findViewById(R.id.saveButton));
    }

    // The connection settings dialog (variant 2) under the names it reads.
    public Switch getBlockSwitch() {
        // subtitleText holds a Switch only in variant 2; in variant 3 it is a MaterialButton and
        // this cast throws.
        return (Switch) subtitleText;
    }

    public Switch getConvosSwitch() {
        // detailText holds a Switch only in variant 2; in variant 3 it is the save MaterialButton.
        return (Switch) detailText;
    }

    public Switch getMuteInvitesSwitch() {
        // countText holds a Switch only in variant 2; in variant 1 it is teamBScore.
        return (Switch) countText;
    }

    public Switch getMutePublicPostSwitch() {
        // listView holds a Switch only in variant 2; in variant 3 it is the RecyclerView.
        return (Switch) listView;
    }

    public ConstraintLayout getLoadingCoverView() {
        // Reads toggleGroup, where variant 2 keeps loadingCoverView. Variant 3 stores its own
        // loadingCoverView in contentLayout, so on variant 3 this getter throws instead of
        // returning it.
        return (ConstraintLayout) toggleGroup;
    }

    public MaterialButton getPoolPlaySaveButt() {
        // subtitleText holds poolPlaySaveButton only in variant 3.
        return (MaterialButton) subtitleText;
    }

    public MaterialButtonToggleGroup getCoedFilterSelector() {
        // Works only for variant 3; in every other variant toggleGroup is a ConstraintLayout and
        // the cast throws.
        return (MaterialButtonToggleGroup) toggleGroup;
    }

    @Override
    public final View a() {
        // Every case returns rootLayout, so the result matches getRoot for all four variants.
        switch (layoutVariant) {
            case 0:
                return rootLayout;
            case 1:
                return rootLayout;
            case 2:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
