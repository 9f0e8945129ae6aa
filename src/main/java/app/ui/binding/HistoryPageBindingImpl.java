/*
 * Drives a goal-editing form from a GoalFormState: twelve observables feed text fields and two
 * formatted labels, and eight watcher objects are attached to views. onFieldChange turns a change
 * in registration slot i into dirty bit i, and invalidateAll sets bit 13 (8192) to request a full
 * refresh. executeBindings takes and clears the bits, recomputes only the values whose mask
 * matches, re-registers each observable it reads, then writes the matching views. The constructor
 * maps 45 view slots, passes fifteen of them to EditPlanBinding and schedules the first full pass.
 * Every access to mDirtyFlags is under synchronized(this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.f0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapter.BindingAdapters;
import binding.BindingMapper;
import dailyTime.actions.GoalFormState;

/**
 * mViewModel and the view fields used below (titleEdit, dateLabel and the rest) are inherited, not
 * declared here.
 */
public final class HistoryPageBindingImpl extends EditPlanBinding {
    /**
     * Filled once in the static block, it maps each layout id to an array slot from 12 to 44;
     * mapBindings receives it at construction.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Each of these eight objects is built from this binding and an index, so two objects of the
     * same class differ only by their index (0, 1 or 2). They are attached to views only in the
     * 8192 block of executeBindings.
     */
    public final FieldTextListener mStartCallback = new FieldTextListener(this, 0);
    public final LiveDataRefresher mEndCallback = new LiveDataRefresher(this, 0);
    public final ValueUpdateRunnable mTitleCallback = new ValueUpdateRunnable(this, 0);
    public final FieldTextListener mSubtitleCallback = new FieldTextListener(this, 1);
    public final LiveDataRefresher mAmountCallback = new LiveDataRefresher(this, 1);
    public final ValueUpdateRunnable mDateCallback = new ValueUpdateRunnable(this, 1);
    public final FieldTextListener mNoteCallback = new FieldTextListener(this, 2);
    public final LiveDataRefresher mStatusCallback = new LiveDataRefresher(this, 2);
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 8192
     * before construction finishes.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a change reported during this
        // pass sets a fresh bit for the next pass instead of being cleared with this one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once so the whole pass sees one GoalFormState. When it is null, every observable
        // below is null, each plain text becomes null, and the two labels are formatted with null
        // arguments.
        GoalFormState goalFormState = this.mViewModel;
        String str = null;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        String str7;
        String str8;
        String str9;
        String str10;
        String str11;
        // 16383 is 2^14 − 1, bits 0 through 13. Every mask below lies inside it, so when this test
        // fails, no write block further down fires.
        if ((16383 & dirtyFlags) != 0) {
            // Each mask is 12288 (bits 12 and 13) plus the field's own bit. For example, 12289 =
            // 8192 + 4096 + 1 for the commuting minutes in slot 0.
            if ((dirtyFlags & 12289) != 0) {
                f0_2 liveData;
                if (goalFormState != null) {
                    liveData = goalFormState.getCommutingMinute();
                } else {
                    liveData = null;
                }
                // Slot 0 is registered with the observable just fetched, even when that is null,
                // before its value is read; this slot number is the i that onFieldChange later
                // receives.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    // The result of d() is cast to String, so an observable holding any other type
                    // throws ClassCastException here.
                    str2 = (String) liveData.d();
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
            if ((dirtyFlags & 12290) != 0) {
                f0_2 liveData2;
                if (goalFormState != null) {
                    liveData2 = goalFormState.getCommutingHour();
                } else {
                    liveData2 = null;
                }
                updateLiveDataRegistration(1, liveData2);
                if (liveData2 != null) {
                    str3 = (String) liveData2.d();
                } else {
                    str3 = null;
                }
            } else {
                str3 = null;
            }
            if ((dirtyFlags & 12292) != 0) {
                f0_2 liveData3;
                if (goalFormState != null) {
                    liveData3 = goalFormState.getUserName();
                } else {
                    liveData3 = null;
                }
                updateLiveDataRegistration(2, liveData3);
                // Unlike the plain fields, userName goes through a format string resource looked
                // up via timeLabel's resources, so timeLabel still gets formatted text when the
                // name is null.
                String captionArg = liveData3 != null ? (String) liveData3.d() : null;
                str4 = this.timeLabel.getResources().getString(2132018386, captionArg);
            } else {
                str4 = null;
            }
            if ((dirtyFlags & 12296) != 0) {
                f0_2 liveData4;
                if (goalFormState != null) {
                    liveData4 = goalFormState.getMealMinute();
                } else {
                    liveData4 = null;
                }
                updateLiveDataRegistration(3, liveData4);
                if (liveData4 != null) {
                    str5 = (String) liveData4.d();
                } else {
                    str5 = null;
                }
            } else {
                str5 = null;
            }
            if ((dirtyFlags & 12304) != 0) {
                f0_2 liveData5;
                if (goalFormState != null) {
                    liveData5 = goalFormState.getRemainingTime();
                } else {
                    liveData5 = null;
                }
                updateLiveDataRegistration(4, liveData5);
                if (liveData5 != null) {
                    str6 = (String) liveData5.d();
                } else {
                    str6 = null;
                }
            } else {
                str6 = null;
            }
            if ((dirtyFlags & 12320) != 0) {
                f0_2 liveData6;
                if (goalFormState != null) {
                    liveData6 = goalFormState.getSleepHour();
                } else {
                    liveData6 = null;
                }
                updateLiveDataRegistration(5, liveData6);
                if (liveData6 != null) {
                    str7 = (String) liveData6.d();
                } else {
                    str7 = null;
                }
            } else {
                str7 = null;
            }
            if ((dirtyFlags & 12352) != 0) {
                f0_2 liveData7;
                if (goalFormState != null) {
                    liveData7 = goalFormState.getMealHour();
                } else {
                    liveData7 = null;
                }
                updateLiveDataRegistration(6, liveData7);
                if (liveData7 != null) {
                    str8 = (String) liveData7.d();
                } else {
                    str8 = null;
                }
            } else {
                str8 = null;
            }
            // 12928 = 12288 + 128 + 512, so a change to either remainingHour (slot 7) or
            // remainingMinute (slot 9) rebuilds the remaining-time label from both.
            if ((dirtyFlags & 12928) != 0) {
                f0_2 liveData8;
                f0_2 liveData9;
                if (goalFormState != null) {
                    liveData8 = goalFormState.getRemainingHour();
                    liveData9 = goalFormState.getRemainingMinute();
                } else {
                    liveData9 = null;
                    liveData8 = null;
                }
                updateLiveDataRegistration(7, liveData8);
                // Slot 9 belongs to remainingMinute, while sleepMinute below uses slot 8. Slot numbers
                // do not follow block order.
                updateLiveDataRegistration(9, liveData9);
                // The remaining hour and minute are cast to Integer rather than String and become
                // the two format arguments for dateLabel, hour first.
                Integer valueOf = liveData8 != null ? (Integer) liveData8.d() : null;
                Integer valueOf2 = liveData9 != null ? (Integer) liveData9.d() : null;
                str9 = this.dateLabel.getResources().getString(2132018385, valueOf, valueOf2);
            } else {
                str9 = null;
            }
            if ((dirtyFlags & 12544) != 0) {
                f0_2 liveData10;
                if (goalFormState != null) {
                    liveData10 = goalFormState.getSleepMinute();
                } else {
                    liveData10 = null;
                }
                updateLiveDataRegistration(8, liveData10);
                if (liveData10 != null) {
                    str10 = (String) liveData10.d();
                } else {
                    str10 = null;
                }
            } else {
                str10 = null;
            }
            // bathHour uses slot 10 (bit 1024): 13312 = 12288 + 1024, and the same mask gates the
            // titleEdit write.
            if ((dirtyFlags & 13312) != 0) {
                f0_2 liveData11;
                if (goalFormState != null) {
                    liveData11 = goalFormState.getBathHour();
                } else {
                    liveData11 = null;
                }
                updateLiveDataRegistration(10, liveData11);
                if (liveData11 != null) {
                    str11 = (String) liveData11.d();
                } else {
                    str11 = null;
                }
            } else {
                str11 = null;
            }
            // str keeps the null from its declaration when this mask misses or liveData12 is null,
            // which is why this branch has no else.
            if ((dirtyFlags & 14336) != 0) {
                f0_2 liveData12;
                if (goalFormState != null) {
                    liveData12 = goalFormState.getBathMinute();
                } else {
                    liveData12 = null;
                }
                updateLiveDataRegistration(11, liveData12);
                if (liveData12 != null) {
                    str = (String) liveData12.d();
                }
            }
        } else {
            // Java's definite-assignment rule needs every string set before the write blocks, even
            // though with no bit from 0 to 13 set none of those blocks runs.
            str = null;
            str2 = null;
            str3 = null;
            str4 = null;
            str5 = null;
            str6 = null;
            str7 = null;
            str8 = null;
            str9 = null;
            str10 = null;
            str11 = null;
        }
        // Write order matters on a full refresh: titleEdit is filled before any watcher is
        // attached, and every other field after. Moving these blocks changes which initial writes
        // the watchers see.
        if ((dirtyFlags & 13312) != 0) {
            // titleEdit receives the bathHour value (str11) under the same 13312 mask used to
            // compute it. Each write mask must equal its compute mask, or the view would be set to
            // a value that was never computed in this pass.
            BindingAdapters.setText(this.titleEdit, str11);
        }
        if ((dirtyFlags & 8192) != 0) {
            // Among the bits this class sets, 8192 comes only from invalidateAll and the initial
            // -1, so watchers are attached on full refreshes and not on single-value changes. The
            // pairs are titleEdit with mStartCallback, memoEdit with mEndCallback, and so on to
            // tagEdit with mStatusCallback.
            BindingAdapters.setTextWatcher(this.titleEdit, this.mStartCallback);
            BindingAdapters.setTextWatcher(this.memoEdit, this.mEndCallback);
            BindingAdapters.setTextWatcher(this.startEdit, this.mTitleCallback);
            BindingAdapters.setTextWatcher(this.endEdit, this.mSubtitleCallback);
            BindingAdapters.setTextWatcher(this.urlEdit, this.mAmountCallback);
            BindingAdapters.setTextWatcher(this.placeEdit, this.mDateCallback);
            BindingAdapters.setTextWatcher(this.noteEdit, this.mNoteCallback);
            BindingAdapters.setTextWatcher(this.tagEdit, this.mStatusCallback);
        }
        if ((dirtyFlags & 14336) != 0) {
            // memoEdit shows bathMinute from slot 11, because 14336 = 12288 + 2048.
            BindingAdapters.setText(this.memoEdit, str);
        }
        if ((dirtyFlags & 12290) != 0) {
            // startEdit takes commutingHour (str3), and endEdit below takes commutingMinute
            // (str2); the views are matched to values by mask, not by name.
            BindingAdapters.setText(this.startEdit, str3);
        }
        if ((dirtyFlags & 12289) != 0) {
            BindingAdapters.setText(this.endEdit, str2);
        }
        if ((dirtyFlags & 12352) != 0) {
            // urlEdit shows mealHour (slot 6, mask 12352), and placeEdit below shows mealMinute
            // (slot 3, mask 12296).
            BindingAdapters.setText(this.urlEdit, str8);
        }
        if ((dirtyFlags & 12296) != 0) {
            BindingAdapters.setText(this.placeEdit, str5);
        }
        if ((dirtyFlags & 12928) != 0) {
            // dateLabel is rewritten when either the remaining hour or the remaining minute
            // changes, because both share the 12928 mask.
            BindingAdapters.setText(this.dateLabel, str9);
        }
        if ((dirtyFlags & 12292) != 0) {
            BindingAdapters.setText(this.timeLabel, str4);
        }
        if ((dirtyFlags & 12304) != 0) {
            // hintView takes the remainingTime string, which is separate from the formatted
            // dateLabel text.
            BindingAdapters.setText(this.hintView, str6);
        }
        if ((dirtyFlags & 12320) != 0) {
            // noteEdit and tagEdit are watched views that also receive values here: sleepHour
            // (slot 5) and sleepMinute (slot 8).
            BindingAdapters.setText(this.noteEdit, str7);
        }
        if ((dirtyFlags & 12544) != 0) {
            BindingAdapters.setText(this.tagEdit, str10);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each put pairs a layout id with an array slot. Slots 12 to 44 follow put order, one per
        // entry, 33 entries in all.
        sparseIntArray.put(2131364006, 12);
        sViewsWithIds.put(2131363997, 13);
        sViewsWithIds.put(2131362714, 14);
        sViewsWithIds.put(2131363573, 15);
        sViewsWithIds.put(2131363575, 16);
        sViewsWithIds.put(2131363574, 17);
        sViewsWithIds.put(2131364000, 18);
        sViewsWithIds.put(2131363994, 19);
        sViewsWithIds.put(2131363996, 20);
        sViewsWithIds.put(2131363995, 21);
        sViewsWithIds.put(2131364002, 22);
        sViewsWithIds.put(2131364001, 23);
        sViewsWithIds.put(2131364005, 24);
        sViewsWithIds.put(2131364004, 25);
        sViewsWithIds.put(2131362706, 26);
        sViewsWithIds.put(2131364227, 27);
        sViewsWithIds.put(2131364232, 28);
        sViewsWithIds.put(2131364229, 29);
        sViewsWithIds.put(2131364231, 30);
        sViewsWithIds.put(2131363287, 31);
        sViewsWithIds.put(2131363292, 32);
        sViewsWithIds.put(2131363289, 33);
        sViewsWithIds.put(2131363291, 34);
        sViewsWithIds.put(2131362484, 35);
        sViewsWithIds.put(2131362489, 36);
        sViewsWithIds.put(2131362486, 37);
        sViewsWithIds.put(2131362488, 38);
        sViewsWithIds.put(2131362115, 39);
        sViewsWithIds.put(2131362120, 40);
        sViewsWithIds.put(2131362117, 41);
        sViewsWithIds.put(2131362119, 42);
        sViewsWithIds.put(2131363707, 43);
        sViewsWithIds.put(2131363998, 44);
    }

    public HistoryPageBindingImpl(View view) {
        // The 45 slots cover indices 0 to 44: slots 0 to 11 hold the root and the directly bound
        // views, and slots 12 to 44 hold the ids listed in sViewsWithIds.
        this(view, BindingMapper.mapBindings(view, 45, null, sViewsWithIds));
    }

    private HistoryPageBindingImpl(View view, Object[] objArr) {
        // Slots are cast positionally. If the layout put a different view type at a slot, for
        // example slot 26, which is expected to be an ImageView, construction fails with
        // ClassCastException.
        super(null, view, (EditText) objArr[10], (EditText) objArr[11], (EditText) objArr[8], (EditText) objArr[9], (ImageView) objArr[26], (EditText) objArr[6], (EditText) objArr[7], (TextView) objArr[2], (TextView) objArr[1], (RecyclerView) objArr[43], (ImageView) objArr[13], (AppCompatButton) objArr[44], (TextView) objArr[3], (EditText) objArr[4], (EditText) objArr[5]);
        // Tags are cleared on the root and on exactly the eleven views that executeBindings writes
        // to.
        this.titleEdit.setTag(null);
        this.memoEdit.setTag(null);
        this.startEdit.setTag(null);
        this.endEdit.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.urlEdit.setTag(null);
        this.placeEdit.setTag(null);
        this.dateLabel.setTag(null);
        this.timeLabel.setTag(null);
        this.hintView.setTag(null);
        this.noteEdit.setTag(null);
        this.tagEdit.setTag(null);
        setRootTag(view);
        // Called last, after the tags are cleared, so the first pass sees flags of 8192, fills
        // every field and attaches all watchers.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any pending per-field bits. Nothing is lost,
            // because 8192 is in every mask and forces a full recompute.
            this.mDirtyFlags = 8192L;
        }
        // requestRebind is called outside the lock, so the flag update is complete before a rebind
        // is scheduled.
        requestRebind();
    }

