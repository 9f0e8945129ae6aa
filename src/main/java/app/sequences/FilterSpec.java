package app.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * The elements of {@link #sequence} for which {@link #predicate} returns {@link #sendWhen}: true
 * keeps the matching ones, false the rejected ones.
 */
public final class FilterSpec implements Sequence {
    public final Sequence sequence;
    public final boolean sendWhen;
    public final Function1 predicate;

    public FilterSpec(Sequence sequence, boolean sendWhen, Function1 predicate) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new FilterSequenceIterator(this);
    }
}
