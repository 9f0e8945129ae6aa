package databinding;

import android.view.View;
import android.widget.TextView;

import binding.BindingMapper;

import com.brivotra.android.milestone.R;

/**
 * Binding of the procrastination test's biggest-hurdle question (fragment_question_biggest_hurdle):
 * its two answers, found by id. The layout has no variables, so a bind writes nothing.
 */
public class FragmentQuestionBiggestHurdleBindingImpl extends BindingMapper {
    public final TextView titleText;
    public final TextView subtitleText;
    private long dirtyFlags = -1L;

    public FragmentQuestionBiggestHurdleBindingImpl(View root) {
        super(root, 0, null);
        this.titleText = root.findViewById(R.id.hurdle_first_answer);
        this.subtitleText = root.findViewById(R.id.hurdle_second_answer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
