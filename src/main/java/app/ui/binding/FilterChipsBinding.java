/*
 * Abstract base for a chip-selection screen. The constructor stores 35 chips, five ChipGroups, a
 * button, icons and text views by parameter position, and it also looks up three more views by id
 * in the inflated view. Data fields are plain here: viewModel and mCount are never read by this
 * class, and setCount is left to the subclass. Since every chip shares the type Chip, the
 * parameter list and the assignment list must stay in the same order, or chips swap silently with
 * no compile error.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.listeners.ItemViewModel;
import binding.BindingMapper;

public abstract class FilterChipsBinding extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final androidx.constraintlayout.widget.ConstraintLayout onboardingHeader;
    /**
     * findViewById returns null when the inflated layout lacks the id, so these three fields can
     * be null.
     */
    public final android.widget.ImageView anxietyFactorBackBtn;
    public final android.widget.TextView anxietyFactorTitle;

    public FilterChipsBinding(Object bindingComponent, View view, ImageView imageView, TextView titleTextView,
                                 Chip chipOneItem, Chip chipTwoItem, Chip chipThreeItem, Chip chipFourItem,
                                 Chip chipFiveItem, Chip chipSixItem, Chip chipSevenItem, Chip chipEightItem,
                                 Chip chipNineItem, Chip chipTenItem, Chip chipElevenItem, Chip chipTwelveItem,
                                 Chip chipThirteenItem, Chip chipFourteenItem, Chip chipFifteenItem,
                                 Chip chipSixteenItem, Chip chipSeventeenItem, Chip chipEighteenItem,
                                 Chip chipNineteenItem, Chip chipTwentyItem, Chip chipTwentyOneItem,
                                 Chip chipTwentyTwoItem, Chip chipTwentyThreeItem, Chip chipTwentyFourItem,
                                 Chip chipTwentyFiveItem, Chip chipTwentySixItem, Chip chipTwentySevenItem,
                                 Chip chipTwentyEightItem, Chip chipTwentyNineItem, Chip chipThirtyItem,
                                 Chip chipThirtyOneItem, Chip chipThirtyTwoItem, Chip chipThirtyThreeItem,
                                 Chip chipThirtyFourItem, Chip chipThirtyFiveItem, AppCompatButton button,
                                 ChipGroup chipGroup1, View dividerView, ChipGroup chipGroup2,
                                 ChipGroup chipGroup3, ChipGroup chipGroup4, ChipGroup chipGroup5,
                                 TextView countView, ImageView clearIconView, TextView headerTextView) {
        // The three lookups below search the tree under view and take the first view with a
        // matching id.
        super(view, 0, bindingComponent);
        this.onboardingHeader = view.findViewById(com.brivotra.android.milestone.R.id.onboarding_header);
        this.anxietyFactorBackBtn = view.findViewById(com.brivotra.android.milestone.R.id.anxiety_factor_back_btn);
        this.anxietyFactorTitle = view.findViewById(com.brivotra.android.milestone.R.id.anxiety_factor_title);

        // 初始化字段
        iconView = imageView;
        titleView = titleTextView;
        // Chips are assigned by position: chipOneItem goes to chipAppearance and so on through
        // chipThirtyFiveItem to chipVagueFear, with the fields in alphabetical order of name.
        // Inserting a parameter shifts every later chip.
        chipAppearance = chipOneItem;
        chipBossColleague = chipTwoItem;
        chipBrokenRelationship = chipThreeItem;
        chipChronicDisease = chipFourItem;
        chipCriticism = chipFiveItem;
        chipDeadline = chipSixItem;
        chipDebtsAndLoan = chipSevenItem;
        chipExLover = chipEightItem;
        chipExam = chipNineItem;
        chipExcessiveWork = chipTenItem;
        chipExpenseManagement = chipElevenItem;
        chipFamily = chipTwelveItem;
        chipFearOfFailure = chipThirteenItem;
        chipFriend = chipFourteenItem;
        chipHealthCheckup = chipFifteenItem;
        chipHealthOfFamily = chipSixteenItem;
        chipIrregularLifestyle = chipSeventeenItem;
        chipLackOfExercise = chipEighteenItem;
        chipLackOfSelfCare = chipNineteenItem;
        chipLover = chipTwentyItem;
        chipLowInterests = chipTwentyOneItem;
        chipLowPerformance = chipTwentyTwoItem;
        chipNewPerson = chipTwentyThreeItem;
        chipPoorTimeManagement = chipTwentyFourItem;
        chipPresentation = chipTwentyFiveItem;
        chipRapidCircumstanceChange = chipTwentySixItem;
        chipRelationshipToBeBroken = chipTwentySevenItem;
        chipRiskyInvestment = chipTwentyEightItem;
        chipSelfAbility = chipTwentyNineItem;
        chipSelfEsteem = chipThirtyItem;
        chipUncertainEconomy = chipThirtyOneItem;
        chipUncertainFuture = chipThirtyTwoItem;
        chipUnexpectedSituation = chipThirtyThreeItem;
        chipUnstableIncome = chipThirtyFourItem;
        chipVagueFear = chipThirtyFiveItem;
        // button goes to onboardingCompleteBtn, and the five groups go in order to Work, Finance,
        // Health, HumanRelationship and SelfAwareness.
        onboardingCompleteBtn = button;
        onboardingNervousChipGroupWork = chipGroup1;
        divider = dividerView;
        onboardingNervousFinanceChipGroup = chipGroup2;
        onboardingNervousHealthChipGroup = chipGroup3;
        onboardingNervousHumanRelationshipChipGroup = chipGroup4;
        onboardingNervousSelfAwarenessChipGroup = chipGroup5;
        // countView, a TextView, is stored as onboardingNervousSkipBtn, so that field has only
        // TextView methods.
        onboardingNervousSkipBtn = countView;
        clearIcon = clearIconView;
        headerView = headerTextView;

        return;
    }

    public final ImageView iconView;

    public final TextView titleView;

    public final Chip chipAppearance;

    public final Chip chipBossColleague;

    public final Chip chipBrokenRelationship;

    public final Chip chipChronicDisease;

    public final Chip chipCriticism;

    public final Chip chipDeadline;

    public final Chip chipDebtsAndLoan;

    public final Chip chipExLover;

    public final Chip chipExam;

    public final Chip chipExcessiveWork;

    public final Chip chipExpenseManagement;

    public final Chip chipFamily;

    public final Chip chipFearOfFailure;

    public final Chip chipFriend;

    public final Chip chipHealthCheckup;

    public final Chip chipHealthOfFamily;

    public final Chip chipIrregularLifestyle;

    public final Chip chipLackOfExercise;

    public final Chip chipLackOfSelfCare;

    public final Chip chipLover;

    public final Chip chipLowInterests;

    public final Chip chipLowPerformance;

    public final Chip chipNewPerson;

    public final Chip chipPoorTimeManagement;

    public final Chip chipPresentation;

    public final Chip chipRapidCircumstanceChange;

    public final Chip chipRelationshipToBeBroken;

    public final Chip chipRiskyInvestment;

    public final Chip chipSelfAbility;

    public final Chip chipSelfEsteem;

    public final Chip chipUncertainEconomy;

    public final Chip chipUncertainFuture;

    public final Chip chipUnexpectedSituation;

    public final Chip chipUnstableIncome;

    public final Chip chipVagueFear;

    public final AppCompatButton onboardingCompleteBtn;

    public final ChipGroup onboardingNervousChipGroupWork;

    /**
     * Typed as plain View, so the layout may use any widget here.
     */
    public final View divider;

    public final ChipGroup onboardingNervousFinanceChipGroup;

    public final ChipGroup onboardingNervousHealthChipGroup;

    public final ChipGroup onboardingNervousHumanRelationshipChipGroup;

    public final ChipGroup onboardingNervousSelfAwarenessChipGroup;

    public final TextView onboardingNervousSkipBtn;

    public final ImageView clearIcon;

    public final TextView headerView;

    /**
     * Written from outside; this class never reads it.
     */
    public ItemViewModel viewModel;

    /**
     * The count of selected chips. A boxed Integer, so null is a possible value. Check it before
     * unboxing.
     */
    public Integer mCount;

    /**
     * Returns the field as is, so callers must handle null before unboxing.
     */
    public Integer getCount() {
        return mCount;
    }

    /**
     * Implemented by the subclass. This class never reads mCount itself.
     */
    public abstract void setCount(Integer count);
}
