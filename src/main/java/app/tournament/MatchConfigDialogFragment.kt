/*
 * Lets an organizer edit the set layout of a stage, pool, bracket or single match: the number of
 * sets, points per set, an optional score cap, and separate points and cap for the last set.
 * onCreate reads the target and BracketConfigType from the arguments. onCreateView inflates the
 * layout and builds the binding. onViewCreated then writes a context message, fills the fields
 * through bindConfigs from the chosen target's settings list, hides sections that do not apply and
 * wires listeners. The two sync methods and updateLastSetEnabled keep cap fields visible only
 * while switched on, keep each cap no lower than its points value, and enable last-set fields only
 * when more than one set is chosen. Every field getter reads binding, so the getters work only
 * between onCreateView and onDestroyView.
 */
package app.tournament

import com.kg.torvevik.R
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MatchConfigBinding
import app.clicks.ClickDispatcher
import app.dispatch.TaskRunnable
import app.firebase.FirestoreProvider
import app.model2.BracketPlay
import app.model2.DivisionSettings
import app.model2.Event
import app.model2.Match
import app.model2.Pool
import app.model2.Stage
import app.util2.ListUtils2
import app.views.ViewLookup as ViewBindingUtils
import com.kg.torvevik.NumberStepperView

/**
 * DialogFragment for editing match configuration (set count, points per set, caps,
 * last-set settings, facility assignment).
 */
class MatchConfigDialogFragment : LoadingCoverFragment() {
    lateinit var game: Event
    /**
     * Holds the BV_DID argument, or null when it is -1, absent, or no arguments were passed; it is
     * handed to the Event's division lookups.
     */
    var matchId: Int? = null
    /**
     * Selects which of poolPlay, pool, bracket or match supplies the settings in onViewCreated; it
     * is read with a hard cast, so a missing BV_CFG_TYPE argument throws in onCreate.
     */
    lateinit var configType: BracketConfigType
    var poolPlay: Stage? = null
    var pool: Pool? = null
    var bracket: BracketPlay? = null
    var match: Match? = null
    /**
     * When set, the save button reads "OK" and the PoolPlay save reminder is left out;
     * onViewCreated also checks it together with hasLastSet.
     */
    var callback: ((List<DivisionSettings>, Boolean) -> Unit)? = null
    /**
     * Read in onViewCreated and written into the arguments as BV_LSET on save; when true and no
     * callback is set, view setup is deferred.
     */
    var hasLastSet = false
    var facilitiesEnabled = false
    /**
     * Restored from the saved instance state in onCreate and saved again in onSaveInstanceState.
     */
    var scorekeeperPlayground = false
    /**
     * Non-null only after onCreateView finds every required view, and cleared in onDestroyView;
     * each getter below uses !!, so touching them outside that window throws.
     */
    var binding: app.binding.MatchConfigBinding? = null

    val capAmountField: EditText
        get() {
            return binding!!.capAmountField;
        }

    val capSwitch: Switch
        get() {
            return binding!!.capSwitch;
        }

    val contextText: TextView
        get() {
            return binding!!.contextText;
        }

    val lastSetCapAmountField: EditText
        get() {
            return binding!!.lastSetCapAmountField;
        }

    val lastSetCapSwitch: Switch
        get() {
            return binding!!.lastSetCapSwitch;
        }

    val lastSetPointsField: EditText
        get() {
            return binding!!.lastSetPointsField;
        }

    val numSetsStepper: NumberStepperView
        get() {
            return binding!!.numSetsStepper;
        }

    val pointsPerSetField: EditText
        get() {
            return binding!!.pointsPerSetField;
        }

    val saveButton: Button
        get() {
            return binding!!.saveButt;
        }

    /**
     * Example: a stepper value of 1 disables all three last-set fields, and a value of 2 or more
     * enables them; their text is kept either way.
     */
    fun updateLastSetEnabled() {
        val enabled = numSetsStepper.getValue() > 1
        lastSetPointsField.isEnabled = enabled
        lastSetCapSwitch.isEnabled = enabled
        lastSetCapAmountField.isEnabled = enabled
    }

