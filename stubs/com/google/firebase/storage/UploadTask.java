// Stand-in for Cloud Storage (firebase-storage, not served): an upload of bytes to a path. It is
// queued with j(state), runs with n() (the bytes are stored at once) and then tells the success
// listeners added through d.
package com.google.firebase.storage;

import android.app.Activity;
import com.google.android.gms.tasks.OnSuccessListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class UploadTask {
    public class TaskSnapshot {
        public StorageReference getStorage() { return ref; }
        public long getBytesTransferred() { return bytes.length; }
        public long getTotalByteCount() { return bytes.length; }
        public UploadTask getTask() { return UploadTask.this; }
    }

    /** The success listeners (obfuscated). */
    public class SuccessListeners {
        /** Adds a listener; it runs at once when the upload is done. */
        public void b(Activity activity, Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
            if (done) listener.onSuccess(new TaskSnapshot());
            else pending.add(listener);
        }
    }

    private final StorageReference ref;
    private final byte[] bytes;
    private boolean done;
    private final List<OnSuccessListener<? super TaskSnapshot>> pending = new ArrayList<>();
    public final SuccessListeners d = new SuccessListeners();

    public UploadTask(StorageReference ref, byte[] bytes) {
        this.ref = ref;
        this.bytes = bytes.clone();
    }

    /** Queues the upload; true when it was not run yet. */
    public boolean j(int state) { return !done; }

    /** Runs the upload: stores the bytes and tells the listeners. */
    public void n() {
        if (done) return;
        ref.storage.write(ref.path, bytes);
        done = true;
        TaskSnapshot s = new TaskSnapshot();
        for (OnSuccessListener<? super TaskSnapshot> l : new ArrayList<>(pending)) l.onSuccess(s);
        pending.clear();
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        d.b(null, null, listener);
        return this;
    }

    public boolean isComplete() { return done; }
    public boolean isSuccessful() { return done; }
}
