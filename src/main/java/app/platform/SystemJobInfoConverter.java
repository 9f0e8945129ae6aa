/*
 * Stores the WorkManager configuration and a ComponentName for SystemJobService, both set once in
 * the constructor.
 */
package app.platform;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.t_2;
import androidx.work.v_2;

public final class SystemJobInfoConverter {
    public static final String TAG = t_2.f("SystemJobInfoConverter");
    public final v_2 config;
    public final ComponentName componentName;

    public SystemJobInfoConverter(Context context, v_2 config) {
        this.config = config;
        // The component is built from the application context, so it points at SystemJobService in
        // the application's own package.
        Context appContext = context.getApplicationContext();
        this.componentName = new ComponentName(appContext, SystemJobService.class);
    }
}
