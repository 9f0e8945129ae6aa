package app.flow;

import java.io.InputStream;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * The body types that content conversion leaves alone on this platform (a raw InputStream);
 * CategoryHolder starts its set of unconverted types from these and ItemStore's.
 */
public final class ActionPlanAdapter {
    public static final Set<KClass<?>> defaults = SetsKt.setOf(Reflection.getOrCreateKotlinClass(InputStream.class));

    private ActionPlanAdapter() {
    }
}
