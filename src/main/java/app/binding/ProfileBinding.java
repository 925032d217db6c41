/*
 * Holds the 29 child views of a player profile screen plus its root, each set once by the public
 * constructor, and adds two getters that return stored fields under other names. getProfileContent
 * and getProfileHeader return the same objects as playerInfoContainer and locHeader, so a change
 * made through either path shows on one and the same view. Nothing here looks views up or checks
 * them; a() returns the root.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.kg.torvevik.PlayerImageView;

/**
 * Holds the views of one screen, found by the fragment that inflates it.
 */
public final class ProfileBinding implements I2.a_2 {

    public final ConstraintLayout root;

    public final TextView about;

    public final TextView deviceMsg;

    public final FrameLayout bgBadgesView;

    public final LinearLayout playerInfoContainer;

    public final ConstraintLayout addIcon;

    public final LinearLayout bgOrgsView;

    public final TextView addButton;

    public final Button changeLog;

    public final ProgressBar connectionsLoadIndicator;

    public final Button playerLists;

    public final TextView gamesPlayed;

    public final TextView gamesMsg;

    public final PlayerImageView imageView;

    /**
     * locLoading is typed as a plain View, so only View methods such as setVisibility reach it
     * without a cast.
     */
    public final View locLoading;

    public final ProgressBar locProgress;

    /**
     * AppCompatButton extends Button, so code written for the Button fields changeLog, playerLists
     * and userSettings accepts this one too.
     */
    public final AppCompatButton mutualPlayedWithButt;

    public final ConstraintLayout playedWithRef;

    public final LinearLayout myActionsContainer;

    public final Button userSettings;

    public final TextView name;

    public final ProgressBar orgsLoader;

    public final TextView connections;

    public final ConstraintLayout playedWithView;

    public final ImageView locOk;

    public final ImageView locEditButton;

    public final LinearLayout locHeader;

    /**
     * SwipeRefreshLayout keeps its spinner showing until setRefreshing(false) is called on it, so
     * code that starts a refresh has to clear this field's state when the refresh ends.
     */
    public final SwipeRefreshLayout refreshView;

    public final TextView username;

    public final LinearLayout rowContainer;

    /**
     * Stores each argument as given, with no null check. Many parameters share a type (nine
     * TextViews, six LinearLayouts, four ConstraintLayouts, three ProgressBars, three Buttons), so
     * a misordered call compiles and fills the wrong fields.
     */
    public ProfileBinding(ConstraintLayout root,
                          TextView about,
                          TextView deviceMsg,
                          FrameLayout bgBadgesView,
                          LinearLayout playerInfoContainer,
                          ConstraintLayout addIcon,
                          LinearLayout bgOrgsView,
                          TextView addButton,
                          Button changeLog,
                          ProgressBar connectionsLoadIndicator,
                          Button playerLists,
                          TextView gamesPlayed,
                          TextView gamesMsg,
                          PlayerImageView imageView,
                          View locLoading,
                          ProgressBar locProgress,
                          AppCompatButton mutualPlayedWithButt,
                          ConstraintLayout playedWithRef,
                          LinearLayout myActionsContainer,
                          Button userSettings,
                          TextView name,
                          ProgressBar orgsLoader,
                          TextView connections,
                          ConstraintLayout playedWithView,
                          ImageView locOk,
                          ImageView locEditButton,
                          LinearLayout locHeader,
                          SwipeRefreshLayout refreshView,
                          TextView username,
                          LinearLayout rowContainer) {
        this.root = root;
        this.about = about;
        this.deviceMsg = deviceMsg;
        this.bgBadgesView = bgBadgesView;
        this.playerInfoContainer = playerInfoContainer;
        this.addIcon = addIcon;
        this.bgOrgsView = bgOrgsView;
        this.addButton = addButton;
        this.changeLog = changeLog;
        this.connectionsLoadIndicator = connectionsLoadIndicator;
        this.playerLists = playerLists;
        this.gamesPlayed = gamesPlayed;
        this.gamesMsg = gamesMsg;
        this.imageView = imageView;
        this.locLoading = locLoading;
        this.locProgress = locProgress;
        this.mutualPlayedWithButt = mutualPlayedWithButt;
        this.playedWithRef = playedWithRef;
        this.myActionsContainer = myActionsContainer;
        this.userSettings = userSettings;
        this.name = name;
        this.orgsLoader = orgsLoader;
        this.connections = connections;
        this.playedWithView = playedWithView;
        this.locOk = locOk;
        this.locEditButton = locEditButton;
        this.locHeader = locHeader;
        this.refreshView = refreshView;
        this.username = username;
        this.rowContainer = rowContainer;
    }

    /** The player's info block, which the profile hides when signed out (playerInfoContainer). */
    public LinearLayout getProfileContent() {
        // Returns the field itself, not a copy or a new lookup.
        return playerInfoContainer;
    }

    /** The location header, which the profile hides when signed out (locHeader). */
    public LinearLayout getProfileHeader() {
        // The same object as the public locHeader field.
        return locHeader;
    }

    @Override
    public final View a() {
        // Returns the stored root, not a fresh lookup.
        return root;
    }
}
