/*
 * Builds and runs a form for submitting an event listing or a lessons/league listing, chosen by a
 * boolean intent extra. onCreate inflates the layout, checks that every required child view
 * exists, wraps them in GameScreenBinding, and wires click listeners, a fragment result listener
 * and a photo-picker launcher. The view getters only work after that binding is assigned. A
 * cropped photo comes back through onActivityResult, where it is cut to a centred square, scaled
 * to 320 by 320 and kept as JPEG bytes. Picked dates go through onDateSet, which keeps start and
 * end ordered and not before today, while location permission and selection are handled with the
 * LocationButton.
 */
package com.kg.torvevik.ui

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import app.binding.GameScreenBinding
import app.dialogs.MessageDialog as SimpleMsgDialog
import app.handlers2.CallbackHandler
import app.jalrivik.ActivityLauncher as LocationSelectedLister
import app.model2.Place
import app.payment2.PhotoPickContract
import app.results.PhotoResultCallback
import app.text.StringUtils
import app.tournament.NavigationActivity
import app.tournament.ResultListenerLambda
import app.tournament.SubmitEventClickListener
import app.views.ViewLookup as ViewBindingUtils
import com.kg.torvevik.LocationButton
import com.kg.torvevik.PlayerImageView
import com.yalantis.ucrop.UCrop
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * use UCrop to crop select image
 */
class SubmitEventActivity : NavigationActivity(), LocationSelectedLister, DatePickerDialog.OnDateSetListener
{
    companion object
    {
        const val DEFAULT_CODE = 0
        // Removes the file behind a file-path URI, such as the temporary crop output; a null URI
        // or one without a path is ignored, and the result of delete is not checked.
        private fun deleteTempFile(uri: Uri?)
        {
            val path = uri?.path
            if (path != null) {
                File(path).delete()
            }
        }
        // Formats the date as abbreviated month, day and four-digit year in the device's default
        // locale, creating a new formatter on each call.
        private fun setButtonDate(button: Button, date: Date) {
            val sdfDate = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
            button.text = sdfDate.format(date)
        }
    }

    lateinit var binding: GameScreenBinding
    // JPEG bytes of the last processed photo, null until onActivityResult has handled a crop.
    var imageBytes: ByteArray? = null
    var locationPending = false
    // Assigned in onCreate, so pickMedia must not be read before onCreate runs.
    private lateinit var photoPickerLauncher: ActivityResultLauncher<*>
    /** The photo picker, launched with an image-only media request. */
    @Suppress("UNCHECKED_CAST")
    val pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
        get() = photoPickerLauncher as ActivityResultLauncher<PickVisualMediaRequest>
    // Like the other view getters, this casts a binding field and fails if read before binding is
    // assigned in onCreate.
    private val datePicker: Button
        get() = binding.subtitleText as Button
    val locationButton: LocationButton
        get() = binding.contentView as LocationButton
    val regionField: EditText
        get() = binding.recyclerPitches as EditText

    val selectPhotoButton: Button
        get() = binding.countText as Button

    // Taken from the intent in onCreate; true shows the date section, false hides it.
    var isDateListing: Boolean = false
        private set

    // Read by onDateSet to decide which of the two dates a picked day updates.
    var isEndDatePick = false

