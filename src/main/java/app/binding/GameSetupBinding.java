/*
 * Keeps typed references to the widgets of one settings screen, so other code can read and set its
 * switches, chips, steppers and time buttons directly. Constructor arguments are stored without
 * any checks, and nothing is looked up here except the single view fetched by getContentLayout.
 * The a method returns the ConstraintLayout root, and getContentLayout searches under that root by
 * a numeric ID each time it is called.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.Chip;
import com.kg.torvevik.BVSpinner;
import com.kg.torvevik.GameTimeAvailabilityButton;
import com.kg.torvevik.LocationButton;
import com.kg.torvevik.NumberStepperView;

/**
 * View references for the notifications settings layout (game_setup), filled by one positional
 * constructor. The declared types say what each widget is.
 */
public final class GameSetupBinding implements I2.a_2 {
    /**
     * The view returned by a and searched by getContentLayout; scrollView is a separate field.
     */
    public final ConstraintLayout rootView;
    public final Switch allDaysSwitch;
    /**
     * firstChip, secondChip, skillChip and tagChip are the four Chip fields. They are spread
     * through the parameter list, so each position must be matched on its own.
     */
    public final Chip firstChip;
    public final Chip secondChip;
    public final Switch connectionsOnlySwitch;
    public final Switch morningSwitch;
    public final Switch dmsAllowSwitch;
    public final Switch dmsOnlyOneToOneSwitch;
    public final Switch dmsOnlyPlayedWithSwitch;
    /**
     * remindersOneSwitch and remindersTwoSwitch are adjacent Switch parameters, as are the three
     * dms switches above, so swapping any two of them goes unnoticed by the compiler.
     */
    public final Switch remindersOneSwitch;
    public final Switch remindersTwoSwitch;
    /**
     * Each weekday has three fields: a Switch, a GameTimeAvailabilityButton and a LinearLayout,
     * such as mondaySwitch, mondayTimeButton and mondayView. The Saturday and Sunday buttons are
     * named saturdayButton and sundayButton. The weekday groups appear in alphabetical order,
     * Friday first, both here and in the constructor, not in calendar order.
     */
    public final Switch fridaySwitch;
    public final GameTimeAvailabilityButton fridayTimeButton;
    public final LinearLayout fridayView;
    /**
     * Invite settings: invitesFromAllSwitch and invitesFromListSwitch are Switches,
     * invitesFromListButt is a Button and invitesFromConfigView is a ConstraintLayout.
     */
    public final Switch invitesFromAllSwitch;
    public final ConstraintLayout invitesFromConfigView;
    public final Button invitesFromListButt;
    public final Switch invitesFromListSwitch;
    /**
     * publicSwitch and privateSwitch are separate Switches, and nothing in this class ties their
     * states together.
     */
    public final Switch publicSwitch;
    public final Switch privateSwitch;
    /**
     * The only field typed as a plain View.
     */
    public final View separator;
    public final ProgressBar progressBar;
    /**
     * Location settings use three numbered Switches, a NumberStepperView named
     * locSearchRadiusSlider, an ImageView named locPermissionButton and the three location*Butt
     * fields below. Both here and in the constructor they run in the order One, Three, Two.
     */
    public final Switch locOneSwitch;
    public final ImageView locPermissionButton;
    public final NumberStepperView locSearchRadiusSlider;
    public final Switch locThreeSwitch;
    public final Switch locTwoSwitch;
    /**
     * locationOneButt, locationThreeButt and locationTwoButt are all LocationButtons.
     */
    public final LocationButton locationOneButt;
    public final LocationButton locationThreeButt;
    public final LocationButton locationTwoButt;
    public final Chip skillChip;
    public final Switch ratedSwitch;
    public final ImageView iconImage;
    public final Switch mondaySwitch;
    public final GameTimeAvailabilityButton mondayTimeButton;
    public final LinearLayout mondayView;
    public final Switch muteGameChatsSwitch;
    public final Switch muteLessonChatsSwitch;
    public final Switch notisOnSwitch;
    public final BVSpinner playerListSpinner;
    /**
     * One of nine LinearLayout fields, together with the seven weekday views and otherLayout.
     */
    public final LinearLayout publicGameConfigStack;
    public final GameTimeAvailabilityButton saturdayButton;
    public final Switch saturdaySwitch;
    public final LinearLayout saturdayView;
    public final NestedScrollView scrollView;
    public final LinearLayout otherLayout;
    public final GameTimeAvailabilityButton sundayButton;
    public final Switch sundaySwitch;
    public final LinearLayout sundayView;
    public final Switch thursdaySwitch;
    public final GameTimeAvailabilityButton thursdayTimeButton;
    public final LinearLayout thursdayView;
    public final Switch tuesdaySwitch;
    public final GameTimeAvailabilityButton tuesdayTimeButton;
    public final LinearLayout tuesdayView;
    public final Switch wednesdaySwitch;
    public final GameTimeAvailabilityButton wednesdayTimeButton;
    public final LinearLayout wednesdayView;
    public final Chip tagChip;

