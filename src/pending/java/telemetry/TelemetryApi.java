/*
 * Sends telemetry data through a client API: a static initializer creates the shared TELEMETRY_API
 * from a TelemetryClientBuilder and a fresh key, and sendTelemetry wraps one TelemetryData in a
 * call, posts it to the manager's handler and returns a task for the outcome.
 */
package telemetry;

import app.rules.MultiTypeHolder;
import app.work.data.ApiCall;
import app.work.data.ApiCallMessage;
import app.work.data.ApiCallRunner;
import app.work.data.ApiManager;
import app.work.data.BuiltApiCall;

import apiclient.TelemetryConfig;
import apiclient.TelemetryData;

import feature.Feature;
import featureset.TelemetryFeatures;

import android.content.Context;
import android.os.Handler;

import tasks.PendingTask;
import tasks.TaskListener;

public final class TelemetryApi extends com.google.android.gms.common.api.d_2 {
    public static final com.google.android.gms.common.api.a_2 TELEMETRY_API;

    static {
      com.google.android.gms.common.api.a_2.f_2 clientKey = new com.google.android.gms.common.api.a_2.f_2();
      TelemetryClientBuilder telemetryClientBuilder = new TelemetryClientBuilder();
      TELEMETRY_API = new com.google.android.gms.common.api.a_2(telemetryClientBuilder, clientKey);
    }

    public final PendingTask sendTelemetry(TelemetryData telemetryData) {
        ApiCall.Builder callBuilder = new ApiCall.Builder();
        // The call declares the single telemetry feature it needs; that list and the wrapped data
        // go into BuiltApiCall together with the false flag.
        Feature[] features = {TelemetryFeatures.TELEMETRY_FEATURE};
        callBuilder.call = new MultiTypeHolder(telemetryData, 1);
        BuiltApiCall apiCall = new BuiltApiCall(callBuilder, features, false);
        TaskListener taskListener = new TaskListener();
        ApiManager manager = this.h;
        // The runner binds the built call to this TaskListener, which is why the task returned
        // below belongs to this request.
        ApiCallRunner runner = new ApiCallRunner(apiCall, taskListener, g);
        Handler handler = manager.handler;
        // Posting with what-code 4 moves the work onto the handler's thread, tagged with the
        // manager's current request counter and this client, so the method returns before the call
        // runs.
        handler.sendMessage(handler.obtainMessage(4, new ApiCallMessage(runner, manager.requestCounter.get(), this)));
        return taskListener.task;
    }

    public TelemetryApi(Context context, com.google.android.gms.common.api.a_2 api, TelemetryConfig telemetryConfig,
            com.google.android.gms.common.api.d_2.a_2 settings) {
      super(context, api, telemetryConfig, settings);
    }
}
