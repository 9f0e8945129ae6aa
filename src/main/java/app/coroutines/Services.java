/*
 * Builds, once at class load, the fixed list of main-dispatcher factories, containing only the
 * Android factory. A failure while creating it is rethrown as a ServiceConfigurationError that
 * keeps the original cause.
 */
package app.coroutines;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public abstract class Services {
    public static final Collection instances;

    static {
        Object obj;
        Iterator it;
        try {
            it = Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        // Copies the iterator into a list so the collection can be read more than once.
        obj = SequencesKt.toList(SequencesKt.asSequence(it));
        instances = (Collection) obj;
    }
}
