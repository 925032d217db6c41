package app.auth

/** The signed-in session the screens read currentUser from: Firebase Auth. */
typealias AuthSession = com.google.firebase.auth.FirebaseAuth
