// Stand-in for Cloud Storage (firebase-storage, not served): an in-memory bucket of byte arrays by path.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    /** Object path (no leading slash) -> contents. */
    final Map<String, byte[]> objects = new TreeMap<>();

    private FirebaseStorage() {}

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    public static FirebaseStorage getInstance(FirebaseApp app) { return getInstance(); }
    public static FirebaseStorage getInstance(String url) { return getInstance(); }
    public static FirebaseStorage getInstance(FirebaseApp app, String url) { return getInstance(); }

    /** Obfuscated getInstance(app, bucket uri); the one bucket is handed out. */
    public static FirebaseStorage a(Object app, Object bucketUri) { return getInstance(); }

    public StorageReference getReference() { return new StorageReference(this, ""); }
    public StorageReference getReference(String path) { return getReference().child(path); }

    public StorageReference getReferenceFromUrl(String url) {
        String p = url.replaceFirst("^gs://[^/]*", "").replaceFirst("^https?://[^/]*/", "");
        return getReference(p);
    }

    /** Obfuscated name of getReference(). */
    public StorageReference b() { return getReference(); }

    /** Removes every stored object. */
    public synchronized void clearAll() { objects.clear(); }

    synchronized byte[] read(String path) { byte[] b = objects.get(path); return b == null ? null : b.clone(); }
    synchronized void write(String path, byte[] bytes) { objects.put(path, bytes.clone()); }
    synchronized boolean remove(String path) { return objects.remove(path) != null; }
}
