/*
 * Static wrappers that each forward a single call to a job, image-decoder or precomputed-text
 * builder.
 */
package app.text;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.net.NetworkRequest;
import android.text.PrecomputedText;

public final class FrameworkHelper {
    public static void setRequiredNetwork(JobInfo.Builder jobInfoBuilder, NetworkRequest networkRequest) {
        jobInfoBuilder.setRequiredNetwork(networkRequest);
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        // Allocator 1 is ImageDecoder.ALLOCATOR_SOFTWARE.
        imageDecoder.setAllocator(1);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        // The built Params is discarded, so callers get nothing back.
        builder.build();
    }
}
