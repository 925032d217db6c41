/*
 * Holds the 32 views of one layout in public final fields. The single constructor sets each field
 * once from the argument of the same name, and nothing is looked up or changed afterwards. a()
 * returns rootLayout. Besides left and right pairs of images, clusters, badge icons, names and
 * avatars, the fields include centre, bottom and extra groups whose views arrive in constructor
 * order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kg.torvevik.PlayerClusterView;
import com.kg.torvevik.PlayerImageView;

/**
 * Хранит ссылки на элементы разметки.
 */
public final class PlayerCardBinding implements I2.a_2 {

    public final ConstraintLayout rootLayout;

    /**
     * headerDivider, footerDivider and centerDivider are typed as plain View, so they accept any
     * view and expose only View methods.
     */
    public final View headerDivider;

    public final View footerDivider;

    public final TextView nameText;

    public final Button actionButton;

    /**
     * leftPlayerImage and rightPlayerImage share a type, so swapping them in the constructor call
     * compiles and wires each side to the other's view.
     */
    public final PlayerImageView leftPlayerImage;

    public final PlayerImageView rightPlayerImage;

    public final ImageView leftBadgeIcon;

    public final ImageView rightBadgeIcon;

    public final TextView scoreText;

    public final Button secondActionButton;

    /**
     * The PlayerClusterView pair follows the same left-then-right ordering rule as the
     * PlayerImageView pair.
     */
    public final PlayerClusterView leftCluster;

    public final PlayerClusterView rightCluster;

    public final TextView leftNameText;

    public final TextView rightNameText;

    /**
     * leftAvatar and rightAvatar are plain ImageViews, separate from the PlayerImageView fields.
     */
    public final ImageView leftAvatar;

    public final ImageView rightAvatar;

    public final TextView leftScoreText;

    public final ConstraintLayout centerLayout;

    public final View centerDivider;

    public final TextView centerTitleText;

    public final TextView centerSubtitleText;

    public final Button centerButton;

    public final TextView centerInfoText;

    public final TextView centerCaptionText;

    public final ConstraintLayout bottomLayout;

    public final ConstraintLayout extraLayout;

    public final Button extraButton;

    public final ImageView extraIcon;

    public final TextView extraTitleText;

    public final TextView extraBodyText;

    public final TextView extraFooterText;

    /**
     * Assigns each of its 32 arguments unchanged to the field of the same name, with no checks, so
     * a null argument leaves a null field. With 12 TextView and 4 Button parameters, the compiler
     * does not catch a misplaced argument of the same type.
     */
    public PlayerCardBinding(ConstraintLayout rootLayout,
                             View headerDivider,
                             View footerDivider,
                             TextView nameText,
                             Button actionButton,
                             PlayerImageView leftPlayerImage,
                             PlayerImageView rightPlayerImage,
                             ImageView leftBadgeIcon,
                             ImageView rightBadgeIcon,
                             TextView scoreText,
                             Button secondActionButton,
                             PlayerClusterView leftCluster,
                             PlayerClusterView rightCluster,
                             TextView leftNameText,
                             TextView rightNameText,
                             ImageView leftAvatar,
                             ImageView rightAvatar,
                             TextView leftScoreText,
                             ConstraintLayout centerLayout,
                             View centerDivider,
                             TextView centerTitleText,
                             TextView centerSubtitleText,
                             Button centerButton,
                             TextView centerInfoText,
                             TextView centerCaptionText,
                             ConstraintLayout bottomLayout,
                             ConstraintLayout extraLayout,
                             Button extraButton,
                             ImageView extraIcon,
                             TextView extraTitleText,
                             TextView extraBodyText,
                             TextView extraFooterText) {
        this.rootLayout = rootLayout;
        this.headerDivider = headerDivider;
        this.footerDivider = footerDivider;
        this.nameText = nameText;
        this.actionButton = actionButton;
        this.leftPlayerImage = leftPlayerImage;
        this.rightPlayerImage = rightPlayerImage;
        this.leftBadgeIcon = leftBadgeIcon;
        this.rightBadgeIcon = rightBadgeIcon;
        this.scoreText = scoreText;
        this.secondActionButton = secondActionButton;
        this.leftCluster = leftCluster;
        this.rightCluster = rightCluster;
        this.leftNameText = leftNameText;
        this.rightNameText = rightNameText;
        this.leftAvatar = leftAvatar;
        this.rightAvatar = rightAvatar;
        this.leftScoreText = leftScoreText;
        this.centerLayout = centerLayout;
        this.centerDivider = centerDivider;
        this.centerTitleText = centerTitleText;
        this.centerSubtitleText = centerSubtitleText;
        this.centerButton = centerButton;
        this.centerInfoText = centerInfoText;
        this.centerCaptionText = centerCaptionText;
        this.bottomLayout = bottomLayout;
        this.extraLayout = extraLayout;
        this.extraButton = extraButton;
        this.extraIcon = extraIcon;
        this.extraTitleText = extraTitleText;
        this.extraBodyText = extraBodyText;
        this.extraFooterText = extraFooterText;
    }

    @Override
    public final View a() {
        // Returns the same reference as the rootLayout field.
        return rootLayout;
    }
}
