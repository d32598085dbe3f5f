/*
 * Empty subclass whose instance is the builder handed over when TelemetryApi creates
 * TELEMETRY_API.
 */
package telemetry;

public final class TelemetryClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {}
