/*
 * A delivery token that passes an optional log context up to MqttToken.
 */
package app.mqtt;

public final class MqttDeliveryToken extends MqttToken {
    public MqttDeliveryToken() {
    }

    public MqttDeliveryToken(final String logContext) {
        super(logContext);
    }
}
