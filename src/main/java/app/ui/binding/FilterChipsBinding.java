package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import binding.BindingMapper;

/**
 * Holds a filter panel: thirty-five chips, five chip groups, an apply button and header views.
 * Fields take the constructor arguments in the same order.
 */
public abstract class FilterChipsBinding extends BindingMapper {

    /**
     * Every chip parameter has the same type, so two swapped Chip arguments still compile but bind
     * the wrong views. The same risk applies to the five ChipGroup arguments and to titleTextView,
     * countView and headerTextView.
     */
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
        super(view, 0, bindingComponent);

        // 初始化字段
        iconView = imageView;
        titleView = titleTextView;
        chipOne = chipOneItem;
        chipTwo = chipTwoItem;
        chipThree = chipThreeItem;
        chipFour = chipFourItem;
        chipFive = chipFiveItem;
        chipSix = chipSixItem;
        chipSeven = chipSevenItem;
        chipEight = chipEightItem;
        chipNine = chipNineItem;
        chipTen = chipTenItem;
        chipEleven = chipElevenItem;
        chipTwelve = chipTwelveItem;
        chipThirteen = chipThirteenItem;
        chipFourteen = chipFourteenItem;
        chipFifteen = chipFifteenItem;
        chipSixteen = chipSixteenItem;
        chipSeventeen = chipSeventeenItem;
        chipEighteen = chipEighteenItem;
        chipNineteen = chipNineteenItem;
        chipTwenty = chipTwentyItem;
        chipTwentyOne = chipTwentyOneItem;
        chipTwentyTwo = chipTwentyTwoItem;
        chipTwentyThree = chipTwentyThreeItem;
        chipTwentyFour = chipTwentyFourItem;
        chipTwentyFive = chipTwentyFiveItem;
        chipTwentySix = chipTwentySixItem;
        chipTwentySeven = chipTwentySevenItem;
        chipTwentyEight = chipTwentyEightItem;
        chipTwentyNine = chipTwentyNineItem;
        chipThirty = chipThirtyItem;
        chipThirtyOne = chipThirtyOneItem;
        chipThirtyTwo = chipThirtyTwoItem;
        chipThirtyThree = chipThirtyThreeItem;
        chipThirtyFour = chipThirtyFourItem;
        chipThirtyFive = chipThirtyFiveItem;
        applyButton = button;
        categoryGroup = chipGroup1;
        // Typed as a plain View, so any kind of view is accepted for the divider.
        divider = dividerView;
        sortGroup = chipGroup2;
        priceGroup = chipGroup3;
        ratingGroup = chipGroup4;
        locationGroup = chipGroup5;
        resultCountView = countView;
        clearIcon = clearIconView;
        headerView = headerTextView;

        return;
    }

    public final ImageView iconView;

    public final TextView titleView;

    public final Chip chipOne;

    public final Chip chipTwo;

    public final Chip chipThree;

    public final Chip chipFour;

    public final Chip chipFive;

    public final Chip chipSix;

    public final Chip chipSeven;

    public final Chip chipEight;

    public final Chip chipNine;

    public final Chip chipTen;

    public final Chip chipEleven;

    public final Chip chipTwelve;

    public final Chip chipThirteen;

    public final Chip chipFourteen;

    public final Chip chipFifteen;

    public final Chip chipSixteen;

    public final Chip chipSeventeen;

    public final Chip chipEighteen;

    public final Chip chipNineteen;

    public final Chip chipTwenty;

    public final Chip chipTwentyOne;

    public final Chip chipTwentyTwo;

    public final Chip chipTwentyThree;

    public final Chip chipTwentyFour;

    public final Chip chipTwentyFive;

    public final Chip chipTwentySix;

    public final Chip chipTwentySeven;

    public final Chip chipTwentyEight;

    public final Chip chipTwentyNine;

    public final Chip chipThirty;

    public final Chip chipThirtyOne;

    public final Chip chipThirtyTwo;

    public final Chip chipThirtyThree;

    public final Chip chipThirtyFour;

    public final Chip chipThirtyFive;

    public final AppCompatButton applyButton;

    public final ChipGroup categoryGroup;

    public final View divider;

    public final ChipGroup sortGroup;

    public final ChipGroup priceGroup;

    public final ChipGroup ratingGroup;

    public final ChipGroup locationGroup;

    public final TextView resultCountView;

    public final ImageView clearIcon;

    public final TextView headerView;

    /**
     * A boxed Integer, so null is a possible value. Check it before unboxing.
     */
    public Integer selectedId;

    /**
     * Implemented by the subclass. This class never reads selectedId itself.
     */
    public abstract void setSelectedId(Integer id);
}
