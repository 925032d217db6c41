/*
 * Inflates the view_attendee_player layout and keeps a typed reference to its child views. The
 * static inflate method builds the view tree, looks up every required child in a fixed order and
 * passes the ones it keeps to the constructor. The first child that cannot be found ends the chain
 * and raises an exception that names that ID. Five lookups (nameIcon, levelIcon, ratingIcon,
 * recordIcon, contactIcon) are only checked for presence and are never stored. The a method hands
 * back the inflated root.
 */
package app.binding;

import com.kg.torvevik.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kg.torvevik.AttendeePlayerView;
import com.kg.torvevik.PlayerImageView;
import com.kg.torvevik.R;

import app.ui.util.ComposeUtils;

/**
 * Field names do not follow the layout IDs they are filled from. For example, adminIconImg holds
 * R.id.avatarImage, antennaCountLabel holds R.id.nameText and usernameLabel holds
 * R.id.contactText, so read inflate before assuming what a field shows.
 */
public final class AttendeePlayerBinding implements I2.a_2 {
    /**
     * The inflated layout root, cast to AttendeePlayerView in inflate and returned by a.
     */
    public final AttendeePlayerView rootView;
    /**
     * The ImageView at R.id.avatarImage, the first lookup in inflate.
     */
    public final ImageView adminIconImg;
    /**
     * The TextView at R.id.nameText; its container, R.id.nameContainer, is stored in
     * antennaIconLayout.
     */
    public final TextView antennaCountLabel;
    public final RelativeLayout antennaIconLayout;
    /**
     * ballIcon, drinkIcon and editBufferImg hold R.id.badgeImage, R.id.statusImage and
     * R.id.flagImage in that order.
     */
    public final ImageView ballIcon;
    public final ImageView drinkIcon;
    public final ImageView editBufferImg;
    /**
     * Filled from R.id.playerImageView; the cast in inflate requires a PlayerImageView at that ID.
     */
    public final PlayerImageView imageView;
    /**
     * Holds R.id.levelText; linesIconLayout below holds R.id.levelContainer.
     */
    public final TextView linesCountLabel;
    public final RelativeLayout linesIconLayout;
    /**
     * Filled from R.id.positionText, not from the nameText ID, which goes to antennaCountLabel.
     */
    public final TextView nameLabel;
    /**
     * Holds R.id.ratingText; netIconLayout below holds R.id.ratingContainer.
     */
    public final TextView netCountLabel;
    public final RelativeLayout netIconLayout;
    /**
     * The LinearLayout at R.id.statsContainer, the only LinearLayout field.
     */
    public final LinearLayout patsyLeftBuffer;
    /**
     * plusOnesLabel holds R.id.winsText and rakeCountLabel holds R.id.lossesText; rakeIconLayout
     * holds R.id.recordContainer.
     */
    public final TextView plusOnesLabel;
    public final TextView rakeCountLabel;
    public final RelativeLayout rakeIconLayout;
    /**
     * Holds R.id.pointsText.
     */
    public final TextView seenInviteLabel;
    /**
     * The Button at R.id.inviteButton, the only Button field.
     */
    public final Button sendInviteButt;
    /**
     * speakerCountLabel holds R.id.removeText and speakerIconLayout holds R.id.actionContainer.
     */
    public final TextView speakerCountLabel;
    public final RelativeLayout speakerIconLayout;
    public final TextView usernameLabel;

