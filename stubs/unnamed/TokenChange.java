/*
 * Stand-in for the sign-in service (Firebase Auth's collaborators); not the real service.
 * FirebaseAuth's own logic runs through it.
 */
package unnamed;

/**
 * The token an App is told about; null after a sign-out.
 */
public class TokenChange {
    public TokenChange(String token) {
    }
}
