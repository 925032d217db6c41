// Stand-in for Cloud Storage (firebase-storage, not served): an upload of bytes to a path. It is
// queued with j(state), runs with n() (the bytes are stored at once) and then tells the completion
// listeners added through d, with the done task.
package com.google.firebase.storage;

import android.app.Activity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class UploadTask {
    /** The done upload's result. */
    public class TaskSnapshot {}

    /** The completion listeners (obfuscated). */
    public class CompleteListeners {
        /** Adds a listener; it runs at once when the upload is done. */
        public void b(Activity activity, Executor executor, OnCompleteListener<Object> listener) {
            if (done) listener.onComplete(Tasks.<Object>forResult(new TaskSnapshot()));
            else pending.add(listener);
        }
    }

    private final StorageReference ref;
    private final byte[] bytes;
    private boolean done;
    private final List<OnCompleteListener<Object>> pending = new ArrayList<>();
    public final CompleteListeners d = new CompleteListeners();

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
        for (OnCompleteListener<Object> l : new ArrayList<>(pending)) l.onComplete(Tasks.<Object>forResult(new TaskSnapshot()));
        pending.clear();
    }
}
