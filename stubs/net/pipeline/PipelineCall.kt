// Stands in for the renamed Ktor pipeline context of a client response: the call it runs for and
// the subject that proceedWith hands on to the next step.
package net.pipeline

open class PipelineCall(val context: Any, subject: Any) {
    var subject: Any = subject
        private set

    suspend fun proceedWith(subject: Any): Any {
        this.subject = subject
        return subject
    }
}
