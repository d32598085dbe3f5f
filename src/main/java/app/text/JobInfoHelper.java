/*
 * Marks a job being built as important while the app is in the foreground.
 */
package app.text;

import android.app.job.JobInfo;

public final class JobInfoHelper {
    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
