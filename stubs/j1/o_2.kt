// Stand-in for the obfuscated name of Firebase Auth's entry point (firebase-auth is not served):
// the same object as app.forms.o_2, whose m() hands out the default FirebaseAuth.
package j1

typealias o_2 = app.forms.o_2
