package app.dispatch

/**
 * Whether push-notification setup has finished in this process. Until it has, screens that resume
 * post the setup step again one second later.
 */
object PushSetupState {
    @JvmStatic
    var pushInitialized: Boolean = false
}
