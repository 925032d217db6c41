/*
 * Holds references to the views of one large layout in 74 public final fields. The sole
 * constructor sets each field once from its matching argument, and no field can be reassigned
 * afterwards. No views are looked up here: the caller finds every view and passes them in field
 * order. a() returns rootLayout, and the other fields give direct access to the individual views
 * without further lookups.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.kg.torvevik.PlayerImageView;
import com.kg.torvevik.ui.StackClickableContainer;

/**
 * Хранит ссылки на элементы разметки.
 */
public final class MatchScreenBinding implements I2.a_2 {

    /**
     * The only field a() returns. It is one of three ConstraintLayout fields, along with
     * boardLayout and headerLayout.
     */
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout boardLayout;

    /**
     * One of five plain ImageView fields: courtImage, avatarImage, footerIcon, secondaryIcon and
     * summaryIcon. playerOneImage, playerTwoImage and profileImage use their own subclasses
     * instead.
     */
    public final ImageView courtImage;

    /**
     * Typed only as View, like separatorView, so the caller may pass any view and gets back only
     * View methods.
     */
    public final View divider;

    /**
     * First of six FrameLayout fields; the others are dialogFrame, sheetFrame, footerFrame,
     * badgeFrame and emptyFrame.
     */
    public final FrameLayout overlayFrame;

    /**
     * One of 27 TextView fields. Because so many share this type, the compiler cannot tell when
     * two of them are passed to the constructor in each other's places.
     */
    public final TextView statusText;

    /**
     * One of four ProgressBar fields, along with playerOneLoading, playerTwoLoading and
     * badgeLoading.
     */
    public final ProgressBar loadingBar;

    /**
     * First of eight StackClickableContainer fields. The others are rightSlotContainer,
     * topSlotContainer, bottomSlotContainer, centerSlotContainer and the three player slots, and a
     * swap between any two of them still compiles.
     */
    public final StackClickableContainer leftSlotContainer;

    public final StackClickableContainer rightSlotContainer;

    /**
     * One of eight LinearLayout fields. In the constructor it sits between two
     * StackClickableContainers, as bottomRowLayout does, so the slot arguments are not contiguous.
     */
    public final LinearLayout topRowLayout;

    public final StackClickableContainer topSlotContainer;

    public final LinearLayout bottomRowLayout;

    public final StackClickableContainer bottomSlotContainer;

    public final StackClickableContainer centerSlotContainer;

    public final LinearLayout sideColumnLayout;

    public final LinearLayout scoreRowLayout;

    /**
     * firstPlayerSlot, secondPlayerSlot and thirdPlayerSlot come right after scoreRowLayout in the
     * constructor and are followed by avatarImage.
     */
    public final StackClickableContainer firstPlayerSlot;

    public final StackClickableContainer secondPlayerSlot;

    public final StackClickableContainer thirdPlayerSlot;

    public final ImageView avatarImage;

    /**
     * The constructor takes playerOneImage, playerOneLoading, playerTwoImage, playerOneName,
     * playerTwoLoading and playerTwoName in that interleaved order, not grouped per player, so the
     * argument list must follow it exactly.
     */
    public final PlayerImageView playerOneImage;

    public final ProgressBar playerOneLoading;

    public final PlayerImageView playerTwoImage;

    public final TextView playerOneName;

    public final ProgressBar playerTwoLoading;

    public final TextView playerTwoName;

    public final TextView timerText;

    /**
     * The only TextInputLayout. No EditText field is kept, so any input field inside it must be
     * reached through this layout.
     */
    public final TextInputLayout searchInputLayout;

    public final LinearLayout filterRowLayout;

    public final TextView filterLabelText;

    public final TextView filterValueText;

    public final FrameLayout dialogFrame;

    public final FrameLayout sheetFrame;

    public final TextView sheetTitleText;

    public final TextView sheetSubtitleText;

    public final FrameLayout footerFrame;

    public final TextView footerText;

    public final ImageView footerIcon;

