package com.galbeza.bloomsdk.wlansetup.waw3;

import com.obvovan.mfc.ralvirex.model.data.device.DeviceEventCallback;
import com.obvovan.mfc.ralvirex.viewmodel.setup.AutoSsidConnectCallback;

public abstract interface SetupViewModelContract
{
    public void startAutoSsidScan(AutoSsidConnectCallback callback);

    public boolean isReady();

    public void startSetup(final com.galbeza.bloomsdk.wlansetup.ConnectionSettings settings, DeviceEventCallback callback);

    /**
     * Saved SSIDs are plain strings, while scanned networks come back as SetupNetwork objects.
     */
    public String[] getSavedSsids();

    public SetupNetwork[] getScannedNetworks();
}
