/*
 * Routes NFC intents back to this activity while it is in the foreground. onCreate builds a
 * pending intent that targets the running subclass, onResume turns on foreground dispatch with it
 * and onPause turns it off. On a device without NFC the adapter is null, so both steps are
 * skipped.
 */
package com.obvovan.mfc.ralvirex.view;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;

/**
 * Base activity that receives NFC intents through foreground dispatch while it is resumed.
 */
public class NfcSensitiveActivity extends BaseActivity {

    public PendingIntent pendingIntent;
    public NfcAdapter nfcAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // From Android 12 a pending intent must state its mutability; it is mutable so the system
        // can add the tag data before delivery.
        pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE) :
                PendingIntent.getActivity(this, 0, intent, 0);
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (nfcAdapter != null && pendingIntent != null) {
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }
}
