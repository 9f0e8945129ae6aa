package analytics2;

/**
 * The SDK's configuration: its version and the app's API key, as every API request sends them
 * ({@link ApiHelper#defaultParams}). One instance for the process.
 */
public final class AdConfig {
    public static final AdConfig instance = new AdConfig();

    public volatile String sdkVersion;
    public volatile String apiKey;
    public volatile AdSdk sdk;

    private AdConfig() {
    }
}
