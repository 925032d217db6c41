/*
 * One click listener serves several controls on the event submission screen, and the mode chooses
 * the action. Modes 0 and 1 open the same date picker and set a flag on the activity saying which
 * date is being picked. Mode 2 disables the photo button and launches the image picker. Any other
 * mode checks the form and calls a Firebase callable function. That path opens a message dialog
 * first, and every outcome goes through it: each check's message, or the call's result through
 * ConversationTaskListener.
 */
package app.tournament

import android.util.Base64
import android.widget.TextView

import android.view.View
import androidx.core.os.bundleOf
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.tasks.ConversationTaskListener
import com.google.firebase.Firebase
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.functions.functions
import com.kg.torvevik.ui.SubmitEventActivity
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

class SubmitEventClickListener(private val activity : SubmitEventActivity, private val mode: Int):
    View.OnClickListener {
    override fun onClick(v : View) {
        val ac = activity
        when (mode) {
            0 -> {
                // The flag is set before the picker opens, and the picker starts at the current
                // date in both modes.
                ac.isEndDatePick = true
                val c: Calendar = Calendar.getInstance()
                c.time = Date()
                val dfrag = PickerDialogFragment(c, ac)
                dfrag.show(ac.supportFragmentManager, "datePicker")
            }
            1 -> {
                ac.isEndDatePick = false
                val c: Calendar = Calendar.getInstance()
                c.time = Date()
                val dfrag = PickerDialogFragment(c, ac)
                dfrag.show(ac.supportFragmentManager, "datePicker")
            }
            2 -> {
                // The button is disabled before the launch; this listener never re-enables it.
                ac.selectPhotoButton!!.isEnabled = false
                ac.pickMedia.launch(FirestoreProvider.imageOnly())
            }
            else -> {
                // The dialog opens before validation so that failure messages and the call's
                // result can be written into it.
                val msgFrag = MessageDialogFragment()
                msgFrag.arguments = bundleOf("BV_OKTXT" to "OK")
                msgFrag.show(ac.supportFragmentManager, "sevnt_submitload")
                var userRef : DocumentReference? = null
                // userRef stays null unless a user is signed in and a user document path exists.
                // Its path is sent as playerPath.
                if(getFirebaseAuth().currentUser!=null&&SignInHelpers.getUserDocPath()!=null) {
                    userRef =
                            FirestoreProvider.getFirebaseFirestore()
                                    .document(SignInHelpers.getUserDocPath()!!)
                }
                if (userRef == null) {
                    msgFrag.showMessage("Must be logged in.")
                } else if (ac.locationButton!!.location == null) {
                    msgFrag.showMessage("Must select location.")
                } else if (ac.imageBytes != null || ac.locationPending){
                    val name = ac.binding.addButton.text.toString().trim()
                    val region =
                            ac.regionField!!.text.toString().trim()
                    val loc = ac.locationButton!!.location!!
                    val latitude = loc.latitude
                    val longitude = loc.longitude
                    val link = (ac.binding.progressBar as TextView).text.toString().trim()
                    val eventAPIName =
                            "extevents-submitEventOrLesson"
                    val f = Firebase.functions
                    val args: MutableMap<String, Any?> =
                            HashMap()
                    args["playerPath"] = userRef.path
                    args["name"] = name
                    args["lat"] = latitude
                    args["lng"] = longitude
                    args["region"] = region
                    args["link"] = link
                    if (ac.isDateListing) {
                        val sTime = DateFormat.getDateInstance(DateFormat.SHORT).format(ac.startDate)
                        // Hours are truncated: 09:00 to 15:30 is 23400000 ms, divided by 3600000
                        // gives 6. An end before the start gives a negative count.
                        val hours = (ac.endDate.time-ac.startDate.time)/3600000L
                        args["dateString"] = sTime
                        args["eventDurationInHours"] = hours
                    }
                    val details = (ac.binding.infoText as TextView).text.toString().trim()
                    // Details and email are added only when non-blank, so the function never
                    // receives them as empty fields.
                    if (!details.isBlank()) {
                        args["details"] = details
                    }
                    val email = (ac.binding.searchInput as TextView).text.toString().trim()
                    if (!email.isBlank()) {
                        args["email"] = email
                    }
                    // The picked photo goes with the listing, under the event image's key (as EditGameFragment sends it).
                    ac.imageBytes?.let { args["eventImageDataBase64"] = Base64.encodeToString(it, Base64.DEFAULT) }
                    // The call is asynchronous. ConversationTaskListener handles its result with
                    // the dialog and the activity.
                    f.getHttpsCallable(eventAPIName).call(args)
                            .continueWith(ConversationTaskListener(27, msgFrag, ac))
                }
                else{
                    msgFrag.showMessage("Please select an image. Or you can email one to submissions@mail.example")
                    // the next attempt may be submitted without an image
                    ac.locationPending=true
                }
            }
        }
    }
}
