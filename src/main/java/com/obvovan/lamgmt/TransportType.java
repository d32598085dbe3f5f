package com.obvovan.lamgmt;

/**
 * Transport Type that describes the transport protocol used.
 */
public enum TransportType {
    /**
     * Use HTTPS.
     */
    Https,

    /**
     * Use MQTT.
     */
    Mqtt,

    /**
     * Use MQTT over WebSockets.
     */
    MqttWs,

    /**
     * Use AMQPS.
     */
    Amqps,

    /**
     * Use AMQPS over WebSockets.
     */
    QmqpsWs
}
