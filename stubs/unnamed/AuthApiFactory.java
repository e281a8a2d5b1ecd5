/*
 * Stand-in for the sign-in service (Firebase Auth's collaborators); not the real service.
 * FirebaseAuth's own logic runs through it.
 */
package unnamed;

import android.content.Context;

public final class AuthApiFactory {

    private AuthApiFactory() {
    }

    public static AuthApi create(Context context, Options options) {
        return new AuthApi(context, options);
    }

    public static final class Options {
        private final String apiKey;

        private Options(String apiKey) {
            this.apiKey = apiKey;
        }

        public String getApiKey() {
            return apiKey;
        }

        public static final class Builder {
            private final String apiKey;

            public Builder(String apiKey) {
                this.apiKey = Preconditions.checkNotNull(apiKey);
            }

            public Options build() {
                return new Options(apiKey);
            }
        }
    }
}
