package R

import source.SourceHandle
import tasks.TaskScope

/**
 * Both the stored source and the scope are ignored, so invoking this does nothing.
 */
class EmptySuspendLambda(
    private val source: SourceHandle
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        // Completes immediately without doing anything
    }
}
