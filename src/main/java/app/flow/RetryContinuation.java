package app.flow;

import java.util.Iterator;
import java.util.List;

/**
 * Keeps retry()'s state across suspension in these fields.
 */
public final class RetryContinuation extends hg.c_2 {
    public ItemCollector collector;
    public kf.f_2 flow;
    public List list;
    public Object result;
    public Iterator iterator;
    public int label;
    public gf.d_2 step;
    public Object current;
    public final FlowProcessor owner;

    public RetryContinuation(FlowProcessor owner, fg.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags a resumption; retry() is then re-entered with null
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.retry(null, null, this);
    }
}
