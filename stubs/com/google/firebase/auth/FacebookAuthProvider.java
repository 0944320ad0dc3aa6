/* Stand-in for firebase-auth's FacebookAuthProvider (not served): a credential from a Facebook access token. */
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}
