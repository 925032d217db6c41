/*
 * Holds the 31 child views of the match score layout plus its root, and builds itself from a view
 * tree. inflate creates the tree and passes its root to bind; bind looks each child up by id
 * through find and hands them to the private constructor, which stores them in final fields.
 * Because the constructor is private, inflate and bind are the only ways to get an instance, so
 * every child field has passed find's null check. A missing id stops the whole bind with that id's
 * resource name, and a view of the wrong class at an id fails the cast with a ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kg.torvevik.PlayerClusterView;
import com.kg.torvevik.PlayerImageView;
import com.kg.torvevik.R;

/**
 * Holds the views of fragment_tournament_match_score, the score screen of one tournament match.
 */
public final class FragmentTournamentMatchScoreBinding implements I2.a_2 {

    /**
     * Not looked up: bind casts the view it is given, so the layout's top view must be a
     * ConstraintLayout or bind throws ClassCastException.
     */
    public final ConstraintLayout root;

    public final Button actionButton;

    public final Button centerButton;

    public final TextView centerCaptionText;

    /**
     * centerDivider, footerDivider and headerDivider are typed as plain View; their casts in bind
     * always succeed, so the layout may use any view class at those ids.
     */
    public final View centerDivider;

    public final TextView centerInfoText;

    public final ImageView extraIcon;

    public final ConstraintLayout extraLayout;

    public final TextView extraTitleText;

    public final View footerDivider;

    public final View headerDivider;

    public final ImageView leftAvatar;

    public final ImageView leftBadgeIcon;

    /**
     * The PlayerClusterView and PlayerImageView fields come in left and right pairs; bind casts
     * each to that class, so the layout must use it, or a subclass, at these ids.
     */
    public final PlayerClusterView leftCluster;

    public final PlayerImageView leftPlayerImage;

    public final TextView leftScoreLabel;

    public final TextView nameTextView;

    public final Button nextSetButt;

    public final TextView pointsInfoLabel;

    public final TextView refLabel;

    public final ImageView rightAvatar;

    public final ImageView rightBadgeIcon;

    public final PlayerClusterView rightCluster;

    public final PlayerImageView rightPlayerImage;

    public final TextView rightScoreLabel;

    public final ConstraintLayout scoreActionsContainer;

    public final TextView scoreLabelA;

    public final TextView scoreLabelB;

    public final ConstraintLayout setScoresContainerA;

    public final Button submitScoreButt;

    public final TextView teamNameLabelA;

    public final TextView teamNameLabelB;

    /**
     * Parameter order must match bind's argument list one to one. Adding a view means adding a
     * field, a parameter here and a find call at the same position in bind. Many parameters share
     * a type, so a misplaced call still compiles.
     */
    private FragmentTournamentMatchScoreBinding(ConstraintLayout root,
                                                Button actionButton,
                                                Button centerButton,
                                                TextView centerCaptionText,
                                                View centerDivider,
                                                TextView centerInfoText,
                                                ImageView extraIcon,
                                                ConstraintLayout extraLayout,
                                                TextView extraTitleText,
                                                View footerDivider,
                                                View headerDivider,
                                                ImageView leftAvatar,
                                                ImageView leftBadgeIcon,
                                                PlayerClusterView leftCluster,
                                                PlayerImageView leftPlayerImage,
                                                TextView leftScoreLabel,
                                                TextView nameTextView,
                                                Button nextSetButt,
                                                TextView pointsInfoLabel,
                                                TextView refLabel,
                                                ImageView rightAvatar,
                                                ImageView rightBadgeIcon,
                                                PlayerClusterView rightCluster,
                                                PlayerImageView rightPlayerImage,
                                                TextView rightScoreLabel,
                                                ConstraintLayout scoreActionsContainer,
                                                TextView scoreLabelA,
                                                TextView scoreLabelB,
                                                ConstraintLayout setScoresContainerA,
                                                Button submitScoreButt,
                                                TextView teamNameLabelA,
                                                TextView teamNameLabelB) {
        this.root = root;
        this.actionButton = actionButton;
        this.centerButton = centerButton;
        this.centerCaptionText = centerCaptionText;
        this.centerDivider = centerDivider;
        this.centerInfoText = centerInfoText;
        this.extraIcon = extraIcon;
        this.extraLayout = extraLayout;
        this.extraTitleText = extraTitleText;
        this.footerDivider = footerDivider;
        this.headerDivider = headerDivider;
        this.leftAvatar = leftAvatar;
        this.leftBadgeIcon = leftBadgeIcon;
        this.leftCluster = leftCluster;
        this.leftPlayerImage = leftPlayerImage;
        this.leftScoreLabel = leftScoreLabel;
        this.nameTextView = nameTextView;
        this.nextSetButt = nextSetButt;
        this.pointsInfoLabel = pointsInfoLabel;
        this.refLabel = refLabel;
        this.rightAvatar = rightAvatar;
        this.rightBadgeIcon = rightBadgeIcon;
        this.rightCluster = rightCluster;
        this.rightPlayerImage = rightPlayerImage;
        this.rightScoreLabel = rightScoreLabel;
        this.scoreActionsContainer = scoreActionsContainer;
        this.scoreLabelA = scoreLabelA;
        this.scoreLabelB = scoreLabelB;
        this.setScoresContainerA = setScoresContainerA;
        this.submitScoreButt = submitScoreButt;
        this.teamNameLabelA = teamNameLabelA;
        this.teamNameLabelB = teamNameLabelB;
    }

