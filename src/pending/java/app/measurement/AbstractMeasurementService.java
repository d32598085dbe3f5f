/*
 * Abstract base that implements MeasurementService and adds no members.
 */
package app.measurement;

import app.analytics2.MeasurementService;

public abstract class AbstractMeasurementService
	implements MeasurementService {

}
