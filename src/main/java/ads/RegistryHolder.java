package ads;

/**
 * The receiver of the controller's ad-session and container messages (ControllerTask 7 to 10):
 * the registry they look sessions and containers up in.
 */
public final class RegistryHolder {
    public final AdSessionRegistry registry;

    public RegistryHolder(AdSessionRegistry registry) {
        this.registry = registry;
    }
}
