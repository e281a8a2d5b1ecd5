/*
 * Stand-in for Google Mobile Ads' ad request.
 */
package unnamed;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
