/*
 * Holds the views of a detail layout and a SignMembershipViewModel reference. The constructor
 * fills two groups: eighteen fields are looked up with findViewById on the root view passed in,
 * and the rest are stored from the arguments. Nothing here binds data or marks the binding dirty,
 * so viewModel is only read by whatever binding pass a subclass runs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.membership.SignMembershipViewModel;
import binding.BindingMapper;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DetailBinding extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final android.widget.TextView yearlyHighlight;
    /**
     * Like yearlyHighlight, each of these is null when the root view has no descendant with its
     * id, and nothing here warns about it.
     */
    public final android.widget.TextView extraLabel;
    public final android.widget.TextView monthlyLabel;
    public final android.widget.TextView planLabel;
    public final android.widget.TextView monthlyHiddenLabel;
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final android.widget.TextView tvBannerTitle;
    /**
     * Typed ConstraintLayout through the generic findViewById, so a view of another class under
     * this id throws ClassCastException when the constructor assigns it.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout pvContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout loadingContainer;
    public final com.wang.avi.AVLoadingIndicatorView avloadingView;
    public final android.widget.TextView tvBanner;
    /**
     * membershipCloseBtn is an ImageView, while closeButton below is an ImageButton; since
     * ImageButton extends ImageView, an ImageButton under this id also satisfies the lookup.
     */
    public final android.widget.ImageView membershipCloseBtn;
    public final android.widget.TextView tvRestore;
    public final android.widget.TextView tvTerm;
    public final android.widget.TextView tvPrivacy;
    /**
     * switch2 is typed SwitchCompat, so the view under its id must be that AndroidX class or a
     * subclass of it.
     */
    public final androidx.appcompat.widget.SwitchCompat switch2;
    public final androidx.constraintlayout.widget.ConstraintLayout membershipSignUpConstraint;
    public final android.widget.TextView membershipTermOfUse;
    public final android.widget.TextView membershipPrivatePrivacy;

    /**
     * Plain field with no setter in this class, so assigning it alone schedules no rebind.
     */
    public SignMembershipViewModel viewModel;

    /**
     * From here on, each view is the constructor argument of the same name, stored unchecked; a
     * null argument leaves the field null.
     */
    public final TextView titleText;

    public final ConstraintLayout rootLayout;

    public final TextView subtitleText;

    public final ImageView iconImage;

    public final TextView valueText;

    public final TextView statusText;

    public final TextView detailText;

    public final ImageButton closeButton;

    public final ConstraintLayout headerLayout;

    public final TextView menuText;

    /**
     * topDivider, middleDivider and bottomDivider are plain Views, so any view class can be passed
     * for them.
     */
    public final View topDivider;

    public final View middleDivider;

    public final View bottomDivider;

    /**
     * The only FrameLayout among the arguments, unlike the ConstraintLayout containers around it.
     */
    public final FrameLayout progressFrame;

    public final ConstraintLayout chartLayout;

    /**
     * Stored only; nothing here starts or configures the animation.
     */
    public final LottieAnimationView animationView;

    public final TextView emptyText;

    public final ConstraintLayout summaryLayout;

    public final ConstraintLayout detailLayout;

    public final TextView startText;

    public final TextView endText;

    public final TextView durationText;

    public final TextView totalText;

    public final TextView averageText;

    public final TextView maxText;

    public final TextView minText;

    public final ConstraintLayout noteLayout;

    public final TextView noteText;

    public final TextView dateText;

    public final TextView weekText;

    public final TextView monthText;

    public final ConstraintLayout footerLayout;

    public final TextView footerText;

    public final TextView footerSubText;

    public final ConstraintLayout actionLayout;

    public final TextView actionText;

    public final ImageView actionIcon;

    public final TextView extraText;

    public final TextView extraSubText;

    public final ConstraintLayout extraLayout;

    public final TextView extraValueText;

    public final ImageView extraIcon;

    public final TextView extraTitleText;

    /**
     * The 43 view arguments arrive in field order. Most neighbours share TextView or
     * ConstraintLayout, so a swapped pair compiles and quietly wires the wrong view. obj goes to
     * BindingMapper together with view.
     */
    public DetailBinding(Object obj, View view, TextView titleText, ConstraintLayout rootLayout, TextView subtitleText, ImageView iconImage, TextView valueText, TextView statusText, TextView detailText, ImageButton closeButton, ConstraintLayout headerLayout, TextView menuText, View topDivider, View middleDivider, View bottomDivider, FrameLayout progressFrame, ConstraintLayout chartLayout, LottieAnimationView animationView, TextView emptyText, ConstraintLayout summaryLayout, ConstraintLayout detailLayout, TextView startText, TextView endText, TextView durationText, TextView totalText, TextView averageText, TextView maxText, TextView minText, ConstraintLayout noteLayout, TextView noteText, TextView dateText, TextView weekText, TextView monthText, ConstraintLayout footerLayout, TextView footerText, TextView footerSubText, ConstraintLayout actionLayout, TextView actionText, ImageView actionIcon, TextView extraText, TextView extraSubText, ConstraintLayout extraLayout, TextView extraValueText, ImageView extraIcon, TextView extraTitleText) {
        super(view, 15, obj);
        // The lookups run after super and read only the view argument, so their order among
        // themselves does not matter. Each target type is inferred from its field, so a mismatched
        // view fails during construction.
        this.yearlyHighlight = view.findViewById(com.brivotra.android.milestone.R.id.yearly_highlight);
        this.extraLabel = view.findViewById(com.brivotra.android.milestone.R.id.extra_label);
        this.monthlyLabel = view.findViewById(com.brivotra.android.milestone.R.id.monthly_label);
        this.planLabel = view.findViewById(com.brivotra.android.milestone.R.id.plan_label);
        this.monthlyHiddenLabel = view.findViewById(com.brivotra.android.milestone.R.id.monthly_hidden_label);
        this.tvBannerTitle = view.findViewById(com.brivotra.android.milestone.R.id.tv_banner_title);
        this.pvContainer = view.findViewById(com.brivotra.android.milestone.R.id.pv_container);
        this.loadingContainer = view.findViewById(com.brivotra.android.milestone.R.id.loading_container);
        this.avloadingView = view.findViewById(com.brivotra.android.milestone.R.id.avloading_view);
        this.tvBanner = view.findViewById(com.brivotra.android.milestone.R.id.tv_banner);
        this.membershipCloseBtn = view.findViewById(com.brivotra.android.milestone.R.id.membership_close_btn);
        this.tvRestore = view.findViewById(com.brivotra.android.milestone.R.id.tv_restore);
        this.tvTerm = view.findViewById(com.brivotra.android.milestone.R.id.tv_term);
        this.tvPrivacy = view.findViewById(com.brivotra.android.milestone.R.id.tv_privacy);
        this.switch2 = view.findViewById(com.brivotra.android.milestone.R.id.switch2);
        this.membershipSignUpConstraint = view.findViewById(com.brivotra.android.milestone.R.id.membership_sign_up_constraint);
        this.membershipTermOfUse = view.findViewById(com.brivotra.android.milestone.R.id.membership_term_of_use);
        this.membershipPrivatePrivacy = view.findViewById(com.brivotra.android.milestone.R.id.membership_private_privacy);
        // Slot views are assigned as passed: no lookup, no cast, no check.
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.closeButton = closeButton;
        this.headerLayout = headerLayout;
        this.menuText = menuText;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.progressFrame = progressFrame;
        this.chartLayout = chartLayout;
        this.animationView = animationView;
        this.emptyText = emptyText;
        this.summaryLayout = summaryLayout;
        this.detailLayout = detailLayout;
        this.startText = startText;
        this.endText = endText;
        this.durationText = durationText;
        this.totalText = totalText;
        this.averageText = averageText;
        this.maxText = maxText;
        this.minText = minText;
        this.noteLayout = noteLayout;
        this.noteText = noteText;
        this.dateText = dateText;
        this.weekText = weekText;
        this.monthText = monthText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.footerSubText = footerSubText;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.actionIcon = actionIcon;
        this.extraText = extraText;
        this.extraSubText = extraSubText;
        this.extraLayout = extraLayout;
        this.extraValueText = extraValueText;
        this.extraIcon = extraIcon;
        this.extraTitleText = extraTitleText;
    }
}
