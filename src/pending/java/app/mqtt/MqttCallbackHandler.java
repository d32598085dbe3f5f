/*
 * Callbacks for a lost connection, a message arriving on a topic, and a completed delivery.
 */
package app.mqtt;

import org.eclipse.paho.client.mqttv3.MqttException;

public interface MqttCallbackHandler {
    void connectionLost(MqttException error);
    void messageArrived(String topic, MqttMessage message);
    void deliveryComplete(MqttDeliveryToken token);
}
