package app.ui.binding;

import android.view.View;

import androidx.lifecycle.f0_2;

import app.binding.adapter.BindingAdapters;
import app.renvino.RenviNoViewModel;

/**
 * The binding DataBinderMapperImpl builds for fragment_emotion_test_result. Local fields 0, 1 and 2
 * are the view model's localizedAnxietyThought, localizedAnxietyCause and localizedLifeArea; a
 * change of one sets its dirty bit (1, 2, 4) and invalidateAll sets 8, which every mask includes.
 */
public final class RenviNoResultBindingImpl extends RenviNoResultBinding {
    private long dirtyFlags = -1L;

    public RenviNoResultBindingImpl(View root) {
        super(null, root, 3);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        RenviNoViewModel viewModel = mViewModel;
        if ((flags & 9L) != 0L) {
            BindingAdapters.setText(thoughtText, read(0, viewModel != null ? viewModel.getLocalizedAnxietyThought() : null));
        }
        if ((flags & 10L) != 0L) {
            BindingAdapters.setText(causeText, read(1, viewModel != null ? viewModel.getLocalizedAnxietyCause() : null));
        }
        if ((flags & 12L) != 0L) {
            BindingAdapters.setText(lifeAreaText, read(2, viewModel != null ? viewModel.getLocalizedLifeArea() : null));
        }
    }

    /** Observes data under localFieldId and returns its current text (null without data). */
    private String read(int localFieldId, f0_2<String> data) {
        updateLiveDataRegistration(localFieldId, data);
        return data != null ? data.d() : null;
    }
}
