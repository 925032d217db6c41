// Stand-in for Cloud Firestore (firebase-firestore, not served): the result of a query.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final Query query;
    private final List<QueryDocumentSnapshot> docs = new ArrayList<>();

    QuerySnapshot(Query query, List<DocumentSnapshot> docs) {
        this.query = query;
        for (DocumentSnapshot d : docs) this.docs.add(new QueryDocumentSnapshot(d.firestore, d.path, d.data));
    }

    public Query getQuery() { return query; }
    public List<DocumentSnapshot> getDocuments() { return new ArrayList<>(docs); }
    /** The documents, under the call form the app uses. */
    public List<DocumentSnapshot> documents() { return getDocuments(); }
    public boolean isEmpty() { return docs.isEmpty(); }
    public int size() { return docs.size(); }
    /**
     * The metadata is new on each call and always reports no pending writes and no cache read,
     * unlike Firestore's per-snapshot state.
     */
    public SnapshotMetadata getMetadata() { return new SnapshotMetadata(); }
    @Override public Iterator<QueryDocumentSnapshot> iterator() { return new ArrayList<>(docs).iterator(); }

    public <T> List<T> toObjects(Class<T> clazz) {
        List<T> out = new ArrayList<>();
        for (QueryDocumentSnapshot d : docs) out.add(d.toObject(clazz));
        return out;
    }

    /** Obfuscated name of getDocuments(). */
    public List<DocumentSnapshot> a() { return getDocuments(); }
}
