/*
 * Stand-in for the sign-in service (Firebase Auth's collaborators); not the real service.
 * FirebaseAuth's own logic runs through it.
 */
package unnamed;

import android.content.Context;

/**
 * The sign-in service's client, made for one API key. The service itself is not rebuilt.
 */
public class AuthApi {
    AuthApi(Context context, AuthApiFactory.Options options) {
    }
}
