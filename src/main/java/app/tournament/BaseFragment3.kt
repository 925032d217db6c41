package app.tournament

/**
 * Base of the pushed screens. Each screen names its action-bar title in its own way (a title or
 * screenName property, or a getScreenTitle, screenName, screenTitle or getStepTitle function), all
 * standing for one title; the one of the most derived class that names one is shown when the options
 * menu is made, so a screen's own title wins over the one it inherits under another name (the invite
 * pickers' titles over the create flow's "Wrapping Up", the conversation's over "Event Chat").
 */
open class BaseFragment3 : BaseMenuFragment() {
    open val title: String? get() = null
    open val screenName: String? get() = null
    open fun getScreenTitle(): String? = null
    open fun screenName(): String? = null
    open fun screenTitle(): String? = null
    open fun getStepTitle(): String? = null

    /** Property form of [isDetachedFromHost] that the screens read. */
    val isDetachedFromHost: Boolean
        @JvmName("detachedFromHost") get() = isDetachedFromHost()

    override fun actionBarTitle(): String? =
        generateSequence<Class<*>>(javaClass) { it.superclass }.takeWhile { it != BaseFragment3::class.java }
            .firstNotNullOfOrNull { type -> type.declaredMethods.firstOrNull { it.parameterCount == 0 && it.name in TITLE_NAMES } }
            ?.apply { isAccessible = true }?.invoke(this) as String?

    private companion object {
        val TITLE_NAMES = setOf("getStepTitle", "getScreenTitle", "getScreenName", "screenName", "getTitle", "screenTitle")
    }
}
