// Stand-in for Firebase Auth (not served here): anonymous sign-in completes at once on this device,
// with no server behind it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInAnonymously() {
        // The result here has no user, while the SDK's result gives the signed-in anonymous
        // FirebaseUser.
        return Tasks.forResult(new AuthResult() {});
    }
}
