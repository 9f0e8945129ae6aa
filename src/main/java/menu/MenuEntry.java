package menu;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;

/** One open level of a cascading menu popup: the menu shown in it. */
public class MenuEntry {
    @NonNull
    public final MenuBuilder menu;

    public MenuEntry(@NonNull MenuBuilder menu) {
        this.menu = menu;
    }
}
