/*
 * Callback for a HomeFragment that dispatches on kind, and each case takes a Boolean. Kind 0
 * resets the view model's firmUpdateRequested to FALSE and, when the value is true, passes a new
 * HomeFragment$showFirmUpdate$1$1 to kotlinx.coroutines.i.c. Kind 1 acts on true only while a
 * foreground MainActivity hosts the fragment: it reloads the view model and shows a message dialog
 * naming the current device. Other kinds apply the same host check and show a fixed-text message
 * dialog through the activity's fragment manager. Every case returns Unit.
 */
package com.obvovan.mfc.ralvirex.view.home;

import app.dialog.MessageDialogFragment;

import androidx.fragment.app.FragmentActivity;

import com.galbeza.bloomsdk.device.Device;

import com.obvovan.mfc.ralvirex.extension.DeviceExtensionKt;
import com.obvovan.mfc.ralvirex.view.BaseActivity;

import kotlinx.coroutines.K_2;

public final class HomeFragmentCallback implements G4.l_2 {
    public final int kind;
    public final HomeFragment fragment;

    public HomeFragmentCallback(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        HomeFragment homeFragment = this.fragment;
        switch (kind) {
            case 0: {
                boolean booleanValue = (Boolean) obj;
                String str = HomeFragment.TAG;
                // The flag is reset before the branch, so it is cleared whether the answer was
                // true or false.
                homeFragment.getViewModel().firmUpdateRequested.j(Boolean.FALSE);
                if (booleanValue) {
                    T4.b_2 dispatcher = K_2.a;
                    kotlinx.coroutines.i.c(homeFragment, T4.a_2.q, null, new HomeFragment$showFirmUpdate$1$1(homeFragment, null), 2);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Boolean flag = (Boolean) obj;
                String str = HomeFragment.TAG;
                // Unboxing flag throws NullPointerException if the value is null.
                if (flag) {
                    FragmentActivity activity = homeFragment.getActivity();
                    BaseActivity baseActivity;
                    // A host that is not a MainActivity, or no host at all, leaves baseActivity
                    // null and skips the rest of this case.
                    if (activity instanceof MainActivity) {
                        baseActivity = (MainActivity) activity;
                    } else {
                        baseActivity = null;
                    }
                    if (baseActivity != null && baseActivity.isForeground) {
                        homeFragment.getViewModel().reload();
                        Device device = homeFragment.getViewModel().device.getValue();
                        String deviceName;
                        // A null device gives an empty name; otherwise an empty nickname falls
                        // back to getDefaultName. For example, nickname "Desk" is shown as is,
                        // while "" becomes the default name.
                        if (device != null) {
                            // Fall back to the default name when the device has no nickname.
                            if (device.nickname.length() == 0) {
                                deviceName = DeviceExtensionKt.getDefaultName(device);
                            } else {
                                deviceName = device.nickname;
                            }
                            // A null from getDefaultName also becomes an empty string, so
                            // getString always gets a non-null format argument.
                            if (deviceName == null) {
                                deviceName = "";
                            }
                        } else {
                            deviceName = "";
                        }
                        String message = homeFragment.getString(2131820651, deviceName);
                        Integer positiveText = 2131821277;
                        // The dialog is shown on the child fragment manager with no tag, so it
                        // belongs to this fragment.
                        new MessageDialogFragment(null, null, null, message, null, null, positiveText, null, null, false, 887)
                                .show(homeFragment.getChildFragmentManager(), null);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Boolean flag = (Boolean) obj;
                String str = HomeFragment.TAG;
                if (flag) {
                    FragmentActivity activity = homeFragment.getActivity();
                    // This is the same host check as kind 1, written with a null default instead
                    // of an else branch.
                    BaseActivity baseActivity = null;
                    if (activity instanceof MainActivity) {
                        baseActivity = (MainActivity) activity;
                    }
                    if (baseActivity != null && baseActivity.isForeground) {
                        Integer title = 2131820953;
                        Integer message = 2131820952;
                        Integer positiveText = 2131821277;
                        // Unlike kind 1, this dialog goes to the activity's support fragment
                        // manager under HomeFragment.DIALOG_TAG. requireActivity cannot throw
                        // here, because the check above already found an activity.
                        new MessageDialogFragment(title, message, null, null, null, null, positiveText, null, null, false, 892)
                                .show(homeFragment.requireActivity().getSupportFragmentManager(), HomeFragment.DIALOG_TAG);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
