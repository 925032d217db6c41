// Stands in for the datatransport runtime's uploader and work initializer: the stores and the
// work scheduler the app's upload jobs (CallbackHandler kinds 0 and 1) use.
package app.handlers2

import app.eventstore.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler

class UploadScheduler(val clientMetricsStore: SQLiteEventStore)

class ContextInitializer(val eventStore: SQLiteEventStore, val workScheduler: WorkScheduler)
