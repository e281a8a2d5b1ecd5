package com.google.firebase.auth;

import android.support.annotation.Keep;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.App;
import unnamed.AuthApi;
import unnamed.AuthApiFactory;
import unnamed.AuthExecutor;
import unnamed.AuthProvider;
import unnamed.AuthToken;
import unnamed.AuthUser;
import unnamed.DefaultAuth;
import unnamed.Preconditions;
import unnamed.TokenChange;
import unnamed.UserStore;
import unnamed.UserStoreHelper;

public abstract class FirebaseAuth implements AuthProvider {
    private static FirebaseAuth a;
    private static Map<String, FirebaseAuth> a_6 = new ArrayMap<>();
    private App a_8;
    private AuthApi a_9;
    private List<a> a_11;
    private UserStore a_10;
    private AuthExecutor a_12;
    private AuthUser a_7;

    @Keep
    public static FirebaseAuth getInstance(App app) {
        // Every call for the same app name returns the same cached instance, so listeners and the
        // restored user are shared across callers.
        return a_6(app);
    }

    static AuthApi a(App app) {
        // Only the app's API key is passed into the client options.
        AuthApiFactory.Options options = new AuthApiFactory.Options.Builder(app.getOptions().getApiKey()).build();
        return AuthApiFactory.create(app.getContext(), options);
    }

    private static FirebaseAuth a_6(App app) {
        return b(app);
    }

    // One instance per app name; the first one created becomes the default
    private static synchronized FirebaseAuth b(App app) {
        FirebaseAuth firebaseAuth = a_6.get(app.getName());
        if (firebaseAuth == null) {
            firebaseAuth = new DefaultAuth(app);
            // The app is given its auth provider before the instance is cached, and only once per
            // app name.
            app.setAuthProvider(firebaseAuth);
            // Only the first instance ever created is kept in the static default field; later apps
            // never replace it.
            if (a == null) {
                a = firebaseAuth;
            }
            a_6.put(app.getName(), firebaseAuth);
        }
        return firebaseAuth;
    }

    public FirebaseAuth(App app) {
        this(app, a(app), new UserStore(app.getContext(), app.getName(), UserStoreHelper.getInstance()));
    }

    FirebaseAuth(App app, AuthApi apiStore, UserStore persistence) {
        this.a_8 = Preconditions.checkNotNull(app);
        this.a_9 = Preconditions.checkNotNull(apiStore);
        this.a_10 = Preconditions.checkNotNull(persistence);
        this.a_11 = new CopyOnWriteArrayList<>();
        this.a_12 = AuthExecutor.getInstance();
        // Runs last so the store and API client are already set when the persisted user is
        // restored; a subclass override also runs here before its own fields are set.
        a();
    }

    // Restores the persisted user together with its stored token
    protected void a() {
        this.a_7 = this.a_10.loadUser();
        // With no stored user, or a user without a stored token, the instance starts signed out
        // and no listener is notified.
        if (this.a_7 != null) {
            AuthToken token = this.a_10.loadToken(this.a_7);
            if (token != null) {
                // Passing false keeps the restore from writing the same token straight back to the
                // store.
                a(this.a_7, token, false);
            }
        }
    }

    public void a(AuthUser afterAuth, AuthToken tokenPojo, boolean instanceUpdate) {
        // Stays true when there is no current user, so the first sign-in always notifies.
        boolean userChanged = true;
        Preconditions.checkNotNull(afterAuth);
        Preconditions.checkNotNull(tokenPojo);
        if (this.a_7 != null) {
            boolean tokenChanged = !this.a_7.getToken().getAccessToken().equals(tokenPojo.getAccessToken());
            // A change counts only when the uid differs or the access token differs; the same user
            // with the same token is silent.
            if (this.a_7.getUid().equals(afterAuth.getUid()) && !tokenChanged) {
                userChanged = false;
            }
        }
        // The profile and metadata are merged before the token is set, so listeners see the
        // updated profile.
        a(afterAuth, instanceUpdate, false);
        if (userChanged) {
            if (this.a_7 != null) {
                this.a_7.setToken(tokenPojo);
            }
            a(this.a_7);
        }
        // The token is persisted only when asked, even if listeners were notified.
        if (instanceUpdate) {
            this.a_10.saveToken(afterAuth, tokenPojo);
        }
    }

    public void a(AuthUser afterAuth, boolean anonymous, boolean otherAuth) {
        Preconditions.checkNotNull(afterAuth);
        // The first user becomes current; later calls copy only profile and metadata, so the uid
        // and token of the current user stay as they were.
        if (this.a_7 == null) {
            this.a_7 = afterAuth;
        } else {
            this.a_7.setProfile(afterAuth.getProfile());
            this.a_7.setMetadata(afterAuth.getMetadata());
        }
        if (anonymous) {
            this.a_10.saveUser(this.a_7);
        }
        if (otherAuth) {
            a(this.a_7);
        }
    }

    public void a(AuthUser user) {
        if (user != null) {
            String str = String.valueOf(user.getUid());
            Log.d("FirebaseAuth", new StringBuilder(36 + String.valueOf(str).length()).append("Notifying listeners about user ( ").append(str).append(" ).").toString());
        } else {
            Log.d("FirebaseAuth", "Notifying listeners about a sign-out event.");
        }
        // A null user sends a token change with a null token, which stands for sign-out.
        String token = user != null ? user.getCachedToken() : null;
        final TokenChange tokenChange = new TokenChange(token);
        // Notification runs on the auth executor, not on the caller's thread.
        this.a_12.execute(new Runnable() {
            @Override
            public void run() {
                FirebaseAuth.this.a_8.notifyTokenChanged(tokenChange);
                // The copy-on-write list lets listeners be added or removed while this loop runs.
                for (a listener : FirebaseAuth.this.a_11) {
                    listener.a(FirebaseAuth.this);
                }
            }
        });
    }

    public interface a {
        void a(FirebaseAuth auth);
    }
}
