/*
 * Static wrappers that report which content URIs and authorities triggered a JobScheduler job,
 * both read directly from its JobParameters.
 */
package app.platform;

import android.app.job.JobParameters;
import android.net.Uri;

public abstract class JobTriggerUtils {
    public static Uri[] triggeredUris(JobParameters params) {
        return params.getTriggeredContentUris();
    }

    public static String[] triggeredAuthorities(JobParameters params) {
        return params.getTriggeredContentAuthorities();
    }
}
