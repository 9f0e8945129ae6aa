package app.flow;

import kf.i0_2;

/**
 * Keeps process()'s state across suspension in these fields.
 */
public final class ProcessContinuation extends hg.c_2 {
    public i0_2 item;
    public Object flow;
    public int label;
    public final FlowProcessor owner;

    public ProcessContinuation(FlowProcessor owner, fg.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.flow = obj;
        // The sign bit of label flags a resumption; process() is then re-entered with null
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, null, null, null, null, this);
    }
}
