// Stand-in for Cloud Firestore (firebase-firestore, not served): a collection of the in-memory database.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseTask;

public class CollectionReference extends Query {
    final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, null);
        this.path = path;
    }

    public String getPath() { return path; }
    public String getId() { return path.substring(path.lastIndexOf('/') + 1); }
    public DocumentReference getParent() {
        int i = path.lastIndexOf('/');
        return i < 0 ? null : new DocumentReference(firestore, path.substring(0, i));
    }

    public DocumentReference document() { return document(firestore.newId()); }
    public DocumentReference document(String documentPath) { return firestore.document(path + "/" + documentPath); }

    /** Stores data under a new generated id. */
    public FirebaseTask<DocumentReference> add(Object data) {
        DocumentReference ref = document();
        Task<Void> done = ref.set(data);
        return done.isSuccessful() ? FirebaseTask.forResult(ref) : FirebaseTask.forException(done.getException());
    }

    /** Obfuscated name of add(data). */
    public FirebaseTask<DocumentReference> o(Object data) { return add(data); }

    /** Obfuscated name of document(id). */
    public DocumentReference p(String documentPath) { return document(documentPath); }
}
