/*
 * Contract reporting whether push registration exists and exposing its token.
 */
package com.obvovan.mfc.ralvirex.model.notification;

import app.ui.observe.DeviceEvent;

public interface PushTokenProvider extends DeviceEvent {

    boolean isRegistered();

    String getToken();
}
