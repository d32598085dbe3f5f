/*
 * Observer for a HomeFragment whose kind picks the reaction. Kind 0 takes a Device and calls
 * refreshDevice and then refreshItems on the fragment. Any other kind takes a Boolean and asks the
 * host activity to rebuild its options menu.
 */
package com.obvovan.mfc.ralvirex.view.home;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.galbeza.bloomsdk.device.Device;

public final class HomeDeviceObserver implements Observer {
    public final int kind;
    public final HomeFragment fragment;

    public HomeDeviceObserver(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        HomeFragment homeFragment = this.fragment;
        switch (kind) {
            case 0:
                Device device = (Device) value;
                String str = HomeFragment.TAG;
                homeFragment.refreshDevice();
                homeFragment.refreshItems();
                return;
            default:
                Boolean flag = (Boolean) value;
                String str2 = HomeFragment.TAG;
                Activity activity = homeFragment.getActivity();
                // getActivity is null while the fragment is detached, and in that case the menu is
                // left alone.
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                }
                return;
        }
    }
}
