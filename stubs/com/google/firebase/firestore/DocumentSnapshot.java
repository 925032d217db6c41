// Stand-in for Cloud Firestore (firebase-firestore, not served): a read of one document.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.Date;
import java.util.Map;

/**
 * Serves a copy of one stored document; unlike Firestore, its metadata is new on each call and
 * never reports pending writes or cache reads, and each ServerTimestampBehavior argument is
 * ignored.
 */
public class DocumentSnapshot {
    public enum ServerTimestampBehavior { NONE, ESTIMATE, PREVIOUS }

    final FirebaseFirestore firestore;
    final String path;
    final Map<String, Object> data;
    /** Obfuscated names: a the firestore, c the document (null when missing). */
    public final FirebaseFirestore a;
    public final SnapshotDocument c;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
        this.a = firestore;
        this.c = data == null ? null : new SnapshotDocument(data);
    }

    public boolean exists() { return data != null; }
    public String getId() { return path.substring(path.lastIndexOf('/') + 1); }
    public DocumentReference getReference() { return new DocumentReference(firestore, path); }
    public SnapshotMetadata getMetadata() { return new SnapshotMetadata(); }
    public Map<String, Object> getData() { return data == null ? null : FirebaseFirestore.copy(data); }
    public Map<String, Object> getData(ServerTimestampBehavior behavior) { return getData(); }

    public boolean contains(String field) { return Values.INSTANCE.hasPath(data, FieldPath.parse(field).getSegments()); }
    public boolean contains(FieldPath field) { return Values.INSTANCE.hasPath(data, field.getSegments()); }
    public Object get(String field) { return get(FieldPath.parse(field)); }
    public Object get(FieldPath field) { return Values.INSTANCE.copy(Values.INSTANCE.getPath(data, field.getSegments())); }
    public Object get(String field, ServerTimestampBehavior behavior) { return get(field); }
    public <T> T get(String field, Class<T> valueType) { return valueType.cast(Values.INSTANCE.convert(get(field), valueType)); }

    public String getString(String field) { Object v = get(field); return v == null ? null : (String) v; }
    public Boolean getBoolean(String field) { return (Boolean) get(field); }
    public Long getLong(String field) { Number n = (Number) get(field); return n == null ? null : n.longValue(); }
    public Double getDouble(String field) { Number n = (Number) get(field); return n == null ? null : n.doubleValue(); }
    public Timestamp getTimestamp(String field) { return (Timestamp) get(field); }
    public Date getDate(String field) { Timestamp t = getTimestamp(field); return t == null ? null : t.toDate(); }
    public Blob getBlob(String field) { return (Blob) get(field); }
    public GeoPoint getGeoPoint(String field) { return (GeoPoint) get(field); }
    public DocumentReference getDocumentReference(String field) { return (DocumentReference) get(field); }

    /** The fields mapped onto a new instance of valueType (null when the document is missing). */
    public <T> T toObject(Class<T> valueType) { return data == null ? null : Values.INSTANCE.toObject(getData(), valueType); }

    // Obfuscated names the app calls.
    /** exists() */
    public boolean a() { return exists(); }
    public boolean isSuccessful() { return exists(); }
    /** getData() */
    public Map<String, Object> c() { return getData(); }
    public Map<String, Object> data() { return getData(); }
    /** getId() */
    public String d() { return getId(); }
    public String id() { return getId(); }
    /** getReference() */
    public DocumentReference e() { return getReference(); }
    public DocumentReference ref() { return getReference(); }
    public DocumentReference reference() { return getReference(); }

    @Override public boolean equals(Object o) {
        return o instanceof DocumentSnapshot && ((DocumentSnapshot) o).path.equals(path) && java.util.Objects.equals(((DocumentSnapshot) o).data, data);
    }
    @Override public int hashCode() { return path.hashCode(); }
    @Override public String toString() { return "DocumentSnapshot(" + path + ", " + data + ")"; }
}
