package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import binding.BindingMapper;

/**
 * Base for a layout with a bottom navigation bar and an ad banner inside a frame.
 */
public abstract class BottomNavBindingBase extends BindingMapper {

  public final LinearLayout container;
  public final View divider;
  public final AdView adView;
  public final BottomNavigationView bottomNavigation;
  public final FrameLayout adContainer;

    public BottomNavBindingBase(Object obj, View view, LinearLayout linearLayout, View view2, AdView adView, BottomNavigationView bottomNavigationView, FrameLayout frameLayout) {
        // Passes 0 to the superclass. The subclass AdBannerBinding2 observes no field.
        super(view, 0, obj);
    this.container = linearLayout;
    this.divider = view2;
    this.adView = adView;
    this.bottomNavigation = bottomNavigationView;
    this.adContainer = frameLayout;
    }
}
