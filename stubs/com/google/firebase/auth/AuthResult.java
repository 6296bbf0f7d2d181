// Stand-in for Firebase Auth (not served here).
package com.google.firebase.auth;

/**
 * Empty here, while the SDK's AuthResult gives getUser(), getAdditionalUserInfo() and
 * getCredential().
 */
public interface AuthResult {
}
