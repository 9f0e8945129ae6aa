package ads;

/**
 * A web view of an ad container that runs a module of the controller; when it is destroyed the
 * message queue stops tracking its module (ControllerTask 5).
 */
public interface ModuleOverlay {
}
