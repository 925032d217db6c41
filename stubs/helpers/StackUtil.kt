// Stands in for slf4j's caller lookup helpers: a security manager that exposes the class context
// of the call stack, the helper that keeps it (created at most once) and reports to stderr.
package helpers

@Suppress("DEPRECATION")
class ClassContextManager : SecurityManager() {
    public override fun getClassContext(): Array<Class<*>> = super.getClassContext()
}

object StackUtil {
    @JvmField var securityManager: ClassContextManager? = null
    @JvmField var securityManagerCreationAttempted = false

    @JvmStatic fun report(message: String) = System.err.println("SLF4J: $message")
}
