/*
 * Builds the daily care screen's binding over HomeScreenBinding. The constructor asks
 * BindingMapper.mapBindings for a 37-slot view array, with VIEW_ID_MAP placing each id-found view
 * in its slot. It wraps slot 2 in a BindingHolder for the header panel and passes every slot to
 * the superclass in slot order. From then on, invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's single dirty bit and then pass through to the header.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivotra.android.milestone.R;

import app.binding.adapter.BindingHolder;
import binding.BindingMapper;

/**
 * The daily care screen (layout fragment_daily_care, shown by SelveLinFragment). Its views are
 * found by id and the header panel gets a binding of its own. The fragment fills every view from
 * code and from its adapters, so nothing is bound from the view model here.
 */
public final class FragmentDailyCareBindingImpl extends HomeScreenBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is not listed
     * here; the constructor takes it as the root ConstraintLayout. Each index must match the
     * position that the super call casts, or the cast fails or the wrong view lands in a field.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.dailyCareHeaderLeftIcon, 1);
        VIEW_ID_MAP.put(R.id.dailyCareHeader, 2);
        VIEW_ID_MAP.put(R.id.dailyCareHeaderContent, 3);
        VIEW_ID_MAP.put(R.id.dailyCareItemList, 4);
        VIEW_ID_MAP.put(R.id.dailyCareTitle, 5);
        VIEW_ID_MAP.put(R.id.dailyCareHeaderRightIcon, 6);
        VIEW_ID_MAP.put(R.id.dailyCareStatsContainer, 7);
        VIEW_ID_MAP.put(R.id.dailyCareCountText, 8);
        VIEW_ID_MAP.put(R.id.dailyCareEmptyView, 9);
        VIEW_ID_MAP.put(R.id.dailyCareEmptyIcon, 10);
        VIEW_ID_MAP.put(R.id.dailyCareEmptyTitle, 11);
        VIEW_ID_MAP.put(R.id.dailyCareEmptyText, 12);
        VIEW_ID_MAP.put(R.id.dailyCareEmptyButton, 13);
        VIEW_ID_MAP.put(R.id.dailyCareFabOverlay, 14);
        VIEW_ID_MAP.put(R.id.dailyCareRoot, 15);
        VIEW_ID_MAP.put(R.id.dailyCareLevelBadgeText, 16);
        VIEW_ID_MAP.put(R.id.dailyCareLevelBadge, 17);
        VIEW_ID_MAP.put(R.id.dailyCareLevelNumberText, 18);
        VIEW_ID_MAP.put(R.id.dailyCareLevelProgressText, 19);
        VIEW_ID_MAP.put(R.id.dailyCareLevelUpCelebration, 20);
        VIEW_ID_MAP.put(R.id.dailyCareGamePointsText, 21);
        VIEW_ID_MAP.put(R.id.dailyCareGameRankText, 22);
        VIEW_ID_MAP.put(R.id.dailyCareLeftActionTitle, 23);
        VIEW_ID_MAP.put(R.id.dailyCareLeftActionLoading, 24);
        VIEW_ID_MAP.put(R.id.dailyCareLeftActionButton, 25);
        VIEW_ID_MAP.put(R.id.dailyCareRightActionButton, 26);
        VIEW_ID_MAP.put(R.id.dailyCareRightActionIcon, 27);
        VIEW_ID_MAP.put(R.id.dailyCareRightActionTitle, 28);
        VIEW_ID_MAP.put(R.id.dailyCareSecondaryIcon, 29);
        VIEW_ID_MAP.put(R.id.dailyCareLeftActionText, 30);
        VIEW_ID_MAP.put(R.id.dailyCareRightActionText, 31);
        VIEW_ID_MAP.put(R.id.dailyCareCenterActionText, 32);
        VIEW_ID_MAP.put(R.id.dailyCareHistoryList, 33);
        VIEW_ID_MAP.put(R.id.dailyCareHistoryLeftIcon, 34);
        VIEW_ID_MAP.put(R.id.dailyCareHistoryRightText, 35);
        VIEW_ID_MAP.put(R.id.dailyCareFooterText, 36);
    }

    /**
     * All bits are set at first, so the binding counts as pending until a pass clears it to 0.
     */
    private long dirtyFlags = -1L;

    public FragmentDailyCareBindingImpl(View root) {
        // 37 is one more than the highest mapped index (36), so every mapped view has a slot.
        this(root, BindingMapper.mapBindings(root, 37, null, VIEW_ID_MAP));
    }

    private FragmentDailyCareBindingImpl(View root, Object[] views) {
        // Slot 2 is the dailyCareHeader view, and this one holder reaches both the super call and
        // setContainedBinding.
        this(root, views, new BindingHolder((View) views[2]));
    }

    private FragmentDailyCareBindingImpl(View root, Object[] views, BindingHolder header) {
        // A ClassCastException is thrown if the view in a slot has another type. Slot 14 is kept
        // as a plain View.
        super(null, root, (ConstraintLayout) views[0], (ImageView) views[1], header,
                (ConstraintLayout) views[3], (RecyclerView) views[4], (TextView) views[5],
                (ImageView) views[6], (ConstraintLayout) views[7], (TextView) views[8],
                (ConstraintLayout) views[9], (ImageView) views[10], (TextView) views[11],
                (TextView) views[12], (TextView) views[13], (View) views[14],
                (FrameLayout) views[15], (TextView) views[16], (ConstraintLayout) views[17],
                (TextView) views[18], (TextView) views[19], (LottieAnimationView) views[20],
                (TextView) views[21], (TextView) views[22], (TextView) views[23],
                (LottieAnimationView) views[24], (ConstraintLayout) views[25],
                (ConstraintLayout) views[26], (ImageView) views[27], (TextView) views[28],
                (ImageView) views[29], (TextView) views[30], (TextView) views[31],
                (TextView) views[32], (RecyclerView) views[33], (ImageView) views[34],
                (TextView) views[35], (TextView) views[36]);
        ((View) views[0]).setTag(null);
        setContainedBinding(header);
        setRootTag(root);
        // This runs after the super call because invalidateAll reaches through the header field.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The header's pending bindings run inside this pass, after this binding's own flag is
        // cleared.
        executeBindingsOn(header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // This is read outside the lock, so a clean parent still reports pending work while the
        // header has its own.
        return header.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The header is marked dirty before this binding requests its rebind.
        header.invalidateAll();
        requestRebind();
    }
}
