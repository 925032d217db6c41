// Stands in for Firestore's remote stream as the close-guarded runner is built from it.
package app.services

typealias ServiceClient = app.stream.Guard
