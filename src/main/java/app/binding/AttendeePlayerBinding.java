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
 * View references for the view_attendee_player layout. Everything is fixed at construction, and
 * the root is always an AttendeePlayerView.
 */
public final class AttendeePlayerBinding implements I2.a_2 {
    public final AttendeePlayerView rootView;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final RelativeLayout nameContainer;
    public final ImageView badgeImage;
    public final ImageView statusImage;
    public final ImageView flagImage;
    public final PlayerImageView playerImageView;
    public final TextView levelText;
    public final RelativeLayout levelContainer;
    public final TextView positionText;
    public final TextView ratingText;
    public final RelativeLayout ratingContainer;
    public final LinearLayout statsContainer;
    public final TextView winsText;
    public final TextView lossesText;
    public final RelativeLayout recordContainer;
    public final TextView pointsText;
    public final Button inviteButton;
    public final TextView removeText;
    public final RelativeLayout actionContainer;
    public final TextView contactText;

    /**
     * Stores the views as given, with no null or type checks. inflate is the checked path.
     */
    public AttendeePlayerBinding(AttendeePlayerView rootView, ImageView avatarImage, TextView nameText, RelativeLayout nameContainer, ImageView badgeImage, ImageView statusImage, ImageView flagImage, PlayerImageView playerImageView, TextView levelText, RelativeLayout levelContainer, TextView positionText, TextView ratingText, RelativeLayout ratingContainer, LinearLayout statsContainer, TextView winsText, TextView lossesText, RelativeLayout recordContainer, TextView pointsText, Button inviteButton, TextView removeText, RelativeLayout actionContainer, TextView contactText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.nameContainer = nameContainer;
        this.badgeImage = badgeImage;
        this.statusImage = statusImage;
        this.flagImage = flagImage;
        this.playerImageView = playerImageView;
        this.levelText = levelText;
        this.levelContainer = levelContainer;
        this.positionText = positionText;
        this.ratingText = ratingText;
        this.ratingContainer = ratingContainer;
        this.statsContainer = statsContainer;
        this.winsText = winsText;
        this.lossesText = lossesText;
        this.recordContainer = recordContainer;
        this.pointsText = pointsText;
        this.inviteButton = inviteButton;
        this.removeText = removeText;
        this.actionContainer = actionContainer;
        this.contactText = contactText;
    }

