package exporting

import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import app.jalrivik.exportCsv

/** Writes a CSV export and offers it for sharing (see exportCsv); the callbacks show a dialog and start an activity. */
object DataExporter {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun export(label: String, date: String, csvText: String, context: Context, onShowDialog: Any, onStartActivity: Any) =
        exportCsv(label, date, csvText, context, onShowDialog as (DialogFragment) -> Unit, onStartActivity as (Intent?) -> Unit)
}
