package com.obvovan.mfc.ralvirex.view.remote;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.lifecycle.Observer;

import errors.ErrorDialogInfo;

/**
 * Kind 0 shows error dialogs. Any other kind disables and dims the action menu item while busy.
 */
public final class RemoteNotificationObserver implements Observer {
    public final int kind;
    public final RemoteNotificationActivity activity;

    public RemoteNotificationObserver(RemoteNotificationActivity remoteNotificationActivity, int kind) {
        this.kind = kind;
        this.activity = remoteNotificationActivity;
    }

    @Override
    public final void d(Object obj) {
        switch (this.kind) {
            case 0: {
                ErrorDialogInfo info = (ErrorDialogInfo) obj;
                if (!activity.isDestroyed() && info != null) {
                    activity.showErrorDialog(info, activity.errorDialogTag);
                    activity.getViewModel().errorInfo.k(null);
                }
                return;
            }
            default: {
                Boolean busy = (Boolean) obj;
                // actionMenuItem can be null before the options menu exists, so both steps check
                // it first.
                MenuItem item = activity.actionMenuItem;
                if (item != null) {
                    item.setEnabled(!busy);
                }
                MenuItem iconItem = activity.actionMenuItem;
                if (iconItem != null) {
                    Drawable icon = iconItem.getIcon();
                    if (icon != null) {
                        // While busy the icon is drawn at 178 of 255, about 70% opacity. When not
                        // busy it returns to full opacity.
                        icon.setAlpha(!busy.booleanValue() ? 255 : 178);
                    }
                }
                return;
            }
        }
    }
}
