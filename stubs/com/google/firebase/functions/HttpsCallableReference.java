// Stand-in for Cloud Functions callables (firebase-functions, not served): a callable by name;
// calling it records the call and completes with an empty map.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) { this.name = name; }

    public String getName() { return name; }

    public Task<HttpsCallableResult> call() { return call(null); }

    public Task<HttpsCallableResult> call(Object data) {
        FirebaseFunctions.record(name, data);
        return Tasks.forResult(new HttpsCallableResult(new HashMap<String, Object>()));
    }

    /** Other names the app calls call(data) by. */
    public Task<HttpsCallableResult> h(Object data) { return call(data); }
    public Task<HttpsCallableResult> withData(Object data) { return call(data); }
}
