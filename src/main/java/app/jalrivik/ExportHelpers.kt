package app.jalrivik

import android.content.ClipData
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.dialogs.AuthTaskContinuation
import app.model2.Event
import com.kg.torvevik.R
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import u1.ColorCompat

/**
 * Writes the CSV to the cache dir and opens a share chooser; the chooser still opens, without an
 * attachment, when no content URI can be made.
 */
fun exportCsv(
    label: String,
    date: String,
    csvText: String,
    context: Context,
    onShowDialog: (DialogFragment) -> Unit,
    onStartActivity: (Intent?) -> Unit,
) {
    val sharedIdentifier = "$label"
    // "/" would be taken as a directory separator, so label "Men/Open" gives file
    // "Men|Open_<date>.csv".
    val fileName = "${sharedIdentifier}_$date.csv".replace("/", "|")
    val file = File(context.cacheDir, fileName)
    file.writeText(csvText)
    val intent = Intent().apply {
        setAction(Intent.ACTION_SEND)
        putExtra(Intent.EXTRA_SUBJECT, "$sharedIdentifier Sign-In Sheet")
    }
    intent.setType("text/csv")
    val contentUri = try {
        // The authority must match a FileProvider declared as package name plus ".provider", or
        // this throws and an error dialog is shown.
        FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider",
            file
        )
    } catch (e: Exception) {
        onShowDialog.invoke(AuthTaskContinuation.newMessageDialog(e.localizedMessage ?: "Unknown error.", "Could Not Export CSV"))
        null
    }
    contentUri?.let {
        // Putting the URI in ClipData lets the read-permission grant reach the receiving app as
        // well as EXTRA_STREAM.
        val clipData = ClipData.newRawUri("", contentUri)
        intent.setClipData(clipData)
        intent.putExtra(Intent.EXTRA_STREAM, it)
    }
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    onStartActivity.invoke(Intent.createChooser(intent, null))
}

fun exportGame(
    game: Event,
    selectedDivisionId: Int?,
    date: String,
    csvText: String,
    presentFrom: Fragment,
) {
    // A null division id uses primaryDivisionName, an unknown id gives "Unknown Division", and
    // an event without divisions keeps its title.
    var suffix: String = game.displayTitle
    // -1000 keeps the whole event's title
    if (game.divisions.isNotEmpty() && selectedDivisionId != -1000) {
        if (selectedDivisionId != null) {
            suffix = game.divisions.find { it.divisionId == selectedDivisionId }?.name ?: "Unknown Division"
        } else {
            suffix = game.primaryDivisionName
        }
    }
    exportCsv(
        label = suffix,
        date = date,
        csvText = csvText,
        context = presentFrom.requireContext(),
        onShowDialog = {
            it.show(presentFrom.parentFragmentManager, "tst_gssf")
        },
        onStartActivity = { intent ->
            intent?.let {
                presentFrom.startActivity(it)
            }
        }
    )
}

/**
 * Styles the crop screen with app colours and hides the crop grid.
 */
fun cropOptions(context: Context): UCrop.Options {
    val basicColor = ColorCompat.getColor(context, R.color.basic_color)
    val primaryColor = ColorCompat.getColor(context, R.color.colorPrimary)
    val primaryDark = ColorCompat.getColor(context, R.color.colorPrimaryDark)
    val onPrimary = ColorCompat.getColor(context, R.color.bright_shade)
    return UCrop.Options().apply {
        setActiveWidgetColor(basicColor)
        setShowCropGrid(false)
        setToolbarTitle("Crop Image")
        setToolbarColor(primaryColor)
        setToolbarWidgetColor(onPrimary)
        setStatusBarColor(primaryDark)
    }
}

/**
 * Returns the number of days between the two dates, based on the offset of the given calendar's time zone
 * at each date. This means that if a time switch between the two dates incurs a one-hour change in offset,
 * these times will still be reported as whole days.
 *
 * @param calendar A calendar in the desired time zone for determining offsets. The settings of the
 * calendar object will not be modified as a result of calling this function.
 * @param fromDate The first date
 * @param toDate The second date
 * @return The number of days between the two dates, as an integer
 */
internal fun daysBetween(calendar: Calendar, fromDate: Date, toDate: Date): Int {
    val startDay = startOfDay(calendar, fromDate)
    val endDay = startOfDay(calendar, toDate)
    // One extra hour absorbs a daylight saving shift
    val duration = endDay.time - startDay.time + 3600000L
    // Example: a spring-forward day is 23h, plus 1h gives 24h, so 1 day; a fall-back day is 25h,
    // plus 1h is 26h, still truncated to 1.
    val durationDays = TimeUnit.MILLISECONDS.toDays(duration)
    return durationDays.toInt()
}
internal fun startOfDay(calendar: Calendar, forDate: Date): Date {
    // A fresh instance leaves the caller's calendar untouched; only its zone is copied.
    val instance = Calendar.getInstance()
    // The zone is set before the instant, so the fields are read in the given calendar's zone and
    // truncated to that zone's midnight.
    instance.timeZone = calendar.timeZone
    instance.time = forDate
    instance[Calendar.HOUR_OF_DAY] = 0
    instance[Calendar.MINUTE] = 0
    instance[Calendar.SECOND] = 0
    instance[Calendar.MILLISECOND] = 0
    return instance.time
}

internal fun Date.addSeconds(seconds: Int): Date {
    // Multiplying by 1000L widens to Long, so large second counts don't overflow Int.
    return Date(this.time + seconds * 1000L)
}

/**
 * Removes and returns the last element in the list.
 *
 * @return The previous last element
 */
internal fun <T>ArrayList<T>.removeLast(): T {
    // On an empty list the index is -1 and removeAt throws IndexOutOfBoundsException.
    return removeAt(this.lastIndex)
}
