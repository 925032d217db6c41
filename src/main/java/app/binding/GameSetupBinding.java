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
 * View references for the game setup layout, filled by one positional constructor. The declared
 * types say what each widget is. For example, addSpinner holds a Button, emojiMaxbutton a
 * ProgressBar and friendsCheckString a LinearLayout.
 */
public final class GameSetupBinding implements I2.a_2 {
    public final ConstraintLayout rootView;
    public final Switch autofillButton;
    public final Chip iconFullbutton;
    /**
     * privatebutton and privateButton are different Chips whose names differ only in case.
     */
    public final Chip privatebutton;
    public final Switch guestbutton;
    public final Switch privateCheckString;
    public final Switch guestCheckString;
    public final Switch dayCheck;
    public final Switch fullCheck;
    public final Switch fridayCheck;
    public final Switch friendsCheck;
    public final Switch sundayCheck;
    public final GameTimeAvailabilityButton fridayStartbutton;
    public final LinearLayout fridayContainer;
    public final Switch guestCheck;
    public final ConstraintLayout playerLayout;
    public final Button addSpinner;
    public final Switch fullCheckString;
    public final Switch womenCheck;
    /**
     * sundayCheck2 is a separate Switch from sundayCheck.
     */
    public final Switch sundayCheck2;
    /**
     * Typed only as View, so any widget fits here.
     */
    public final View view;
    public final ProgressBar emojiMaxbutton;
    public final Switch repeatCheck;
    public final ImageView infoMorningbutton;
    public final NumberStepperView emojiMinbutton;
    public final Switch dayStartCheck;
    public final Switch fridayCheckString;
    /**
     * editButton, locationbutton and fridayEndbutton are all LocationButtons.
     */
    public final LocationButton editButton;
    public final LocationButton locationbutton;
    public final LocationButton fridayEndbutton;
    public final Chip privateButton;
    public final Switch fridayEndCheck;
    public final ImageView fridayCheckbutton;
    public final Switch womenCheckString;
    public final GameTimeAvailabilityButton fridayEndtimeString;
    public final LinearLayout fridayStartContainer;
    public final Switch sundayCheckString;
    public final Switch mondayCheck;
    public final Switch dayCheckString;
    public final BVSpinner friendsSpinner;
    public final LinearLayout daysLayout;
    public final GameTimeAvailabilityButton saturdayCheckbutton;
    public final Switch eventCheck;
    public final LinearLayout tuesdayContainer;
    /**
     * A NestedScrollView held in its own field, distinct from rootView.
     */
    public final NestedScrollView root;
    public final LinearLayout friendsCheckString;
    public final GameTimeAvailabilityButton tuesdayTypebutton;
    public final Switch morningCheck;
    public final LinearLayout fridayEndContainer;
    public final Switch eveningCheck;
    public final GameTimeAvailabilityButton mondayCheckbutton;
    public final LinearLayout wednesdayContainer;
    public final Switch emojiMaxCheck;
    public final GameTimeAvailabilityButton fridayStartCheckString;
    public final LinearLayout availabilityLayout;
    public final Switch thursdayCheck;
    public final GameTimeAvailabilityButton thursdayTimeButton;
    public final LinearLayout thursdayContainer;
    public final Chip iconLastbutton;

