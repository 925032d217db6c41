// Stands in for the datatransport runtime's scheduler state used when an event is stored: the
// event store and the work scheduler that uploads it.
package app.scheduling

import app.eventstore.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler

class TransportScope(val eventStore: SQLiteEventStore, val scheduler: WorkScheduler)
