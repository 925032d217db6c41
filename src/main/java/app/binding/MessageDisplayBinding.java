package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.kg.torvevik.MessageDisplay;
import com.kg.torvevik.PlayerImageView;
import com.kg.torvevik.R;

/**
 * Every constructor fixes its variant, so only 0 to 3 occur. The three text fields are typed
 * TextView because every layout supplies a TextView or a subclass (Button, TextInputEditText) for
 * them. The other fields need a cast per variant.
 */
public final class MessageDisplayBinding implements I2.a_2 {
    // Several layouts share this binding class; the variant tells which one this instance holds.
    public final int variant;
    public final ConstraintLayout rootView;
    public final View primaryButton;
    public final TextView detailText;
    public final View bodyView;
    public final TextView subtitleText;
    public final View inputField;
    public final View footerLayout;
    public final TextView titleText;
    public final View iconView;
    public final View extraButton;

    /**
     * Variant 3 is rooted in a MessageDisplay, which must extend ConstraintLayout to be stored in
     * rootView.
     */
    public MessageDisplayBinding(MessageDisplay rootView, View bodyView, LinearLayout footerLayout,
            PlayerImageView primaryButton, TextView subtitleText, TextView titleText, TextView detailText,
            TextView iconView, View extraButton, TextView inputField) {
        this.variant = 3;
        this.rootView = rootView;
        this.bodyView = bodyView;
        this.footerLayout = footerLayout;
        this.primaryButton = primaryButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.detailText = detailText;
        this.iconView = iconView;
        this.extraButton = extraButton;
        this.inputField = inputField;
    }

    public MessageDisplayBinding(ConstraintLayout rootView, TextView subtitleText, ImageView footerLayout,
            TextView titleText, TextView detailText, ConstraintLayout bodyView, Button primaryButton,
            ProgressBar iconView, TextView extraButton, PlayerImageView inputField) {
        this.variant = 1;
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.detailText = detailText;
        this.bodyView = bodyView;
        this.primaryButton = primaryButton;
        this.iconView = iconView;
        this.extraButton = extraButton;
        this.inputField = inputField;
    }

    /**
     * Variant 0: detailText is a Button here, yet it can still be read through the TextView
     * field.
     */
    public MessageDisplayBinding(ConstraintLayout rootView, Button primaryButton, Button detailText,
            ConstraintLayout bodyView, TextView subtitleText, TextInputEditText inputField,
            ConstraintLayout footerLayout, TextView titleText, Button iconView, Button extraButton) {
        this.variant = 0;
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.detailText = detailText;
        this.bodyView = bodyView;
        this.subtitleText = subtitleText;
        this.inputField = inputField;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.iconView = iconView;
        this.extraButton = extraButton;
    }

    public MessageDisplayBinding(ConstraintLayout rootView, TextInputEditText inputField,
            TextInputEditText footerLayout, TextView subtitleText, ConstraintLayout bodyView,
            TextInputEditText detailText, TextInputEditText iconView, TextInputEditText extraButton,
            TextInputEditText titleText, Button primaryButton) {
        this.variant = 2;
        this.rootView = rootView;
        this.inputField = inputField;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.bodyView = bodyView;
        this.detailText = detailText;
        this.iconView = iconView;
        this.extraButton = extraButton;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
    }

    /** The confirm dialog (variant 0), inflated from R.layout.dialog_confirm. */
    public static MessageDisplayBinding inflateConfirmDialog(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.dialog_confirm, parent, attach);
        return new MessageDisplayBinding((ConstraintLayout) root, (Button) root.findViewById(R.id.confirm_butt),
                (Button) root.findViewById(R.id.entry_hint), (ConstraintLayout) root.findViewById(R.id.body_view),
                (TextView) root.findViewById(R.id.msg_label), (TextInputEditText) root.findViewById(R.id.entry_input),
                (ConstraintLayout) root.findViewById(R.id.text_entry_cover), (TextView) root.findViewById(R.id.cancel_butt),
                (Button) root.findViewById(R.id.entry_cancel), (Button) root.findViewById(R.id.entry_confirm));
    }

    /** The lesson place screen (variant 1), inflated from R.layout.fragment_lesson_place. */
    public static MessageDisplayBinding inflateLessonPlace(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.fragment_lesson_place, parent, attach);
        return new MessageDisplayBinding((ConstraintLayout) root, (TextView) root.findViewById(R.id.place_address),
                (ImageView) root.findViewById(R.id.contact_icon), (TextView) root.findViewById(R.id.place_name),
                (TextView) root.findViewById(R.id.place_dates), (ConstraintLayout) root.findViewById(R.id.place_body),
                (Button) root.findViewById(R.id.link_contact_button), (ProgressBar) root.findViewById(R.id.image_progress),
                (TextView) root.findViewById(R.id.place_details), (PlayerImageView) root.findViewById(R.id.place_image));
    }

    /** The complete-registration screen (variant 2), inflated from R.layout.fragment_complete_registration. */
    public static MessageDisplayBinding inflateCompleteRegistration(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.fragment_complete_registration, parent, attach);
        return new MessageDisplayBinding((ConstraintLayout) root, (TextInputEditText) root.findViewById(R.id.email_input),
                (TextInputEditText) root.findViewById(R.id.heard_about_input), (TextView) root.findViewById(R.id.registration_title),
                (ConstraintLayout) root.findViewById(R.id.loading_cover), (TextInputEditText) root.findViewById(R.id.skill_level_input),
                (TextInputEditText) root.findViewById(R.id.last_name_input), (TextInputEditText) root.findViewById(R.id.phone_input),
                (TextInputEditText) root.findViewById(R.id.first_name_input), (Button) root.findViewById(R.id.register_button));
    }

    /** The confirm dialog's OK button (variant 0's primary button). */
    public View getConfirmButt() {
        return primaryButton;
    }

    /** The confirm dialog's cancel button (variant 0's title field holds a Button). */
    public View getCancelButt() {
        return titleText;
    }

    /** The confirm dialog's message (variant 0's subtitle). */
    public TextView getMsgLabel() {
        return subtitleText;
    }

    /** The confirm dialog's text-entry cover (variant 0's second ConstraintLayout). */
    public View getTextEntryCoverView() {
        return footerLayout;
    }

    /** The lesson place screen's image spinner, hidden once the photo arrives (variant 1's ProgressBar). */
    public View getLayoutLoading() {
        return iconView;
    }

    /** The lesson place screen's photo (variant 1's PlayerImageView). */
    public PlayerImageView getActiveIndicator() {
        return (PlayerImageView) inputField;
    }

    /** The lesson place screen's contact button (variant 1's Button). */
    public Button getLinkContactButton() {
        return (Button) primaryButton;
    }

    /** The lesson place screen's image (variant 1's PlayerImageView). */
    public PlayerImageView getPrimaryImageView() {
        return (PlayerImageView) inputField;
    }

    @Override
    public final View a() {
        // Only variant 3 reaches the default branch, and it always holds a MessageDisplay, so this
        // cast cannot fail.
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            default:
                return (MessageDisplay) this.rootView;
        }
    }
}
