/*
 * Job entry point. It starts the beacon service only when a context exists and the required
 * permissions are granted. Both callbacks return false, so the job counts as finished at once and
 * is not rescheduled on stop.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import java.util.Objects;

public class AIBeaconJobService extends JobService {

    public AIBeaconJobService() {
    }

    public boolean onStartJob(JobParameters params) {
        Objects.toString(params);
        Context context = AIBeaconManager.getContext();
        Objects.toString(context);
        if (context == null) {
            return false;
        } else if (!AIBeaconPermissions.checkRequiredPermissions(context, 0)) {
            return false;
        } else {
            AIBeaconManager.startAiBeaconService(true, new AIBeaconJobServiceCallback());
            return false;
        }
    }

    public boolean onStopJob(JobParameters params) {
        Objects.toString(params);
        return false;
    }
}
