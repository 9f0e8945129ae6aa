/*
 * Shared sequence with no elements: iteration yields Kotlin's EmptyIterator, and fromIndex returns
 * the same EMPTY instance for any index, negative ones included.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public final class EmptySequence implements kotlin.sequences.Sequence, IndexedSequence {
    @NotNull
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override  // app.sequences.IndexedSequence
    public final kotlin.sequences.Sequence fromIndex(int startIndex) {
        return EMPTY;
    }

    @Override  // kotlin.sequences.Sequence
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
