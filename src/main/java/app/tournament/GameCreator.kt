package app.tournament

import android.Manifest
import android.app.DatePickerDialog
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.PickVisualMedia
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.dialogs.MessageDialog
import app.dispatch.SignInHelpers
import app.jalrivik.ActivityLauncher
import app.jalrivik.BeachDataCache
import app.jalrivik.LocationStore
import app.jalrivik.ValueListener
import app.model2.Attendee
import app.model2.Event
import app.model2.GameType
import app.model2.Gender
import app.model2.Place2
import app.model2.SkillLevel
import app.model2.TournamentData
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputLayout
import com.kg.torvevik.BVSpinner
import com.kg.torvevik.LocationButton
import com.kg.torvevik.MulticountChip
import com.kg.torvevik.NumberStepperView
import com.kg.torvevik.R
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The create form under the names its listeners use. */
typealias EventFormFragment = GameCreator

/**
 * First step of creating an event (the Create tab): date and times, location, gender, game type
 * and skill level, player counts, the event options and the organizer's own attendance. Next fills
 * an Event (fillGame) and goes on to the "Wrapping Up" step, CreateGameFragment (BV_GAME); with
 * tournament mode the tournament setup comes first and calls createGame.
 */
open class GameCreator : BaseFragment3(), DatePickerDialog.OnDateSetListener, ActivityLauncher, ValueListener {
    class Views(root: View) {
        val titleInput: EditText = root.findViewById(R.id.titleInput)
        val dateButton: Button = root.findViewById(R.id.dateButton)
        val startTimeButton: Button = root.findViewById(R.id.startTimeButton)
        val endTimeButton: Button = root.findViewById(R.id.endTimeButton)
        val locationButton: LocationButton = root.findViewById(R.id.locationButton)
        val genderTypeGroup: MaterialButtonToggleGroup = root.findViewById(R.id.genderTypeGroup)
        val gmTypeGroup: MaterialButtonToggleGroup = root.findViewById(R.id.gmTypeGroup)
        val levelTypeGroup: MaterialButtonToggleGroup = root.findViewById(R.id.levelTypeGroup)
        val minStepper: NumberStepperView = root.findViewById(R.id.minStepper)
        val maxStepper: NumberStepperView = root.findViewById(R.id.maxStepper)
        val limitedStepper: NumberStepperView = root.findViewById(R.id.limitedStepper)
        val coedLayout: View = root.findViewById(R.id.coedLayout)
        val coedSplitSwitch: Switch = root.findViewById(R.id.coedSplitSwitch)
        val doublesDetails: EditText = root.findViewById(R.id.doublesDetails)
        val sportSwitch: Switch = root.findViewById(R.id.sportSwitch)
        val outdoorSwitch: Switch = root.findViewById(R.id.outdoorSwitch)
        val reminderSwitch: Switch = root.findViewById(R.id.reminderSwitch)
        val repeatSwitch: Switch = root.findViewById(R.id.repeatSwitch)
        val coedMmfSwitch: Switch = root.findViewById(R.id.coedMmfSwitch)
        val womanOnlySwitch: Switch = root.findViewById(R.id.womanOnlySwitch)
        val tournamentModeSwitch: Switch = root.findViewById(R.id.tournamentModeSwitch)
        val noteEditText: EditText = root.findViewById(R.id.noteEditText)
        val photoUploadButton: Button = root.findViewById(R.id.photoUploadButton)
        val headerImage: ImageView = root.findViewById(R.id.headerImage)
        val orgSelectLayout: TextInputLayout = root.findViewById(R.id.orgSelectLayout)
        val organizerAttendingSwitch: Switch = root.findViewById(R.id.organizerAttendingSwitch)
        val organizerSpectatingSwitch: Switch = root.findViewById(R.id.organizerSpectatingSwitch)
        val organizerMfType: MaterialButtonToggleGroup = root.findViewById(R.id.organizerMfType)
        val genderPickViews: View = root.findViewById(R.id.genderPickViews)
        val plusOnesStepper: NumberStepperView = root.findViewById(R.id.plusOnesStepper)
        val organizerPlayersStepper: MulticountChip = root.findViewById(R.id.organizerPlayersStepper)
        val organizerAttendeesStepper: MulticountChip = root.findViewById(R.id.organizerAttendeesStepper)
        val organizerSidelinesStepper: MulticountChip = root.findViewById(R.id.organizerSidelinesStepper)
        val organizerTeamsStepper: MulticountChip = root.findViewById(R.id.organizerTeamsStepper)
        val organizerExtrasStepper: MulticountChip = root.findViewById(R.id.organizerExtrasStepper)
        val organizerWaitlistOnSwitch: Switch = root.findViewById(R.id.organizerWaitlistOnSwitch)
        val submitButton: Button = root.findViewById(R.id.submitButton)
        val capacityText: TextView = root.findViewById(R.id.capacityText)
        // The form's sections, which the edit forms show or hide.
        val dateText: TextView = root.findViewById(R.id.dateText)
        val timeLayout: View = root.findViewById(R.id.timeLayout)
        val contentLayout: View = root.findViewById(R.id.contentLayout)
        val detailsLayout: View = root.findViewById(R.id.detailsLayout)
        val rulesLayout: View = root.findViewById(R.id.rulesLayout)
        val privacyLayout: View = root.findViewById(R.id.privacyLayout)
        val notesLayout: View = root.findViewById(R.id.notesLayout)
        val summaryText: TextView = root.findViewById(R.id.summaryText)
        val entryFeeContainer: View = root.findViewById(R.id.entryFeeContainer)
        val titleLayout: View = root.findViewById(R.id.titleLayout)
        val footerLayout: View = root.findViewById(R.id.footerLayout)
        val dividerView: View = root.findViewById(R.id.dividerView)
        val resultLayout: View = root.findViewById(R.id.resultLayout)
        /** The edit form's recent-locations picker under the name its button opens it by. */
        val sportSpinner: BVSpinner get() = recentLocationsSpinner
        /** The entry fee field (whole units). */
        val priceText: EditText get() = noteEditText
        // The organizer's own equipment (lines, antennae, net, rake, tunes, drink) under the
        // template form's names.
        val levelChips: MulticountChip get() = organizerPlayersStepper
        val firstChip: MulticountChip get() = organizerAttendeesStepper
        val minPlayersCounter: MulticountChip get() = organizerExtrasStepper
        val maxPlayersCounter: MulticountChip get() = organizerSidelinesStepper
        val teamsCounter: MulticountChip get() = organizerTeamsStepper
        val drinkSwitch: Switch get() = organizerWaitlistOnSwitch
        val secondaryTypesButton: Button = root.findViewById(R.id.secondaryTypesButton)
        val secondaryLevelsButton: Button = root.findViewById(R.id.secondaryLevelsButton)
        val recurringSwitch: Switch = root.findViewById(R.id.recurringSwitch)
        val publicSwitch: Switch = root.findViewById(R.id.publicSwitch)
        val tournamentModeOverlay: View = root.findViewById(R.id.tournamentModeOverlay)
        val playerCountLabel: TextView = root.findViewById(R.id.playerCountLabel)
        val eventTypeLabel: TextView = root.findViewById(R.id.eventTypeLabel)
        val createOnlyLayout: View = root.findViewById(R.id.createOnlyLayout)
        val editOnlyLayout: View = root.findViewById(R.id.editOnlyLayout)
        val recentLocationsButton: Button = root.findViewById(R.id.recentLocationsButton)
        val recentLocationsSpinner: BVSpinner = root.findViewById(R.id.recentLocationsSpinner)
    }

