/*
 * Connects to the Google Play services client telemetry service: it supplies the start action,
 * interface descriptor, minimum version and feature list the ServiceClient base asks for, wraps
 * the returned binder in a TelemetryServiceProxy, and sends the configured api name as a
 * connection extra.
 */
package telemetry;

import app.work.data.ConnectionListener;

import apiclient.ClientSettings;
import apiclient.ServiceClient;
import apiclient.TelemetryConfig;

import feature.Feature;
import featureset.TelemetryFeatures;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryServiceClient extends ServiceClient {
    /**
     * Stored at construction and read only when building the get-service extras.
     */
    public final TelemetryConfig config;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryConfig telemetryConfig, ConnectionListener connectionListener, ConnectionListener failureListener) {
      // The fixed value 270, the settings and both listeners go to the base class; the config is
      // stored after super returns.
      super(context, looper, 270, clientSettings, connectionListener, failureListener);
      this.config = telemetryConfig;
  }

    @Override // ServiceClient
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override // ServiceClient
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        // queryLocalInterface finds an object only when the service runs in this process; a
        // TelemetryServiceProxy found there is reused, and anything else leads to a new proxy over
        // the binder using the same descriptor that getServiceDescriptor returns.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    @Override // ServiceClient
    public final Feature[] getFeatures() {
        return TelemetryFeatures.ALL_FEATURES;
    }

    @Override // ServiceClient
    public final Bundle createGetServiceExtras() {
        TelemetryConfig telemetryConfig = this.config;
        // A bundle is returned in every case: empty when api is null, otherwise holding that one
        // string under the key api.
        Bundle bundle = new Bundle();
        String api = telemetryConfig.api;
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override // ServiceClient
    public final String getServiceDescriptor() {
        // Must stay identical to the descriptor used in createServiceInterface, or the local
        // lookup there would not find the interface.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override // ServiceClient
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override // ServiceClient
    public final boolean requiresGooglePlayServices() {
        return true;
    }
}
