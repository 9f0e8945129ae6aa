package ads;

/** The ad SDK's options the app set: whether the launch request is sent at start. */
public class AdSdkOptions {
    public volatile boolean launchReportingEnabled = true;
}
