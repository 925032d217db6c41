// Stand-in for Cloud Firestore (firebase-firestore, not served): queries over the in-memory
// database (filters, order, limits, cursors, snapshot listeners).
package com.google.firebase.firestore;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseTask;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Runs each query by filtering and sorting a copy of the stored entries. Unlike Firestore, it adds
 * no implicit order on inequality fields, so without orderBy the results come in document path
 * order.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    interface Filter { boolean test(Map<String, Object> data); }

    static final class Order {
        final FieldPath field; final Direction dir;
        Order(FieldPath field, Direction dir) { this.field = field; this.dir = dir; }
    }

    static final class Bound {
        final List<Object> values; final DocumentSnapshot doc; final boolean before;
        Bound(List<Object> values, DocumentSnapshot doc, boolean before) { this.values = values; this.doc = doc; this.before = before; }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    final String group;
    List<Filter> filters = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    long limit = -1;
    boolean limitToLast;
    Bound start, end;

    Query(FirebaseFirestore firestore, String collectionPath, String group) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.group = group;
    }

    private Query copy() {
        Query q = new Query(firestore, collectionPath, group);
        q.filters = new ArrayList<>(filters);
        q.orders = new ArrayList<>(orders);
        q.limit = limit; q.limitToLast = limitToLast; q.start = start; q.end = end;
        return q;
    }

    public FirebaseFirestore getFirestore() { return firestore; }

    private Query where(FieldPath field, Filter test) {
        Query q = copy();
        q.filters.add(test);
        return q;
    }

    private static Object value(Map<String, Object> data, FieldPath f) { return Values.INSTANCE.getPath(data, f.getSegments()); }
    private static boolean has(Map<String, Object> data, FieldPath f) { return Values.INSTANCE.hasPath(data, f.getSegments()); }
    private static Object st(Object v) { return Values.INSTANCE.store(v); }
    private static int cmp(Object a, Object b) { return Values.INSTANCE.compare(a, b); }
    private static boolean eq(Object a, Object b) { return Values.INSTANCE.equal(a, b); }
    private static boolean sameType(Object a, Object b) {
        return a == null ? b == null : b != null && (a instanceof Number) == (b instanceof Number) && (a instanceof Number || a.getClass() == b.getClass()
                || a instanceof Map && b instanceof Map || a instanceof List && b instanceof List);
    }

    public Query whereEqualTo(String field, Object value) { return whereEqualTo(FieldPath.parse(field), value); }
    public Query whereEqualTo(FieldPath f, Object value) { Object v = st(value); return where(f, d -> has(d, f) && eq(value(d, f), v)); }
    public Query whereNotEqualTo(String field, Object value) { FieldPath f = FieldPath.parse(field); Object v = st(value); return where(f, d -> has(d, f) && !eq(value(d, f), v)); }
    public Query whereGreaterThan(String field, Object value) { return range(FieldPath.parse(field), value, c -> c > 0); }
    public Query whereGreaterThanOrEqualTo(String field, Object value) { return range(FieldPath.parse(field), value, c -> c >= 0); }
    public Query whereLessThan(String field, Object value) { return range(FieldPath.parse(field), value, c -> c < 0); }
    public Query whereLessThanOrEqualTo(String field, Object value) { return range(FieldPath.parse(field), value, c -> c <= 0); }
    public Query whereArrayContains(String field, Object value) {
        FieldPath f = FieldPath.parse(field); Object v = st(value);
        return where(f, d -> value(d, f) instanceof List && ((List<?>) value(d, f)).stream().anyMatch(x -> eq(x, v)));
    }
    public Query whereArrayContainsAny(String field, List<?> values) {
        FieldPath f = FieldPath.parse(field); List<?> vs = (List<?>) st(values);
        return where(f, d -> value(d, f) instanceof List && ((List<?>) value(d, f)).stream().anyMatch(x -> vs.stream().anyMatch(v -> eq(x, v))));
    }
    /**
     * An empty list is accepted here: whereIn then matches nothing and whereNotIn matches every
     * document that has the field. Firestore rejects empty lists for these filters.
     */
    public Query whereIn(String field, List<?> values) {
        FieldPath f = FieldPath.parse(field); List<?> vs = (List<?>) st(values);
        return where(f, d -> has(d, f) && vs.stream().anyMatch(v -> eq(value(d, f), v)));
    }
    public Query whereNotIn(String field, List<?> values) {
        FieldPath f = FieldPath.parse(field); List<?> vs = (List<?>) st(values);
        return where(f, d -> has(d, f) && vs.stream().noneMatch(v -> eq(value(d, f), v)));
    }

    private interface Cmp { boolean ok(int c); }
    private Query range(FieldPath f, Object value, Cmp ok) {
        Object v = st(value);
        return where(f, d -> has(d, f) && sameType(value(d, f), v) && ok.ok(cmp(value(d, f), v)));
    }

    public Query orderBy(String field) { return orderBy(FieldPath.parse(field), Direction.ASCENDING); }
    public Query orderBy(String field, Direction direction) { return orderBy(FieldPath.parse(field), direction); }
    public Query orderBy(FieldPath field) { return orderBy(field, Direction.ASCENDING); }
    /** orderBy with the direction by number: 2 is descending, any other ascending. */
    public Query orderBy(FieldPath field, int direction) { return orderBy(field, direction == 2 ? Direction.DESCENDING : Direction.ASCENDING); }
    public Query orderBy(FieldPath field, Direction direction) {
        Query q = copy();
        q.orders.add(new Order(field, direction));
        return q;
    }

    /**
     * A limit of 0 gives an empty result, and a negative one gives no limit. Firestore rejects any
     * limit that is not positive.
     */
    public Query limit(long n) { Query q = copy(); q.limit = n; q.limitToLast = false; return q; }
    /**
     * No orderBy is required here, and the path order decides which documents are last. Firestore
     * refuses limitToLast queries that have no orderBy clause.
     */
    public Query limitToLast(long n) { Query q = copy(); q.limit = n; q.limitToLast = true; return q; }

    public Query startAt(Object... values) { Query q = copy(); q.start = bound(values, true); return q; }
    public Query startAfter(Object... values) { Query q = copy(); q.start = bound(values, false); return q; }
    public Query endAt(Object... values) { Query q = copy(); q.end = bound(values, false); return q; }
    public Query endBefore(Object... values) { Query q = copy(); q.end = bound(values, true); return q; }

    private static Bound bound(Object[] values, boolean before) {
        if (values.length == 1 && values[0] instanceof DocumentSnapshot) return new Bound(null, (DocumentSnapshot) values[0], before);
        List<Object> vs = new ArrayList<>();
        for (Object v : values) vs.add(st(v));
        return new Bound(vs, null, before);
    }

    // Obfuscated names the app calls.
    /** whereEqualTo(field, value), value first. */
    public Query m(Object value, String field) { return whereEqualTo(field, value); }
    /** orderBy(field, direction by number) */
    public Query g(FieldPath field, int direction) { return orderBy(field, direction); }
    /** orderBy(field) */
    public Query h(String field) { return orderBy(field); }
    /** get() */
    public FirebaseTask<QuerySnapshot> d() { return get(); }
    /** limit(n) */
    public Query e(long n) { return limit(n); }
    public Query e(int n) { return limit(n); }
    public Query f(long n) { return limit(n); }
    /** startAfter(values) */
    public Query j(Object... values) { return startAfter(values); }

    public FirebaseTask<QuerySnapshot> get() {
        try {
            return FirebaseTask.forResult(execute());
        } catch (RuntimeException e) {
            return FirebaseTask.forException(e);
        }
    }
    /**
     * The source is ignored, and every read runs on the in-memory store, unlike Firestore, where
     * CACHE and SERVER choose where to read.
     */
    public FirebaseTask<QuerySnapshot> get(Source source) { return get(); }

    public ListenerRegistration addSnapshotListener(EventListener<? super QuerySnapshot> listener) {
        Runnable w = new Runnable() {
            List<String> last;
            @Override public void run() {
                if (!firestore.watchers.contains(this)) return;
                QuerySnapshot snap = execute();
                List<String> now = new ArrayList<>();
                for (DocumentSnapshot d : snap.getDocuments()) now.add(d.path + "=" + d.getData());
                if (now.equals(last)) return;
                last = now;
                listener.onEvent(snap, null);
            }
        };
        firestore.watchers.add(w);
        FirebaseTask.runOnMain(w);
        return () -> firestore.watchers.remove(w);
    }
    /**
     * The executor is ignored, and the callbacks run on the main thread as in the plain form.
     */
    public ListenerRegistration addSnapshotListener(Executor executor, EventListener<? super QuerySnapshot> listener) { return addSnapshotListener(listener); }
    /**
     * The activity is ignored, so the listener is not removed when the activity stops, unlike in
     * Firestore.
     */
    public ListenerRegistration addSnapshotListener(Activity activity, EventListener<? super QuerySnapshot> listener) { return addSnapshotListener(listener); }
    /**
     * Metadata-only changes never raise an event here, even with INCLUDE.
     */
    public ListenerRegistration addSnapshotListener(MetadataChanges changes, EventListener<? super QuerySnapshot> listener) { return addSnapshotListener(listener); }

    /** Runs the query on the current contents. */
    QuerySnapshot execute() {
        List<DocumentSnapshot> out = new ArrayList<>();
        List<Map.Entry<String, Map<String, Object>>> entries;
        synchronized (firestore) { entries = new ArrayList<>(firestore.docs.entrySet()); }
        for (Map.Entry<String, Map<String, Object>> e : entries) {
            String path = e.getKey();
            int slash = path.lastIndexOf('/');
            String parent = path.substring(0, slash);
            if (collectionPath != null ? !parent.equals(collectionPath)
                    : !parent.substring(parent.lastIndexOf('/') + 1).equals(group)) continue;
            Map<String, Object> data = e.getValue();
            boolean ok = true;
            for (Filter f : filters) if (!f.test(data)) { ok = false; break; }
            for (Order o : orders) if (!isDocumentId(o.field) && !has(data, o.field)) ok = false;
            if (ok) out.add(new DocumentSnapshot(firestore, path, FirebaseFirestore.copy(data)));
        }
        out.sort(this::compareDocs);
        List<DocumentSnapshot> cut = new ArrayList<>();
        for (DocumentSnapshot d : out) {
            if (start != null) { int c = compareToBound(d, start); if (c < 0 || (c == 0 && !start.before)) continue; }
            if (end != null) { int c = compareToBound(d, end); if (c > 0 || (c == 0 && end.before)) continue; }
            cut.add(d);
        }
        if (limit >= 0 && cut.size() > limit)
            cut = limitToLast ? new ArrayList<>(cut.subList(cut.size() - (int) limit, cut.size())) : new ArrayList<>(cut.subList(0, (int) limit));
        return new QuerySnapshot(this, cut);
    }

    private static boolean isDocumentId(FieldPath f) { return f.equals(FieldPath.documentId()); }

    private Object orderValue(DocumentSnapshot d, FieldPath f) { return isDocumentId(f) ? d.path : value(d.getData(), f); }

    private int compareDocs(DocumentSnapshot a, DocumentSnapshot b) {
        for (Order o : orders) {
            int c = cmp(orderValue(a, o.field), orderValue(b, o.field));
            if (c != 0) return o.dir == Direction.DESCENDING ? -c : c;
        }
        int c = a.path.compareTo(b.path);
        Direction last = orders.isEmpty() ? Direction.ASCENDING : orders.get(orders.size() - 1).dir;
        return last == Direction.DESCENDING ? -c : c;
    }

    private int compareToBound(DocumentSnapshot d, Bound b) {
        if (b.doc != null) return compareDocs(d, b.doc);
        // Cursor values beyond the number of orderBy clauses are silently ignored here. Firestore
        // rejects a cursor that has more values than order clauses.
        for (int i = 0; i < b.values.size() && i < orders.size(); i++) {
            Order o = orders.get(i);
            int c = cmp(orderValue(d, o.field), b.values.get(i));
            if (c != 0) return o.dir == Direction.DESCENDING ? -c : c;
        }
        return 0;
    }

    /**
     * Equality is identity only, unlike Firestore, where two queries with the same constraints are
     * equal.
     */
    @Override public boolean equals(Object o) { return this == o; }
    @Override public int hashCode() { return Objects.hash(collectionPath, group); }
}
