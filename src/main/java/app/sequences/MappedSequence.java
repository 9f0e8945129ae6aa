package app.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * The elements of {@link #sequence} up to (not including) the first one {@link #predicate} rejects.
 */
public final class MappedSequence implements Sequence {
    public final Sequence sequence;
    public final Function1 predicate;

    public MappedSequence(Sequence sequence, Function1 predicate) {
        this.sequence = sequence;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new FilterSequenceIterator(this);
    }
}
