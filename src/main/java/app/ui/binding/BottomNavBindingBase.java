package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.home.calendar.ActionPlanViewModel;
import binding.BindingMapper;

/**
 * Base for a layout with a bottom navigation bar and an ad banner inside a frame.
 */
public abstract class BottomNavBindingBase extends BindingMapper {

  public final LinearLayout container;
  public final View header;
  public final AdView adView;
  public final BottomNavigationView navView;
  public final FrameLayout adContainer;
  /** The screen's view model; no expression of this layout reads it. */
  protected ActionPlanViewModel mViewModel;

    public BottomNavBindingBase(Object obj, View view, LinearLayout linearLayout, View view2, AdView adView, BottomNavigationView bottomNavigationView, FrameLayout frameLayout) {
        // Passes 0 to the superclass. The subclass AdBannerBinding2 observes no field.
        super(view, 0, obj);
    this.container = linearLayout;
    this.header = view2;
    this.adView = adView;
    this.navView = bottomNavigationView;
    this.adContainer = frameLayout;
    }

    public ActionPlanViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ActionPlanViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
