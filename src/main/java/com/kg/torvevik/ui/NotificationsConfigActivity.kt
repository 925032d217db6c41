/*
 * Runs a screen where the user sets notification preferences. onCreate inflates the layout and
 * looks up every child view. It wraps the views in a GameSetupBinding, wires listeners onto
 * switches, location buttons, weekday time buttons and a radius stepper, then passes a task built
 * from an "xtns/" path to separate success and failure listener objects. The public getters expose
 * binding views so those listener objects can read and change the screen. showLoading keeps the
 * progress bar, the separator and the Save menu item in step. The companion helpers turn times and
 * places into prefixed map entries and back.
 */
package com.kg.torvevik.ui

import app.checkout.ActionHandlerLambda
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.jalrivik.ActivityLauncher
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.jalrivik.PlayerDirectory
import app.jalrivik.ResultListener
import app.jalrivik.ValueListener
import app.binding.GameSetupBinding
import bundles.BundleUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.kg.torvevik.BVSpinner
import com.kg.torvevik.GameTimeAvailabilityButton
import com.kg.torvevik.LocationButton
import com.kg.torvevik.NumberStepperView
import com.kg.torvevik.R
import compat.ColorCompat
import app.dialogs.AuthTaskContinuation
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.forms.toInteger
import app.handlers2.CallbackHandler
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.callbacks.ActionListener
import app.model2.Place2
import app.model2.PlayerList
import androidx.core.app.ActivityCompat as PermissionRequests
import store.FieldSentinels
import app.tournament.ConfigClickListener
import app.tournament.MenuItemHandler
import app.tournament.MessageDialogFragment
import app.tournament.NavigationActivity
import app.tournament.NotificationsConfigCallback
import app.tournament.NotificationsFailureListener
import app.tournament.NotificationsToggleListener
import androidx.viewbinding.ViewBindings as ViewLookup

