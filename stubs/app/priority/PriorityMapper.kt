// Hands the datatransport priority numbers on to the served PriorityMapping.
package app.priority

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.util.PriorityMapping

object PriorityMapper {
    fun priorityToInt(priority: Priority): Int = PriorityMapping.toInt(priority)
}
