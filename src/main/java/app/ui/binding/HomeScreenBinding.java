/*
 * Abstract binding base for a home screen layout. Thirty-seven views arrive by constructor
 * position and are copied into fields. Four more, three ConstraintLayouts and a Lottie animation
 * view, are looked up by id on the root after super runs. A SelveLinViewModel field stays null
 * until assigned. The class sets no text, visibility or animation; callers use the fields as typed
 * handles.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.binding.adapter.BindingHolder;
import binding.BindingMapper;
import selvelin.SelveLinViewModel;

public abstract class HomeScreenBinding extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final androidx.constraintlayout.widget.ConstraintLayout reportTestContent;
    public final androidx.constraintlayout.widget.ConstraintLayout reportTestResult;
    public final androidx.constraintlayout.widget.ConstraintLayout reportTestExplain;
    /**
     * A LottieAnimationView separate from levelUpCelebration and leftActionLoading, which arrive
     * by position. This one is null if the layout lacks loading_animation.
     */
    public final com.airbnb.lottie.LottieAnimationView loadingAnimation;
    public final ConstraintLayout homeRoot;

    public final ImageView headerLeftIcon;

    /**
     * A BindingHolder, not a View subclass. It is stored as given, like the views.
     */
    public final BindingHolder header;

    public final ConstraintLayout headerContent;
    public final RecyclerView itemList;

    public final TextView title;

    public final ImageView headerRightIcon;

    public final ConstraintLayout statsContainer;

    public final TextView countText;
    public final ConstraintLayout emptyView;
    public final ImageView emptyIcon;


    public final TextView emptyTitle;
    public final TextView emptyText;
    public final TextView emptyButton;
    public final View fabOverlay;
    /**
     * Filled from the root1 parameter, not from the View root passed to super, so the two can be
     * different views.
     */
    public final FrameLayout root;

    public final TextView levelBadgeText;

    public final ConstraintLayout levelBadge;

    public final TextView levelNumberText;

    public final TextView levelProgressText;


    public final LottieAnimationView levelUpCelebration;


    public final TextView gamePointsText;


    public final TextView gameRankText;

    public final TextView leftActionTitle;

    public final LottieAnimationView leftActionLoading;

    public final ConstraintLayout leftActionButton;

    public final ConstraintLayout rightActionButton;

    public final ImageView rightActionIcon;

    public final TextView rightActionTitle;

    public final ImageView secondaryIcon;

    public final TextView leftActionText;

    public final TextView rightActionText;
    public final TextView centerActionText;

    public final RecyclerView historyList;

    public final ImageView historyLeftIcon;

    public final TextView historyRightText;

    public final TextView footerText;
    /**
     * Public and mutable. It starts null and is set after construction.
     */
    public SelveLinViewModel viewModel;

    /**
     * Matching is positional. Seventeen TextViews, seven ConstraintLayouts, six ImageViews, two
     * RecyclerViews and two Lottie views share types, so moving an argument among others of its
     * type compiles but binds the wrong view.
     */
    public HomeScreenBinding(Object component, View root, ConstraintLayout homeRoot, ImageView headerLeftIcon, BindingHolder header, ConstraintLayout headerContent, RecyclerView itemList, TextView title, ImageView headerRightIcon, ConstraintLayout statsContainer, TextView countText, ConstraintLayout emptyView, ImageView emptyIcon, TextView emptyTitle, TextView emptyText, TextView emptyButton, View fabOverlay, FrameLayout root1, TextView levelBadgeText, ConstraintLayout levelBadge, TextView levelNumberText, TextView levelProgressText, LottieAnimationView levelUpCelebration, TextView gamePointsText, TextView gameRankText, TextView leftActionTitle, LottieAnimationView leftActionLoading, ConstraintLayout leftActionButton, ConstraintLayout rightActionButton, ImageView rightActionIcon, TextView rightActionTitle, ImageView secondaryIcon, TextView leftActionText, TextView rightActionText, TextView centerActionText, RecyclerView historyList, ImageView historyLeftIcon, TextView historyRightText, TextView footerText) {
        // Java requires super first. The findViewById calls that follow then search the same root
        // passed here.
        super(root, 15, component);
        // findViewById searches root and all its descendants and returns null when no view has the
        // id, so these four final fields can be null.
        this.reportTestContent = root.findViewById(com.brivotra.android.milestone.R.id.report_test_content);
        this.reportTestResult = root.findViewById(com.brivotra.android.milestone.R.id.report_test_result);
        this.reportTestExplain = root.findViewById(com.brivotra.android.milestone.R.id.report_test_explain);
        this.loadingAnimation = root.findViewById(com.brivotra.android.milestone.R.id.loading_animation);
        this.homeRoot = homeRoot;
        this.headerLeftIcon = headerLeftIcon;
        this.header = header;
        this.headerContent = headerContent;
        // itemList and historyList are both RecyclerViews and are told apart only by argument
        // position (fifth and thirty-fourth).
        this.itemList = itemList;
        this.title = title;
        this.headerRightIcon = headerRightIcon;
        this.statsContainer = statsContainer;
        this.countText = countText;
        this.emptyView = emptyView;
        this.emptyIcon = emptyIcon;
        this.emptyTitle = emptyTitle;
        this.emptyText = emptyText;
        this.emptyButton = emptyButton;
        this.fabOverlay = fabOverlay;
        // this.root takes root1. The root parameter is the one passed to super and searched above.
        this.root = root1;
        this.levelBadgeText = levelBadgeText;
        this.levelBadge = levelBadge;
        this.levelNumberText = levelNumberText;
        this.levelProgressText = levelProgressText;
        this.levelUpCelebration = levelUpCelebration;
        this.gamePointsText = gamePointsText;
        this.gameRankText = gameRankText;
        this.leftActionTitle = leftActionTitle;
        this.leftActionLoading = leftActionLoading;
        this.leftActionButton = leftActionButton;
        this.rightActionButton = rightActionButton;
        this.rightActionIcon = rightActionIcon;
        this.rightActionTitle = rightActionTitle;
        this.secondaryIcon = secondaryIcon;
        this.leftActionText = leftActionText;
        this.rightActionText = rightActionText;
        this.centerActionText = centerActionText;
        // The second RecyclerView. A swap with itemList would compile without complaint.
        this.historyList = historyList;
        this.historyLeftIcon = historyLeftIcon;
        this.historyRightText = historyRightText;
        this.footerText = footerText;
    }

}
