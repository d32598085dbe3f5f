/*
 * Builds an int array once, at class initialization, that gives each known SetupModeTrigger a case
 * number from 1 to 3, indexed by the trigger's ordinal.
 */
package com.obvovan.mfc.ralvirex.view.setup;

import com.galbeza.bloomsdk.wlansetup.SetupModeTrigger;

// Lookup table from SetupModeTrigger ordinals to switch case labels.
public final class SetupModeTriggerSwitchMap {

    public static final int[] $SwitchMap$com$brooklyn$bloomsdk$wlansetup$SetupModeTrigger;

    static {
        // The array is sized from values(), so any ordinal is a valid index; a constant not
        // assigned below keeps 0.
        int[] map = new int[SetupModeTrigger.values().length];
        try {
            // If the constant is absent from the enum at runtime, the NoSuchFieldError is
            // swallowed and its slot stays 0, so the other entries still load.
            map[SetupModeTrigger.SOFTWARE_BUTTON_LCD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SetupModeTrigger.PHYSICAL_BUTTON_LCD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[SetupModeTrigger.PHYSICAL_BUTTON_LED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brooklyn$bloomsdk$wlansetup$SetupModeTrigger = map;
    }
}
