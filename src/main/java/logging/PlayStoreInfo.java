/*
 * Pair of version strings for the Play Store and Play services, stored with no null check.
 */
package logging;

public class PlayStoreInfo {
    public String playStoreVersion;
    public String playServicesVersion;

    public PlayStoreInfo(String playStoreVersion, String playServicesVersion) {
        this.playStoreVersion = playStoreVersion;
        this.playServicesVersion = playServicesVersion;
    }
}
