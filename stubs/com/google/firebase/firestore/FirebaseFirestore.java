// Stand-in for Cloud Firestore (firebase-firestore, not served): one in-memory database per
// process holding documents by path, with the readable and the obfuscated member names the app calls.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseTask;
import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Document path -> stored fields. */
    final TreeMap<String, Map<String, Object>> docs = new TreeMap<>();
    /** Snapshot listeners; each runs on the main thread after every write and skips unchanged results. */
    final List<Runnable> watchers = new ArrayList<>();
    private final Random random = new Random();
    /** Obfuscated name of the client that takes a batch's writes (ensureReady, then sink.write). */
    public final Client i = new Client(this);
    /** Obfuscated name of the reader that parses a write's update arguments. */
    public final UserDataReader g = new UserDataReader();

    public static final class Client {
        public final Sink sink;

        Client(FirebaseFirestore firestore) { sink = new Sink(firestore); }

        /** The stand-in store is always ready. */
        public void ensureReady() {}
    }

    public static final class Sink {
        private final FirebaseFirestore firestore;

        Sink(FirebaseFirestore firestore) { this.firestore = firestore; }

        /** Applies a batch's pending writes together. */
        public Task<Void> write(List<Object[]> mutations) {
            try {
                WriteBatch.applyAll(firestore, mutations);
                return FirebaseTask.forResult(null);
            } catch (Exception e) {
                return FirebaseTask.forException(e);
            }
        }
    }

    private FirebaseFirestore() {}

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public static FirebaseFirestore getInstance(FirebaseApp app) { return getInstance(); }

    public DocumentReference document(String path) { return new DocumentReference(this, checkPath(path, false)); }

    public CollectionReference collection(String path) { return new CollectionReference(this, checkPath(path, true)); }

    /** Obfuscated name of document(path). */
    public DocumentReference b(String path) { return document(path); }

    public DocumentReference reference(String path) { return document(path); }

    /** Obfuscated name of collection(path). */
    public CollectionReference a(String path) { return collection(path); }

    public Query collectionGroup(String collectionId) { return new Query(this, null, collectionId); }

    public WriteBatch batch() { return new WriteBatch(this); }

    public <T> FirebaseTask<T> runTransaction(Transaction.Function<T> function) {
        try {
            Transaction tx = new Transaction(this);
            T result = function.apply(tx);
            tx.batch.commitNow();
            return FirebaseTask.forResult(result);
        } catch (Exception e) {
            return FirebaseTask.forException(e);
        }
    }

    /** Removes every document and listener. */
    public synchronized void clearAll() {
        docs.clear();
        watchers.clear();
    }

    /** A copy of every stored document (path -> fields), for reading what the app wrote. */
    public synchronized Map<String, Map<String, Object>> dump() {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) out.put(e.getKey(), copy(e.getValue()));
        return out;
    }

    synchronized String newId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> d = docs.get(path);
        return d == null ? null : copy(d);
    }

    /** Applies writes (path -> new fields, null deletes), then tells the listeners. */
    void apply(Map<String, Map<String, Object>> writes) {
        if (writes.isEmpty()) return;
        synchronized (this) {
            for (Map.Entry<String, Map<String, Object>> e : writes.entrySet()) {
                if (e.getValue() == null) docs.remove(e.getKey());
                else docs.put(e.getKey(), e.getValue());
            }
        }
        for (Runnable w : new ArrayList<>(watchers)) FirebaseTask.runOnMain(w);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> m) {
        return (Map<String, Object>) Values.INSTANCE.copy(m);
    }

    static String checkPath(String path, boolean collection) {
        String p = path.replaceAll("^/+|/+$", "");
        if (p.isEmpty() || p.contains("//")) throw new IllegalArgumentException("Invalid path: " + path);
        int n = p.split("/").length;
        if ((n % 2 == 1) != collection)
            throw new IllegalArgumentException((collection ? "Invalid collection reference. " : "Invalid document reference. ")
                    + path + " has " + n + " segments");
        return p;
    }
}
