/*
 * Wraps another MeasurementService and forwards every call to it unchanged. The constructor stores
 * the wrapped service, and each override passes its arguments through and returns the delegate's
 * result. No state is kept or changed here, so results and exceptions are those of the wrapped
 * service.
 */
package app.measurement;

import app.analytics2.MeasurementService;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate extends AbstractMeasurementService {
	/**
	 * This is the instance that receives each call; it is stored as given, so a null value fails
	 * with NullPointerException on the first forwarded call.
	 */
	public final MeasurementService delegate;

	public MeasurementDelegate( final MeasurementService measurementService ) {
		this.delegate = measurementService;
	}

	@ Override public final void logEvent( final String appId , final String name , final Bundle params) {delegate.logEvent(appId,name,params);}
	/**
	 * The Map and List results are passed back exactly as the delegate returns them, not copied or
	 * wrapped.
	 */
	@ Override public final Map getUserProperties(final String appId, final String name, final boolean includeParams) { return delegate.getUserProperties(appId, name, includeParams); }
	@ Override public final String getCurrentScreenName() {return delegate.getCurrentScreenName();}
	@ Override public final String getCurrentScreenClass() {return delegate.getCurrentScreenClass();}
	@ Override public final String getGmpAppId() {return delegate.getGmpAppId();}
	@ Override public final String getAppInstanceId() {return delegate.getAppInstanceId();	}
	@ Override public final long generateEventId() { return delegate.generateEventId();}
	@ Override public final void beginAdUnitExposure(final String name) {delegate.beginAdUnitExposure(name);}
	@ Override public final void endAdUnitExposure(final String name) {delegate.endAdUnitExposure(name);}
	@ Override public final void setConditionalUserProperty(final Bundle conditionalUserProperty) {delegate.setConditionalUserProperty(conditionalUserProperty);	}
	@ Override public final void clearConditionalUserProperty(final String origin, final String name, final Bundle conditionalUserProperty) {delegate.clearConditionalUserProperty(origin, name, conditionalUserProperty);	}
	@ Override public final List getConditionalUserProperties(final String origin, final String conditionalUserProperty) { return delegate.getConditionalUserProperties(origin, conditionalUserProperty);	}
	@ Override public final int  getMaxUserProperties(final String name) {return delegate.getMaxUserProperties(name);}
}
