package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.home.calendar.ActionPlanViewModel;
import com.brivotra.android.milestone.R;
import binding.BindingMapper;

/**
 * Base for a layout with a bottom navigation bar and an ad banner inside a frame.
 */
public abstract class BottomNavBindingBase extends BindingMapper {

  public final LinearLayout container;
  /** The header included in the action bar (layout/scheduler_header). */
  public final SchedulerHeaderBinding header;
  /** The action bar holding the header; hidden while the keyboard is open. */
  public final LinearLayout customActionbar;
  /** The frame that receives the native ad view (beside adContainer, which onCreate empties). */
  public final FrameLayout nativeAdFrame;
  public final AdView adView;
  public final BottomNavigationView navView;
  public final FrameLayout adContainer;
  /** The screen's view model; no expression of this layout reads it. */
  protected ActionPlanViewModel mViewModel;

    public BottomNavBindingBase(Object obj, View view, LinearLayout linearLayout, View view2, AdView adView, BottomNavigationView bottomNavigationView, FrameLayout frameLayout) {
        // Passes 0 to the superclass. The subclass AdBannerBinding2 observes no field.
        super(view, 0, obj);
    this.container = linearLayout;
    this.header = SchedulerHeaderBinding.bind(view2);
    this.customActionbar = view.findViewById(R.id.custom_actionbar);
    this.nativeAdFrame = view.findViewById(R.id.native_ad_frame);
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
