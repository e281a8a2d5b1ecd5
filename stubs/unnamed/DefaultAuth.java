/*
 * Stand-in for the sign-in service (Firebase Auth's collaborators); not the real service.
 * FirebaseAuth's own logic runs through it.
 */
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

/**
 * The FirebaseAuth that getInstance makes for an app.
 */
public class DefaultAuth extends FirebaseAuth {
    public DefaultAuth(App app) {
        super(app);
    }
}
