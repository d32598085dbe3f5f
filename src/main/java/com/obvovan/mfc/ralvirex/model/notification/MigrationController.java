/*
 * Contract for migrating message config for a device: attach a device or set its id, start or run
 * the migration, and read its state.
 */
package com.obvovan.mfc.ralvirex.model.notification;

import com.galbeza.bloomsdk.device.Device;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.ui.observe.DeviceEvent;

public interface MigrationController extends DeviceEvent {

    void attachDevice(Device device);

    /**
     * Kotlin suspend signature: the Object result may be the suspension marker.
     */
    Object migrate(Continuation<? super Unit> continuation);

    MessageConfigMigrationState getMigrationState();

    void setDeviceId(String deviceId);

    void startMigration();
}
