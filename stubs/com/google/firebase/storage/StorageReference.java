// Stand-in for Cloud Storage (firebase-storage, not served): an object path in the in-memory bucket.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseTask;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    /** The bucket host of gs:// and download addresses. */
    public static final String BUCKET = "bucket.example";

    final FirebaseStorage storage;
    final String path;
    /** Obfuscated: the gs:// address of this object (its path is "/" + getPath()). */
    public final Uri a;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
        this.a = Uri.parse("gs://" + BUCKET + "/" + path);
    }

    public String getPath() { return "/" + path; }
    public String getName() { return path.substring(path.lastIndexOf('/') + 1); }
    public String getBucket() { return BUCKET; }
    public FirebaseStorage getStorage() { return storage; }
    public StorageReference getRoot() { return new StorageReference(storage, ""); }
    public StorageReference getParent() {
        if (path.isEmpty()) return null;
        int i = path.lastIndexOf('/');
        return new StorageReference(storage, i < 0 ? "" : path.substring(0, i));
    }

    public StorageReference child(String pathString) {
        String c = pathString.replaceAll("^/+|/+$", "").replaceAll("/+", "/");
        return new StorageReference(storage, path.isEmpty() ? c : c.isEmpty() ? path : path + "/" + c);
    }

    /** Obfuscated name of child(path). */
    public StorageReference a(String pathString) { return child(pathString); }

    /** Stores the bytes (at once) under this path. */
    public UploadTask putBytes(byte[] bytes) {
        UploadTask t = new UploadTask(this, bytes);
        t.n();
        return t;
    }

    /** Stores the contents of a file: Uri under this path. */
    public UploadTask putFile(Uri uri) {
        try {
            return putBytes(Files.readAllBytes(new File(uri.getPath()).toPath()));
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read " + uri, e);
        }
    }

    public FirebaseTask<byte[]> getBytes(long maxDownloadSizeBytes) {
        byte[] b = storage.read(path);
        if (b == null) return FirebaseTask.forException(new StorageException("Object does not exist at location.", StorageException.ERROR_OBJECT_NOT_FOUND));
        if (b.length > maxDownloadSizeBytes) return FirebaseTask.forException(new StorageException("Object is larger than the limit.", StorageException.ERROR_UNKNOWN));
        return FirebaseTask.forResult(b);
    }

    /** Obfuscated getBytes with the default limit. */
    public FirebaseTask<byte[]> b() { return getBytes(Long.MAX_VALUE); }

    /** An https address naming the bucket and the object path. */
    public FirebaseTask<Uri> getDownloadUrl() {
        if (storage.read(path) == null) return FirebaseTask.forException(new StorageException("Object does not exist at location.", StorageException.ERROR_OBJECT_NOT_FOUND));
        return FirebaseTask.forResult(Uri.parse("https://storage.example/v0/b/" + BUCKET + "/o/" + Uri.encode(path) + "?alt=media"));
    }

    public FirebaseTask<Void> delete() {
        if (!storage.remove(path)) return FirebaseTask.forException(new StorageException("Object does not exist at location.", StorageException.ERROR_OBJECT_NOT_FOUND));
        return FirebaseTask.forResult(null);
    }

    @Override public boolean equals(Object o) { return o instanceof StorageReference && ((StorageReference) o).path.equals(path); }
    @Override public int hashCode() { return path.hashCode(); }
    @Override public String toString() { return a.toString(); }
}
