/*
 * Robolectric tests for FirebaseAuth, run against an App subclass that counts token-change
 * notifications and collects the providers registered on it. One test checks that getInstance
 * keeps one instance per app name and registers it once on its app. The other test drives
 * DefaultAuth through user and token updates. It checks which updates notify, that the user's
 * cached token follows the latest token, and that a new instance restores a user only after it was
 * stored. Each step idles the main looper before counting, so any work queued there has run.
 */
package com.google.firebase.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.App;
import unnamed.AuthApiFactory;
import unnamed.AuthProvider;
import unnamed.AuthToken;
import unnamed.AuthUser;
import unnamed.DefaultAuth;
import unnamed.TokenChange;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAuthTest {

    /** An app that records what it is told. */
    static class RecordingApp extends App {
        /**
         * Counts notifyTokenChanged calls without keeping the changes.
         */
        int notified;
        final List<AuthProvider> providers = new ArrayList<>();

        RecordingApp(String name) {
            super(RuntimeEnvironment.getApplication(), name, new AuthApiFactory.Options.Builder("key").build());
        }

        @Override
        public void setAuthProvider(AuthProvider provider) {
            providers.add(provider);
        }

        @Override
        public void notifyTokenChanged(TokenChange change) {
            notified++;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneInstancePerAppName() {
        RecordingApp first = new RecordingApp("first");
        FirebaseAuth auth = FirebaseAuth.getInstance(first);
        assertSame(auth, FirebaseAuth.getInstance(first));
        // A different App object with the same name yields the same instance, so lookup goes by
        // name.
        assertSame(auth, FirebaseAuth.getInstance(new RecordingApp("first")));
        assertNotSame(auth, FirebaseAuth.getInstance(new RecordingApp("second")));
        // The instance registered itself once on the app it was created for, although getInstance
        // was called twice with that app.
        assertEquals(1, first.providers.size());
        assertSame(auth, first.providers.get(0));
    }

    @Test
    public void notifiesOnlyOnChangeAndRestoresStoredUserOnlyWhenAsked() {
        RecordingApp app = new RecordingApp("store");
        FirebaseAuth auth = new DefaultAuth(app);
        AuthUser user = new AuthUser("u1", new AuthToken("t1"), "profile", "meta");
        auth.updateCurrentUser(user, new AuthToken("t1"), false);
        idle();
        assertEquals(1, app.notified);
        assertEquals("t1", user.getCachedToken());

        // same user, same token: silent
        auth.updateCurrentUser(new AuthUser("u1", null, "profile2", "meta"), new AuthToken("t1"), false);
        idle();
        assertEquals(1, app.notified);

        // a new access token notifies
        auth.updateCurrentUser(new AuthUser("u1", null, "profile2", "meta"), new AuthToken("t2"), false);
        idle();
        assertEquals(2, app.notified);
        // The first user object's cached token moved to t2, although the update passed a different
        // AuthUser with the same uid.
        assertEquals("t2", user.getCachedToken());

        // nothing was stored, so a new instance starts signed out and silent
        RecordingApp fresh = new RecordingApp("store");
        new DefaultAuth(fresh);
        idle();
        assertEquals(0, fresh.notified);

        // the user is stored with token t2, then t3 is stored for it: a new instance restores the
        // user and announces t3; afterwards the same user and token are silent there
        auth.mergeCurrentUser(user, true, false);
        auth.updateCurrentUser(user, new AuthToken("t3"), true);
        RecordingApp restored = new RecordingApp("store");
        FirebaseAuth restoredAuth = new DefaultAuth(restored);
        idle();
        assertEquals(1, restored.notified);
        restoredAuth.updateCurrentUser(new AuthUser("u1", null, "profile", "meta"), new AuthToken("t3"), false);
        idle();
        assertEquals(1, restored.notified);

        // sign-out notifies
        auth.notifyListeners(null);
        idle();
        // The count goes from 2 after t2 to 4, so storing the user with t3 and the sign-out add
        // two notifications between them.
        assertEquals(4, app.notified);
    }
}
