package selvelin;

import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds state for SelveLinFragment.loadSelveLinData. Resuming stores the result in input, then
 * calls that method again with this same object.
 */
public final class SelveLinContinuation extends ContinuationImpl {
    public SelveLinFragment dailyFragment;
    public LocalDate date;
    public Object firstResult;
    public Object input;
    public int labelState;
    public Object secondResult;
    /**
     * The fragment to resume. The constructor never sets dailyFragment.
     */
    public final SelveLinFragment this$0;

    public SelveLinContinuation(final SelveLinFragment dailyFragment, final Continuation completion) {
        super(completion);
        this.this$0 = dailyFragment;
    }

    @Override
    public final Object invokeSuspend(final Object input) {
        this.input = input;
        // Sign bit flags that the call is resumed through this continuation
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.loadSelveLinData(this);
    }
}
