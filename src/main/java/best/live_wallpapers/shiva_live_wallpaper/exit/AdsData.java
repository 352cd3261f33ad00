/*
 * Serializable holder for one exit-screen ad, with a name, a remote icon link, a store link, a
 * local icon file path and a version number. Values are filled through setters, either from parsed
 * JSON or from built-in arrays.
 */
package best.live_wallpapers.shiva_live_wallpaper.exit;

import java.io.Serializable;

public class AdsData implements Serializable {

    private String appName;
    private String appIconServerLink;
    private String appPlayStoreLink;
    private String phonePathForAppIcon;
    private int versionNumber;

    public String getPhonePathForAppIcon() {
        return phonePathForAppIcon;
    }

    public void setPhonePathForAppIcon(String phonePathForAppIcon) {
        this.phonePathForAppIcon = phonePathForAppIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppIconServerLink(String appIconServerLink) {
        this.appIconServerLink = appIconServerLink;
    }

    public void setAppPlayStoreLink(String appPlayStoreLink) {
        this.appPlayStoreLink = appPlayStoreLink;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getAppName() {
        return appName;
    }

    String getAppIconServerLink() {
        return appIconServerLink;
    }

    public String getAppPlayStoreLink() {
        return appPlayStoreLink;
    }

    int getVersionNumber() {
        return versionNumber;
    }

    /**
     * Reads its fields from the argument, not from this instance, so any instance can make the
     * copy. The Strings are shared, which is harmless because Strings are immutable.
     */
    AdsData copy(AdsData oldAdsData) {
        AdsData newAdsData = new AdsData();
        newAdsData.setAppName(oldAdsData.appName);
        newAdsData.setAppIconServerLink(oldAdsData.appIconServerLink);
        newAdsData.setAppPlayStoreLink(oldAdsData.appPlayStoreLink);
        newAdsData.setPhonePathForAppIcon(oldAdsData.phonePathForAppIcon);
        newAdsData.setVersionNumber(oldAdsData.versionNumber);
        return newAdsData;
    }
}
