package app.callbacks2

/** A configured sign-in provider (firebase-ui-auth's). */
typealias AnalyticsEvent = com.firebase.ui.auth.AuthUI.IdpConfig
