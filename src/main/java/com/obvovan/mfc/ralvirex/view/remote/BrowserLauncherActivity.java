/*
 * Opens the URL taken from the extra with an ACTION_VIEW intent, then reports RESULT_OK and
 * finishes right away, so the activity exists only to forward the link to another app.
 */
package com.obvovan.mfc.ralvirex.view.remote;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obvovan.mfc.ralvirex.view.BaseActivity;

public final class BrowserLauncherActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String stringExtra = getIntent().getStringExtra("BrowserLauncherActivity.extra.url");
        startActivityIgnoringInterval(new Intent("android.intent.action.VIEW", Uri.parse(stringExtra)));
        setResult(Activity.RESULT_OK);
        finish();
    }
}
