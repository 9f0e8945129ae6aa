/*
 * Lazy, read-only iterator with one element of lookahead, run in one of two modes fixed by the
 * constructor. Over a MappedSequence it yields elements while the predicate holds and stops at the
 * first failure. Over a FilterSpec it skips elements until the predicate result equals sendWhen.
 * hasNext fills the lookahead and caches it in state, and next hands the element out and resets
 * state.
 */
package app.sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilterSequenceIterator implements Iterator, KMappedMarker {
    public Object nextItem;
    /**
     * Mode is 1 for MappedSequence and 0 for FilterSpec; it selects both the advance method and
     * how source is cast.
     */
    public final int mode;
    public final Sequence source;
    public final Iterator iterator;
    // -1: not computed yet, 0: exhausted, 1: nextItem holds the next element
    public int state;

    public FilterSequenceIterator(MappedSequence mappedSequence) {
        this.mode = 1;
        this.source = mappedSequence;
        this.iterator = mappedSequence.sequence.iterator();
        this.state = -1;
    }

    public FilterSequenceIterator(FilterSpec spec) {
        this.mode = 0;
        this.source = spec;
        this.iterator = spec.sequence.iterator();
        this.state = -1;
    }

    // Takes the next element only while the predicate holds
    public void advanceFiltered() {
        Iterator iterator = this.iterator;
        // Running out of elements, or meeting one that fails the predicate, sets state to 0 for
        // good, since nothing resets it; [1, 2, 5, 3] with x < 4 yields 1 and 2 only.
        if (iterator.hasNext()) {
            Object item = iterator.next();
            if (((Boolean) ((MappedSequence) this.source).predicate.invoke(item)).booleanValue()) {
                this.state = 1;
                this.nextItem = item;
                return;
            }
        }
        this.state = 0;
    }

    public void advanceMatching() {
        while (true) {
            Iterator iterator = this.iterator;
            if (!iterator.hasNext()) {
                break;
            }
            Object item = iterator.next();
            FilterSpec filterSpec = (FilterSpec) this.source;
            // With sendWhen true, matching elements pass; with false, non-matching ones do, so
            // isEven over [2, 3, 4, 5] yields 3 and 5.
            if (((Boolean) filterSpec.predicate.invoke(item)).booleanValue() == filterSpec.sendWhen) {
                this.nextItem = item;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public boolean hasNext() {
        switch (this.mode) {
            case 0: {
                // Repeated hasNext calls do not advance, because a cached state of 1 or 0 skips
                // the fetch.
                if (this.state == -1) {
                    this.advanceMatching();
                }
                return this.state == 1;
            }
            default: {
                if (this.state == -1) {
                    this.advanceFiltered();
                }
                return this.state == 1;
            }
        }
    }

    @Override
    public Object next() {
        switch (this.mode) {
            case 0: {
                if (this.state == -1) {
                    this.advanceMatching();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                Object item = this.nextItem;
                // Clearing nextItem drops the reference to the element just handed out; state -1
                // makes the next call fetch a new one.
                this.nextItem = null;
                this.state = -1;
                return item;
            }
            default: {
                if (this.state == -1) {
                    this.advanceFiltered();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                Object item = this.nextItem;
                this.nextItem = null;
                this.state = -1;
                return item;
            }
        }
    }

    @Override
    public void remove() {
        switch (this.mode) {
            case 0: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            default: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
    }
}