    private var views: Views? = null
    val binding: Views get() = views!!

    @set:JvmName("assignStartDate")
    var startDate: Date = defaultStart()
    var endDate: Date = Date(startDate.time + 2 * 3600_000L)
    /** The organizer changed their own attendance options. */
    var organizerOnly = false
    /** The photo picked for the event. */
    var eventImageUri: Uri? = null
    /** The event photo as JPEG bytes (the event's own, or the one picked) and whether the user picked one. */
    var photoBytes: ByteArray? = null
    var imageChanged = false
    val eventImageData: ByteArray? get() = photoBytes

    /** Organization handle to path, the handles in picker order, and the handles last shown. */
    val orgMap = LinkedHashMap<String, String>()
    val orgNames = ArrayList<String?>()
    var notices: List<String>? = null
    var selectedOrganization: String? = null

    /** The event's zone; null (no zone of its own) means the device zone. */
    open val timeZone: TimeZone? get() = TimeZone.getDefault()
    private val zone: TimeZone get() = timeZone ?: TimeZone.getDefault()

    // The form's views under the names the listeners and subclasses use.
    val titleInput: EditText get() = binding.titleInput
    val minStepper: NumberStepperView get() = binding.minStepper
    val maxStepper: NumberStepperView get() = binding.maxStepper
    val minPlayersCounter: NumberStepperView get() = binding.minStepper
    val maxPlayersCounter: NumberStepperView get() = binding.maxStepper
    val limitedStepper: NumberStepperView get() = binding.limitedStepper
    val genderTypeGroup: MaterialButtonToggleGroup get() = binding.genderTypeGroup
    val gmTypeGroup: MaterialButtonToggleGroup get() = binding.gmTypeGroup
    val levelTypeGroup: MaterialButtonToggleGroup get() = binding.levelTypeGroup
    val coedSplitSwitch: Switch get() = binding.coedSplitSwitch
    val outdoorSwitch: Switch get() = binding.outdoorSwitch
    val allowSpectatorsSwitch: Switch get() = binding.outdoorSwitch
    val photoUploadButton: Button get() = binding.photoUploadButton
    val orgSelectLayout: TextInputLayout get() = binding.orgSelectLayout
    val organizerAttendingSwitch: Switch get() = binding.organizerAttendingSwitch
    val organizerAttendeesSwitch: Switch get() = binding.organizerAttendingSwitch
    val organizerSpectatingSwitch: Switch get() = binding.organizerSpectatingSwitch
    val organizerGuestsSwitch: Switch get() = binding.organizerSpectatingSwitch
    val organizerMfType: MaterialButtonToggleGroup get() = binding.organizerMfType
    val genderPickViews: View get() = binding.genderPickViews
    val plusOnesStepper: NumberStepperView get() = binding.plusOnesStepper
    val organizerPlusOnesStepper: NumberStepperView get() = binding.plusOnesStepper
    fun getStartTimePicker(): Button = binding.startTimeButton
    fun getEndTimePicker(): Button = binding.endTimeButton
    fun getContinueButton(): Button = binding.submitButton
    fun startTimeButton(): Button = binding.startTimeButton
    fun endTimeButton(): Button = binding.endTimeButton
    fun locationButton(): LocationButton = binding.locationButton
    fun gameTypeSpinner(): View = binding.gmTypeGroup
    fun genderSpinner(): View = binding.genderTypeGroup
    fun levelSpinner(): View = binding.levelTypeGroup
    fun secondaryTypesButton(): Button = binding.secondaryTypesButton
    fun recurringSwitch(): Switch = binding.recurringSwitch
    fun publicSwitch(): Switch = binding.publicSwitch
    fun submitButton(): Button = binding.submitButton
    fun minPlayerStepper(): NumberStepperView = binding.minStepper
    fun selectedTimeZone(): TimeZone? = timeZone
    val saveButton: Button get() = binding.submitButton
    val entryFeeContainer: View get() = binding.entryFeeContainer
    fun getPrivacyLayout(): View = binding.privacyLayout
    fun getAdminAttendingSwitch(): Switch = binding.organizerAttendingSwitch
    val mfTypeGroup: MaterialButtonToggleGroup get() = binding.organizerMfType

