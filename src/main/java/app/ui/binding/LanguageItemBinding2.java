/*
 * Binds a language row. invalidateAll() sets bit 0x2, and executeBindings() takes the flags and
 * clears them under the lock. For any bit in 0x3, it reads getLanguage() from this.language and
 * passes the result to f3.f_2.w with nameText. When no language is set, it passes null.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import com.brivotra.android.milestone.model.LanguageData;

public final class LanguageItemBinding2 extends LanguageItemBinding {
    public static final SparseIntArray VIEW_IDS;

    /**
     * Has no initializer, unlike the -1 start in other bindings here, so hasPendingBindings()
     * reports false until invalidateAll() sets 0x2.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363031, 2);
        VIEW_IDS.put(2131363695, 3);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String androidStringEmptyLTitle = null;
        LanguageData LanguagelanguageData = this.language;
        if((dirtyFlags & 0x3L) != 0) {
            if(LanguagelanguageData != null) {
                androidStringEmptyLTitle = LanguagelanguageData.getLanguage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            f3.f_2.w(nameText, androidStringEmptyLTitle);
        }
    }

    /**
     * No observable fields are registered, so every field-change notice is ignored and nothing is
     * marked dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public LanguageItemBinding2(android.view.View root, android.widget.ImageView imageView, android.widget.TextView nameText, Object bindingComponent) {
        super(root, imageView, nameText, bindingComponent);
    } 

}