class NotificationsConfigActivity : NavigationActivity(), ActivityLauncher, ValueListener,
       ResultListener {

   /**
    * Stays null until onCreateOptionsMenu runs, which can be after showLoading(true) in onCreate.
    * showLoading therefore checks it, and onCreateOptionsMenu sets its enabled state from the
    * progress bar.
    */
   var saveMenuItem :MenuItem? = null
   /**
    * Set once in onCreate from the default locale. It is false for US, GB, MM and LR, and true for
    * every other country code.
    */
   var useMetric = false
   /**
    * Holds the path of the chosen PlayerList, or null when none is chosen. onValue sets it, and
    * updateSelectedListLabel matches directory entries against it.
    */
   var selectedListId :String? = null
   /**
    * onValue indexes into this list by position. A null list is handled the same way as a position
    * past the end.
    */
   var playerLists :ArrayList<PlayerList>? = null
   /**
    * Assigned in onCreate before any getter is used. Every getter below reads it, so calling one
    * earlier throws UninitializedPropertyAccessException.
    */
   lateinit var binding :GameSetupBinding

   /**
    * Passed to the CallbackHandler registered for "simpleMsgDialog" fragment results in onCreate.
    */
   val resultHandler = ActionHandlerLambda(this, 26)

   /**
    * The order matters here. Views are bound before any getter runs, and the account check returns
    * early before listeners and the task are set up. A failed check leaves the screen showing only
    * the error dialog and its default view states.
    */
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      val inflater = layoutInflater
      // Inflated with no parent and not attached, so the root can be handed to GameSetupBinding
      // and then to setContentView.
      val v = inflater.inflate(R.layout.game_setup, null, false)

      // Looks up a required child view; a missing one aborts with its resource name.
      fun <T : View> requireChild(id :Int) :T =
         ViewLookup.findChildViewById<T>(v, id)
            ?: throw NullPointerException("Missing required view with ID: " +
               v.resources.getResourceName(id))

      // Each lookup throws at once if the inflated layout lacks that id. Lookups whose result is
      // discarded still enforce that those views exist.
      val allDaysSwitch :Switch = requireChild(2131361901)
      val firstChip :Chip = requireChild(2131361902)
      requireChild<TextView>(2131362125)
      val secondChip :Chip = requireChild(2131362129)
      val connectionsOnlySwitch :Switch = requireChild(2131362155)
      val firstOtherSwitch :Switch = requireChild(2131362231)
      requireChild<TextView>(2131362232)
      requireChild<View>(2131362271)
      val dmsAllowSwitch :Switch = requireChild(2131362279)
      val dmsOnlyOneToOneSwitch :Switch = requireChild(2131362280)
      val dmsOnlyPlayedWithSwitch :Switch = requireChild(2131362281)
      requireChild<TextView>(2131362282)
      val secondOtherSwitch :Switch = requireChild(2131362378)
      val thirdOtherSwitch :Switch = requireChild(2131362379)
      val fridaySwitch :Switch = requireChild(2131362426)
      val fridayTimeButton :GameTimeAvailabilityButton = requireChild(2131362427)
      val fridayView :LinearLayout = requireChild(2131362428)
      requireChild<TextView>(2131362446)
      requireChild<ChipGroup>(2131362458)
      requireChild<TextView>(2131362463)
      requireChild<TextView>(2131362567)
      val invitesFromAllSwitch :Switch = requireChild(2131362573)
      val invitesFromConfigView :ConstraintLayout = requireChild(2131362574)
      val invitesFromListButt :Button = requireChild(2131362575)
      val invitesFromListSwitch :Switch = requireChild(2131362576)
      val fourthOtherSwitch :Switch = requireChild(2131362577)
      requireChild<TextView>(2131362578)
      requireChild<TextView>(2131362579)
      val fifthOtherSwitch :Switch = requireChild(2131362594)
      requireChild<TextView>(2131362595)
      val separator :View = requireChild(2131362639)
      val progressBar :ProgressBar = requireChild(2131362641)
      val locOneSwitch :Switch = requireChild(2131362643)
      val locPermissionButton :ImageView = requireChild(2131362645)
      val locSearchRadiusSlider :NumberStepperView = requireChild(2131362647)
      requireChild<TextView>(2131362648)
      val locThreeSwitch :Switch = requireChild(2131362649)
      val locTwoSwitch :Switch = requireChild(2131362650)
      val locationOneButt :LocationButton = requireChild(2131362657)
      val locationThreeButt :LocationButton = requireChild(2131362659)
      val locationTwoButt :LocationButton = requireChild(2131362660)
      val thirdChip :Chip = requireChild(2131362713)
      val sixthOtherSwitch :Switch = requireChild(2131362723)
      val iconImage :ImageView = requireChild(2131362724)
      val mondaySwitch :Switch = requireChild(2131362727)
      val mondayTimeButton :GameTimeAvailabilityButton = requireChild(2131362728)
      val mondayView :LinearLayout = requireChild(2131362729)
      val muteGameChatsSwitch :Switch = requireChild(2131362767)
      val muteLessonChatsSwitch :Switch = requireChild(2131362770)
      val notisOnSwitch :Switch = requireChild(2131362840)
      requireChild<TextView>(2131362841)
      val playerListSpinner :BVSpinner = requireChild(2131362968)
      requireChild<TextView>(2131363022)
      val publicGameConfigStack :LinearLayout = requireChild(2131363024)
      val saturdayButton :GameTimeAvailabilityButton = requireChild(2131363081)
      val saturdaySwitch :Switch = requireChild(2131363082)
      val saturdayView :LinearLayout = requireChild(2131363083)
      val scrollView :NestedScrollView = requireChild(2131363109)
      requireChild<ConstraintLayout>(2131363119)
      requireChild<TextView>(2131363120)
      val otherLayout :LinearLayout = requireChild(2131363218)
      val sundayButton :GameTimeAvailabilityButton = requireChild(2131363260)
      val sundaySwitch :Switch = requireChild(2131363261)
      val sundayView :LinearLayout = requireChild(2131363262)
      requireChild<TextView>(2131363346)
      val thursdaySwitch :Switch = requireChild(2131363365)
      val thursdayTimeButton :GameTimeAvailabilityButton = requireChild(2131363366)
      val thursdayView :LinearLayout = requireChild(2131363367)
      requireChild<TextView>(2131363376)
      val tuesdaySwitch :Switch = requireChild(2131363444)
      val tuesdayTimeButton :GameTimeAvailabilityButton = requireChild(2131363445)
      val tuesdayView :LinearLayout = requireChild(2131363446)
      val wednesdaySwitch :Switch = requireChild(2131363500)
      val wednesdayTimeButton :GameTimeAvailabilityButton = requireChild(2131363501)
      val wednesdayView :LinearLayout = requireChild(2131363502)
      val fourthChip :Chip = requireChild(2131363521)

      // Arguments are positional, so their order must match GameSetupBinding's constructor. The
      // cast throws ClassCastException if the layout root is not a ConstraintLayout.
      binding = GameSetupBinding(v as ConstraintLayout, allDaysSwitch, firstChip, secondChip,
         connectionsOnlySwitch, firstOtherSwitch, dmsAllowSwitch, dmsOnlyOneToOneSwitch,
         dmsOnlyPlayedWithSwitch, secondOtherSwitch, thirdOtherSwitch, fridaySwitch,
         fridayTimeButton, fridayView, invitesFromAllSwitch, invitesFromConfigView,
         invitesFromListButt, invitesFromListSwitch, fourthOtherSwitch, fifthOtherSwitch,
         separator, progressBar, locOneSwitch, locPermissionButton, locSearchRadiusSlider,
         locThreeSwitch, locTwoSwitch, locationOneButt, locationThreeButt, locationTwoButt,
         thirdChip, sixthOtherSwitch, iconImage, mondaySwitch, mondayTimeButton, mondayView,
         muteGameChatsSwitch, muteLessonChatsSwitch, notisOnSwitch, playerListSpinner,
         publicGameConfigStack, saturdayButton, saturdaySwitch, saturdayView, scrollView,
         otherLayout, sundayButton, sundaySwitch, sundayView, thursdaySwitch, thursdayTimeButton,
         thursdayView, tuesdaySwitch, tuesdayTimeButton, tuesdayView, wednesdaySwitch,
         wednesdayTimeButton, wednesdayView, fourthChip)
      setContentView(binding.root)
      title = "Customize Notifications"

      // Setting delegateListener to this routes each button's chosen place to onLocationSelected,
      // which updates all three buttons together.
      getLocationOneButt().setDefaultText("additional location 1")
      getLocationOneButt().delegateListener = this
      getLocationTwoButt().setDefaultText("additional location 2")
      getLocationTwoButt().delegateListener = this
      getLocationThreeButt().setDefaultText("additional location 3")
      getLocationThreeButt().delegateListener = this

      // Example: locale en_US gives "US", so isImperial is true, useMetric is false and the
      // stepper runs from 3 to 18. Locale de_DE gives "DE", so the range is 5 to 28.
      val countryCode = Locale.getDefault().country
      val isImperial = (countryCode == "US" || countryCode == "GB" || countryCode == "MM" ||
         countryCode == "LR")
      useMetric = !isImperial
      // countries measuring distance in miles get a smaller search radius range
      if(!isImperial) {
         getLocSearchRadiusSlider().setMin(5)
         getLocSearchRadiusSlider().setMax(28)
      } else {
         getLocSearchRadiusSlider().setMin(3)
         getLocSearchRadiusSlider().setMax(18)
      }

      // The stepper asks this callback for the text shown with each count. The label therefore
      // follows the range chosen above.
      getLocSearchRadiusSlider().setCountTextGetter(NotificationsConfigCallback(this, 1)::formatRadiusLabel)

      // Each weekday time button receives this activity as its presenter. Monday to Sunday are all
      // covered, including the Saturday and Sunday buttons, whose getters lack the TimeButton
      // suffix.
      getMondayTimeButton().activityPresenter = this
      getTuesdayTimeButton().activityPresenter = this
      getWednesdayTimeButton().activityPresenter = this
      getThursdayTimeButton().activityPresenter = this
      getFridayTimeButton().activityPresenter = this
      getSaturdayButton().activityPresenter = this
      getSundayButton().activityPresenter = this

      val auth = getFirebaseAuth()
      val currentUser = auth.f
      // The reference is built only when both the value read from getFirebaseAuth() and
      // SignInHelpers.userId are non-null. Otherwise appRef stays null.
      val appRef = if(currentUser != null && SignInHelpers.userId != null) {
         val firestore = FirestoreProvider.getFirestore()
         firestore.b(SignInHelpers.userId!!)
      } else {
         null
      }
      // Returning here skips the permission check, all remaining listeners, the loading state and
      // the task. showError hides the progress views, so no spinner stays on screen.
      if(appRef == null) {
         showError("Unable to verify account.")
         return
      }

      getMuteGameChatsSwitch().setOnCheckedChangeListener(NotificationsToggleListener(this, 8))

      // The permission button starts in its layout-defined state and is shown here only when fine
      // location is not granted. onRequestPermissionsResult hides it again once permission
      // arrives.
      if (ColorCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
             PackageManager.PERMISSION_GRANTED) {
         getLocPermissionButton().visibility = View.VISIBLE
      }
      getLocPermissionButton().setOnClickListener(ConfigClickListener(this, 0))
      getInvitesFromListButt().setOnClickListener(ConfigClickListener(this, 1))
      binding.iconImage.setOnClickListener(ConfigClickListener(this, 2))

      getInvitesFromAllSwitch().setOnCheckedChangeListener(NotificationsToggleListener(this, 9))
      getDmsAllowSwitch().setOnCheckedChangeListener(NotificationsToggleListener(this, 10))
      getNotisOnSwitch().setOnCheckedChangeListener(NotificationsToggleListener(this, 11))

      // saveMenuItem is normally still null at this point, so only the separator and progress bar
      // change. onCreateOptionsMenu later disables Save by reading the progress bar's visibility.
      this.showLoading(true)

      val db = FirestoreProvider.getFirestore()
      val baseDocPath = "xtns/"
      val sb = StringBuilder(baseDocPath)
      // Example: if appRef.f() returns "abc", the path becomes "xtns/abc".
      sb.append(appRef.f())
      val tmp = sb.toString()
      val docRef = db.b(tmp)
      // The failure listener is attached in the same chain that produces the task, and the success
      // listener is added right after. Both end up registered on the same task object.
      val task = docRef.e()
         .addOnFailureListener(NotificationsFailureListener(this, 1))
      val callback = NotificationsConfigCallback(this, 0)
      val successListener = ActionListener(callback, 28)
      task.addOnSuccessListener(successListener)

      // handles results sent by the simple message dialog
      supportFragmentManager.setFragmentResultListener("simpleMsgDialog", this,
         CallbackHandler(resultHandler, 12))

      // The intro dialog appears only when the launching intent sets "NC_SE_DLOG" to true; a
      // missing extra defaults to false.
      if (intent.getBooleanExtra("NC_SE_DLOG", false)) {
         val dlg = AuthTaskContinuation.newMessageDialog(
            "As this is a social app, notifications play a big part." +
               " But we don't want you to feel bombarded by them!\n\nHere you can configure " +
               "notifications to your liking.", "Notifications")
         // Touching outside does not dismiss this dialog; the call is skipped when dialog is null.
         dlg.dialog?.setCanceledOnTouchOutside(false)
         // With isCancelable false, the back button cannot dismiss the dialog either, so the user
         // must use the dialog's own controls.
         dlg.isCancelable = false
         dlg.show(supportFragmentManager, "nc_no_playerlists")
      }
   }

   /**
    * When the platform says a rationale should be shown, this shows an explanatory dialog and does
    * not request permission in this call. Otherwise it requests fine location with request code 1,
    * and the answer comes back through onRequestPermissionsResult.
    */
   override fun onReady() {
      if (PermissionRequests.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
         val dlog = AuthTaskContinuation.newMessageDialog(
            "Beach Volleyball app needs location permission " +
               "so you can specify a location.", "Location Permission")
         dlog.show(supportFragmentManager, "nc_locperm")
      } else {
         PermissionRequests.requestPermissions(this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
      }
   }

   /**
    * Every permission result is forwarded to all three location buttons, whatever the request
    * code. Each button then decides for itself whether the result concerns it.
    */
   override fun onRequestPermissionsResult(requestCode: Int,
             permissions: Array<String>, grantResults: IntArray) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
      getLocationOneButt().onPermissionResult(requestCode, permissions, grantResults)
      getLocationTwoButt().onPermissionResult(requestCode, permissions, grantResults)
      getLocationThreeButt().onPermissionResult(requestCode, permissions, grantResults)

      // Since && binds tighter than ||, the check reads as current permission OR (a non-empty
      // result whose first entry is granted). An empty grantResults array, as from a cancelled
      // request, falls back on checkSelfPermission alone.
      val bVal = ColorCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
         PackageManager.PERMISSION_GRANTED
      val gotPermission = bVal || grantResults.isNotEmpty() &&
         grantResults[0] == PackageManager.PERMISSION_GRANTED
      getLocPermissionButton().visibility = if (gotPermission) {
         View.GONE
      } else {
         View.VISIBLE
      }
   }

   /**
    * INVISIBLE rather than GONE keeps the separator and progress bar's space, so the layout does
    * not shift when loading ends.
    */
   fun showLoading(loading: Boolean) {
      binding.separator.visibility = if (loading) View.VISIBLE else View.INVISIBLE
      binding.progressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
      if (saveMenuItem != null) {
         saveMenuItem!!.isEnabled = !loading
      }
   }

   companion object {
      const val DEFAULT_INT = 0

      @JvmStatic
      fun timeToMinutes(time :Date?) :Any {
         if(time != null) {
            val cal = Calendar.getInstance()
            cal.time = time
            val hour = cal.get(Calendar.HOUR_OF_DAY)
            val minutes = cal.get(Calendar.MINUTE)
            return hour * 60 + minutes
         }
         return FieldSentinels.CLEARED
      }

      @JvmStatic
      fun locationToMap(prefix :String, place :Place2?) :LinkedHashMap<String, Any> {
         val elem = FieldSentinels.CLEARED
         val map = LinkedHashMap<String, Any>()
         if(place != null) {
            val name = place.label
            if(name != null && !name.isBlank()) {
               map[prefix + "Name"] = name
            } else {
               map[prefix + "Name"] = elem
            }
            map[prefix + "Lat"] = place.latitude
            map[prefix + "Long"] = place.longitude
         } else {
            map[prefix + "Name"] = elem
            map[prefix + "Lat"] = elem
            map[prefix + "Long"] = elem
         }
         return map
      }

      @JvmStatic
      fun parseLocation(prefix :String, map :MutableMap<String, Any>) :Place2? {
         val lat = map[prefix + "Lat"]
         val lat2 = if(lat is Double) {
            lat
         } else {
            null
         }
         val long = map[prefix + "Long"]
         val long2 = if(long is Double) {
            long
         } else {
            null
         }
         if(lat2 == null || long2 == null) {
            return null
         }
         val name = map[prefix + "Name"]
         return Place2(lat2, long2, name as? String)
      }

      @JvmStatic
      fun restoreTimeButtons(button :GameTimeAvailabilityButton, prefix :String,
                data :MutableMap<String,Any>) {
         val before = data[prefix + "BeforeTimeMinutes"].toInteger()
         val after = data[prefix + "AfterTimeMinutes"].toInteger()
         if(before != null) {
            val cal = Calendar.getInstance()
            // Every restored time is placed on the same fixed calendar day with zero seconds and
            // milliseconds, so two restored dates differ only by hour and minute.
            cal[Calendar.YEAR] = 2020
            cal[Calendar.MONTH] = Calendar.DECEMBER
            cal[Calendar.DATE] = 5
            // Example: 870 gives hour 870 / 60 = 14 and minute 870 % 60 = 30, which is 14:30.
            cal[Calendar.HOUR_OF_DAY] = before / 60 // hour of the day
            cal[Calendar.MINUTE] = before % 60 // minutes
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            button.beforeTimeDate = cal.time
         }
         if(after != null) {
            val cal = Calendar.getInstance()
            cal[Calendar.YEAR] = 2020
            cal[Calendar.MONTH] = Calendar.DECEMBER
            cal[Calendar.DATE] = 5
            cal[Calendar.HOUR_OF_DAY] = after / 60 // hour of the day
            cal[Calendar.MINUTE] = after % 60 // minutes
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            button.afterTimeDate = cal.time
         }
         button.refreshText()
      }
   }

   /**
    * The per-source invite options are hidden whenever "invites from all" is checked, and shown
    * otherwise.
    */
   fun updateInvitesFromConfigVisibility() {
      val fromAll = getInvitesFromAllSwitch().isChecked
      binding.invitesFromConfigView.visibility = if (fromAll) View.GONE else View.VISIBLE
   }

   /**
    * The switch paired with a button is enabled and checked exactly when that button holds a
    * location, so clearing a location also unchecks and disables its switch. A button that is none
    * of the three returns with no change.
    */
   fun syncLocationSwitch(button :LocationButton) {
      val linkedSwitch = if(button == getLocationOneButt()) {
         getLocOneSwitch()
      } else if(button == getLocationTwoButt()) {
         getLocTwoSwitch()
      } else if(button == getLocationThreeButt()) {
         getLocThreeSwitch()
      } else {
         return
      }
      val enabled = button.location != null
      linkedSwitch.isEnabled = enabled
      linkedSwitch.isChecked = enabled
   }

   /**
    * The same place, with true, goes to all three buttons. Each button's updateState decides what
    * to keep, and then every paired switch is re-synced from the resulting locations.
    */
   override fun onLocationSelected(place :Place2?) {
      getLocationOneButt().updateState(place, true)
      getLocationTwoButt().updateState(place, true)
      getLocationThreeButt().updateState(place, true)
      syncLocationSwitch(getLocationOneButt())
      syncLocationSwitch(getLocationTwoButt())
      syncLocationSwitch(getLocationThreeButt())
   }

   /**
    * Maps a day switch to its time button and enables that button only while the switch is
    * checked. Any button other than the Monday to Saturday switches resolves to the Sunday time
    * button.
    */
   fun updateDayEnabled(button :CompoundButton) {
      val timeButton = if (button == getMondaySwitch()) {
         getMondayTimeButton()
      } else if (button == getTuesdaySwitch()) {
         getTuesdayTimeButton()
      } else if (button == getWednesdaySwitch()) {
         getWednesdayTimeButton()
      } else if (button == getThursdaySwitch()) {
         getThursdayTimeButton()
      } else if (button == getFridaySwitch()) {
         getFridayTimeButton()
      } else if (button == getSaturdaySwitch()) {
         getSaturdayButton()
      } else {
         getSundayButton()
      }
      timeButton.isEnabled = button.isChecked
   }

   /**
    * Scans the whole directory with no early exit, so if several entries share the path the last
    * match sets the label. If none match, or the id is null, the label keeps its current text.
    */
   fun updateSelectedListLabel() {
      if (selectedListId == null) return
      for (l in PlayerDirectory.players) {
         if (l.path == selectedListId) {
            getInvitesFromListButt().setText(l.name)
         }
      }
   }

   /**
    * The connections-only switch is enabled, and the public game options are shown, only while
    * notisOnSwitch is checked.
    */
   fun updatePublicGameConfigVisibility() {
      getConnectionsOnlySwitch().isEnabled = getNotisOnSwitch().isChecked
      binding.publicGameConfigStack.visibility =
         if (getNotisOnSwitch().isChecked) View.VISIBLE else View.GONE
   }

   /**
    * Hides the progress views directly instead of calling showLoading, so the Save item's enabled
    * state is not changed here. The dialog's OK text is passed through the "BV_OKTXT" argument.
    */
   fun showError(msg :String?) {
      binding.separator.visibility = View.INVISIBLE
      binding.progressBar.visibility = View.INVISIBLE

      val dlog = MessageDialogFragment()
      dlog.arguments = BundleUtils.bundleOf("BV_OKTXT" to "OK")
      dlog.showMessage(msg)
      dlog.show(supportFragmentManager, "nc_error")
   }

   // refreshes the selected list's label when an observed event arrives
   override fun onResult(type :EventType, map :Map<String, Any?>?) {
      updateSelectedListLabel()
   }

   /**
    * Removes this activity from the observers of MY_LISTS_LOADED, so onResult is not called on a
    * destroyed screen.
    */
   override fun onDestroy() {
      super.onDestroy()
      ObserverRegistry.unregister(this, EventType.MY_LISTS_LOADED)
   }

   /**
    * Save is enabled only when the progress bar is not visible. This covers a menu created while
    * the load started in onCreate is still running.
    */
   override fun onCreateOptionsMenu(menu :Menu) :Boolean {
      val actionBar = supportActionBar
      if (actionBar != null) {
         actionBar.show()
         actionBar.setDisplayHomeAsUpEnabled(true)
         actionBar.setDisplayShowHomeEnabled(true)
      }
      saveMenuItem = menu.add("Save")
      if(saveMenuItem != null) {
         saveMenuItem!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
         saveMenuItem!!.isEnabled = binding.progressBar.visibility != View.VISIBLE
      }
      saveMenuItem?.setOnMenuItemClickListener(MenuItemHandler(this, 6))
      return super.onCreateOptionsMenu(menu)
   }

   /**
    * Up navigation behaves the same as a back press, and returning true marks it as handled.
    */
   override fun onSupportNavigateUp() :Boolean {
      onBackPressed()
      return true
   }

   /**
    * GONE removes the weekday rows from the layout entirely, unlike the INVISIBLE used for the
    * progress views.
    */
   fun setDayViewsVisible(visible :Boolean) {
      val visibility = if (visible) View.VISIBLE else View.GONE
      binding.mondayView.visibility = visibility
      binding.tuesdayView.visibility = visibility
      binding.wednesdayView.visibility = visibility
      binding.thursdayView.visibility = visibility
      binding.fridayView.visibility = visibility
      binding.saturdayView.visibility = visibility
      binding.sundayView.visibility = visibility
   }

   /**
    * A null position, a null list, or a position at or past the list's size all clear the
    * selection and disable and uncheck the list switch. Example: with two lists, position 2 resets
    * the selection, while position 1 selects the second list and uses its path and name.
    */
   override fun onValue(pos :Int?) {
      if(pos == null) {
         selectedListId = null
         getInvitesFromListSwitch().isEnabled = false
         getInvitesFromListSwitch().isChecked = false
         getInvitesFromListButt().setText("select list")
         return
      }
      val lists = playerLists
      if (lists == null || pos >= lists.size) {
         selectedListId = null
         getInvitesFromListSwitch().isEnabled = false
         getInvitesFromListSwitch().isChecked = false
         getInvitesFromListButt().setText("select list")
         return
      }
      getInvitesFromListSwitch().isEnabled = true
      getInvitesFromListSwitch().isChecked = true
      val selectedList = lists[pos]
      selectedListId = selectedList.path
      getInvitesFromListButt().setText(selectedList.name)
   }

   /**
    * These getters return views from binding unchanged. The listener objects and the methods above
    * use them to reach the screen's controls.
    */
   fun getAllDaysSwitch() :Switch {
      return binding.allDaysSwitch
   }

   fun getConnectionsOnlySwitch() :Switch {
      return binding.connectionsOnlySwitch
   }

   fun getDmsAllowSwitch() :Switch {
      return binding.dmsAllowSwitch
   }

   fun getDmsOnlyOneToOneSwitch() :Switch {
      return binding.dmsOnlyOneToOneSwitch
   }

   fun getDmsOnlyPlayedWithSwitch() :Switch {
      return binding.dmsOnlyPlayedWithSwitch
   }

   fun getFridaySwitch() :Switch {
      return binding.fridaySwitch
   }

   fun getFridayTimeButton() :GameTimeAvailabilityButton {
      return binding.fridayTimeButton
   }

   fun getInvitesFromAllSwitch() :Switch {
      return binding.invitesFromAllSwitch
   }

   fun getInvitesFromListButt() :Button {
      return binding.invitesFromListButt
   }

   fun getInvitesFromListSwitch() :Switch {
      return binding.invitesFromListSwitch
   }

   fun getLocOneSwitch() :Switch {
      return binding.locOneSwitch
   }

   fun getLocPermissionButton() :ImageView {
      return binding.locPermissionButton
   }

   fun getLocSearchRadiusSlider() :NumberStepperView {
      return binding.locSearchRadiusSlider
   }

   fun getLocThreeSwitch() :Switch {
      return binding.locThreeSwitch
   }

   fun getLocTwoSwitch() :Switch {
      return binding.locTwoSwitch
   }

   fun getLocationOneButt() :LocationButton {
      return binding.locationOneButt
   }

   fun getLocationThreeButt() :LocationButton {
      return binding.locationThreeButt
   }

   fun getLocationTwoButt() :LocationButton {
      return binding.locationTwoButt
   }

   fun getMondaySwitch() :Switch {
      return binding.mondaySwitch
   }

   fun getMondayTimeButton() :GameTimeAvailabilityButton {
      return binding.mondayTimeButton
   }

   fun getMuteGameChatsSwitch() :Switch {
      return binding.muteGameChatsSwitch
   }

   fun getMuteLessonChatsSwitch() :Switch {
      return binding.muteLessonChatsSwitch
   }

   fun getNotisOnSwitch() :Switch {
      return binding.notisOnSwitch
   }

   fun getPlayerListSpinner() :BVSpinner {
      return binding.playerListSpinner
   }

   fun getSaturdayButton() :GameTimeAvailabilityButton {
      return binding.saturdayButton
   }

   fun getSaturdaySwitch() :Switch {
      return binding.saturdaySwitch
   }

   fun getScrollView() :NestedScrollView {
      return binding.scrollView
   }

   fun getSundayButton() :GameTimeAvailabilityButton {
      return binding.sundayButton
   }

   fun getSundaySwitch() :Switch {
      return binding.sundaySwitch
   }

   fun getThursdaySwitch() :Switch {
      return binding.thursdaySwitch
   }

   fun getThursdayTimeButton() :GameTimeAvailabilityButton {
      return binding.thursdayTimeButton
   }

   fun getTuesdaySwitch() :Switch {
      return binding.tuesdaySwitch
   }

   fun getTuesdayTimeButton() :GameTimeAvailabilityButton {
      return binding.tuesdayTimeButton
   }

   fun getWednesdaySwitch() :Switch {
      return binding.wednesdaySwitch
   }

   fun getWednesdayTimeButton() :GameTimeAvailabilityButton {
      return binding.wednesdayTimeButton
   }
}
