/*
 * Click listener whose kind sets the target's type. Kind 0 casts the target to BasketInActivity
 * and passes it, with a new BasketInActivity$onCreate$2$1, to kotlinx.coroutines.i.c. Any other
 * kind casts the target to h0.g_2 and calls its a(). A target that does not match its kind throws
 * ClassCastException on the first click.
 */
package com.obvovan.mfc.ralvirex.view.home;

import android.view.View;

import kotlinx.coroutines.K_2;

public final class BasketClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BasketClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                BasketInActivity basketInActivity = (BasketInActivity) obj;
                int activityValue = BasketInActivity.SENTINEL_VALUE;
                T4.b_2 dispatcher = K_2.a;
                kotlinx.coroutines.i.c(basketInActivity, T4.a_2.q, null, new BasketInActivity$onCreate$2$1(basketInActivity, null), 2);
                return;
            default:
                h0.g_2 callback = (h0.g_2) obj;
                int viewValue = BasketInColorView.SENTINEL_VALUE;
                callback.a();
                return;
        }
    }
}