    /**
     * Fifty-nine positional parameters, many sharing a type (Switch, LinearLayout,
     * GameTimeAvailabilityButton, LocationButton, Chip). Swapping two of the same type still
     * compiles but binds the wrong views, so callers must match this order exactly.
     */
    public GameSetupBinding(
            ConstraintLayout rootView,
            Switch autofillButton,
            Chip iconFullbutton,
            Chip privatebutton,
            Switch guestbutton,
            Switch privateCheckString,
            Switch guestCheckString,
            Switch dayCheck,
            Switch fullCheck,
            Switch fridayCheck,
            Switch friendsCheck,
            Switch sundayCheck,
            GameTimeAvailabilityButton fridayStartbutton,
            LinearLayout fridayContainer,
            Switch guestCheck,
            ConstraintLayout playerLayout,
            Button addSpinner,
            Switch fullCheckString,
            Switch womenCheck,
            Switch sundayCheck2,
            View view,
            ProgressBar emojiMaxbutton,
            Switch repeatCheck,
            ImageView infoMorningbutton,
            NumberStepperView emojiMinbutton,
            Switch dayStartCheck,
            Switch fridayCheckString,
            LocationButton editButton,
            LocationButton locationbutton,
            LocationButton fridayEndbutton,
            Chip privateButton,
            Switch fridayEndCheck,
            ImageView fridayCheckbutton,
            Switch womenCheckString,
            GameTimeAvailabilityButton fridayEndtimeString,
            LinearLayout fridayStartContainer,
            Switch sundayCheckString,
            Switch mondayCheck,
            Switch dayCheckString,
            BVSpinner friendsSpinner,
            LinearLayout daysLayout,
            GameTimeAvailabilityButton saturdayCheckbutton,
            Switch eventCheck,
            LinearLayout tuesdayContainer,
            NestedScrollView root,
            LinearLayout friendsCheckString,
            GameTimeAvailabilityButton tuesdayTypebutton,
            Switch morningCheck,
            LinearLayout fridayEndContainer,
            Switch eveningCheck,
            GameTimeAvailabilityButton mondayCheckbutton,
            LinearLayout wednesdayContainer,
            Switch emojiMaxCheck,
            GameTimeAvailabilityButton fridayStartCheckString,
            LinearLayout availabilityLayout,
            Switch thursdayCheck,
            GameTimeAvailabilityButton thursdayTimeButton,
            LinearLayout thursdayContainer,
            Chip iconLastbutton
    ) {
        // Each argument is stored as given, with no null checks, so a field is null whenever the
        // caller passed null.
        this.rootView = rootView;
        this.autofillButton = autofillButton;
        this.iconFullbutton = iconFullbutton;
        this.privatebutton = privatebutton;
        this.guestbutton = guestbutton;
        this.privateCheckString = privateCheckString;
        this.guestCheckString = guestCheckString;
        this.dayCheck = dayCheck;
        this.fullCheck = fullCheck;
        this.fridayCheck = fridayCheck;
        this.friendsCheck = friendsCheck;
        this.sundayCheck = sundayCheck;
        this.fridayStartbutton = fridayStartbutton;
        this.fridayContainer = fridayContainer;
        this.guestCheck = guestCheck;
        this.playerLayout = playerLayout;
        this.addSpinner = addSpinner;
        this.fullCheckString = fullCheckString;
        this.womenCheck = womenCheck;
        this.sundayCheck2 = sundayCheck2;
        this.view = view;
        this.emojiMaxbutton = emojiMaxbutton;
        this.repeatCheck = repeatCheck;
        this.infoMorningbutton = infoMorningbutton;
        this.emojiMinbutton = emojiMinbutton;
        this.dayStartCheck = dayStartCheck;
        this.fridayCheckString = fridayCheckString;
        this.editButton = editButton;
        this.locationbutton = locationbutton;
        this.fridayEndbutton = fridayEndbutton;
        this.privateButton = privateButton;
        this.fridayEndCheck = fridayEndCheck;
        this.fridayCheckbutton = fridayCheckbutton;
        this.womenCheckString = womenCheckString;
        this.fridayEndtimeString = fridayEndtimeString;
        this.fridayStartContainer = fridayStartContainer;
        this.sundayCheckString = sundayCheckString;
        this.mondayCheck = mondayCheck;
        this.dayCheckString = dayCheckString;
        this.friendsSpinner = friendsSpinner;
        this.daysLayout = daysLayout;
        this.saturdayCheckbutton = saturdayCheckbutton;
        this.eventCheck = eventCheck;
        this.tuesdayContainer = tuesdayContainer;
        this.root = root;
        this.friendsCheckString = friendsCheckString;
        this.tuesdayTypebutton = tuesdayTypebutton;
        this.morningCheck = morningCheck;
        this.fridayEndContainer = fridayEndContainer;
        this.eveningCheck = eveningCheck;
        this.mondayCheckbutton = mondayCheckbutton;
        this.wednesdayContainer = wednesdayContainer;
        this.emojiMaxCheck = emojiMaxCheck;
        this.fridayStartCheckString = fridayStartCheckString;
        this.availabilityLayout = availabilityLayout;
        this.thursdayCheck = thursdayCheck;
        this.thursdayTimeButton = thursdayTimeButton;
        this.thursdayContainer = thursdayContainer;
        this.iconLastbutton = iconLastbutton;
    }

    @Override
    public final View a() {
        // Returns the ConstraintLayout root, not the NestedScrollView held in root.
        return rootView;
    }
}
