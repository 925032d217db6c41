// Stand-in for Cloud Functions callables (firebase-functions, not served): every call is recorded
// with its name and data (read them with getCalls()) and completes with an empty map, or with the
// answer a test set for that callable's next call (answerNext), as the server would give it. No server is reached.
package com.google.firebase.functions;

import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FirebaseFunctions {
    /** One recorded call: the callable's name and the data the app sent. */
    public static final class Call {
        public final String name;
        public final Object data;

        Call(String name, Object data) {
            this.name = name;
            this.data = data;
        }

        public String getName() { return name; }
        public Object getData() { return data; }
        @Override public String toString() { return name + " " + data; }
    }

    private static FirebaseFunctions instance;
    private static final List<Call> calls = new ArrayList<>();

    private FirebaseFunctions() {}

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) instance = new FirebaseFunctions();
        return instance;
    }

    public static FirebaseFunctions getInstance(FirebaseApp app) { return getInstance(); }
    public static FirebaseFunctions getInstance(String region) { return getInstance(); }
    public static FirebaseFunctions getInstance(FirebaseApp app, String region) { return getInstance(); }

    public HttpsCallableReference getHttpsCallable(String name) { return new HttpsCallableReference(name); }

    /** Other names the app calls getHttpsCallable(name) by. */
    public HttpsCallableReference a(String name) { return getHttpsCallable(name); }
    public HttpsCallableReference callable(String name) { return getHttpsCallable(name); }
    public HttpsCallableReference callFunction(String name) { return getHttpsCallable(name); }

    public void useEmulator(String host, int port) {}

    /** Every call made so far, oldest first. */
    public static synchronized List<Call> getCalls() { return Collections.unmodifiableList(new ArrayList<>(calls)); }

    /** Forgets the recorded calls. */
    public static synchronized void clearCalls() { calls.clear(); }

    static synchronized void record(String name, Object data) { calls.add(new Call(name, data)); }

    private static final java.util.Map<String, Object> answers = new HashMap<>();

    /** The next call of the callable {@code name} completes with {@code data} (what the server would answer); an exception fails it. */
    public static synchronized void answerNext(String name, Object data) { answers.put(name, data); }

    /** The answer set for this call of {@code name}, else an empty map. */
    static synchronized Object takeAnswer(String name) {
        Object answer = answers.remove(name);
        return answer != null ? answer : new HashMap<String, Object>();
    }
}
