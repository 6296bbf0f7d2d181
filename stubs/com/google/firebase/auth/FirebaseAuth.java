// Stand-in for Firebase Auth (not served here): anonymous sign-in completes on this device with a
// locally made user id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseAuth {
    private static FirebaseAuth instance;
    private String uid;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        if (uid == null) {
            uid = UUID.randomUUID().toString();
        }
        return Tasks.forResult(new AuthResult() {});
    }
}