    // Each observed LiveData marks its own dirty bit when it changes.
    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // i is the registration slot and the bit set is 1 << i. For example, slot 9 sets 512,
        // which the 12928 remaining-time mask picks up. Unknown slots return false.
        switch (i) {
            case 0:
                f0_2 liveData = (f0_2) obj;
                // Only i2 == 0 marks the slot dirty and returns true; any other i2 returns false
                // and leaves the flags untouched. The same pattern repeats for every slot through
                // 11.
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                f0_2 liveData2 = (f0_2) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            case 2:
                f0_2 liveData3 = (f0_2) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            case 3:
                f0_2 liveData4 = (f0_2) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            case 4:
                f0_2 liveData5 = (f0_2) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16;
                    }
                    return true;
                }
                return false;
            case 5:
                f0_2 liveData6 = (f0_2) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32;
                    }
                    return true;
                }
                return false;
            case 6:
                f0_2 liveData7 = (f0_2) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64;
                    }
                    return true;
                }
                return false;
            case 7:
                f0_2 liveData8 = (f0_2) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 128;
                    }
                    return true;
                }
                return false;
            case 8:
                f0_2 liveData9 = (f0_2) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 256;
                    }
                    return true;
                }
                return false;
            case 9:
                f0_2 liveData10 = (f0_2) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 512;
                    }
                    return true;
                }
                return false;
            case 10:
                f0_2 liveData11 = (f0_2) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1024;
                    }
                    return true;
                }
                return false;
            case 11:
                f0_2 liveData12 = (f0_2) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2048;
                    }
                    return true;
                }
                return false;
            // executeBindings registers only slots 0 to 11, so any other slot number lands here.
            default:
                return false;
        }
    }
}
