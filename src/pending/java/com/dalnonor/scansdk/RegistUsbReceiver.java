package com.dalnonor.scansdk;

import compat.CyclicTask;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Creates the PendingIntent used to request USB device permission and
 * registers a BroadcastReceiver for the permission result.
 */
public class RegistUsbReceiver
{
    /**
     * PendingIntent for receiving permission for the USB device.
     */
    private PendingIntent mPermissionIntent = null;

    public RegistUsbReceiver()
    {
    }

    /**
     * Returns the USB permission intent.
     *
     * @return PendingIntent
     */
    public PendingIntent getPermissionIntent()
    {
        // This is null until registerUsbRegReceiver has run.
        return mPermissionIntent;
    }

    /**
     * Creates the USB permission intent and registers the receiver for it.
     *
     * @param context The context
     * @param recvApplication The receiver of broadcast
     */
    public void registerUsbRegReceiver(Context context, final BroadcastReceiver recvApplication)
    {
        // The action string must match the filter below, or the receiver never gets the permission
        // result.
        mPermissionIntent = PendingIntent.getBroadcast(context, 0,
            new Intent("com.dalnonor.usblib.USB_PERMISSION").setPackage(context.getPackageName()),
            PendingIntent.FLAG_MUTABLE);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalnonor.usblib.USB_PERMISSION");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this receiver.
        CyclicTask.registerReceiver(context, recvApplication, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Pass the same receiver instance that was registered. Android throws IllegalArgumentException
     * for one that is not registered.
     */
    public void unregisterUsbRegReceiver(Context context, final BroadcastReceiver recvApplication)
    {
        context.unregisterReceiver(recvApplication);
    }
}
