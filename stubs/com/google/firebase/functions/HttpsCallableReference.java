// Stand-in for Cloud Functions callables (firebase-functions, not served): a callable by name;
// calling it records the call and completes with an empty map (or the answer set by answerNext; an exception fails it).
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseTask;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) { this.name = name; }

    public String getName() { return name; }

    public FirebaseTask<HttpsCallableResult> call() { return call(null); }

    public FirebaseTask<HttpsCallableResult> call(Object data) {
        FirebaseFunctions.record(name, data);
        Object answer = FirebaseFunctions.takeAnswer(name);
        if (answer instanceof Exception) return FirebaseTask.forException((Exception) answer);
        return FirebaseTask.forResult(new HttpsCallableResult(answer));
    }

    /** Other names the app calls call(data) by. */
    public FirebaseTask<HttpsCallableResult> h(Object data) { return call(data); }
    public FirebaseTask<HttpsCallableResult> withData(Object data) { return call(data); }
}
