/*
 * Stand-in for the sign-in service (Firebase Auth's collaborators); not the real service.
 * FirebaseAuth's own logic runs through it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in user and its token in the app's SharedPreferences, so a new instance can
 * read them back.
 */
public class UserStore {
    private final SharedPreferences prefs;
    private final UserStoreHelper helper;

    public UserStore(Context context, String appName, UserStoreHelper helper) {
        this.prefs = context.getSharedPreferences("UserStore." + appName, Context.MODE_PRIVATE);
        this.helper = helper;
    }

    public AuthUser loadUser() {
        String text = prefs.getString("user", null);
        return text == null ? null : helper.fromText(text);
    }

    public void saveUser(AuthUser user) {
        prefs.edit().putString("user", helper.toText(user)).apply();
    }

    public AuthToken loadToken(AuthUser user) {
        String token = prefs.getString("token." + user.getUid(), null);
        return token == null ? null : new AuthToken(token);
    }

    public void saveToken(AuthUser user, AuthToken token) {
        prefs.edit().putString("token." + user.getUid(), token.getAccessToken()).apply();
    }
}
