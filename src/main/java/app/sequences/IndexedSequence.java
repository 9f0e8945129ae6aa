/*
 * Kotlin Sequence that adds fromIndex, mapping an int to another Sequence.
 */
package app.sequences;

import kotlin.sequences.Sequence;

public interface IndexedSequence extends Sequence {
    kotlin.sequences.Sequence fromIndex(int index);
}
