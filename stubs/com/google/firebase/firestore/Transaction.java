// Stand-in for Cloud Firestore (firebase-firestore, not served): reads now, writes on success.
package com.google.firebase.firestore;

import java.util.Map;

public class Transaction {
    public interface Function<T> { T apply(Transaction transaction) throws FirebaseFirestoreException; }

    final WriteBatch batch;
    private final FirebaseFirestore firestore;

    Transaction(FirebaseFirestore firestore) { this.firestore = firestore; this.batch = new WriteBatch(firestore); }

    /**
     * Reads the stored document directly. A read after a write in the same transaction is not
     * rejected here, as it is in Firestore.
     */
    public DocumentSnapshot get(DocumentReference ref) throws FirebaseFirestoreException { return ref.snapshot(); }
    public Transaction set(DocumentReference ref, Object data) { batch.set(ref, data); return this; }
    public Transaction set(DocumentReference ref, Object data, SetOptions options) { batch.set(ref, data, options); return this; }
    public Transaction update(DocumentReference ref, Map<String, Object> data) { batch.update(ref, data); return this; }
    public Transaction update(DocumentReference ref, String field, Object value, Object... more) { batch.update(ref, field, value, more); return this; }
    public Transaction delete(DocumentReference ref) { batch.delete(ref); return this; }
}
