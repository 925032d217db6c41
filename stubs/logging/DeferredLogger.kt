// Stands in for the logger slf4j hands out before a binding is ready: the served SubstituteLogger
// with its name, the shared queue of events it records and whether it was made after
// initialization.
package logging

import org.slf4j.event.SubstituteLoggingEvent
import org.slf4j.helpers.SubstituteLogger
import java.util.Queue

@Suppress("UNCHECKED_CAST")
class DeferredLogger(name: String?, queue: Queue<*>, createdPostInitialization: Boolean) :
    SubstituteLogger(name, queue as Queue<SubstituteLoggingEvent>, createdPostInitialization)
