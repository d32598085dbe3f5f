/*
 * Builds the ComponentName for SystemJobService and keeps it together with a CommonUtils
 * configuration object.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;

import app.utils.CommonUtils;

@SuppressLint("ClassVerificationFailure")
public final class SystemJobComponent {

    public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");

    public final CommonUtils mConfiguration;
    public final ComponentName mServiceComponent;

    public SystemJobComponent(Context context, CommonUtils configuration) {
        mConfiguration = configuration;
        // Reassigns the parameter to the application context, so the ComponentName is built from
        // the application's context rather than the caller's.
        context = context.getApplicationContext();
        mServiceComponent = new ComponentName(context, SystemJobService.class);
    }

}
