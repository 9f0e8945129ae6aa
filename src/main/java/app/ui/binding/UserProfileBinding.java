/*
 * Binds a profile layout whose user details, follower and following counts, several formatted
 * texts and a progress bar with a percentage label all come from holders on ProfileViewModel. Each
 * of twelve holders is registered under a local field id from 0 to 11 when executeBindings reads
 * it, and onFieldChange turns a change in field i into dirty bit 1 << i. executeBindings copies
 * and clears the flags, recomputes only the value groups whose bits are set, and then writes only
 * the views whose masks match. invalidateAll sets bit 0x2000, which every group and view mask
 * includes, so it forces a full pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.f0_2;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;
import app.binding.adapter.BindingAdapters;
import app.callbacks.ProfileViewModel;
import utils.ViewUtils;

import com.kizitonwose.calendar.view.WeekCalendarView;
import com.brivotra.android.milestone.model.SocialInfo;
import com.brivotra.android.milestone.model.UserInfo;

public final class UserProfileBinding extends CalendarPageBinding {

    // =========================================================================
    // STATIC MAPPINGS
    // =========================================================================
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits 0 to 11 mirror the twelve registered holders and 0x2000 is the full-rebind bit. Every
     * group mask also includes 0x1000, which no method in this class sets. The initial -1 is
     * replaced by 0x2000 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    /**
     * Slot 3 of the mapped views, kept here instead of in CalendarPageBinding; it is written from
     * the getFollowersCount holder.
     */
    public final TextView modeText;
    /**
     * Slot 4 of the mapped views; it is written from the getFollowingCount holder.
     */
    public final TextView themeText;

    static {
        // Ids mapped to slots 14 to 46; the constructor reads slots 0 to 13 without an entry here.
        sViewsWithIds.put(com.brivotra.android.milestone.R.id.toolbar, 14);
        sViewsWithIds.put(2131364639, 15);
        sViewsWithIds.put(2131362065, 16);
        sViewsWithIds.put(2131364566, 17);
        sViewsWithIds.put(2131364558, 18);
        sViewsWithIds.put(2131364560, 19);
        sViewsWithIds.put(2131364561, 20);
        sViewsWithIds.put(2131364563, 21);
        sViewsWithIds.put(2131364553, 22);
        sViewsWithIds.put(2131364554, 23);
        sViewsWithIds.put(2131364555, 24);
        sViewsWithIds.put(2131364556, 25);
        sViewsWithIds.put(2131364696, 26);
        sViewsWithIds.put(2131364691, 27);
        sViewsWithIds.put(2131364276, 28);
        sViewsWithIds.put(2131364694, 29);
        sViewsWithIds.put(2131364677, 30);
        sViewsWithIds.put(2131364304, 31);
        sViewsWithIds.put(2131364723, 32);
        sViewsWithIds.put(2131364635, 33);
        sViewsWithIds.put(2131364680, 34);
        sViewsWithIds.put(2131364722, 35);
        sViewsWithIds.put(2131364720, 36);
        sViewsWithIds.put(2131364719, 37);
        sViewsWithIds.put(2131364678, 38);
        sViewsWithIds.put(2131364633, 39);
        sViewsWithIds.put(2131364243, 40);
        sViewsWithIds.put(2131364245, 41);
        sViewsWithIds.put(2131364244, 42);
        sViewsWithIds.put(2131364246, 43);
        sViewsWithIds.put(2131364248, 44);
        sViewsWithIds.put(2131364247, 45);
        sViewsWithIds.put(2131364636, 46);
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // Holder i owns bit 1 << i; for example, field 7 (getHours) sets 0x80 and field 11
        // (getMinutes) sets 0x800. A nonzero field id leaves the flags untouched.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            case 3:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            case 4:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            case 5:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            case 6:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                }
                return true;
            case 7:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                }
                return true;
            case 8:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x100L;
                }
                return true;
            case 9:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x200L;
                }
                return true;
            case 10:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x400L;
                }
                return true;
            case 11:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x800L;
                }
                return true;
            // Local ids above 11 belong to no registration in executeBindings, so they are
            // ignored.
            default:
                return false;
        }
    }

    // =========================================================================
    // LIFECYCLE
    // =========================================================================
    public UserProfileBinding(final View rootView) {
        // 47 slots, indexes 0 to 46, matching the highest slot in sViewsWithIds.
        this(rootView, BindingMapper.mapBindings(rootView, 47, null, sViewsWithIds));
    }

    private UserProfileBinding(final View rootView, final Object[] resultSet) {
        // The argument order must match CalendarPageBinding's constructor. A wrong slot index here
        // fails at the cast or sends data into the wrong view.
        super(null, rootView, (TextView) resultSet[5],
                (ConstraintLayout) resultSet[0],
                (ConstraintLayout) resultSet[40],
                (ConstraintLayout) resultSet[43],
                (ImageButton) resultSet[28],
                (AppCompatButton) resultSet[31],
                (LinearLayout) resultSet[22],
                (LinearLayout) resultSet[24],
                (FrameLayout) resultSet[18],
                (ImageView) resultSet[1],
                (ImageView) resultSet[19],
                (TextView) resultSet[2],
                (ProgressBar) resultSet[11],
                (ConstraintLayout) resultSet[33],
                (RecyclerView) resultSet[46],
                (ImageButton) resultSet[15],
                (AppCompatButton) resultSet[30],
                (View) resultSet[38],
                (TextView) resultSet[13],
                (ConstraintLayout) resultSet[34],
                (TextView) resultSet[29],
                (TextView) resultSet[7],
                (TextView) resultSet[8],
                (TextView) resultSet[6],
                (TextView) resultSet[10],
                (TextView) resultSet[9],
                (View) resultSet[36],
                (TextView) resultSet[12],
                (WeekCalendarView) resultSet[32]);
        this.homeUserProfileNameText.setTag(null);
        this.headerLayout.setTag(null);
        // These two fields are assigned only after super returns, so they are still null while the
        // superclass constructor runs.
        this.modeText = (TextView) resultSet[3];
        this.modeText.setTag(null);
        this.themeText = (TextView) resultSet[4];
        this.themeText.setTag(null);
        this.emptyImage.setTag(null);
        this.emptyText.setTag(null);
        this.progressBar.setTag(null);
        this.dayTitleView.setTag(null);
        this.introduceText.setTag(null);
        this.userProfileInfoLinkText.setTag(null);
        this.noteText.setTag(null);
        this.countText.setTag(null);
        this.summaryText.setTag(null);
        this.weekStartDay.setTag(null);
        this.setRootTag(rootView);
        // Called last so that the first pass finds 0x2000 set and recomputes every group, with
        // modeText and themeText already assigned.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2000 marks a full rebind
            this.dirtyFlags = 8192L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    // =========================================================================
    // EXECUTE BINDINGS
    // =========================================================================
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copied and cleared under the lock so that a change arriving during the view updates
            // is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ProfileViewModel viewModel = this.viewModel;
        Integer theme;
        String primaryColor;
        int dayViewSize;
        Integer mode;
        String reviewCountText;
        String id;
        String webLink;
        String introduce;
        String levelScoreText;
        String dateReviewText;
        String name;
        int dayViewProgress;
        int viewCount;
        String progressText;
        // 0x3fff covers bits 0 to 13. If none of them is set, the final else supplies defaults,
        // and every guard below, being a subset of these bits, skips its view.
        if ((dirtyFlags & 0x3fffL) != 0L) {
            // Each group reads its holders only when one of its own bits or 0x3000 is set. Here
            // bit 0, from getFollowingCount, alone feeds theme.
            if ((dirtyFlags & 0x3001L) != 0L) {
                final f0_2 themeData = viewModel != null ? viewModel.getFollowingCount() : null;
                this.updateLiveDataRegistration(0, themeData);
                theme = themeData != null ? (Integer) themeData.d() : null;
            } else {
                theme = null;
            }
            // Bits 1 and 10 (0x402): the String from getRemainingHours and the Integer from
            // getRemainingMinutesPart become the two format arguments of dayTitleView's text.
            if ((dirtyFlags & 0x3402L) != 0L) {
                final f0_2 dateReviewCountData;
                final f0_2 monthViewDayData;
                if (viewModel != null) {
                    dateReviewCountData = viewModel.getRemainingHours();
                    monthViewDayData = viewModel.getRemainingMinutesPart();
                } else {
                    dateReviewCountData = null;
                    monthViewDayData = null;
                }
                this.updateLiveDataRegistration(1, dateReviewCountData);
                this.updateLiveDataRegistration(10, monthViewDayData);
                final String dateReviewCount = dateReviewCountData != null ? (String) dateReviewCountData.d() : null;
                final Integer monthViewDay = monthViewDayData != null ? (Integer) monthViewDayData.d() : null;
                dateReviewText = this.dayTitleView.getResources().getString(2132017977, dateReviewCount, monthViewDay);
            } else {
                dateReviewText = null;
            }
            // Bits 2, 6 and 9 (0x244) share one group because the percentage label needs all three
            // values, so a change to any one of them rereads and re-registers all three.
            if ((dirtyFlags & 0x3244L) != 0L) {
                final f0_2 dayViewSizeData;
                final f0_2 dayViewProgressData;
                final f0_2 primaryColorData;
                if (viewModel != null) {
                    dayViewSizeData = viewModel.getTotalCountLive();
                    dayViewProgressData = viewModel.getDoneCountLive();
                    primaryColorData = viewModel.getColors();
                } else {
                    dayViewSizeData = null;
                    dayViewProgressData = null;
                    primaryColorData = null;
                }
                this.updateLiveDataRegistration(2, dayViewSizeData);
                this.updateLiveDataRegistration(6, dayViewProgressData);
                this.updateLiveDataRegistration(9, primaryColorData);
                final Integer dayViewSizeValue = dayViewSizeData != null ? (Integer) dayViewSizeData.d() : null;
                final Integer dayViewProgressValue = dayViewProgressData != null ? (Integer) dayViewProgressData.d() : null;
                primaryColor = primaryColorData != null ? (String) primaryColorData.d() : null;
                // The progress bar takes ints, so the boxed counts go through safeUnbox; the
                // format call below uses the boxed values.
                dayViewSize = BindingMapper.safeUnbox(dayViewSizeValue);
                dayViewProgress = BindingMapper.safeUnbox(dayViewProgressValue);
                // The count text depends only on bits 2 and 6. A color change alone (bit 9) leaves
                // progressText null, and the 0x3044 guard below then skips writing it.
                if ((dirtyFlags & 0x3044L) != 0L) {
                    progressText = this.countText.getResources().getString(2132018452, dayViewProgressValue, dayViewSizeValue);
                } else {
                    progressText = null;
                }
            } else {
                progressText = null;
                primaryColor = null;
                dayViewSize = 0;
                dayViewProgress = 0;
            }
            // Bits 3 and 4: getTotalHours and getRemainderMinutes fill the same format resource
            // that dayTitleView uses, this time for weekStartDay.
            if ((dirtyFlags & 0x3018L) != 0L) {
                final f0_2 levelData;
                final f0_2 scoreData;
                if (viewModel != null) {
                    levelData = viewModel.getTotalHours();
                    scoreData = viewModel.getRemainderMinutes();
                } else {
                    levelData = null;
                    scoreData = null;
                }
                this.updateLiveDataRegistration(3, levelData);
                this.updateLiveDataRegistration(4, scoreData);
                final Integer level = levelData != null ? (Integer) levelData.d() : null;
                final Integer score = scoreData != null ? (Integer) scoreData.d() : null;
                levelScoreText = this.weekStartDay.getResources().getString(2132017977, level, score);
            } else {
                levelScoreText = null;
            }
            // Bit 5: mode holds the value from getFollowersCount, which ends up in modeText.
            if ((dirtyFlags & 0x3020L) != 0L) {
                final f0_2 modeData = viewModel != null ? viewModel.getFollowersCount() : null;
                this.updateLiveDataRegistration(5, modeData);
                mode = modeData != null ? (Integer) modeData.d() : null;
            } else {
                mode = null;
            }
            // Bits 7 and 11: the getHours and getMinutes values fill the format resource whose
            // result goes to emptyText.
            if ((dirtyFlags & 0x3880L) != 0L) {
                final f0_2 reviewCountData;
                final f0_2 noteCountData;
                if (viewModel != null) {
                    reviewCountData = viewModel.getHours();
                    noteCountData = viewModel.getMinutes();
                } else {
                    noteCountData = null;
                    reviewCountData = null;
                }
                this.updateLiveDataRegistration(7, reviewCountData);
                this.updateLiveDataRegistration(11, noteCountData);
                final Integer reviewCount = reviewCountData != null ? (Integer) reviewCountData.d() : null;
                final Integer noteCount = noteCountData != null ? (Integer) noteCountData.d() : null;
                reviewCountText = this.emptyText.getResources().getString(2132019036, reviewCount, noteCount);
            } else {
                reviewCountText = null;
            }
            // Bit 8 alone drives every user-derived view, because name, id, web link, introduction
            // and social info all come from the single getUserInfo holder.
            if ((dirtyFlags & 0x3100L) != 0L) {
                final f0_2 userData = viewModel != null ? viewModel.getUserInfo() : null;
                this.updateLiveDataRegistration(8, userData);
                final UserInfo userInfo = userData != null ? (UserInfo) userData.d() : null;
                final SocialInfo socialInfo;
                if (userInfo != null) {
                    id = userInfo.getId();
                    socialInfo = userInfo.getSocialInfo();
                    webLink = userInfo.getWebLink();
                    introduce = userInfo.getIntroduce();
                    name = userInfo.getName();
                } else {
                    name = null;
                    id = null;
                    webLink = null;
                    introduce = null;
                    socialInfo = null;
                }
                // One is added to the view count, and a missing user or social info counts as 0
                // views. For example, 41 views shows 42, and no social info shows 1.
                viewCount = (socialInfo != null ? socialInfo.getViews() : 0) + 1;
            } else {
                id = null;
                viewCount = 0;
                webLink = null;
                introduce = null;
                name = null;
            }
        } else {
            // Nothing in 0x3fff is dirty. These defaults only satisfy Java's definite-assignment
            // rule, since every view guard below fails.
            dayViewProgress = 0;
            reviewCountText = null;
            id = null;
            theme = null;
            viewCount = 0;
            name = null;
            dateReviewText = null;
            mode = null;
            primaryColor = null;
            dayViewSize = 0;
            progressText = null;
            webLink = null;
            introduce = null;
            levelScoreText = null;
        }
        // The name, introduction and web link are each set as text, and the latter two also pass
        // through setTextOrHide; the adjusted view count goes to noteText.
        if ((dirtyFlags & 0x3100L) != 0L) {
            BindingAdapters.setText(this.homeUserProfileNameText, name);
            com.facebook.applinks.b_2.M(id, this.emptyImage);
            BindingAdapters.setText(this.introduceText, introduce);
            ViewUtils.setTextOrHide(this.introduceText, introduce);
            BindingAdapters.setText(this.userProfileInfoLinkText, webLink);
            ViewUtils.setTextOrHide(this.userProfileInfoLinkText, webLink);
            ViewUtils.setFormattedCount(this.noteText, viewCount);
        }
        if ((dirtyFlags & 0x3020L) != 0L) {
            // modeText receives the followers count, and themeText below receives the following
            // count.
            ViewUtils.setAbbreviatedCount(this.modeText, mode);
        }
        if ((dirtyFlags & 0x3001L) != 0L) {
            ViewUtils.setAbbreviatedCount(this.themeText, theme);
        }
        if ((dirtyFlags & 0x3880L) != 0L) {
            BindingAdapters.setText(this.emptyText, reviewCountText);
        }
        // Max and progress sit under separate bits, so a change to the done count alone leaves the
        // max untouched.
        if ((dirtyFlags & 0x3004L) != 0L) {
            this.progressBar.setMax(dayViewSize);
        }
        if ((dirtyFlags & 0x3040L) != 0L) {
            this.progressBar.setProgress(dayViewProgress);
        }
        // Color bit 9 retints the progress bar and recolors both formatted titles, dayTitleView
        // and weekStartDay.
        if ((dirtyFlags & 0x3200L) != 0L) {
            ViewUtils.setThemeProgressTint(this.progressBar, primaryColor);
            ViewUtils.setThemeTextColor(this.dayTitleView, primaryColor);
            ViewUtils.setThemeTextColor(this.weekStartDay, primaryColor);
        }
        if ((dirtyFlags & 0x3402L) != 0L) {
            BindingAdapters.setText(this.dayTitleView, dateReviewText);
        }
        if ((dirtyFlags & 0x3044L) != 0L) {
            BindingAdapters.setText(this.countText, progressText);
        }
        if ((dirtyFlags & 0x3244L) != 0L) {
            // Runs when any of the three values changes. On a color-only change, size and progress
            // are the freshly unboxed values, not the zero defaults, because the whole 0x3244
            // group was recomputed.
            ViewUtils.setPercentageText(this.summaryText, dayViewProgress, dayViewSize, primaryColor);
        }
        if ((dirtyFlags & 0x3018L) != 0L) {
            // Bits 3 and 4 change only this view's text; its color follows bit 9 above.
            BindingAdapters.setText(this.weekStartDay, levelScoreText);
        }
    }
}