    /**
     * Shows the cap amount only while the cap switch is on, then raises the cap to the points
     * value if it is lower. Example: cap "15" with points "21" becomes "21". A blank or
     * non-numeric field counts as 1000, so a blank cap stays blank unless points exceed 1000.
     */
    fun syncCapAmount() {
        capAmountField.visibility = if (capSwitch.isChecked) View.VISIBLE else View.GONE;

        val capAmount = parseIntText(capAmountField) ?: 1000;
        val points = parseIntText(pointsPerSetField) ?: 1000;
        if (capAmount < points) {
            capAmountField.setText(points.toString());
        }
    }

    /**
     * Same rule as syncCapAmount, applied to the last-set switch, cap field and points field.
     */
    fun syncLastSetCap() {
        lastSetCapAmountField.visibility = if (lastSetCapSwitch.isChecked) View.VISIBLE else View.GONE;

        val capAmount = parseIntText(lastSetCapAmountField) ?: 1000;
        val points = parseIntText(lastSetPointsField) ?: 1000;
        if (capAmount < points) {
            lastSetCapAmountField.setText(points.toString());
        }
    }

    /**
     * Fills the form from a settings list with one entry per set. The stepper gets the list size,
     * the first entry gives points per set and cap, and the last entry gives the last-set values
     * only when there are at least two. Example: three entries set the stepper to 3 and take
     * last-set values from the third. A null list is replaced by one default DivisionSettings,
     * giving a single set.
     */
    fun bindConfigs(configs: List<DivisionSettings>?) {
        var configs2 = configs;
        if (configs2 == null) {
            configs2 = FirestoreProvider.listOf(DivisionSettings())
        }

        numSetsStepper.setValue(configs2.size);

        val defaultConfig = ListUtils2.firstItem(configs2);
        if (defaultConfig != null) {
            pointsPerSetField.setText(defaultConfig.winAmount.toString());
            // The cap switch is turned on here only when scoreCap is non-null; a null cap leaves
            // the switch and field as they were.
            defaultConfig.scoreCap?.toInt()?.let {
                capSwitch.isChecked = true;
                capAmountField.setText(it.toString());
            }
        }

        val lastConfig = ListUtils2.lastItem(configs2);
        if(lastConfig != null && configs2.size > 1) {
            lastSetPointsField.setText(lastConfig.winAmount.toString());
            lastConfig.scoreCap?.toInt()?.let {
                lastSetCapSwitch.isChecked = true;
                lastSetCapAmountField.setText(it.toString());
            }
        }

        // Run last so that cap visibility, the cap-versus-points rule and last-set enabling
        // reflect the values just written.
        syncCapAmount();
        syncLastSetCap();
        updateLastSetEnabled();
    }

    /**
     * Besides the base error handling, turns the save button into a visible "OK" button.
     */
    override fun showError(toast: String) {
        super.showError(toast);
        saveButton.setText("OK");
        saveButton.visibility = View.VISIBLE;
    }

