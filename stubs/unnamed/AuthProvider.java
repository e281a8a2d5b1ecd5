/*
 * Stand-in for the sign-in service (Firebase Auth's collaborators); not the real service.
 * FirebaseAuth's own logic runs through it.
 */
package unnamed;

/**
 * What an App is given to sign its users in.
 */
public interface AuthProvider {
}
