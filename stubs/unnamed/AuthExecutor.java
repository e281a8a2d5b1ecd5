/*
 * Stand-in for the sign-in service (Firebase Auth's collaborators); not the real service.
 * FirebaseAuth's own logic runs through it.
 */
package unnamed;

/**
 * Runs auth notifications on the main thread, after the call that caused them.
 */
public final class AuthExecutor {
    private static final AuthExecutor instance = new AuthExecutor();

    private AuthExecutor() {
    }

    public static AuthExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        UiThread.handler.post(runnable);
    }
}
