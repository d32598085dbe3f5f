/*
 * Lookup tables that turn enum ordinals into small case numbers for switch statements over
 * ProvisioningDeviceClientStatus and TransportType. Each array is sized by values().length, so
 * every constant has a slot. Constants not assigned below keep the value 0.
 */
package app.transport;

import com.obvovan.lamgmt.TransportType;
import com.microsoft.azure.sdk.iot.provisioning.device.ProvisioningDeviceClientStatus;

public final class TransportSwitchMaps {
    public static final int[] $SwitchMap$com$microsoft$azure$sdk$iot$provisioning$device$ProvisioningDeviceClientStatus = new int[ProvisioningDeviceClientStatus.values().length];
    public static final int[] $SwitchMap$com$brother$lamgmt$TransportType;
    public static final int[] $SwitchMap$com$brother$lamgmt$TransportType$;

    static {
        // Only DISABLED, ERROR and FAILED get numbers 1 to 3. For example, status ERROR has entry
        // 2 and any other status has 0.
        $SwitchMap$com$microsoft$azure$sdk$iot$provisioning$device$ProvisioningDeviceClientStatus[ProvisioningDeviceClientStatus.PROVISIONING_DEVICE_STATUS_DISABLED.ordinal()] = 1;
        $SwitchMap$com$microsoft$azure$sdk$iot$provisioning$device$ProvisioningDeviceClientStatus[ProvisioningDeviceClientStatus.PROVISIONING_DEVICE_STATUS_ERROR.ordinal()] = 2;
        $SwitchMap$com$microsoft$azure$sdk$iot$provisioning$device$ProvisioningDeviceClientStatus[ProvisioningDeviceClientStatus.PROVISIONING_DEVICE_STATUS_FAILED.ordinal()] = 3;
        // Https gets 1, Mqtt 2, MqttWs 3, Amqps 4 and QmqpsWs 5, whatever their ordinals are.
        $SwitchMap$com$brother$lamgmt$TransportType = new int[TransportType.values().length];
        TransportType https = TransportType.Https;
        $SwitchMap$com$brother$lamgmt$TransportType[https.ordinal()] = 1;
        TransportType mqtt = TransportType.Mqtt;
        $SwitchMap$com$brother$lamgmt$TransportType[mqtt.ordinal()] = 2;
        TransportType mqttWs = TransportType.MqttWs;
        $SwitchMap$com$brother$lamgmt$TransportType[mqttWs.ordinal()] = 3;
        TransportType amqps = TransportType.Amqps;
        $SwitchMap$com$brother$lamgmt$TransportType[amqps.ordinal()] = 4;
        TransportType qmqpsWs = TransportType.QmqpsWs;
        $SwitchMap$com$brother$lamgmt$TransportType[qmqpsWs.ordinal()] = 5;
        // A second table with the same five entries, reusing the constants fetched above.
        $SwitchMap$com$brother$lamgmt$TransportType$ = new int[TransportType.values().length];
        $SwitchMap$com$brother$lamgmt$TransportType$[https.ordinal()] = 1;
        $SwitchMap$com$brother$lamgmt$TransportType$[mqtt.ordinal()] = 2;
        $SwitchMap$com$brother$lamgmt$TransportType$[mqttWs.ordinal()] = 3;
        $SwitchMap$com$brother$lamgmt$TransportType$[amqps.ordinal()] = 4;
        $SwitchMap$com$brother$lamgmt$TransportType$[qmqpsWs.ordinal()] = 5;
    }
}
