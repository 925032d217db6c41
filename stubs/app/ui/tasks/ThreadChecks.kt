// Stands in for Firebase's thread checks (firebase-common internals, not served): the owner of the
// background/blocking thread-name tests.
package app.ui.tasks

object ThreadChecks