    /**
     * Typed as MaterialButton, like confirmButton. secondaryButton is an AppCompatButton, and
     * cancelButton and retryButton are plain Buttons, so only these two fields expose
     * MaterialButton methods without a cast.
     */
    public final MaterialButton primaryButton;

    public final LinearLayout actionRowLayout;

    public final TextView actionLabelText;

    public final AppCompatButton secondaryButton;

    public final ImageView secondaryIcon;

    public final TextView secondaryLabelText;

    public final TextView scoreRightText;

    public final View separatorView;

    public final ImageView summaryIcon;

    public final TextView summaryTitleText;

    public final TextView summaryBodyText;

    public final TextView summaryFooterText;

    public final TextView summaryDateText;

    public final TextView summaryTimeText;

    public final ConstraintLayout headerLayout;

    /**
     * The only image field typed as ShapeableImageView.
     */
    public final ShapeableImageView profileImage;

    public final FrameLayout badgeFrame;

    public final TextView badgeText;

    public final ProgressBar badgeLoading;

    public final TextView infoText;

    public final MaterialButton confirmButton;

    public final TextView helperText;

    public final TextView errorText;

    public final NestedScrollView contentScroll;

    public final TextView emptyText;

    public final FrameLayout emptyFrame;

    public final TextView hintText;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView rankText;

    public final TextView pointsText;

    public final Button cancelButton;

    public final TextView captionText;

    public final Button retryButton;

    public final LinearLayout bottomBarLayout;

    public final TextView bottomBarText;

    public final LinearLayout menuLayout;

