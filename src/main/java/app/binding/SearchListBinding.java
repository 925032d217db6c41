package app.binding;

import com.kg.torvevik.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.kg.torvevik.ui.StackClickableContainer;

import app.jalrivik.MatchCardView;

/**
 * Every constructor fixes its variant, so only 0 to 5 occur. Field types are common supertypes.
 * titleText stays a TextView because it is a TextView or a MaterialButton in every layout.
 */
public final class SearchListBinding implements I2.a_2 {
    // Several layouts share this binding class; the variant tells which one this instance holds.
    public final int variant;
    public final ConstraintLayout rootLayout;
    public final View contentView;
    public final View emptyView;
    public final View progressView;
    public final View secondaryView;
    public final TextView titleText;
    public final View swipeLayout;

    /**
     * In variant 4, rootLayout is not the root. a() returns contentView, a MatchCardView, and
     * rootLayout holds an inner ConstraintLayout.
     */
    public SearchListBinding(MatchCardView contentView, TextView titleText, TextView emptyView,
            ConstraintLayout rootLayout, ConstraintLayout progressView, TextView secondaryView, TextView swipeLayout) {
        this.variant = 4;
        this.contentView = contentView;
        this.titleText = titleText;
        this.emptyView = emptyView;
        this.rootLayout = rootLayout;
        this.progressView = progressView;
        this.secondaryView = secondaryView;
        this.swipeLayout = swipeLayout;
    }

    /**
     * Variants 0 and 1 both put the list in contentView and a SwipeRefreshLayout in swipeLayout.
     * Code that touches only those two fields can treat them alike.
     */
    public SearchListBinding(ConstraintLayout rootLayout, RecyclerView contentView, View emptyView, TextView titleText,
            ProgressBar progressView, SearchView secondaryView, SwipeRefreshLayout swipeLayout) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.emptyView = emptyView;
        this.titleText = titleText;
        this.progressView = progressView;
        this.secondaryView = secondaryView;
        this.swipeLayout = swipeLayout;
    }

    /**
     * Variant 5 roots in a StackClickableContainer stored in the ConstraintLayout field, so that
     * type must extend ConstraintLayout. contentView holds a second StackClickableContainer.
     */
    public SearchListBinding(Button emptyView, Button progressView, LinearLayout secondaryView, TextView view,
            TextView titleText, TextView swipeLayout, StackClickableContainer rootLayout,
            StackClickableContainer contentView) {
        this.variant = 5;
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.emptyView = emptyView;
        this.progressView = progressView;
        this.secondaryView = secondaryView;
        this.titleText = titleText;
        this.swipeLayout = swipeLayout;
    }

    public SearchListBinding(ConstraintLayout rootLayout, RecyclerView contentView, SwipeRefreshLayout swipeLayout,
            MaterialButton emptyView, MaterialButton titleText, MaterialButton progressView,
            MaterialButtonToggleGroup secondaryView) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.swipeLayout = swipeLayout;
        this.emptyView = emptyView;
        this.titleText = titleText;
        this.progressView = progressView;
        this.secondaryView = secondaryView;
    }

    public SearchListBinding(ConstraintLayout rootLayout, MaterialButtonToggleGroup emptyView, MaterialButton titleText,
            MaterialButton progressView, ConstraintLayout secondaryView, MaterialButton swipeLayout,
            RecyclerView contentView) {
        this.variant = 3;
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.titleText = titleText;
        this.progressView = progressView;
        this.secondaryView = secondaryView;
        this.swipeLayout = swipeLayout;
        this.contentView = contentView;
    }

    public SearchListBinding(ConstraintLayout rootLayout, ImageView contentView, Button emptyView, Button progressView,
            TextView titleText, TextInputLayout secondaryView, TextView swipeLayout) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.emptyView = emptyView;
        this.progressView = progressView;
        this.titleText = titleText;
        this.secondaryView = secondaryView;
        this.swipeLayout = swipeLayout;
    }

    /**
     * The tabbed game list (R.layout.search_list_drawer) with its views in name order: list,
     * swipe layout, the three tabs and the tab bar.
     */
    public static SearchListBinding bind(View root) {
        return new SearchListBinding((ConstraintLayout) root, (RecyclerView) root.findViewById(R.id.recyclerView),
                (SwipeRefreshLayout) root.findViewById(R.id.swipeLayout), (MaterialButton) root.findViewById(R.id.tabOne),
                (MaterialButton) root.findViewById(R.id.tabThree), (MaterialButton) root.findViewById(R.id.tabTwo),
                (MaterialButtonToggleGroup) root.findViewById(R.id.topTabBarControl));
    }

    @Override
    public final View a() {
        // Variant 4 returns contentView, not rootLayout. Only variant 5 reaches the default branch,
        // so its cast always holds.
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            case 1:
                return this.rootLayout;
            case 2:
                return this.rootLayout;
            case 3:
                return this.rootLayout;
            case 4:
                return (MatchCardView) this.contentView;
            default:
                return (StackClickableContainer) this.rootLayout;
        }
    }
}
