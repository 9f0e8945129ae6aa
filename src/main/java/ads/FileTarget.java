package ads;

/**
 * The receiver of the controller's file messages (ControllerTask 19 to 27): each task reads the
 * message's paths, does its file work, answers the message, and then releases {@link #utils} so
 * the next file task may run.
 */
public final class FileTarget {
    public final FileUtils utils;

    public FileTarget(FileUtils utils) {
        this.utils = utils;
    }
}
