package unnamed;

/**
 * One entry of the more-apps list: its name, icon, store page and the maker's page.
 */
public class AppItem {
    private final String appName;
    private final String iconUrl;
    private final String appUrl;
    private final String moreAppsUrl;

    /**
     * Values are kept exactly as given and none is checked, so any of them is null if the caller
     * passes null.
     */
    public AppItem(String appName, String iconUrl, String appUrl, String moreAppsUrl) {
        this.appName = appName;
        this.iconUrl = iconUrl;
        this.appUrl = appUrl;
        this.moreAppsUrl = moreAppsUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getMoreAppsUrl() {
        return moreAppsUrl;
    }
}
