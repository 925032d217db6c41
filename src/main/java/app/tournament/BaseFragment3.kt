package app.tournament

/**
 * Base of the pushed screens. Each screen names its action-bar title in its own way (a title or
 * screenName property, or a getScreenTitle, screenName, screenTitle or getStepTitle function); the
 * first one given is shown when the options menu is made. A screen's own title wins over the one it
 * inherits: the pickers and the conversation beneath InviteFriendsFragment's and EventChatFragment's
 * title name theirs with getStepTitle, getScreenTitle or screenName, which come first, and title comes
 * before the screenTitle of GameCreator.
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
        getStepTitle() ?: getScreenTitle() ?: screenName ?: screenName() ?: title ?: screenTitle()
}