    /**
     * Each parameter is assigned straight to the field of the same name, with no null checks.
     * Twenty-six parameters are Switch, and several more are GameTimeAvailabilityButton or
     * LinearLayout. Putting two arguments of the same type in each other's place still compiles
     * and wires the wrong widget, so call sites must follow this exact order.
     */
    public GameSetupBinding(
            ConstraintLayout rootView,
            Switch allDaysSwitch,
            Chip firstChip,
            Chip secondChip,
            Switch connectionsOnlySwitch,
            Switch morningSwitch,
            Switch dmsAllowSwitch,
            Switch dmsOnlyOneToOneSwitch,
            Switch dmsOnlyPlayedWithSwitch,
            Switch remindersOneSwitch,
            Switch remindersTwoSwitch,
            Switch fridaySwitch,
            GameTimeAvailabilityButton fridayTimeButton,
            LinearLayout fridayView,
            Switch invitesFromAllSwitch,
            ConstraintLayout invitesFromConfigView,
            Button invitesFromListButt,
            Switch invitesFromListSwitch,
            Switch publicSwitch,
            Switch privateSwitch,
            View separator,
            ProgressBar progressBar,
            Switch locOneSwitch,
            ImageView locPermissionButton,
            NumberStepperView locSearchRadiusSlider,
            Switch locThreeSwitch,
            Switch locTwoSwitch,
            LocationButton locationOneButt,
            LocationButton locationThreeButt,
            LocationButton locationTwoButt,
            Chip skillChip,
            Switch ratedSwitch,
            ImageView iconImage,
            Switch mondaySwitch,
            GameTimeAvailabilityButton mondayTimeButton,
            LinearLayout mondayView,
            Switch muteGameChatsSwitch,
            Switch muteLessonChatsSwitch,
            Switch notisOnSwitch,
            BVSpinner playerListSpinner,
            LinearLayout publicGameConfigStack,
            GameTimeAvailabilityButton saturdayButton,
            Switch saturdaySwitch,
            LinearLayout saturdayView,
            NestedScrollView scrollView,
            LinearLayout otherLayout,
            GameTimeAvailabilityButton sundayButton,
            Switch sundaySwitch,
            LinearLayout sundayView,
            Switch thursdaySwitch,
            GameTimeAvailabilityButton thursdayTimeButton,
            LinearLayout thursdayView,
            Switch tuesdaySwitch,
            GameTimeAvailabilityButton tuesdayTimeButton,
            LinearLayout tuesdayView,
            Switch wednesdaySwitch,
            GameTimeAvailabilityButton wednesdayTimeButton,
            LinearLayout wednesdayView,
            Chip tagChip
    ) {
        this.rootView = rootView;
        this.allDaysSwitch = allDaysSwitch;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.connectionsOnlySwitch = connectionsOnlySwitch;
        this.morningSwitch = morningSwitch;
        this.dmsAllowSwitch = dmsAllowSwitch;
        this.dmsOnlyOneToOneSwitch = dmsOnlyOneToOneSwitch;
        this.dmsOnlyPlayedWithSwitch = dmsOnlyPlayedWithSwitch;
        this.remindersOneSwitch = remindersOneSwitch;
        this.remindersTwoSwitch = remindersTwoSwitch;
        this.fridaySwitch = fridaySwitch;
        this.fridayTimeButton = fridayTimeButton;
        this.fridayView = fridayView;
        this.invitesFromAllSwitch = invitesFromAllSwitch;
        this.invitesFromConfigView = invitesFromConfigView;
        this.invitesFromListButt = invitesFromListButt;
        this.invitesFromListSwitch = invitesFromListSwitch;
        this.publicSwitch = publicSwitch;
        this.privateSwitch = privateSwitch;
        this.separator = separator;
        this.progressBar = progressBar;
        this.locOneSwitch = locOneSwitch;
        this.locPermissionButton = locPermissionButton;
        this.locSearchRadiusSlider = locSearchRadiusSlider;
        this.locThreeSwitch = locThreeSwitch;
        this.locTwoSwitch = locTwoSwitch;
        this.locationOneButt = locationOneButt;
        this.locationThreeButt = locationThreeButt;
        this.locationTwoButt = locationTwoButt;
        this.skillChip = skillChip;
        this.ratedSwitch = ratedSwitch;
        this.iconImage = iconImage;
        this.mondaySwitch = mondaySwitch;
        this.mondayTimeButton = mondayTimeButton;
        this.mondayView = mondayView;
        this.muteGameChatsSwitch = muteGameChatsSwitch;
        this.muteLessonChatsSwitch = muteLessonChatsSwitch;
        this.notisOnSwitch = notisOnSwitch;
        this.playerListSpinner = playerListSpinner;
        this.publicGameConfigStack = publicGameConfigStack;
        this.saturdayButton = saturdayButton;
        this.saturdaySwitch = saturdaySwitch;
        this.saturdayView = saturdayView;
        this.scrollView = scrollView;
        this.otherLayout = otherLayout;
        this.sundayButton = sundayButton;
        this.sundaySwitch = sundaySwitch;
        this.sundayView = sundayView;
        this.thursdaySwitch = thursdaySwitch;
        this.thursdayTimeButton = thursdayTimeButton;
        this.thursdayView = thursdayView;
        this.tuesdaySwitch = tuesdaySwitch;
        this.tuesdayTimeButton = tuesdayTimeButton;
        this.tuesdayView = tuesdayView;
        this.wednesdaySwitch = wednesdaySwitch;
        this.wednesdayTimeButton = wednesdayTimeButton;
        this.wednesdayView = wednesdayView;
        this.tagChip = tagChip;
    }

    @Override
    public final View a() {
        // Returns the ConstraintLayout root, not the NestedScrollView held in scrollView.
        return rootView;
    }

    /** The settings content inside the scroll view (the layout's required game_setup_constraint_layout). */
    public View getContentLayout() {
        // findViewById searches rootView and its descendants and returns null when no view carries
        // the ID, so callers must handle null. The lookup runs again on every call; the result is
        // not kept in a field.
        return rootView.findViewById(2131363119);
    }
}
