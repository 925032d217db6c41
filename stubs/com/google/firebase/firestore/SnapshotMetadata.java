// Stand-in for Cloud Firestore (firebase-firestore, not served): reads come from the in-memory
// database, so nothing is pending or from a cache.
package com.google.firebase.firestore;

public class SnapshotMetadata {
    public boolean hasPendingWrites() { return false; }
    public boolean isFromCache() { return false; }
}