    /**
     * Inflates fragment_tournament_match_score into parent (attached only when attachToParent is
     * set) and looks up every view; a missing view throws with its resource name.
     */
    public static FragmentTournamentMatchScoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                              boolean attachToParent) {
        // Inflated with attachToParent false so the call returns the layout's own root; passed
        // true, inflate would return parent, and bind would then cast parent instead. With false,
        // parent may be null, and a non-null parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_tournament_match_score, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps root as the view handed to bind. Here parent must be
            // non-null, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view that already holds this layout, such as one inflated elsewhere, and finds
     * each child under it in the constructor's parameter order. The first id that is missing ends
     * the call, so no partial instance is ever returned.
     */
    public static FragmentTournamentMatchScoreBinding bind(View root) {
        return new FragmentTournamentMatchScoreBinding(
                (ConstraintLayout) root,
                (Button) find(root, R.id.actionButton),
                (Button) find(root, R.id.centerButton),
                (TextView) find(root, R.id.centerCaptionText),
                (View) find(root, R.id.centerDivider),
                (TextView) find(root, R.id.centerInfoText),
                (ImageView) find(root, R.id.extraIcon),
                (ConstraintLayout) find(root, R.id.extraLayout),
                (TextView) find(root, R.id.extraTitleText),
                (View) find(root, R.id.footerDivider),
                (View) find(root, R.id.headerDivider),
                (ImageView) find(root, R.id.leftAvatar),
                (ImageView) find(root, R.id.leftBadgeIcon),
                (PlayerClusterView) find(root, R.id.leftCluster),
                (PlayerImageView) find(root, R.id.leftPlayerImage),
                (TextView) find(root, R.id.leftScoreLabel),
                (TextView) find(root, R.id.nameTextView),
                (Button) find(root, R.id.nextSetButt),
                (TextView) find(root, R.id.pointsInfoLabel),
                (TextView) find(root, R.id.refLabel),
                (ImageView) find(root, R.id.rightAvatar),
                (ImageView) find(root, R.id.rightBadgeIcon),
                (PlayerClusterView) find(root, R.id.rightCluster),
                (PlayerImageView) find(root, R.id.rightPlayerImage),
                (TextView) find(root, R.id.rightScoreLabel),
                (ConstraintLayout) find(root, R.id.scoreActionsContainer),
                (TextView) find(root, R.id.scoreLabelA),
                (TextView) find(root, R.id.scoreLabelB),
                (ConstraintLayout) find(root, R.id.setScoresContainerA),
                (Button) find(root, R.id.submitScoreButt),
                (TextView) find(root, R.id.teamNameLabelA),
                (TextView) find(root, R.id.teamNameLabelB));
    }

    /**
     * Makes a missing view fail at bind time, not at first use. If R.id.refLabel were absent, bind
     * would throw a NullPointerException whose message ends with refLabel's full resource name.
     */
    private static View find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its readable package, type and entry name
            // for the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * Returns the root that bind received.
     */
    @Override
    public final View a() {
        return root;
    }
}