    /**
     * Only toggles the save button: hidden while busy, shown otherwise.
     */
    override fun setBusy(isBusy: Boolean) {
        saveButton.visibility = if(isBusy) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments;
        if(arguments != null) {
            // game and configType use hard casts, so a missing BV_GAME or BV_CFG_TYPE throws here;
            // the other targets use safe casts and stay null when absent or of another type.
            game = arguments.getParcelable<Parcelable>("BV_GAME") as Event;
            val id = arguments.getInt("BV_DID", -1);
            matchId = if(id == -1) null else id

            configType = arguments.getSerializable("BV_CFG_TYPE") as BracketConfigType;
            poolPlay = arguments.getParcelable<Parcelable>("BV_POOL_PLAY") as? Stage;
            pool = arguments.getParcelable<Parcelable>("BV_POOL") as? Pool;
            bracket = arguments.getParcelable<Parcelable>("BV_BRCKT") as? BracketPlay;
            match = arguments.getParcelable<Parcelable>("BV_MATCH") as? Match;
            // BV_FACS defaults to false when absent.
            facilitiesEnabled = arguments.getBoolean("BV_FACS");
        }

        // Only scorekeeperPlayground comes from the saved state; everything else is rebuilt from
        // the arguments.
        savedInstanceState?.let {
            scorekeeperPlayground =
                it.getBoolean(
                    "scorekeeperPlayground",
                    false
                )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching to the container, because the fragment returns the view
        // itself.
        val rootView = inflater.inflate(R.layout.match_config, container, false);
        // Every required child view is looked up in turn; the first missing one is reported.
        var missingId = 2131361932
        run lookup@{
            if (ViewBindingUtils.findChildViewById(rootView, 2131361932) as TextView? == null) return@lookup
            missingId = 2131361933
            if (ViewBindingUtils.findChildViewById(rootView, 2131361933) as TextView? == null) return@lookup
            missingId = 2131362010
            val matchOnlySection = ViewBindingUtils.findChildViewById(rootView, 2131362010) as ConstraintLayout? ?: return@lookup
            missingId = 2131362011
            val matchOnlySwitch = ViewBindingUtils.findChildViewById(rootView, 2131362011) as SwitchCompat? ?: return@lookup
            missingId = 2131362012
            val facilitiesSection = ViewBindingUtils.findChildViewById(rootView, 2131362012) as ConstraintLayout? ?: return@lookup
            missingId = 2131362013
            val facilitiesSwitch = ViewBindingUtils.findChildViewById(rootView, 2131362013) as SwitchCompat? ?: return@lookup
            missingId = 2131362075
            val capAmountField = ViewBindingUtils.findChildViewById(rootView, 2131362075) as EditText? ?: return@lookup
            missingId = 2131362076
            if (ViewBindingUtils.findChildViewById(rootView, 2131362076) as TextView? == null) return@lookup
            missingId = 2131362077
            val capSwitch = ViewBindingUtils.findChildViewById(rootView, 2131362077) as Switch? ?: return@lookup
            missingId = 2131362163
            val contextText = ViewBindingUtils.findChildViewById(rootView, 2131362163) as TextView? ?: return@lookup
            missingId = 2131362361
            if (ViewBindingUtils.findChildViewById(rootView, 2131362361) as TextView? == null) return@lookup
            missingId = 2131362362
            if (ViewBindingUtils.findChildViewById(rootView, 2131362362) as ConstraintLayout? == null) return@lookup
            missingId = 2131362596
            val lastSetCapAmountField = ViewBindingUtils.findChildViewById(rootView, 2131362596) as EditText? ?: return@lookup
            missingId = 2131362597
            if (ViewBindingUtils.findChildViewById(rootView, 2131362597) as TextView? == null) return@lookup
            missingId = 2131362598
            val lastSetCapSwitch = ViewBindingUtils.findChildViewById(rootView, 2131362598) as Switch? ?: return@lookup
            missingId = 2131362599
            if (ViewBindingUtils.findChildViewById(rootView, 2131362599) as TextView? == null) return@lookup
            missingId = 2131362600
            val lastSetPointsField = ViewBindingUtils.findChildViewById(rootView, 2131362600) as EditText? ?: return@lookup
            missingId = 2131362639
            if (ViewBindingUtils.findChildViewById(rootView, 2131362639) as ConstraintLayout? == null) return@lookup
            missingId = 2131362847
            if (ViewBindingUtils.findChildViewById(rootView, 2131362847) as TextView? == null) return@lookup
            missingId = 2131362848
            val numSetsStepper = ViewBindingUtils.findChildViewById(rootView, 2131362848) as NumberStepperView? ?: return@lookup
            missingId = 2131362983
            val pointsPerSetField = ViewBindingUtils.findChildViewById(rootView, 2131362983) as EditText? ?: return@lookup
            missingId = 2131362984
            if (ViewBindingUtils.findChildViewById(rootView, 2131362984) as TextView? == null) return@lookup
            missingId = 2131363015
            if (ViewBindingUtils.findChildViewById(rootView, 2131363015) as ProgressBar? == null) return@lookup
            missingId = 2131363085
            val saveButt = ViewBindingUtils.findChildViewById(rootView, 2131363085) as Button? ?: return@lookup
            missingId = 2131363379
            if (ViewBindingUtils.findChildViewById(rootView, 2131363379) == null) return@lookup
            missingId = 2131363383
            if (ViewBindingUtils.findChildViewById(rootView, 2131363383) as TextView? == null) return@lookup

            // Every lookup succeeded at this point. The root must be a ConstraintLayout, and only
            // the views held in variables go into the binding.
            val root = rootView as ConstraintLayout
            binding = app.binding.MatchConfigBinding(
                root,
                matchOnlySection,
                matchOnlySwitch,
                facilitiesSection,
                facilitiesSwitch,
                capAmountField,
                capSwitch,
                contextText,
                lastSetCapAmountField,
                lastSetCapSwitch,
                lastSetPointsField,
                numSetsStepper,
                pointsPerSetField,
                saveButt
            );
            return root;
        }
        // Reached only when a lookup returned null; the resource name of missingId goes into the
        // exception message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed view is not held; the getters throw until the
        // next onCreateView.
        binding = null;
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putBoolean("scorekeeperPlayground", scorekeeperPlayground)
        // Writes facilitiesEnabled and hasLastSet into the arguments, and onCreate reads BV_FACS
        // again on recreation.
        arguments?.putBoolean("BV_FACS", facilitiesEnabled);
        arguments?.putBoolean("BV_LSET", hasLastSet);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With hasLastSet on and no callback, nothing is bound now. A TaskRunnable with code 18 is
        // posted to the main thread after 500 ms, and the method returns, leaving the context
        // text, fields and listeners unset.
        if(hasLastSet && callback == null) {
            val handler = Handler(Looper.getMainLooper());
            handler.postDelayed(TaskRunnable(this, 18), 500);
            return;
        }
        
        var bracketConfigType = configType;
        when(bracketConfigType) {
            BracketConfigType.PoolPlay -> {
                contextText.text = "You are adjusting the default match configuration for ${poolPlay?.name ?: "pool play"}.";
                // The reminder is added only when the stage has no settings of its own, so
                // bindConfigs shows its single default entry, and no callback will take the
                // result.
                if(poolPlay?.configs == null && callback == null) {
                    contextText.text = "${contextText.text} (You must hit Save in order for this to take effect.)";
                }
                bindConfigs(poolPlay?.configs);
            }
            BracketConfigType.Pool -> {
                val division = game.getDivision(this.matchId);
                // Warns only when the division exists and poolPlay's stage number is the
                // division's current pool play stage for its tournament status; a null poolPlay
                // passes a null stage number.
                val needsFullWarning = division != null && division.isCurrentPoolPlayStage(poolPlay?.stageNumber, game.getDivisionTournamentStatus(this.matchId));
                val warning = if(needsFullWarning) {
                    " Since pool play has already started, making a change here will RESET THE SCORES OF ALL MATCHES IN THIS POOL.";
                } else {
                    "";
                }

                contextText.text = "You are adjusting the default match configuration for the pool titled ${pool?.name ?: "?"}.$warning";
                bindConfigs(pool?.matchSetConfigs);
            }
            BracketConfigType.BracketPlay -> {
                contextText.text = "You are adjusting the default match configuration for the bracket titled ${bracket?.bracketName ?: "?"}.";
                bindConfigs(bracket?.games);
            }
            BracketConfigType.Match -> {
                contextText.text = "You are adjusting the match configuration for the match titled ${match?.title ?: "?"}.";
                bindConfigs(match?.setConfigs);
            }
            else -> {}
        }

        // The facilities section stays visible only when facilities are off, the type is
        // BracketPlay, and bracket is present and active; any other case hides it.
        if((facilitiesEnabled || bracketConfigType != BracketConfigType.BracketPlay || bracket == null || !bracket!!.isActive)) {
            binding!!.facilitiesSection.visibility = View.GONE;
        }

        // The match-only section stays visible only for the Match type with a bracket supplied.
        if(bracketConfigType != BracketConfigType.Match || bracket == null) {
            binding!!.matchOnlySection.visibility = View.GONE;
        }

        if(callback != null) {
            saveButton.text = "OK";
        }

        // The listener ignores isChecked, because syncCapAmount reads the switch state itself.
        capSwitch.setOnCheckedChangeListener { _, isChecked -> syncCapAmount(); }
        lastSetCapSwitch.setOnCheckedChangeListener { _, isChecked -> syncLastSetCap(); }
        // Changing the set count re-evaluates whether the last-set fields are editable.
        numSetsStepper.setChangeListener { updateLastSetEnabled() }

        saveButton.setOnClickListener(ClickDispatcher(this, 25))
    }

    companion object {
        @JvmStatic
        fun parseIntText(field: EditText): Int? {
            return field.text.toString().trim().toIntOrNull();
        }
    }
}
