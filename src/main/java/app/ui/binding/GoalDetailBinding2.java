/*
 * Binds nine text views of a scrollable form to nine observable values from BurnoutTestViewModel,
 * and redraws only the views whose values changed. Each value is watched through a numbered
 * registration slot from 0 to 8. onFieldChange turns a change notice on slot n into bit 1<<n of
 * dirtyFlags, and invalidateAll sets 0x400. executeBindings takes and clears dirtyFlags, re-reads
 * each value whose bit is set (or 0x200 or 0x400), then writes it through
 * BindingAdapters.setBindingText. Every method that touches dirtyFlags does so inside synchronized
 * (this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.f0_2;

import app.binding.adapter.BindingAdapters;
import app.procrastination.handlers.BurnoutTestViewModel;
import binding.BindingMapper;

public final class GoalDetailBinding2 extends ScrollableFormBinding2 {
    // Maps view ids of the layout to their index in the bindings array
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starts with every bit set, so the first executeBindings after construction runs every
     * branch; each pass resets it to 0, and bits then collect until the next pass.
     */
    public long dirtyFlags = -1L;

    static {
        // Slots 10 to 15 and 18 go to the superclass; slots 16 and 17 are only cast in the
        // constructor.
        viewIdToIndex.put(2131364408, 10);
        viewIdToIndex.put(2131362575, 11);
        viewIdToIndex.put(2131363909, 12);
        viewIdToIndex.put(2131362558, 13);
        viewIdToIndex.put(2131362560, 14);
        viewIdToIndex.put(2131362559, 15);
        viewIdToIndex.put(2131362555, 16);
        viewIdToIndex.put(2131362567, 17);
        viewIdToIndex.put(2131362563, 18);
    }

    public GoalDetailBinding2(View view) {
        // Asks mapBindings for a 19-slot array over the view tree, with viewIdToIndex placing the
        // views for slots 10 to 18, then hands the array to the private constructor.
        this(view, BindingMapper.mapBindings(view, 19, null, viewIdToIndex));
    }

    private GoalDetailBinding2(View view, Object[] objArr) {
        // The superclass takes slots 1 to 15 and 18 in its own parameter order, not slot order, so
        // a swapped index still compiles but binds the wrong view.
        super(null, view, (TextView) objArr[3], (TextView) objArr[5], (TextView) objArr[4], (ImageView) objArr[13], (ImageView) objArr[15], (ImageView) objArr[14], (TextView) objArr[7], (TextView) objArr[6], (AppCompatButton) objArr[18], (TextView) objArr[9], (TextView) objArr[8], (TextView) objArr[2], (ConstraintLayout) objArr[11], (ImageView) objArr[12], (TextView) objArr[1], (ScrollView) objArr[10]);
        // Slots 16 and 17 are kept only as locals; the casts throw ClassCastException if the
        // layout puts another view type there.
        TextView vacationText = (TextView) objArr[16];
        TextView verticalSpace = (TextView) objArr[17];
        // Tags are cleared on exactly the nine text views that executeBindings writes to, plus the
        // ConstraintLayout in slot 0.
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.dateText.setTag((Object) null);
        this.startText.setTag((Object) null);
        this.endText.setTag((Object) null);
        this.hintText.setTag((Object) null);
        this.noteText.setTag((Object) null);
        this.reminderText.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        constraintLayout.setTag((Object) null);
        this.footerText.setTag((Object) null);
        // This comes after the tags are cleared; requestRebind then asks for the first pass, which
        // binds everything because dirtyFlags is still -1.
        setRootTag(view);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Copying and clearing the flags in one locked step means a change reported by
        // onFieldChange during the pass sets bits for the next pass instead of being wiped.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once per pass. A null viewModel leaves every value null, and
        // updateLiveDataRegistration is still called with null for each dirty slot.
        BurnoutTestViewModel viewModel = this.mViewModel;
        // Only this value starts as null here, because its branch below has no else arm.
        String heroImageValue = null;
        String titleValue;
        String secondaryTextValue;
        String tertiaryTextValue;
        String secondaryImageValue;
        String descriptionValue;
        String footerValue;
        String heroTextValue;
        String primaryImageValue;
        // bits 0x1 to 0x100 mark each live data dirty, 0x400 marks all
        if ((0x7ffL & dirty) != 0L) {
            // Each mask is one slot bit plus 0x200 and 0x400. Example: onFieldChange(3, 0, ...)
            // sets 0x8, so only the 0x608 branch re-reads a value (getResultText3) and only
            // dateText is rewritten; here 0x601 & 0x8 is 0, so titleValue stays null and noteText
            // is skipped.
            if ((dirty & 0x601L) != 0L) {
                f0_2 titleData;
                if (viewModel != null) {
                    titleData = viewModel.getResultText7();
                } else {
                    titleData = null;
                }
                // Registration is refreshed on every pass that touches this value, even when
                // titleData is null.
                updateLiveDataRegistration(0, titleData);
                if (titleData != null) {
                    // The cast throws ClassCastException if the held value is not a String.
                    titleValue = (String) titleData.d();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            if ((dirty & 0x602L) != 0L) {
                f0_2 secondaryTextData;
                if (viewModel != null) {
                    secondaryTextData = viewModel.getResultText4();
                } else {
                    secondaryTextData = null;
                }
                updateLiveDataRegistration(1, secondaryTextData);
                if (secondaryTextData != null) {
                    secondaryTextValue = (String) secondaryTextData.d();
                } else {
                    secondaryTextValue = null;
                }
            } else {
                secondaryTextValue = null;
            }
            if ((dirty & 0x604L) != 0L) {
                f0_2 tertiaryTextData;
                if (viewModel != null) {
                    tertiaryTextData = viewModel.getResultText6();
                } else {
                    tertiaryTextData = null;
                }
                updateLiveDataRegistration(2, tertiaryTextData);
                if (tertiaryTextData != null) {
                    tertiaryTextValue = (String) tertiaryTextData.d();
                } else {
                    tertiaryTextValue = null;
                }
            } else {
                tertiaryTextValue = null;
            }
            if ((dirty & 0x608L) != 0L) {
                f0_2 secondaryImageData;
                if (viewModel != null) {
                    secondaryImageData = viewModel.getResultText3();
                } else {
                    secondaryImageData = null;
                }
                updateLiveDataRegistration(3, secondaryImageData);
                if (secondaryImageData != null) {
                    secondaryImageValue = (String) secondaryImageData.d();
                } else {
                    secondaryImageValue = null;
                }
            } else {
                secondaryImageValue = null;
            }
            if ((dirty & 0x610L) != 0L) {
                f0_2 descriptionData;
                if (viewModel != null) {
                    descriptionData = viewModel.getResultText1();
                } else {
                    descriptionData = null;
                }
                updateLiveDataRegistration(4, descriptionData);
                if (descriptionData != null) {
                    descriptionValue = (String) descriptionData.d();
                } else {
                    descriptionValue = null;
                }
            } else {
                descriptionValue = null;
            }
            if ((dirty & 0x620L) != 0L) {
                f0_2 footerData;
                if (viewModel != null) {
                    footerData = viewModel.getUserName();
                } else {
                    footerData = null;
                }
                updateLiveDataRegistration(5, footerData);
                // footerValue is never null once this branch runs, because the resource string is
                // always formatted, even with a null argument.
                String footerArgument = footerData != null ? (String) footerData.d() : null;
                footerValue = this.footerText.getResources().getString(2132018674, footerArgument);
            } else {
                footerValue = null;
            }
            if ((dirty & 0x640L) != 0L) {
                f0_2 heroTextData;
                if (viewModel != null) {
                    heroTextData = viewModel.getResultText5();
                } else {
                    heroTextData = null;
                }
                updateLiveDataRegistration(6, heroTextData);
                if (heroTextData != null) {
                    heroTextValue = (String) heroTextData.d();
                } else {
                    heroTextValue = null;
                }
            } else {
                heroTextValue = null;
            }
            if ((dirty & 0x680L) != 0L) {
                f0_2 primaryImageData;
                if (viewModel != null) {
                    primaryImageData = viewModel.getResultText2();
                } else {
                    primaryImageData = null;
                }
                updateLiveDataRegistration(7, primaryImageData);
                if (primaryImageData != null) {
                    primaryImageValue = (String) primaryImageData.d();
                } else {
                    primaryImageValue = null;
                }
            } else {
                primaryImageValue = null;
            }
            // 0x100 is slot 8's bit; when this branch is skipped, heroImageValue keeps the null it
            // was declared with.
            if ((dirty & 0x700L) != 0L) {
                f0_2 heroImageData;
                if (viewModel != null) {
                    heroImageData = viewModel.getResultText8();
                } else {
                    heroImageData = null;
                }
                updateLiveDataRegistration(8, heroImageData);
                if (heroImageData != null) {
                    heroImageValue = (String) heroImageData.d();
                }
            }
        } else {
            heroImageValue = null;
            titleValue = null;
            secondaryTextValue = null;
            tertiaryTextValue = null;
            secondaryImageValue = null;
            descriptionValue = null;
            primaryImageValue = null;
            footerValue = null;
            heroTextValue = null;
        }
        if ((0x680L & dirty) != 0L) {
            // Values do not go to views of matching names: slot 7's value (primaryImageValue) goes
            // to titleText, slot 0's goes to noteText, and slot 3's goes to dateText. Each write
            // uses the same mask that produced its value.
            BindingAdapters.setBindingText(this.titleText, primaryImageValue);
        }
        if ((dirty & 0x602L) != 0L) {
            BindingAdapters.setBindingText(this.subtitleText, secondaryTextValue);
        }
        if ((dirty & 0x608L) != 0L) {
            BindingAdapters.setBindingText(this.dateText, secondaryImageValue);
        }
        if ((dirty & 0x604L) != 0L) {
            BindingAdapters.setBindingText(this.startText, tertiaryTextValue);
        }
        if ((0x640L & dirty) != 0L) {
            BindingAdapters.setBindingText(this.endText, heroTextValue);
        }
        if ((0x700L & dirty) != 0L) {
            BindingAdapters.setBindingText(this.hintText, heroImageValue);
        }
        if ((dirty & 0x601L) != 0L) {
            BindingAdapters.setBindingText(this.noteText, titleValue);
        }
        if ((0x610L & dirty) != 0L) {
            BindingAdapters.setBindingText(this.reminderText, descriptionValue);
        }
        if ((dirty & 0x620L) != 0L) {
            // This runs whenever the footer bit is set, even with a null viewModel, so footerText
            // then shows the resource formatted with null.
            BindingAdapters.setBindingText(this.footerText, footerValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means some bit is still waiting for executeBindings; the initial -1 before
            // the first pass counts as pending.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // marks every binding dirty
            this.dirtyFlags = 1024L;
        }
        executePendingBindings();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // i is the registration slot, with the same numbers executeBindings uses. When i2 == 0,
        // slot i's bit 1<<i is set and true is returned; any other i2 returns false without
        // touching the flags.
        boolean changed = true;
        switch (i) {
            case 0:
                {
                    f0_2 liveData = (f0_2) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 1:
                {
                    f0_2 liveData = (f0_2) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 2L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 2:
                {
                    f0_2 liveData = (f0_2) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 4L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 3:
                {
                    f0_2 liveData = (f0_2) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 8L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 4:
                {
                    f0_2 liveData = (f0_2) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x10L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 5:
                {
                    f0_2 liveData = (f0_2) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x20L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 6:
                {
                    f0_2 liveData = (f0_2) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x40L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 7:
                {
                    f0_2 liveData = (f0_2) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x80L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 8:
                {
                    f0_2 liveData = (f0_2) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x100L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            default:
                // executeBindings registers only slots 0 to 8, so any other slot reports no
                // change.
                return false;
        }
    }
}
