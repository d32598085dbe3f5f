package app.databinding;

import android.view.View;

/**
 * Base for layout_user_confirm_led_ht_cn: the panel shown or hidden as a whole by its visible
 * variable (BooleanBinding), as its includers set it.
 */
public abstract class LayoutUserConfirmLedHtCnBinding extends BooleanBinding {

    public LayoutUserConfirmLedHtCnBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
