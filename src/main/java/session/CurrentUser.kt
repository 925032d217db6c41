package session

import app.dispatch.SignInHelpers

/** The signed-in player's document path, under the names callers use: SignInHelpers.userDocPath. */
object CurrentUser {
    var playerPath: String? by SignInHelpers::userDocPath
}

object SessionState {
    val profileId: String? get() = SignInHelpers.userDocPath
}
