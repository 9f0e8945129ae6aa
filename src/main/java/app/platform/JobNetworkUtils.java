/*
 * Returns the network that a JobScheduler job was granted, read from its JobParameters.
 */
package app.platform;

import android.app.job.JobParameters;
import android.net.Network;

public abstract class JobNetworkUtils {
    public static Network networkOf(JobParameters params) {
        return params.getNetwork();
    }
}
