// Stand-in: renamed name of Firebase's Timestamp (served by firebase-common), handed on to it.
package app.fragments

typealias Timestamp = com.google.firebase.Timestamp