    /** A start already past is moved on; an edit keeps the event's own times. */
    open fun resetIfPast() {
        if (startDate.before(Date())) setStartDate(defaultStart())
    }

    /** Answered by the edit forms; the create form answers false. */
    open fun isTemplate(): Boolean = false

    /** Shows the notices (notices) that apply to the form; a form that has none overrides it empty. */
    open fun refreshNotices() {}

    lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    override fun screenTitle(): String? = "Create Event"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bar shows screenTitle once the options menu is made.
        setHasOptionsMenu(true)
        pickMedia = registerForActivityResult(PickVisualMedia()) { uri ->
            views?.photoUploadButton?.isEnabled = true
            if (uri != null) {
                eventImageUri = uri
                views?.headerImage?.setImageURI(uri)
                photoBytes = requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() }
                imageChanged = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.event_form, container, false)
        views = Views(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        views = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding
        b.dateButton.setOnClickListener(EventTimeClickListener(this, 0))
        b.photoUploadButton.setOnClickListener(EventTimeClickListener(this, 1))
        b.startTimeButton.setOnClickListener(EventTimeClickListener(this, 3))
        b.endTimeButton.setOnClickListener(EventTimeClickListener(this, 4))
        b.submitButton.setOnClickListener(EventTimeClickListener(this, 5))
        b.tournamentModeSwitch.setOnCheckedChangeListener { _, on -> if (on) showTournamentInfo() }
        b.minStepper.setChangeListener(StepperValueChangedHandler(this, 0)::invoke)
        b.maxStepper.setChangeListener(StepperValueChangedHandler(this, 1)::invoke)
        b.genderTypeGroup.addOnButtonCheckedListener(ToggleGroupListener2(this, 0))
        b.organizerMfType.addOnButtonCheckedListener(ToggleGroupListener2(this, 1))
        b.coedSplitSwitch.setOnCheckedChangeListener(CheckChangeHandler(0, this))
        b.organizerAttendingSwitch.setOnCheckedChangeListener(CheckChangeHandler(1, this))
        b.organizerSpectatingSwitch.setOnCheckedChangeListener(CheckChangeHandler(2, this))
        b.outdoorSwitch.setOnCheckedChangeListener(CheckChangeHandler(3, this))
        // "More formats" and "More levels" let their group take further (secondary) choices.
        b.secondaryTypesButton.setOnClickListener { allowSecondary(b.gmTypeGroup) }
        b.secondaryLevelsButton.setOnClickListener { allowSecondary(b.levelTypeGroup) }
        // The location button opens the picker through this form (onLocationResult); a recent
        // location is picked from the spinner (onValue), as on the edit form.
        b.locationButton.delegateListener = this
        // The organization picked in the dropdown is the event's (orgNames in the adapter's order).
        (b.orgSelectLayout.editText as? AutoCompleteTextView)?.setOnItemClickListener { _, _, position, _ -> selectOrganization(orgNames.getOrNull(position)) }
        val locations = LocationStore.recentLocations
        if (locations.isEmpty()) {
            b.recentLocationsButton.isEnabled = false
            b.recentLocationsButton.alpha = 0.5f
        } else {
            b.recentLocationsButton.setOnClickListener { b.recentLocationsSpinner.performSelectionClick() }
            b.recentLocationsSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                locations.map { it.getDisplayLabel() }.toTypedArray())
            b.recentLocationsSpinner.listener = this
        }
        setStartDate(startDate)
        setEndTime(endDate)
        setCoedVisible(b.genderTypeGroup.checkedButtonId == R.id.btnMW)
        updateCapacityVisibility()
        onStartSetup()
        loadOrganizations()
    }

    /** Sets up the repeat option: turned on, the form tells which weekday the event repeats on. */
    open fun onStartSetup() {
        binding.recurringSwitch.setOnCheckedChangeListener { _, _ -> onAddTemplateLabel(startCalendar()) }
    }

    /** Labels the repeat option with the weekday of [initialDate] while it is on. */
    open fun onAddTemplateLabel(initialDate: Calendar) {
        val switch = views?.recurringSwitch ?: return
        switch.text = if (switch.isChecked) {
            "Repeats every " + initialDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
        } else "Recurring event"
    }

    /** Asks for location permission (with the reason first when Android wants one shown). */
    override fun onReady() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            MessageDialog.newMessageDialog("Beach Volleyball app needs location permission to open the location picker.",
                "Location Permission").show(parentFragmentManager, "cg_locperm")
        }
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
    }

    /** The permission answer goes to the location button, which opens the picker it waits for (the edit form passes it on itself). */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (this !is EditGameFragment) locationButton().onPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onLocationResult(location: Place2?) {
        locationButton().updateState(location, true)
    }

    /** A recent location picked by its index in LocationStore.recentLocations. */
    override fun onValue(value: Int?) {
        val locations = LocationStore.recentLocations
        if (value != null && value < locations.size) locationButton().updateState(locations[value], false)
    }

    /** Lets [group] hold more than one choice; the one checked so far stays checked (the primary). */
    fun allowSecondary(group: MaterialButtonToggleGroup) {
        val checked = group.checkedButtonIds
        group.isSingleSelection = false
        checked.forEach { group.check(it) }
    }

    /** The checked buttons of [group] by index, in the group's order. */
    fun checkedIndexes(group: MaterialButtonToggleGroup): List<Int> =
        (0 until group.childCount).filter { (group.getChildAt(it) as? MaterialButton)?.isChecked == true }

    private fun startCalendar(): Calendar = Calendar.getInstance(zone).apply { time = startDate }

    /** The organizations the player administers fill the organization picker. */
    fun loadOrganizations() {
        val ids = BeachDataCache.getConfig()?.orgsAdminOf ?: return
        if (ids.isEmpty()) return
        lifecycleScope.launch { GroupsLoadContinuation(ids, this@GameCreator)() }
    }

    open fun restoreOrganization(organizationIds: List<String?>?, handleMap: LinkedHashMap<String, String>) {
        selectOrganization(null)
    }

    fun selectOrganization(handle: String?) {
        selectedOrganization = handle?.let { orgMap[it] }
        (orgSelectLayout.editText as? android.widget.AutoCompleteTextView)?.setText(if (handle == null) "None" else "@$handle", false)
    }

    fun setStartDate(date: Date) {
        val length = endDate.time - startDate.time
        startDate = date
        endDate = Date(date.time + maxOf(length, 0L))
        updateDateTimeViews()
    }

    fun setEndTime(date: Date) {
        endDate = if (date.before(startDate)) Date(date.time + 24 * 3600_000L) else date
        updateDateTimeViews()
    }

    /** Shows the start date and the start and end times. */
    fun updateDateTimeViews() {
        val b = views ?: return
        val dateFmt = DateFormat.getDateInstance(DateFormat.MEDIUM).apply { timeZone = zone }
        val timeFmt = DateFormat.getTimeInstance(DateFormat.SHORT).apply { timeZone = zone }
        b.dateButton.text = dateFmt.format(startDate)
        b.startTimeButton.text = timeFmt.format(startDate)
        b.endTimeButton.text = timeFmt.format(endDate)
        onAddTemplateLabel(startCalendar())
    }

    /** A date picked for the event keeps its start and end times. */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val cal = Calendar.getInstance(zone)
        cal.time = startDate
        cal.set(year, month, day)
        setStartDate(cal.time)
    }

    fun checkButtonAtIndex(group: MaterialButtonToggleGroup, index: Int) {
        (group.getChildAt(index) as? MaterialButton)?.let { group.check(it.id) }
    }

    fun checkedIndex(group: MaterialButtonToggleGroup): Int =
        (0 until group.childCount).firstOrNull { group.getChildAt(it).id == group.checkedButtonId } ?: 0

    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    /** The coed split option belongs to coed events only. */
    fun setCoedVisible(visible: Boolean) {
        binding.coedLayout.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) binding.coedSplitSwitch.isChecked = false
        updateCapacityVisibility()
    }

    /** A coed split counts men and women apart: the count line says so. */
    open fun updateCapacityVisibility() {
        val b = views ?: return
        b.capacityText.visibility = if (b.coedSplitSwitch.isChecked) View.VISIBLE else View.GONE
        b.capacityText.text = "Half of the spots are for men, half for women."
        b.genderPickViews.visibility =
            if (b.coedSplitSwitch.isChecked && !b.organizerSpectatingSwitch.isChecked) View.VISIBLE else View.GONE
    }

    /** Writes the form into [game]. */
    open fun fillGame(game: Event) {
        val b = binding
        game.title = b.titleInput.text.toString().trim().ifEmpty { null }
        game.startTime = startDate
        game.endTime = endDate
        game.timeZoneId = zone.id
        game.location = b.locationButton.location
        game.genderType = Gender.fromValue(checkedIndex(b.genderTypeGroup)) ?: Gender.COED
        // The first checked format and level are the event's; further ones are its secondary ones.
        val types = checkedIndexes(b.gmTypeGroup)
        val levels = checkedIndexes(b.levelTypeGroup)
        game.gameType = GameType.lookupById(types.firstOrNull() ?: 0) ?: GameType.TWOS
        game.gameTypesSecondary = types.drop(1).mapNotNull { GameType.lookupById(it) }.toMutableList()
        game.gameLevel = SkillLevel.fromValue(levels.firstOrNull() ?: 0) ?: SkillLevel.INTERMEDIATE
        game.gameLevelsSecondary = levels.drop(1).mapNotNull { SkillLevel.fromValue(it) }.toMutableList()
        game.minPlayers = b.minStepper.getValue()
        game.maxPlayers = b.maxStepper.getValue()
        game.coedSplit = b.coedSplitSwitch.isChecked
        game.isPublic = b.publicSwitch.isChecked
        game.detailsText = b.doublesDetails.text.toString().trim().ifEmpty { null }
        game.allowPlusOnes = b.sportSwitch.isChecked
        game.allowNonplayers = b.outdoorSwitch.isChecked
        game.waitlistOn = b.reminderSwitch.isChecked
        game.hidePlayerCounts = b.repeatSwitch.isChecked
        game.hideAttendees = b.coedMmfSwitch.isChecked
        game.hideInvitees = b.womanOnlySwitch.isChecked
        b.noteEditText.text.toString().trim().toIntOrNull()?.let { game.futureTeamEntryFee = it * 100 }
        game.organization = selectedOrganization
        SignInHelpers.userDocPath?.let { game.admin = it }
        // The organizer's own attendance, which the last step sends (attendees.first()), in the
        // fields GameEditFragment.applySavedCounts reads back into these views.
        game.attendees = arrayListOf(Attendee().apply {
            SignInHelpers.userDocPath?.let { playerPath = it; playerName = it }
            lines = b.organizerPlayersStepper.selectedCount
            antennae = b.organizerAttendeesStepper.selectedCount
            rake = b.organizerSidelinesStepper.selectedCount
            tunes = b.organizerTeamsStepper.selectedCount
            net = b.organizerExtrasStepper.selectedCount
            drink = if (b.organizerWaitlistOnSwitch.isChecked) 1 else 0
            isMale = if (b.genderPickViews.visibility == View.VISIBLE) checkedIndex(b.organizerMfType) == 0 else null
            plusOnes = b.plusOnesStepper.getValue()
            isPlaying = !b.organizerSpectatingSwitch.isChecked
            isAttending = b.organizerAttendingSwitch.isChecked
        })
    }

    /** The "Wrapping Up" step for [game]; the preselected invites come from onConfirmFragmentCreated. */
    fun createGame(game: Event): CreateGameFragment {
        val confirm = CreateGameFragment()
        confirm.arguments = bundleOf("BV_GAME" to game)
        // The photo picked on this step goes with the new event.
        if (imageChanged) confirm.eventImageBase64 = photoBytes?.let { Base64.encodeToString(it, Base64.DEFAULT) }
        onConfirmFragmentCreated(confirm)
        return confirm
    }

    open fun onConfirmFragmentCreated(confirmFragment: CreateGameFragment) {}

    /** Next: checks the form, then goes on to the last step (or the tournament setup first). */
    open fun onSubmit() {
        val b = binding
        val game = Event()
        fillGame(game)
        if (!endDate.after(startDate)) {
            MessageDialog.newMessageDialog("The event must end after it starts.", "Create Event").show(parentFragmentManager, "cg_badtime")
            return
        }
        if (b.tournamentModeSwitch.isChecked) {
            game.tournament = null // the setup fills it, with its default bracket play
            val setup = TournamentSetupFragment()
            setup.arguments = bundleOf("BV_GAME" to game)
            setup.viewRef = WeakReference(this)
            (activity as? NavigationActivity)?.pushFragment(setup)
        } else {
            (activity as? NavigationActivity)?.pushFragment(createGame(game))
        }
    }

    /** Tournament mode is set up after the form; this tells how. */
    open fun showTournamentInfo() {
        MessageDialog.newMessageDialog(
            "Tournament mode lets you add divisions, pools and brackets. You will set it up after tapping Next.",
            "Tournament Mode").show(parentFragmentManager, "cg_tnmt_info")
    }

    companion object {
        /** The next full hour, one day ahead. */
        private fun defaultStart(): Date {
            val cal = Calendar.getInstance()
            cal.add(Calendar.DAY_OF_MONTH, 1)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            return cal.time
        }
    }
}
