/*
 * Stand-in for the sign-in service (Firebase Auth's collaborators); not the real service.
 * FirebaseAuth's own logic runs through it.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a user, with its cached token, into the text UserStore keeps, and back.
 */
public final class UserStoreHelper {
    private static final UserStoreHelper instance = new UserStoreHelper();

    private UserStoreHelper() {
    }

    public static UserStoreHelper getInstance() {
        return instance;
    }

    String toText(AuthUser user) {
        try {
            return new JSONObject().put("uid", user.getUid()).put("token", user.getCachedToken())
                    .put("profile", user.getProfile()).put("metadata", user.getMetadata()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    AuthUser fromText(String text) {
        try {
            JSONObject json = new JSONObject(text);
            String token = json.optString("token", null);
            return new AuthUser(json.getString("uid"), token == null ? null : new AuthToken(token),
                    json.optString("profile", null),
                    json.optString("metadata", null));
        } catch (JSONException e) {
            return null;
        }
    }
}
