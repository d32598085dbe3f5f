/*
 * Exposes a persistable item as separate header and payload byte arrays with their lengths; every
 * member except getHeaderLength may throw a persistence exception.
 */
package app.mqtt;

import org.eclipse.paho.client.mqttv3.MqttPersistenceException;

public interface MqttPersistable {
    int getHeaderLength();
    byte[] getHeaderBytes() throws MqttPersistenceException;
    int getPayloadLength() throws MqttPersistenceException;
    byte[] getPayloadBytes() throws MqttPersistenceException;
}