    /**
     * Stores the given views as they are, without null checks; inflate is the path that makes sure
     * each one was found. Parameter order matches field order, and many neighbours share a type
     * (nine TextViews, five RelativeLayouts). Swapped arguments therefore still compile but bind
     * the wrong views.
     */
    public AttendeePlayerBinding(AttendeePlayerView rootView, ImageView adminIconImg, TextView antennaCountLabel, RelativeLayout antennaIconLayout, ImageView ballIcon, ImageView drinkIcon, ImageView editBufferImg, PlayerImageView imageView, TextView linesCountLabel, RelativeLayout linesIconLayout, TextView nameLabel, TextView netCountLabel, RelativeLayout netIconLayout, LinearLayout patsyLeftBuffer, TextView plusOnesLabel, TextView rakeCountLabel, RelativeLayout rakeIconLayout, TextView seenInviteLabel, Button sendInviteButt, TextView speakerCountLabel, RelativeLayout speakerIconLayout, TextView usernameLabel) {
        this.rootView = rootView;
        this.adminIconImg = adminIconImg;
        this.antennaCountLabel = antennaCountLabel;
        this.antennaIconLayout = antennaIconLayout;
        this.ballIcon = ballIcon;
        this.drinkIcon = drinkIcon;
        this.editBufferImg = editBufferImg;
        this.imageView = imageView;
        this.linesCountLabel = linesCountLabel;
        this.linesIconLayout = linesIconLayout;
        this.nameLabel = nameLabel;
        this.netCountLabel = netCountLabel;
        this.netIconLayout = netIconLayout;
        this.patsyLeftBuffer = patsyLeftBuffer;
        this.plusOnesLabel = plusOnesLabel;
        this.rakeCountLabel = rakeCountLabel;
        this.rakeIconLayout = rakeIconLayout;
        this.seenInviteLabel = seenInviteLabel;
        this.sendInviteButt = sendInviteButt;
        this.speakerCountLabel = speakerCountLabel;
        this.speakerIconLayout = speakerIconLayout;
        this.usernameLabel = usernameLabel;
    }

