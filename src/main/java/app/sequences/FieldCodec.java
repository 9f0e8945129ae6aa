/*
 * Abstract codec declaring decodeAll over an Iterator and writeValue, both taking a Kotlin
 * Continuation; the constructors keep no state.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

public abstract class FieldCodec {
    public abstract Object decodeAll(Iterator it, Continuation continuation2);

    public abstract void writeValue(Continuation continuation2, Object obj);

    public FieldCodec() {
    }

    public FieldCodec(int i) {
    }
}