    override fun onCreate(savedInstanceState: Bundle?) 
    {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; it becomes the content view only through binding.root below.
        val view = layoutInflater.inflate(2131558435, null, false)
        // looks up a view the layout must contain, naming the missing one otherwise
        fun findRequired(id: Int): View = ViewBindingUtils.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws at once if the layout lacks that view, so a layout change fails here
        // with the resource name rather than later at a cast.
        val dateEndPickerView = findRequired(2131362217) as Button
        val dateLayout = findRequired(2131362220) as ConstraintLayout
        val datePickerView = findRequired(2131362222) as Button
        val firstField = findRequired(2131362251) as EditText
        val secondField = findRequired(2131362324) as EditText
        findRequired(2131362541) as TextView
        val thirdField = findRequired(2131362625) as EditText
        findRequired(2131362626) as TextView
        val locationView = findRequired(2131362652) as LocationButton
        val fourthField = findRequired(2131362782) as EditText
        val photoView = findRequired(2131362937) as PlayerImageView
        findRequired(2131362938) as ConstraintLayout
        val fifthField = findRequired(2131363046) as EditText
        findRequired(2131363109) as NestedScrollView
        val photoButton = findRequired(2131363142) as Button
        findRequired(2131363218) as LinearLayout
        val submitButton = findRequired(2131363251) as Button
        // labels the layout must contain but that are not bound
        findRequired(2131363329) as TextView
        findRequired(2131363331) as TextView
        findRequired(2131363333) as TextView
        findRequired(2131363336) as TextView
        findRequired(2131363337) as TextView
        findRequired(2131363338) as TextView
        findRequired(2131363339) as TextView
        findRequired(2131363340) as TextView
        findRequired(2131363341) as TextView

        // Binding must be assigned before setContentView and before any view getter, since they
        // all read from it.
        binding = GameScreenBinding(
            view as ConstraintLayout,
            dateEndPickerView,
            dateLayout,
            datePickerView,
            firstField,
            secondField,
            thirdField,
            locationView,
            fourthField,
            photoView,
            fifthField,
            photoButton,
            submitButton,
        )
        setContentView(binding.root)

        // A missing extra defaults to false, giving the lessons/league form.
        isDateListing = intent.getBooleanExtra("BV_SEVNT_DATE", false)
        title = if (isDateListing) "Submit Event Listing" else "Submit Lessons/League"

        if (!isDateListing) {
            // Hide date picker if we're only creating lesson/league listing
            binding.actionButton.visibility = View.GONE // headerImage is the date layout
        } else {
            // Initialize date buttons with the current dates
            setButtonDate(datePicker, startDate)
            // startDate and endDate are property initializers, so they already hold the creation
            // time here even though they are declared below onCreate.
            setButtonDate(dateEndPicker, endDate)
        }

        locationButton.delegateListener = this

        // Each clickable view gets the same listener type with its own index, 0 to 3, so the
        // handler can tell them apart.
        datePicker.setOnClickListener(SubmitEventClickListener(this, 0))
        dateEndPicker.setOnClickListener(SubmitEventClickListener(this, 1))
        selectPhotoButton.setOnClickListener(SubmitEventClickListener(this, 2))
        binding.targetGameButton.setOnClickListener(SubmitEventClickListener(this, 3))

        // dialogResultListener is initialized during construction, so it is ready here; results
        // posted under the key "simpleMsgDialog" reach it while this activity is at least started.
        supportFragmentManager.setFragmentResultListener("simpleMsgDialog", this, CallbackHandler(dialogResultListener, 16))
        // AndroidX requires registerForActivityResult to run before the activity is started, which
        // is why it is done in onCreate.
        photoPickerLauncher = registerForActivityResult(PhotoPickContract(10), PhotoResultCallback(this, 10))
    }

    // Both start as the moment the activity was created, time of day included; onDateSet replaces
    // the calendar date but keeps the current clock time.
    var startDate = Date()
    var endDate = Date()

