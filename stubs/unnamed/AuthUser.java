/*
 * Stand-in for the sign-in service (Firebase Auth's collaborators); not the real service.
 * FirebaseAuth's own logic runs through it.
 */
package unnamed;

/**
 * A signed-in user: uid, token, profile and metadata.
 */
public class AuthUser {
    private final String uid;
    private AuthToken token;
    private String profile;
    private String metadata;

    public AuthUser(String uid, AuthToken token, String profile, String metadata) {
        this.uid = uid;
        this.token = token;
        this.profile = profile;
        this.metadata = metadata;
    }

    public String getUid() {
        return uid;
    }

    public AuthToken getToken() {
        return token;
    }

    public void setToken(AuthToken token) {
        this.token = token;
    }

    public String getCachedToken() {
        return token == null ? null : token.getAccessToken();
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }
}
