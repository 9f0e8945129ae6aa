package app.coroutines;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import yg.g0_2;

public abstract class Services {
    public static final Collection instances;

    static {
        Object obj;
        Iterator it;
        // Failures become ServiceConfigurationError, the same error type java.util.ServiceLoader
        // throws.
        try {
            it = Arrays.asList(new g0_2[]{new zg.b_2()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        obj = wg.u_2.h(wg.q_2.a(it));
        instances = (Collection) obj;
    }
}