    /**
     * Inflates without attaching to parent, which only supplies layout params. The caller must add
     * the returned root to a hierarchy itself.
     */
    public static AttendeePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_attendee_player, parent, false);
        // id always holds the ID most recently looked up, so when a lookup returns null the
        // exception below names exactly that view. Keep each assignment directly before its
        // lookup, or the message will blame the wrong view.
        int id = R.id.avatarImage;
        // A view found under the right ID but of another type fails here with ClassCastException,
        // not with the missing-view message.
        ImageView avatarImage = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.avatarImage);
        if (avatarImage != null) {
            id = R.id.nameText;
            TextView nameText = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.nameText);
            if (nameText != null) {
                id = R.id.nameIcon;
                // nameIcon must exist but is not kept in the binding. The same applies to
                // levelIcon, ratingIcon, recordIcon and contactIcon. Removing any of them from the
                // layout still makes inflate fail.
                ImageView nameIcon = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.nameIcon);
                if (nameIcon != null) {
                    id = R.id.nameContainer;
                    RelativeLayout nameContainer = (RelativeLayout) ComposeUtils.findViewByIdRecursive(root, R.id.nameContainer);
                    if (nameContainer != null) {
                        id = R.id.badgeImage;
                        ImageView badgeImage = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.badgeImage);
                        if (badgeImage != null) {
                            id = R.id.statusImage;
                            ImageView statusImage = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.statusImage);
                            if (statusImage != null) {
                                id = R.id.flagImage;
                                ImageView flagImage = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.flagImage);
                                if (flagImage != null) {
                                    id = R.id.playerImageView;
                                    PlayerImageView playerImageView = (PlayerImageView) ComposeUtils.findViewByIdRecursive(root, R.id.playerImageView);
                                    if (playerImageView != null) {
                                        id = R.id.levelText;
                                        TextView levelText = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.levelText);
                                        if (levelText != null) {
                                            id = R.id.levelIcon;
                                            ImageView levelIcon = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.levelIcon);
                                            if (levelIcon != null) {
                                                id = R.id.levelContainer;
                                                RelativeLayout levelContainer = (RelativeLayout) ComposeUtils.findViewByIdRecursive(root, R.id.levelContainer);
                                                if (levelContainer != null) {
                                                    id = R.id.positionText;
                                                    TextView positionText = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.positionText);
                                                    if (positionText != null) {
                                                        id = R.id.ratingText;
                                                        TextView ratingText = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.ratingText);
                                                        if (ratingText != null) {
                                                            id = R.id.ratingIcon;
                                                            ImageView ratingIcon = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.ratingIcon);
                                                            if (ratingIcon != null) {
                                                                id = R.id.ratingContainer;
                                                                RelativeLayout ratingContainer = (RelativeLayout) ComposeUtils.findViewByIdRecursive(root, R.id.ratingContainer);
                                                                if (ratingContainer != null) {
                                                                    id = R.id.statsContainer;
                                                                    LinearLayout statsContainer = (LinearLayout) ComposeUtils.findViewByIdRecursive(root, R.id.statsContainer);
                                                                    if (statsContainer != null) {
                                                                        id = R.id.winsText;
                                                                        TextView winsText = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.winsText);
                                                                        if (winsText != null) {
                                                                            id = R.id.lossesText;
                                                                            TextView lossesText = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.lossesText);
                                                                            if (lossesText != null) {
                                                                                id = R.id.recordIcon;
                                                                                ImageView recordIcon = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.recordIcon);
                                                                                if (recordIcon != null) {
                                                                                    id = R.id.recordContainer;
                                                                                    RelativeLayout recordContainer = (RelativeLayout) ComposeUtils.findViewByIdRecursive(root, R.id.recordContainer);
                                                                                    if (recordContainer != null) {
                                                                                        id = R.id.pointsText;
                                                                                        TextView pointsText = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.pointsText);
                                                                                        if (pointsText != null) {
                                                                                            id = R.id.inviteButton;
                                                                                            Button inviteButton = (Button) ComposeUtils.findViewByIdRecursive(root, R.id.inviteButton);
                                                                                            if (inviteButton != null) {
                                                                                                id = R.id.removeText;
                                                                                                TextView removeText = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.removeText);
                                                                                                if (removeText != null) {
                                                                                                    id = R.id.contactIcon;
                                                                                                    ImageView contactIcon = (ImageView) ComposeUtils.findViewByIdRecursive(root, R.id.contactIcon);
                                                                                                    if (contactIcon != null) {
                                                                                                        id = R.id.actionContainer;
                                                                                                        RelativeLayout actionContainer = (RelativeLayout) ComposeUtils.findViewByIdRecursive(root, R.id.actionContainer);
                                                                                                        if (actionContainer != null) {
                                                                                                            id = R.id.contactText;
                                                                                                            TextView contactText = (TextView) ComposeUtils.findViewByIdRecursive(root, R.id.contactText);
                                                                                                            if (contactText != null) {
                                                                                                                // Reached only when all 26 lookups found a view. The
                                                                                                                // root cast throws ClassCastException if the
                                                                                                                // layout's top element is not an AttendeePlayerView.
                                                                                                                // Arguments bind by position, and several neighbours
                                                                                                                // share a type, so a swap here would still compile
                                                                                                                // but wire the wrong views.
                                                                                                                return new AttendeePlayerBinding((AttendeePlayerView) root, avatarImage, nameText, nameContainer, badgeImage, statusImage, flagImage, playerImageView, levelText, levelContainer, positionText, ratingText, ratingContainer, statsContainer, winsText, lossesText, recordContainer, pointsText, inviteButton, removeText, actionContainer, contactText);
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
        // Turns the numeric ID into its resource name for the message. This call itself throws if
        // the ID has no resource name.
        String missingId = root.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so callers that catch by type must
        // catch that rather than an inflation exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View a() {
        // The root view of the binding, the same object that inflate produced.
        return rootView;
    }
}
