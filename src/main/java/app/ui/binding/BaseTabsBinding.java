/*
 * Base binding that keeps a FrameLayout and a material TabLayout passed by a subclass, and binds
 * nothing from data.
 */
package app.ui.binding;

import android.view.View;

public abstract class BaseTabsBinding extends binding.BindingMapper {

    public final android.widget.FrameLayout frameLayout;
    public final com.google.android.material.tabs.TabLayout tabLayout;

    public BaseTabsBinding(Object _bindingComponent, View _root, android.widget.FrameLayout frameLayout
        , com.google.android.material.tabs.TabLayout tabLayout
        ) {
        super(_root, 0, _bindingComponent);
        this.frameLayout = frameLayout;
        this.tabLayout = tabLayout;
    }
}
