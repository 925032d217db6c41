// Stands in for renamed WorkManager pieces: the served WorkManagerImpl; a chain of unique work that
// keeps the work already queued under its name; the text helpers the form renderers call; the
// manager under a second name and the start of its schedulers (handed on to Schedulers.schedule).
package work

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.work.ExistingWorkPolicy
import androidx.work.impl.WorkContinuationImpl
import threeds2.SuspendContinuation

typealias WorkManagerCore = androidx.work.impl.WorkManagerImpl

typealias WorkManagerHandle = androidx.work.impl.WorkManagerImpl

object SchedulerRunner {
    @JvmStatic
    fun schedule(configuration: androidx.work.Configuration, database: androidx.work.impl.WorkDatabase, schedulers: List<androidx.work.impl.Scheduler>) =
        androidx.work.impl.Schedulers.schedule(configuration, database, schedulers)
}

class UniqueWorkChain(val manager: WorkManagerCore, val name: String, val work: List<SuspendContinuation>) {
    fun enqueue() = WorkContinuationImpl(manager, name, ExistingWorkPolicy.KEEP, work).enqueue()
}

object Functions {
    /** A form message line (error text) in the current text style. */
    @Composable
    fun MessageText(text: String, modifier: Modifier) = Text(text, modifier)

    fun textRange(start: Int, end: Int): TextRange = TextRange(start, end)
}
