/*
 * Callback that reads one notification-category flag from MessageConfigViewModel each time it is
 * invoked and writes it into the target MediatorLiveData. The case fixed at construction picks the
 * flag: 0 and 1 are news, 2 is device, 3 is app, and 4 or any other value is other. The argument
 * is cast but never read, and every call returns Unit.
 */
package com.obvovan.mfc.ralvirex.viewmodel.notification;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MessageConfigSwitchB implements Function1 {
    // Selects which state of the view model is recomputed.
    public final int caseId;
    /**
     * Receives the flag; because this is a raw type, nothing checks what type of value is stored.
     */
    public final MediatorLiveData target;
    public final MessageConfigViewModel config;

    public MessageConfigSwitchB(MediatorLiveData liveData, MessageConfigViewModel messageConfigViewModel, int caseId) {
        this.caseId = caseId;
        this.target = liveData;
        this.config = messageConfigViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.caseId;
        // The cast runs before the switch, so a non-Boolean argument throws ClassCastException
        // while null passes.
        Boolean it = (Boolean) obj;
        switch (id) {
            case 0:
                Boolean bool = this.config.isNewsEnabled();
                target.setValue(bool);
                break;
            case 1:
                Boolean bool2 = this.config.isNewsEnabled();
                target.setValue(bool2);
                break;
            case 2:
                Boolean bool3 = this.config.isDeviceEnabled();
                target.setValue(bool3);
                break;
            case 3:
                Boolean bool4 = this.config.isAppEnabled();
                target.setValue(bool4);
                break;
            case 4:
                Boolean bool5 = this.config.isOtherEnabled();
                target.setValue(bool5);
                break;
            // Publishes the same flag as case 4.
            default:
                Boolean bool6 = this.config.isOtherEnabled();
                target.setValue(bool6);
                break;
        }
        return Unit.INSTANCE;
    }
}
