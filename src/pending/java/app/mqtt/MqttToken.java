/*
 * Wraps an internal token that only the log-context constructor creates; otherwise the field stays
 * null.
 */
package app.mqtt;

import app.internal.InternalToken;

public class MqttToken {
    public InternalToken internalToken = null;

    public MqttToken() {
    }

    public MqttToken(String logContext) {
        this.internalToken = new InternalToken(logContext);
    }
}
