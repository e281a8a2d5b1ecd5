/*
 * Keeps one auth object per app name, holding the signed-in user and telling the app and
 * registered listeners when that user or its access token changes. getInstance goes through a
 * synchronized registry that builds a DefaultAuth on first request and registers it with the app.
 * The constructor then restores any persisted user and token from the user store.
 * updateCurrentUser and mergeCurrentUser fold new user data into the single held user, optionally
 * save it, and call notifyListeners, which hands the work to a shared executor.
 */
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
    /**
     * The first instance ever created by getOrCreate; instances made later for other app names
     * never replace it.
     */
    private static FirebaseAuth defaultInstance;
    /**
     * Keyed by app name, and only read or written inside the synchronized getOrCreate.
     */
    private static Map<String, FirebaseAuth> instances = new ArrayMap<>();
    private App app;
    private AuthApi api;
    /**
     * A copy-on-write list, so the executor thread can iterate it while other threads add or
     * remove listeners.
     */
    private List<AuthStateListener> listeners;
    private UserStore userStore;
    private AuthExecutor executor;
    private AuthUser currentUser;

    @Keep
    public static FirebaseAuth getInstance(App app) {
        return instanceFor(app);
    }

    static AuthApi createApi(App app) {
        // The auth API is configured from the app's API key alone.
        AuthApiFactory.Options options = new AuthApiFactory.Options.Builder(app.getOptions().getApiKey()).build();
        return AuthApiFactory.create(app.getContext(), options);
    }

    private static FirebaseAuth instanceFor(App app) {
        return getOrCreate(app);
    }

    // One instance per app name; the first one created becomes the default
    private static synchronized FirebaseAuth getOrCreate(App app) {
        FirebaseAuth firebaseAuth = instances.get(app.getName());
        // A second call with the same app name returns the stored instance, so construction and
        // setAuthProvider run once per name.
        if (firebaseAuth == null) {
            firebaseAuth = new DefaultAuth(app);
            app.setAuthProvider(firebaseAuth);
            if (defaultInstance == null) {
                defaultInstance = firebaseAuth;
            }
            instances.put(app.getName(), firebaseAuth);
        }
        return firebaseAuth;
    }

    public FirebaseAuth(App app) {
        this(app, createApi(app), new UserStore(app.getContext(), app.getName(), UserStoreHelper.getInstance()));
    }

    FirebaseAuth(App app, AuthApi apiStore, UserStore persistence) {
        this.app = Preconditions.checkNotNull(app);
        this.api = Preconditions.checkNotNull(apiStore);
        this.userStore = Preconditions.checkNotNull(persistence);
        this.listeners = new CopyOnWriteArrayList<>();
        this.executor = AuthExecutor.getInstance();
        // Runs last because it may reach notifyListeners, which needs the executor and the
        // listener list set above.
        restoreUser();
    }

    // Restores the persisted user together with its stored token
    protected void restoreUser() {
        this.currentUser = this.userStore.loadUser();
        if (this.currentUser != null) {
            AuthToken token = this.userStore.loadToken(this.currentUser);
            // A persisted user without a stored token stays current but triggers no notification.
            if (token != null) {
                updateCurrentUser(this.currentUser, token, false);
            }
        }
    }

    public void updateCurrentUser(AuthUser user, AuthToken token, boolean persist) {
        boolean userChanged = true;
        Preconditions.checkNotNull(user);
        Preconditions.checkNotNull(token);
        if (this.currentUser != null) {
            // userChanged stays true when no user is held, or when the uid or the access token
            // differs. For example, uid "a" with token "x" followed by uid "a" with token "x"
            // leaves it false, so only profile and metadata are merged and listeners are not told.
            boolean tokenChanged = !this.currentUser.getToken().getAccessToken().equals(token.getAccessToken());
            if (this.currentUser.getUid().equals(user.getUid()) && !tokenChanged) {
                userChanged = false;
            }
        }
        // With a user already held, this keeps that object and copies only profile and metadata
        // onto it; notification is left to the check below.
        mergeCurrentUser(user, persist, false);
        if (userChanged) {
            if (this.currentUser != null) {
                this.currentUser.setToken(token);
            }
            notifyListeners(this.currentUser);
        }
        // The token is saved whether or not anything changed, but only when persist is set.
        if (persist) {
            this.userStore.saveToken(user, token);
        }
    }

    public void mergeCurrentUser(AuthUser user, boolean persist, boolean notify) {
        Preconditions.checkNotNull(user);
        if (this.currentUser == null) {
            this.currentUser = user;
        } else {
            this.currentUser.setProfile(user.getProfile());
            this.currentUser.setMetadata(user.getMetadata());
        }
        if (persist) {
            this.userStore.saveUser(this.currentUser);
        }
        if (notify) {
            notifyListeners(this.currentUser);
        }
    }

    public void notifyListeners(AuthUser user) {
        if (user != null) {
            Log.d("FirebaseAuth", "Notifying listeners about user ( " + user.getUid() + " ).");
        } else {
            Log.d("FirebaseAuth", "Notifying listeners about a sign-out event.");
        }
        // The token is read now, before posting, so the change carries its value at call time; a
        // null user yields a TokenChange with a null token, marking sign-out.
        String token = user != null ? user.getCachedToken() : null;
        final TokenChange tokenChange = new TokenChange(token);
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The app is told first, then each listener in list order, all on the executor
                // rather than the caller's thread.
                FirebaseAuth.this.app.notifyTokenChanged(tokenChange);
                for (AuthStateListener listener : FirebaseAuth.this.listeners) {
                    listener.onAuthStateChanged(FirebaseAuth.this);
                }
            }
        });
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}
