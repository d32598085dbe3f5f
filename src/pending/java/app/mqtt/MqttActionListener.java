/*
 * Receives the outcome of an MQTT action: success with its token, or failure with the token and
 * the error.
 */
package app.mqtt;

public interface MqttActionListener {
    void onSuccess(MqttToken token);
    void onFailure(MqttToken token, Throwable error);
}
