package menu;

/**
 * A menu popup that opens each submenu in a popup of its own beside its parent (AppCompat's
 * cascading menu). While {@link #closeImmediately} is set, a submenu closes without its exit
 * animation (used when the pointer moves on to another item and the open submenu is replaced).
 */
public class CascadingPopup {
    public boolean closeImmediately;
}