    /**
     * Each lookup goes through ComposeUtils.findViewByIdRecursive, and a null result counts as
     * missing. Because of the nesting, a lookup runs only after every earlier one succeeded, so
     * the order of these blocks decides which view is reported when several are absent. Each cast
     * is unchecked. A view with the right ID but another class throws ClassCastException instead
     * of the missing-view exception.
     */
    public static AttendeePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the new tree is not added to parent; a non-null parent only
        // supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.view_attendee_player, parent, false);
        // id always holds the ID of the lookup in progress. When a lookup fails, control drops out
        // of every enclosing if to the throw below, with id still naming the missing view.
        // Example: if avatarImage and nameText exist but nameIcon does not, id was set to
        // R.id.nameIcon before that lookup, its null check fails, and the exception names
        // nameIcon.
        int id = R.id.avatarImage;
        ImageView adminIconImg = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.avatarImage);
        if (adminIconImg != null) {
            id = R.id.nameText;
            TextView antennaCountLabel = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.nameText);
            if (antennaCountLabel != null) {
                id = R.id.nameIcon;
                // nameIcon must exist for the binding to be built, but it is not passed to the
                // constructor. The same holds for levelIcon, ratingIcon, recordIcon and
                // contactIcon.
                ImageView nameIcon = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.nameIcon);
                if (nameIcon != null) {
                    id = R.id.nameContainer;
                    RelativeLayout antennaIconLayout = (RelativeLayout) ComposeUtils.findViewByIdRecursive(root, R.id.nameContainer);
                    if (antennaIconLayout != null) {
                        id = R.id.badgeImage;
                        ImageView ballIcon = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.badgeImage);
                        if (ballIcon != null) {
                            id = R.id.statusImage;
                            ImageView drinkIcon = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.statusImage);
                            if (drinkIcon != null) {
                                id = R.id.flagImage;
                                ImageView editBufferImg = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.flagImage);
                                if (editBufferImg != null) {
                                    id = R.id.playerImageView;
                                    PlayerImageView imageView = (PlayerImageView) ComposeUtils.findViewByIdRecursive(root, R.id.playerImageView);
                                    if (imageView != null) {
                                        id = R.id.levelText;
                                        TextView linesCountLabel = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.levelText);
                                        if (linesCountLabel != null) {
                                            id = R.id.levelIcon;
                                            ImageView levelIcon = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.levelIcon);
                                            if (levelIcon != null) {
                                                id = R.id.levelContainer;
                                                RelativeLayout linesIconLayout = (RelativeLayout) ComposeUtils.findViewByIdRecursive(root, R.id.levelContainer);
                                                if (linesIconLayout != null) {
                                                    id = R.id.positionText;
                                                    TextView nameLabel = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.positionText);
                                                    if (nameLabel != null) {
                                                        id = R.id.ratingText;
                                                        TextView netCountLabel = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.ratingText);
                                                        if (netCountLabel != null) {
                                                            id = R.id.ratingIcon;
                                                            ImageView ratingIcon = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.ratingIcon);
                                                            if (ratingIcon != null) {
                                                                id = R.id.ratingContainer;
                                                                RelativeLayout netIconLayout = (RelativeLayout) ComposeUtils.findViewByIdRecursive(root, R.id.ratingContainer);
                                                                if (netIconLayout != null) {
                                                                    id = R.id.statsContainer;
                                                                    LinearLayout patsyLeftBuffer = (LinearLayout) ComposeUtils.findViewByIdRecursive(root, R.id.statsContainer);
                                                                    if (patsyLeftBuffer != null) {
                                                                        id = R.id.winsText;
                                                                        TextView plusOnesLabel = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.winsText);
                                                                        if (plusOnesLabel != null) {
                                                                            id = R.id.lossesText;
                                                                            TextView rakeCountLabel = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.lossesText);
                                                                            if (rakeCountLabel != null) {
                                                                                id = R.id.recordIcon;
                                                                                ImageView recordIcon = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.recordIcon);
                                                                                if (recordIcon != null) {
                                                                                    id = R.id.recordContainer;
                                                                                    RelativeLayout rakeIconLayout = (RelativeLayout) ComposeUtils.findViewByIdRecursive(root, R.id.recordContainer);
                                                                                    if (rakeIconLayout != null) {
                                                                                        id = R.id.pointsText;
                                                                                        TextView seenInviteLabel = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.pointsText);
                                                                                        if (seenInviteLabel != null) {
                                                                                            id = R.id.inviteButton;
                                                                                            Button sendInviteButt = (Button) ComposeUtils.findViewByIdRecursive(root, R.id.inviteButton);
                                                                                            if (sendInviteButt != null) {
                                                                                                id = R.id.removeText;
                                                                                                TextView speakerCountLabel = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.removeText);
                                                                                                if (speakerCountLabel != null) {
                                                                                                    id = R.id.contactIcon;
                                                                                                    ImageView contactIcon = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.contactIcon);
                                                                                                    if (contactIcon != null) {
                                                                                                        id = R.id.actionContainer;
                                                                                                        RelativeLayout speakerIconLayout = (RelativeLayout) ComposeUtils.findViewByIdRecursive(root, R.id.actionContainer);
                                                                                                        if (speakerIconLayout != null) {
                                                                                                            id = R.id.contactText;
                                                                                                            TextView usernameLabel = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.contactText);
                                                                                                            if (usernameLabel != null) {
                                                                                                                // Reached only when all 26 lookups succeeded. The
                                                                                                                // root cast also requires the layout's top element
                                                                                                                // to be an AttendeePlayerView.
                                                                                                                return new AttendeePlayerBinding((AttendeePlayerView) root, adminIconImg, antennaCountLabel, antennaIconLayout, ballIcon, drinkIcon, editBufferImg, imageView, linesCountLabel, linesIconLayout, nameLabel, netCountLabel, netIconLayout, patsyLeftBuffer, plusOnesLabel, rakeCountLabel, rakeIconLayout, seenInviteLabel, sendInviteButt, speakerCountLabel, speakerIconLayout, usernameLabel);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // names a layout ID instead of a raw number.
        String missingId = root.getResources().getResourceName(id);
        // A missing child is reported as NullPointerException, so callers that want to catch this
        // failure must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root stored at construction, the same object on every call.
     */
    @Override
    public final View a() {
        return rootView;
    }
}
