/*
 * Holds an MQTT message: a payload byte array plus QoS, retained, duplicate and message id fields.
 * The no-argument constructor gives QoS 1, not retained, not duplicate and an empty payload.
 * setPayload stores a copy of its input and refuses while mutable is false.
 */
package app.mqtt;

import java.util.Objects;

public class MqttMessage {
    public boolean mutable;
    public byte[] payload;

    public int qos;
    public boolean retained;
    public boolean duplicate;
    public int messageId;

    public MqttMessage() {
        // This must be set before the setPayload call below, because setPayload throws
        // IllegalStateException when mutable is false.
        this.mutable = true;
        this.qos = 1;
        this.retained = false;
        this.duplicate = false;
        setPayload(new byte[0]);
    }

    public final void setPayload(byte[] payload) {
        if (!this.mutable) {
            throw new IllegalStateException();
        } else {
            Objects.requireNonNull(payload);
            this.payload = (byte[])payload.clone();
        }
    }

    @Override
    public final String toString() {
        return new String(this.payload);
    }

    // leaves every field at its default value
    public MqttMessage(int ignored) {
    }
}