    private val dateEndPicker: Button
        get() = binding.titleText as Button

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) 
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 69 are handled; their output URI is read with
        // UCrop.getOutput.
        if (requestCode == 69) {
            val uri = if (data != null) UCrop.getOutput(data) else null
            // Re-enabled for every result with this code, whether or not a cropped image came
            // back.
            selectPhotoButton.isEnabled = true

            if (uri == null) {
                deleteTempFile(uri)
            } else {
                val stream: InputStream? = contentResolver?.openInputStream(uri)
                if (stream == null) {
                    deleteTempFile(uri)
                } else {
                    var bitmap: Bitmap = BitmapFactory.decodeStream(stream)

                    // Cuts a centred square from the longer side; for a 400 by 300 image the x
                    // offset is (400 - 300) / 2 = 50, giving a 300 by 300 crop starting at x 50.
                    bitmap = if (bitmap.width > bitmap.height) {
                        // width is larger: reduce to square crop
                        Bitmap.createBitmap(
                            bitmap,
                            (bitmap.width - bitmap.height) / 2,
                            0,
                            bitmap.height,
                            bitmap.height,
                        )                    } else if (bitmap.width < bitmap.height) {
                        // height is larger: reduce to square crop
                        Bitmap.createBitmap(
                            bitmap,
                            0,
                            (bitmap.height - bitmap.width) / 2,
                            bitmap.width,
                            bitmap.width,
                        )
                    } else {
                        // width and height are equal: square
                        bitmap
                    }

                    // scale to desired size
                    bitmap = Bitmap.createScaledBitmap(bitmap, 320, 320, true)

                    // The stream is closed only after decoding, and the temporary file is removed
                    // once its pixels are in memory.
                    stream.close()
                    deleteTempFile(uri)

                    val byteStream = ByteArrayOutputStream()
                    // Quality 80 JPEG; the bytes are decoded again for display, so the preview
                    // shows the compressed image that is kept.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteStream)
                    imageBytes = byteStream.toByteArray()
                    (binding.destButton as PlayerImageView).setImageBitmap(BitmapFactory.decodeByteArray(imageBytes!!, 0, imageBytes!!.size))

                }
            }
        }
    }

    // Shows the action bar with an up arrow each time the menu is created; the menu itself is left
    // to the superclass.
    override fun onCreateOptionsMenu(menu: Menu): Boolean 
    {
        val ab = supportActionBar
        if (ab != null) {
            ab.show()
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setHomeButtonEnabled(true)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val isStartDate = isEndDatePick

        // The picked day is applied to the current moment, so the hour and minute of now are kept.
        val cal = Calendar.getInstance()
        cal.time = Date()
        cal.set(year, monthOfYear, dayOfMonth)

        // Midnight today with seconds and milliseconds left as now; any picked day on or before it
        // is moved to today, so yesterday becomes today at the current time.
        val nowCal = Calendar.getInstance()
        nowCal.time = Date()
        nowCal.set(Calendar.HOUR_OF_DAY, 0)
        nowCal.set(Calendar.MINUTE, 0)
        if (cal.time <= nowCal.time) {
            cal.set(nowCal.get(Calendar.YEAR), nowCal.get(Calendar.MONTH), nowCal.get(Calendar.DAY_OF_MONTH))
        }
        if (isStartDate) {
            startDate = cal.time
            setButtonDate(datePicker, startDate)
            // Keeps the range ordered: if the new start falls after the end, the end is moved to
            // the start.
            if (startDate > endDate) {
                // change end date to the same day
                endDate = startDate
                setButtonDate(dateEndPicker, endDate)
            }
        } else {
            // An end on or before the start collapses to the start; with a start on the 10th,
            // picking the 8th sets the end to the 10th.
            if (cal.time <= startDate) {
                // pick same day for end date
                endDate = startDate
            } else {
                // range day only
                endDate = cal.time
            }

            setButtonDate(dateEndPicker, endDate)
        }
    }

    /**
     * Process results from requesting permissions.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the location button can act on the outcome of the request made in onReady.
        locationButton.onPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onSupportNavigateUp(): Boolean 
    {
        // Up navigation behaves like the back button, and returning true marks it handled.
        onBackPressed()
        return true
    }

    override fun onReady() 
    {
        val permission = "android.permission.ACCESS_FINE_LOCATION"
        // When a rationale should be shown, only the explanation dialog appears and no request is
        // made this time; otherwise fine location is requested with request code 1, answered in
        // onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
        {
            SimpleMsgDialog.newMessageDialog("Beach Volleyball app needs location permission so you can specify a location.", "Location Permission").show(supportFragmentManager, "sec_locperm")
        }
        else
        {
            ActivityCompat.requestPermissions(this, arrayOf(permission), 1)
        }
    }

    override fun onLocationSelected(place: Place?) 
    {
        locationButton.updateState(place, true)
        // region org for listings
        if (StringUtils.isBlank(regionField.text.toString()))
            regionField.setText(locationButton.location?.city)
    }
    // Receives the message dialog's results through the CallbackHandler registered in onCreate.
    private val dialogResultListener = ResultListenerLambda(this, 1)
}
