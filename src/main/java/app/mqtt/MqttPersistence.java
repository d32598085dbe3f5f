/*
 * Marks an MQTT persistence store that can be closed and declares no members of its own.
 */
package app.mqtt;

public interface MqttPersistence extends AutoCloseable {
}
