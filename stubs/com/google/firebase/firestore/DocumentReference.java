// Stand-in for Cloud Firestore (firebase-firestore, not served): a document of the in-memory database.
package com.google.firebase.firestore;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseTask;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getPath() { return path; }
    public String getId() { return path.substring(path.lastIndexOf('/') + 1); }
    public FirebaseFirestore getFirestore() { return firestore; }
    /** The document's key: its path's segments. */
    public model.DocKey getKey() { return new model.DocKey(new model.PathSegments(java.util.Arrays.asList(path.split("/")))); }
    public CollectionReference getParent() { return new CollectionReference(firestore, path.substring(0, path.lastIndexOf('/'))); }
    public CollectionReference collection(String collectionPath) { return firestore.collection(path + "/" + collectionPath); }

    public FirebaseTask<DocumentSnapshot> get() { return FirebaseTask.forResult(snapshot()); }
    /**
     * The source is ignored; reads always come from the in-memory data, whatever cache or server
     * is asked.
     */
    public FirebaseTask<DocumentSnapshot> get(Source source) { return get(); }

    public FirebaseTask<Void> set(Object data) { return set(data, SetOptions.OVERWRITE); }
    public FirebaseTask<Void> set(Object data, SetOptions options) { return firestore.batch().set(this, data, options).commit(); }
    public FirebaseTask<Void> update(Map<String, Object> data) { return firestore.batch().update(this, data).commit(); }
    public FirebaseTask<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return firestore.batch().update(this, field, value, moreFieldsAndValues).commit();
    }
    public FirebaseTask<Void> update(FieldPath field, Object value, Object... moreFieldsAndValues) {
        return firestore.batch().update(this, field, value, moreFieldsAndValues).commit();
    }
    public FirebaseTask<Void> delete() { return firestore.batch().delete(this).commit(); }

    public ListenerRegistration addSnapshotListener(EventListener<? super DocumentSnapshot> listener) {
        Runnable w = new Runnable() {
            Map<String, Object> last;
            boolean first = true;
            @Override public void run() {
                if (!firestore.watchers.contains(this)) return;
                Map<String, Object> now = firestore.read(path);
                if (!first && java.util.Objects.equals(now, last)) return;
                first = false;
                last = now;
                listener.onEvent(new DocumentSnapshot(firestore, path, now), null);
            }
        };
        firestore.watchers.add(w);
        FirebaseTask.runOnMain(w);
        return () -> firestore.watchers.remove(w);
    }
    /**
     * The executor is ignored and events run on the main thread, where Firestore calls the
     * listener on the given executor.
     */
    public ListenerRegistration addSnapshotListener(Executor executor, EventListener<? super DocumentSnapshot> listener) { return addSnapshotListener(listener); }
    /**
     * The activity is ignored, so the listener stays until removed, where Firestore removes it
     * when the activity stops.
     */
    public ListenerRegistration addSnapshotListener(Activity activity, EventListener<? super DocumentSnapshot> listener) { return addSnapshotListener(listener); }
    /**
     * The option is ignored: only data changes raise events, while Firestore with INCLUDE also
     * raises metadata-only changes.
     */
    public ListenerRegistration addSnapshotListener(MetadataChanges changes, EventListener<? super DocumentSnapshot> listener) { return addSnapshotListener(listener); }

    DocumentSnapshot snapshot() { return new DocumentSnapshot(firestore, path, firestore.read(path)); }

    // Obfuscated names the app calls.
    /** getPath() */
    public String g() { return path; }
    public String path() { return path; }
    /** getId() */
    public String f() { return getId(); }
    public String id() { return getId(); }
    /** get() */
    public FirebaseTask<DocumentSnapshot> e() { return get(); }
    public FirebaseTask<DocumentSnapshot> fetch() { return get(); }
    /** update(field, value), value first. */
    public FirebaseTask<Void> updateField(Object value, String field) { return update(field, value); }
    /** set(data, options) */
    public FirebaseTask<Void> h(Object data, SetOptions options) { return set(data, options); }
    /** collection(path) */
    public CollectionReference c(String collectionPath) { return collection(collectionPath); }

    @Override public boolean equals(Object o) { return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path); }
    @Override public int hashCode() { return path.hashCode(); }
    @Override public String toString() { return "DocumentReference(" + path + ")"; }
}