    /**
     * Stores each of its 74 arguments in the field of the same name, with no checks. A null
     * argument leaves that field null, and an argument whose type fits but sits in the wrong
     * position is wired to the wrong field without any error.
     */
    public MatchScreenBinding(ConstraintLayout rootLayout,
                              ConstraintLayout boardLayout,
                              ImageView courtImage,
                              View divider,
                              FrameLayout overlayFrame,
                              TextView statusText,
                              ProgressBar loadingBar,
                              StackClickableContainer leftSlotContainer,
                              StackClickableContainer rightSlotContainer,
                              LinearLayout topRowLayout,
                              StackClickableContainer topSlotContainer,
                              LinearLayout bottomRowLayout,
                              StackClickableContainer bottomSlotContainer,
                              StackClickableContainer centerSlotContainer,
                              LinearLayout sideColumnLayout,
                              LinearLayout scoreRowLayout,
                              StackClickableContainer firstPlayerSlot,
                              StackClickableContainer secondPlayerSlot,
                              StackClickableContainer thirdPlayerSlot,
                              ImageView avatarImage,
                              PlayerImageView playerOneImage,
                              ProgressBar playerOneLoading,
                              PlayerImageView playerTwoImage,
                              TextView playerOneName,
                              ProgressBar playerTwoLoading,
                              TextView playerTwoName,
                              TextView timerText,
                              TextInputLayout searchInputLayout,
                              LinearLayout filterRowLayout,
                              TextView filterLabelText,
                              TextView filterValueText,
                              FrameLayout dialogFrame,
                              FrameLayout sheetFrame,
                              TextView sheetTitleText,
                              TextView sheetSubtitleText,
                              FrameLayout footerFrame,
                              TextView footerText,
                              ImageView footerIcon,
                              MaterialButton primaryButton,
                              LinearLayout actionRowLayout,
                              TextView actionLabelText,
                              AppCompatButton secondaryButton,
                              ImageView secondaryIcon,
                              TextView secondaryLabelText,
                              TextView scoreRightText,
                              View separatorView,
                              ImageView summaryIcon,
                              TextView summaryTitleText,
                              TextView summaryBodyText,
                              TextView summaryFooterText,
                              TextView summaryDateText,
                              TextView summaryTimeText,
                              ConstraintLayout headerLayout,
                              ShapeableImageView profileImage,
                              FrameLayout badgeFrame,
                              TextView badgeText,
                              ProgressBar badgeLoading,
                              TextView infoText,
                              MaterialButton confirmButton,
                              TextView helperText,
                              TextView errorText,
                              NestedScrollView contentScroll,
                              TextView emptyText,
                              FrameLayout emptyFrame,
                              TextView hintText,
                              SwipeRefreshLayout refreshLayout,
                              TextView rankText,
                              TextView pointsText,
                              Button cancelButton,
                              TextView captionText,
                              Button retryButton,
                              LinearLayout bottomBarLayout,
                              TextView bottomBarText,
                              LinearLayout menuLayout) {
        this.rootLayout = rootLayout;
        this.boardLayout = boardLayout;
        this.courtImage = courtImage;
        this.divider = divider;
        this.overlayFrame = overlayFrame;
        this.statusText = statusText;
        this.loadingBar = loadingBar;
        this.leftSlotContainer = leftSlotContainer;
        this.rightSlotContainer = rightSlotContainer;
        this.topRowLayout = topRowLayout;
        this.topSlotContainer = topSlotContainer;
        this.bottomRowLayout = bottomRowLayout;
        this.bottomSlotContainer = bottomSlotContainer;
        this.centerSlotContainer = centerSlotContainer;
        this.sideColumnLayout = sideColumnLayout;
        this.scoreRowLayout = scoreRowLayout;
        this.firstPlayerSlot = firstPlayerSlot;
        this.secondPlayerSlot = secondPlayerSlot;
        this.thirdPlayerSlot = thirdPlayerSlot;
        this.avatarImage = avatarImage;
        this.playerOneImage = playerOneImage;
        this.playerOneLoading = playerOneLoading;
        this.playerTwoImage = playerTwoImage;
        this.playerOneName = playerOneName;
        this.playerTwoLoading = playerTwoLoading;
        this.playerTwoName = playerTwoName;
        this.timerText = timerText;
        this.searchInputLayout = searchInputLayout;
        this.filterRowLayout = filterRowLayout;
        this.filterLabelText = filterLabelText;
        this.filterValueText = filterValueText;
        this.dialogFrame = dialogFrame;
        this.sheetFrame = sheetFrame;
        this.sheetTitleText = sheetTitleText;
        this.sheetSubtitleText = sheetSubtitleText;
        this.footerFrame = footerFrame;
        this.footerText = footerText;
        this.footerIcon = footerIcon;
        this.primaryButton = primaryButton;
        this.actionRowLayout = actionRowLayout;
        this.actionLabelText = actionLabelText;
        this.secondaryButton = secondaryButton;
        this.secondaryIcon = secondaryIcon;
        this.secondaryLabelText = secondaryLabelText;
        this.scoreRightText = scoreRightText;
        this.separatorView = separatorView;
        this.summaryIcon = summaryIcon;
        this.summaryTitleText = summaryTitleText;
        this.summaryBodyText = summaryBodyText;
        this.summaryFooterText = summaryFooterText;
        this.summaryDateText = summaryDateText;
        this.summaryTimeText = summaryTimeText;
        this.headerLayout = headerLayout;
        this.profileImage = profileImage;
        this.badgeFrame = badgeFrame;
        this.badgeText = badgeText;
        this.badgeLoading = badgeLoading;
        this.infoText = infoText;
        this.confirmButton = confirmButton;
        this.helperText = helperText;
        this.errorText = errorText;
        this.contentScroll = contentScroll;
        this.emptyText = emptyText;
        this.emptyFrame = emptyFrame;
        this.hintText = hintText;
        this.refreshLayout = refreshLayout;
        this.rankText = rankText;
        this.pointsText = pointsText;
        this.cancelButton = cancelButton;
        this.captionText = captionText;
        this.retryButton = retryButton;
        this.bottomBarLayout = bottomBarLayout;
        this.bottomBarText = bottomBarText;
        this.menuLayout = menuLayout;
    }

    @Override
    public final View a() {
        // Returns the same reference the public rootLayout field holds.
        return rootLayout;
    }
}
