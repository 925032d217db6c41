/*
 * Wraps the views of six different layouts in one type. Each of the six constructors sets a
 * distinct variant from 0 to 5 and assigns its widgets to shared, loosely typed fields, so
 * searchInput, for example, is a BvSearchTextInput in variant 0 but a Switch in variant 5. The
 * static types of the arguments decide, at compile time, which constructor runs and so which
 * variant is recorded. The a method returns the root for every variant, and the three getters read
 * fields with their variant 2 meaning.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.recyclerview.widget.RecyclerView;

import com.kg.torvevik.BvSearchTextInput;
import com.kg.torvevik.LocationButton;
import com.kg.torvevik.NumberStepperView;
import com.kg.torvevik.PlayerImageView;

public final class GameScreenBinding implements I2.a_2 {
    /**
     * The constructors set 4, 2, 5, 1, 3 and 0 in declaration order, so variant numbers do not
     * follow the order of the constructors below.
     */
    public final int variant;
    public final ConstraintLayout rootView;
    /**
     * titleText and addButton are the only fields typed narrower than View. Every constructor
     * passes a TextView or a subclass (Button, EditText) into them.
     */
    public final TextView titleText;
    public final View subtitleText;
    public final View countText;
    public final View actionButton;
    public final View infoText;
    public final View searchInput;
    public final View progressBar;
    public final View contentView;
    public final TextView addButton;
    public final View destButton;
    public final View recyclerPitches;
    public final View targetGameButton;

    /**
     * Variant 4: countText holds an EmojiPickerView, contentView a NestedScrollView and
     * searchInput a FrameLayout.
     */
    public GameScreenBinding(ConstraintLayout rootView, EditText subtitleText, TextView addButton, TextView destButton, EmojiPickerView countText, ConstraintLayout actionButton, TextView recyclerPitches, TextView infoText, ProgressBar progressBar, FrameLayout searchInput, NestedScrollView contentView, Button titleText, LinearLayout targetGameButton) {
        this.variant = 4;
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.addButton = addButton;
        this.destButton = destButton;
        this.countText = countText;
        this.actionButton = actionButton;
        this.recyclerPitches = recyclerPitches;
        this.infoText = infoText;
        this.progressBar = progressBar;
        this.searchInput = searchInput;
        this.contentView = contentView;
        this.titleText = titleText;
        this.targetGameButton = targetGameButton;
    }

    /**
     * Variant 2, the layout the getters below read. recyclerPitches and titleText are TextViews,
     * subtitleText and infoText are ConstraintLayouts, and progressBar and contentView are both
     * ProgressBars.
     */
    public GameScreenBinding(ConstraintLayout rootView, TextView addButton, TextView destButton, ImageView actionButton, TextView recyclerPitches, TextView titleText, ConstraintLayout subtitleText, TextView countText, ConstraintLayout infoText, TextView searchInput, ProgressBar progressBar, ProgressBar contentView, LinearLayout targetGameButton) {
        this.variant = 2;
        this.rootView = rootView;
        this.addButton = addButton;
        this.destButton = destButton;
        this.actionButton = actionButton;
        this.recyclerPitches = recyclerPitches;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.infoText = infoText;
        this.searchInput = searchInput;
        this.progressBar = progressBar;
        this.contentView = contentView;
        this.targetGameButton = targetGameButton;
    }

    /**
     * Variant 5: searchInput, progressBar, contentView and targetGameButton each receive a Switch,
     * and recyclerPitches receives a NumberStepperView.
     */
    public GameScreenBinding(ConstraintLayout rootView, ImageView actionButton, Switch searchInput, Button titleText, Switch progressBar, Button subtitleText, TextView addButton, Button countText, Switch contentView, TextView destButton, NumberStepperView recyclerPitches, ImageView infoText, Switch targetGameButton) {
        this.variant = 5;
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.searchInput = searchInput;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.addButton = addButton;
        this.countText = countText;
        this.contentView = contentView;
        this.destButton = destButton;
        this.recyclerPitches = recyclerPitches;
        this.infoText = infoText;
        this.targetGameButton = targetGameButton;
    }

    /**
     * Variant 1: infoText, searchInput, progressBar, addButton and recyclerPitches receive
     * EditTexts, contentView a LocationButton and destButton a PlayerImageView.
     */
    public GameScreenBinding(ConstraintLayout rootView, Button titleText, ConstraintLayout actionButton, Button subtitleText, EditText infoText, EditText searchInput, EditText progressBar, LocationButton contentView, EditText addButton, PlayerImageView destButton, EditText recyclerPitches, Button countText, Button targetGameButton) {
        this.variant = 1;
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.searchInput = searchInput;
        this.progressBar = progressBar;
        this.contentView = contentView;
        this.addButton = addButton;
        this.destButton = destButton;
        this.recyclerPitches = recyclerPitches;
        this.countText = countText;
        this.targetGameButton = targetGameButton;
    }

    /**
     * Variant 3: actionButton and infoText receive EditTexts, searchInput a Switch and progressBar
     * a Button.
     */
    public GameScreenBinding(ConstraintLayout rootView, Button titleText, EditText actionButton, TextView addButton, TextView destButton, Button subtitleText, Button countText, EditText infoText, Switch searchInput, Button progressBar, TextView recyclerPitches, TextView contentView, TextView targetGameButton) {
        this.variant = 3;
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.addButton = addButton;
        this.destButton = destButton;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.infoText = infoText;
        this.searchInput = searchInput;
        this.progressBar = progressBar;
        this.recyclerPitches = recyclerPitches;
        this.contentView = contentView;
        this.targetGameButton = targetGameButton;
    }

    /**
     * Variant 0: targetGameButton receives a RecyclerView, searchInput a BvSearchTextInput and
     * contentView a plain View.
     */
    public GameScreenBinding(ConstraintLayout rootView, Button titleText, ImageView actionButton, BvSearchTextInput searchInput, Button subtitleText, ImageView infoText, ProgressBar progressBar, View contentView, TextView addButton, TextView destButton, TextView recyclerPitches, Button countText, RecyclerView targetGameButton) {
        this.variant = 0;
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.searchInput = searchInput;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.progressBar = progressBar;
        this.contentView = contentView;
        this.addButton = addButton;
        this.destButton = destButton;
        this.recyclerPitches = recyclerPitches;
        this.countText = countText;
        this.targetGameButton = targetGameButton;
    }

    @Override
    public final View a() {
        // Every branch returns rootView, so the variant switch does not change the result.
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            case 3:
                return this.rootView;
            case 4:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /** Variant 2 (badge details): the badge name, the fourth constructor view. */
    public TextView getHeaderText() {
        // The cast holds for variants 0 to 4, whose recyclerPitches parameter is declared TextView
        // or EditText. For any other variant it depends on the class of the stored view.
        return (TextView) recyclerPitches;
    }

    /** Variant 2: the section shown when the badge details fail to load. */
    public View getLeftButton() {
        // In variant 2 this is the ConstraintLayout passed as subtitleText, returned as a plain
        // View with no cast.
        return subtitleText;
    }

    /** Variant 2: the text that says the badge details failed to load. */
    public View getRightButton() {
        // Returns titleText, which variant 2 fills with a TextView, while the declared return type
        // stays View.
        return titleText;
    }
}
