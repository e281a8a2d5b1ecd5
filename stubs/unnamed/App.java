/*
 * Stand-in for the sign-in service (Firebase Auth's collaborators); not the real service.
 * FirebaseAuth's own logic runs through it.
 */
package unnamed;

import android.content.Context;

/**
 * The app that an auth instance belongs to: its name, context and options. Token changes are
 * handed to notifyTokenChanged.
 */
public class App {
    private final Context context;
    private final String name;
    private final AuthApiFactory.Options options;

    public App(Context context, String name, AuthApiFactory.Options options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public AuthApiFactory.Options getOptions() {
        return options;
    }

    public void setAuthProvider(AuthProvider authProvider) {
    }

    public void notifyTokenChanged(TokenChange change) {
    }
}
