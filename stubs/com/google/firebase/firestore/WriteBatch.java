// Stand-in for Cloud Firestore (firebase-firestore, not served): writes applied together on commit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseTask;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    /** Obfuscated-form state the app reads when it commits inline: the firestore, whether the
     *  batch was committed, and its pending writes (path, operation). */
    public final FirebaseFirestore firestore;
    public boolean committed;
    public final List<Object[]> mutations = new ArrayList<>();
    private final List<Object[]> ops = mutations;

    public WriteBatch(FirebaseFirestore firestore) { this.firestore = firestore; }

    private interface Op { Map<String, Object> apply(Map<String, Object> current) throws FirebaseFirestoreException; }

    /**
     * Takes writes even after commit, unlike Firestore, which throws IllegalStateException once
     * commit() has been called.
     */
    private WriteBatch add(DocumentReference ref, Op op) {
        ops.add(new Object[] {ref.path, op});
        return this;
    }

    public WriteBatch set(DocumentReference ref, Object data) { return set(ref, data, SetOptions.OVERWRITE); }

    @SuppressWarnings("unchecked")
    public WriteBatch set(DocumentReference ref, Object data, SetOptions options) {
        Map<String, Object> stored = (Map<String, Object>) Values.INSTANCE.store(data);
        return add(ref, current -> {
            if (!options.getMerge() || current == null && options.getFields() == null) {
                Map<String, Object> out = new LinkedHashMap<>();
                Values.INSTANCE.merge(out, stored);
                return out;
            }
            Map<String, Object> out = current == null ? new LinkedHashMap<>() : current;
            if (options.getFields() == null) Values.INSTANCE.merge(out, stored);
            else for (FieldPath f : options.getFields())
                Values.INSTANCE.setPath(out, f.getSegments(), Values.INSTANCE.getPath(stored, f.getSegments()));
            return out;
        });
    }

    public WriteBatch update(DocumentReference ref, Map<String, Object> data) {
        List<Object> pairs = new ArrayList<>();
        for (Map.Entry<String, Object> e : data.entrySet()) { pairs.add(FieldPath.parse(e.getKey())); pairs.add(e.getValue()); }
        return updatePairs(ref, pairs);
    }

    public WriteBatch update(DocumentReference ref, String field, Object value, Object... more) {
        return update(ref, FieldPath.parse(field), value, more);
    }

    public WriteBatch update(DocumentReference ref, FieldPath field, Object value, Object... more) {
        List<Object> pairs = new ArrayList<>();
        pairs.add(field); pairs.add(value);
        // An odd trailing element of more is dropped here, unlike Firestore, which throws
        // IllegalArgumentException when the field and value arguments do not pair up.
        for (int i = 0; i + 1 < more.length; i += 2) {
            pairs.add(more[i] instanceof FieldPath ? more[i] : FieldPath.parse((String) more[i]));
            pairs.add(more[i + 1]);
        }
        return updatePairs(ref, pairs);
    }

    private WriteBatch updatePairs(DocumentReference ref, List<Object> pairs) {
        List<Object> stored = new ArrayList<>();
        for (Object p : pairs) stored.add(p instanceof FieldPath ? p : Values.INSTANCE.store(p));
        return add(ref, current -> {
            if (current == null)
                throw new FirebaseFirestoreException("No document to update: " + ref.path, FirebaseFirestoreException.Code.NOT_FOUND);
            for (int i = 0; i < stored.size(); i += 2)
                Values.INSTANCE.setPath(current, ((FieldPath) stored.get(i)).getSegments(), stored.get(i + 1));
            return current;
        });
    }

    public WriteBatch delete(DocumentReference ref) { return add(ref, current -> null); }

    /**
     * Applies the writes at once and returns an already finished task, unlike Firestore, whose
     * task completes only when the server acknowledges the batch.
     */
    public FirebaseTask<Void> commit() {
        try {
            commitNow();
            return FirebaseTask.forResult(null);
        } catch (Exception e) {
            return FirebaseTask.forException(e);
        }
    }

    void commitNow() throws FirebaseFirestoreException {
        applyAll(firestore, ops);
        ops.clear();
    }

    /** Applies pending writes (path, operation) of a batch together. */
    static void applyAll(FirebaseFirestore firestore, List<Object[]> writes) throws FirebaseFirestoreException {
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        synchronized (firestore) {
            for (Object[] o : writes) {
                String path = (String) o[0];
                Map<String, Object> current = result.containsKey(path) ? result.get(path) : firestore.read(path);
                result.put(path, ((Op) o[1]).apply(current));
            }
        }
        firestore.apply(result);
    }
}
