/*
 * Runs Wi-Fi P2P discovery and connection on Android as blocking calls. Each public operation
 * starts an asynchronous WifiP2pManager request and then blocks its caller on a ResultWaiter until
 * a listener completes it or a timeout expires. The nested ForegroundReceiver turns system
 * broadcasts into follow-up requests and hands their results to whichever peer-list or
 * connection-info listener findDevice or connect has placed on it. The manager and channel are
 * shared by every request, and ensureInitialized must pass before each one. The receiver only gets
 * broadcasts once it is registered with intentFilter, and unregister removes it again.
 */
package com.obvovan.mfc.ralvirex.model.nfc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class WifiP2PForegroundControl {

    /**
     * Covers the five P2P actions that ForegroundReceiver.onReceive tells apart; it is static, so
     * every instance shares one filter.
     */
    public static final IntentFilter intentFilter = new IntentFilter();

    static {
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION);
    }

    /**
     * The channel is bound to the main looper, so listener callbacks arrive on the main thread;
     * the blocking methods must therefore run off the main thread, or the callbacks that complete
     * their waiters cannot run until each wait has timed out.
     */
    public WifiP2PForegroundControl(Context context) {
        Looper mainLooper = context.getMainLooper();
        WifiP2pManager wifiP2pManager =
                (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);

        this.context = context;
        this.wifiP2pManager = wifiP2pManager;
        this.channel = null;
        // Without a P2P system service the channel stays null, and every later request then fails
        // in ensureInitialized with an IOException.
        if (wifiP2pManager != null) {
            this.channel = wifiP2pManager.initialize(context, mainLooper, null);
        }
    }

    public final Context context;
    public final WifiP2pManager wifiP2pManager;
    public WifiP2pManager.Channel channel = null;
    /**
     * Created during field initialization, before the constructor body runs; it only reads the
     * owner's fields when a broadcast arrives.
     */
    public final ForegroundReceiver receiver = new ForegroundReceiver(this);

    public enum WiFiEnabled {
        Unknown,
        Disabled,
        Enabled
    }

    public WiFiEnabled wifiEnabled = WiFiEnabled.Unknown;
    /**
     * Updated by THIS_DEVICE_CHANGED broadcasts and, on Android Q and later, by getThisDevice.
     */
    public WifiP2pDevice thisDevice = null;

    /**
     * Reacts to the P2P broadcasts in intentFilter, forwarding peer and connection results to
     * listeners that findDevice and connect install and clear.
     */
    public static final class ForegroundReceiver extends BroadcastReceiver {
        public ForegroundReceiver(
                WifiP2PForegroundControl owner
        ) {
            this.owner = owner;
        }

        public final WifiP2PForegroundControl owner;
        /**
         * When either listener is null, the matching broadcast is ignored.
         */
        public WifiP2pManager.ConnectionInfoListener connectionInfoListener;
        public WifiP2pManager.PeerListListener peerListListener;

        @Override
        public final void onReceive(Context context,Intent intent) {
            String action = intent.getAction();

            if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
                // nothing to do
            } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(
                        WifiP2pManager.EXTRA_NETWORK_INFO);

                // Only a transition to connected asks for connection info; disconnect broadcasts
                // are dropped.
                if (networkInfo.isConnected()) {
                    if (connectionInfoListener != null) {
                        try {
                            owner.ensureInitialized();
                            owner.wifiP2pManager.requestConnectionInfo(
                                    owner.channel,
                                    connectionInfoListener);
                        } catch (IOException ignored) {
                            // With no manager or channel, the listener gets null at once, so its
                            // waiter wakes immediately and reports a timeout instead of waiting
                            // out the full limit.
                            connectionInfoListener.onConnectionInfoAvailable(null);
                        }
                    }
                }
            } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
                WifiP2pDevice device = intent.getParcelableExtra(
                        WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
                owner.thisDevice = device;
            } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
                if (peerListListener != null) {
                    try {
                        owner.ensureInitialized();
                        owner.wifiP2pManager.requestPeers(owner.channel, peerListListener);
                    } catch (IOException ignored) {
                        // A null list is skipped by PeerListResultListener, so findDevice keeps
                        // waiting until its own timeout.
                        peerListListener.onPeersAvailable(null);
                    }
                }
            } else if (WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION.equals(action)) {
                String TAG = "StateChanged";
                if (intent.getIntExtra(WifiP2pManager.EXTRA_DISCOVERY_STATE, 1) == WifiP2pManager.WIFI_P2P_DISCOVERY_STARTED) {
                    Log.d(TAG, "discovery stated");
                } else {
                    Log.d(TAG, "discovery stopped");
                }
            }
        }
    }

    // rethrows the given throwable unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable e) throws E {
        // E is inferred as RuntimeException at the call site, so the compiler does not ask for a
        // throws clause, yet the original throwable propagates unchanged; the return type lets
        // callers write throw rethrow(e) so the compiler knows control ends there.
        throw (E) e;
    }

    /**
     * A one-shot handoff from a listener callback to a blocked caller, in which a null value
     * always means failure.
     */
    public static final class ResultWaiter<T> {
        public T value = null;
        public boolean ready = false;

        /**
         * Setting ready and calling notifyAll under the lock wakes every thread blocked in await;
         * a second call overwrites the value.
         */
        public final void complete(T v) {
            value = v;
            synchronized (this) {
                ready = true;
                notifyAll();
            }
        }

        /**
         * Timeout is in milliseconds and -1 waits without limit; for example, with 200 and
         * complete called after 50 ms, the wait wakes and returns the value, while with no
         * completion the loop breaks after about 200 ms and the null value raises the timeout
         * exception.
         */
        public final T await(int timeout) throws IOException {
            long timeLimit,current;
            boolean notReady;
            T result;
            try {
                timeLimit = System.currentTimeMillis() + timeout;
                do {
                    synchronized (this) {
                        notReady = !ready;
                        if (notReady) {
                            if (timeout == -1) {
                                wait();
                            } else {
                                current = System.currentTimeMillis();
                                if (current >= timeLimit) {
                                    break;
                                }
                                // The wait is at least 1 ms because wait(0) would block with no
                                // limit; the loop also rechecks ready after spurious wakeups.
                                wait(Math.max(timeLimit - System.currentTimeMillis(), 1L));
                            }
                        }
                    }
                } while (notReady);
                // Both an expired limit and complete(null) leave null here, so both are reported
                // as a timeout.
                result = value;
                // nullの場合タイムアウトが発生したことを表す
                if (result == null) {
                    throw new IOException("timeout");
                }
                return result;
            } catch (Throwable e) {
                // The timeout IOException and any InterruptedException from wait leave unchanged
                // and unwrapped.
                throw rethrow(e);
            }
        }
    }

    @SuppressLint("MissingPermission")
    public final WifiP2pDevice getThisDevice() throws IOException {
        // Below Android Q this returns the last broadcast value, which may be null; on Q and later
        // a 200 ms timeout throws and leaves thisDevice unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ensureInitialized();
            ResultWaiter<WifiP2pDevice> resultWaiter = new ResultWaiter<>();
            wifiP2pManager.requestDeviceInfo(
                    channel,
                    new DeviceInfoResultListener(resultWaiter));
            thisDevice = resultWaiter.await(200);
        }
        return thisDevice;
    }

    /**
     * 最初のデバイス発見のフェーズです。
     */
    public final WifiP2pDevice findDevice(String deviceAddress) throws IOException {
        ResultWaiter<WifiP2pDevice> resultWaiter;
        WifiP2pManager.PeerListListener peerListListener;
        WifiP2pManager.ActionListener stopListener;
        int count;
        WifiP2pDevice result = null;

        // Up to two attempts of 15 s each: the first timeout is retried and the second is
        // rethrown, so the worst case is about 30 s.
        for (count = 0; count < 2; count++) {
            resultWaiter = new ResultWaiter<>();
            peerListListener = new PeerListResultListener(
                    this,
                    deviceAddress,
                    resultWaiter);
            // Each attempt installs a fresh listener, so a late result from an abandoned attempt
            // completes only that attempt's waiter.
            receiver.peerListListener = peerListListener;
            stopListener = new StopDiscoveryListener(this, new DiscoveryFailureHandler(this));
            ensureInitialized();
            // Discovery is restarted rather than started: whether the stop succeeds or fails, its
            // listener calls discoverPeers, and the resulting PEERS_CHANGED broadcasts feed the
            // listener installed above.
            wifiP2pManager.stopPeerDiscovery(channel, stopListener);

            try {
                result = resultWaiter.await(15000);
                break;
            } catch (IOException e) {
                if (count == 1) {
                    throw e;
                }
            }
        }

        // Clearing the listeners stops later broadcasts from issuing more peer or connection
        // requests.
        receiver.connectionInfoListener = null;
        receiver.peerListListener = null;
        if (result == null) {
            throw new IOException("discover target device failed. Device address is " + deviceAddress);
        }
        return  result;
    }

    /**
     * When the manager or channel is missing, this quietly does nothing, because the failure
     * listener that calls it has no caller to report to.
     */
    public static void discoverPeers(WifiP2PForegroundControl owner, WifiP2pManager.ActionListener actionListener) {
        try {
            owner.ensureInitialized();
            owner.wifiP2pManager.discoverPeers(owner.channel, actionListener);
        } catch (IOException ignored) {}
    }

    public final WifiP2pInfo connect(WifiP2pDevice targetDevice) throws IOException {
        try {
            int deviceStatus = targetDevice.status;
            // An already connected peer needs no negotiation, so its current group info is simply
            // requested and awaited for up to 40 s.
            if (deviceStatus == WifiP2pDevice.CONNECTED) {
                ResultWaiter<WifiP2pInfo> resultWaiter = new ResultWaiter<>();

                ensureInitialized();
                wifiP2pManager.requestConnectionInfo(
                        channel,
                        new ConnectionInfoResultListener(resultWaiter));
                return resultWaiter.await(40000);
            } else {
                String deviceAddress = targetDevice.deviceAddress;
                WifiP2pConfig config = new WifiP2pConfig();
                config.deviceAddress = deviceAddress;
                // groupOwnerIntent ranges from 0 to 15, so 1 leans toward the peer becoming group
                // owner; pairing uses WPS push button.
                config.groupOwnerIntent = 1;
                config.wps.setup = WpsInfo.PBC;

                ResultWaiter<WifiP2pInfo> resultWaiter = new ResultWaiter<>();
                // Installed before the request so that the connected-state broadcast which ends
                // the negotiation reaches this waiter.
                receiver.connectionInfoListener = new PendingConnectionInfoListener(resultWaiter);

                try {
                    ensureInitialized();
                    // Any pending negotiation is cancelled first, and ConnectActionListener then
                    // calls connect whether or not the cancel succeeded.
                    wifiP2pManager.cancelConnect(
                            channel,
                            new ConnectActionListener(
                                    this,
                                    config)
                    );
                } catch (IOException e) {
                    throw e;
                }

                // The result comes from the broadcast path rather than from connect's own
                // listener; a missing channel there completes with null and throws at once.
                WifiP2pInfo info = resultWaiter.await(40000);
                receiver.connectionInfoListener = null;
                receiver.peerListListener = null;

                new StringBuilder("connect failed to device. address is ").append(config.deviceAddress);
                return info;
            }
        } catch (IOException e) {
            throw e;
        }
    }

    public final void unregister() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so swallowing it makes repeated calls harmless.
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {}
    }

    public final void ensureInitialized() throws IOException {
        // Each request path calls this first, so a missing P2P service surfaces as an IOException
        // rather than a NullPointerException.
        if (wifiP2pManager == null || channel == null) {
            throw new IOException("WifiP2pManager or Channel cannot be null");
        }
    }

    private final static class DeviceInfoResultListener implements WifiP2pManager.DeviceInfoListener {

        private final ResultWaiter<WifiP2pDevice> ownerDeviceWaiter;

        DeviceInfoResultListener(ResultWaiter<WifiP2pDevice> ownerDeviceWaiter) {
            this.ownerDeviceWaiter = ownerDeviceWaiter;
        }

        @Override
        public final void onDeviceInfoAvailable(WifiP2pDevice wifiP2pDevice) {
            // A null device would make await report a timeout.
            ownerDeviceWaiter.complete(wifiP2pDevice);
        }
    }

    /**
     * 対象デバイスを発見
     */
    private final static class PeerListResultListener implements WifiP2pManager.PeerListListener {
        private final String deviceAddress;
        private final WifiP2PForegroundControl owner;
        private final ResultWaiter<WifiP2pDevice> targetPeerWaiter;

        public PeerListResultListener(
                WifiP2PForegroundControl owner,
                String deviceAddress,
                ResultWaiter<WifiP2pDevice> targetPeerWaiter
        ) {
            this.owner = owner;
            this.deviceAddress = deviceAddress;
            this.targetPeerWaiter = targetPeerWaiter;
        }

        @Override
        public final void onPeersAvailable(WifiP2pDeviceList wifiP2pDeviceList) {
            if (wifiP2pDeviceList != null) {
                for (WifiP2pDevice device : wifiP2pDeviceList.getDeviceList()) {
                    // On a match, discovery is stopped before the device is handed over; if
                    // stopping fails, null is passed, which findDevice's await reports as a
                    // timeout and retries.
                    if (device.deviceAddress.equals(deviceAddress)) {
                        try {
                            owner.ensureInitialized();
                            owner.wifiP2pManager.stopPeerDiscovery(
                                    owner.channel,
                                    new WifiP2pManager.ActionListener() {
                                        @Override
                                        public final void onSuccess() {
                                            targetPeerWaiter.complete(device);
                                        }

                                        @Override
                                        public final void onFailure(int reason) {
                                            targetPeerWaiter.complete(null);
                                        }
                                    }
                            );
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Used only when the target is already connected, so the result arrives directly from
     * requestConnectionInfo.
     */
    private final static class ConnectionInfoResultListener implements WifiP2pManager.ConnectionInfoListener {
        private final ResultWaiter<WifiP2pInfo> waiter;

        public ConnectionInfoResultListener(ResultWaiter<WifiP2pInfo> waiter) {
            this.waiter = waiter;
        }

        @Override
        public void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
            waiter.complete(wifiP2pInfo);
        }
    }

    /**
     * An inner class, so it calls the outer instance's wifiP2pManager while taking the channel
     * from owner.
     */
    private final class ConnectActionListener implements WifiP2pManager.ActionListener {
        private final WifiP2pConfig config;
        private final WifiP2PForegroundControl owner;

        public ConnectActionListener(WifiP2PForegroundControl owner, WifiP2pConfig config) {
            this.owner = owner;
            this.config = config;
        }

        @Override
        public void onSuccess() {
            try {
                owner.ensureInitialized();
                // The connect listeners are empty because the outcome is observed only through the
                // CONNECTION_CHANGED broadcast.
                wifiP2pManager.connect(owner.channel, config, new WifiP2pManager.ActionListener() {
                    @Override
                    public final void onSuccess() {
                    }

                    @Override
                    public final void onFailure(int errorCode) {
                    }
                });
            } catch (IOException ignored) {
            }
        }

        @Override
        public void onFailure(int errorCode) {
            try {
                owner.ensureInitialized();
                wifiP2pManager.connect(owner.channel, config, new WifiP2pManager.ActionListener() {
                    @Override
                    public final void onSuccess() {
                    }

                    @Override
                    public final void onFailure(int errorCode) {
                    }
                });
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reaches its waiter through ForegroundReceiver after a connected broadcast, not as the
     * listener of a direct request.
     */
    private static final class PendingConnectionInfoListener implements WifiP2pManager.ConnectionInfoListener {
        private final ResultWaiter<WifiP2pInfo> resultWaiter;

        PendingConnectionInfoListener(ResultWaiter<WifiP2pInfo> resultWaiter) {
            this.resultWaiter = resultWaiter;
        }

        @Override
        public final void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
            resultWaiter.complete(wifiP2pInfo);
        }
    }

    // Listeners ==================================================================================

    private final class StopDiscoveryListener implements WifiP2pManager.ActionListener {
        private final WifiP2pManager.ActionListener failureListener;
        private final WifiP2PForegroundControl owner;

        public StopDiscoveryListener(WifiP2PForegroundControl owner, WifiP2pManager.ActionListener failureListener) {
            this.owner = owner;
            this.failureListener = failureListener;
        }

        @Override
        public final void onSuccess() {
            // The outcome of discoverPeers is ignored; found peers show up only through
            // PEERS_CHANGED broadcasts.
            wifiP2pManager.discoverPeers(owner.channel, DiscoveryListener.Instance);
        }

        @Override
        public final void onFailure(int reason) {
            failureListener.onFailure(reason);
        }
    }

    private final static class DiscoveryListener implements WifiP2pManager.ActionListener {
        /**
         * Stateless, so one shared instance serves every discovery request.
         */
        public final static DiscoveryListener Instance = new DiscoveryListener();

        private DiscoveryListener() {}

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(int reason) {
        }
    }

    /**
     * Makes a failed stopPeerDiscovery still lead to a discoverPeers call, just as a successful
     * one does.
     */
    private final class DiscoveryFailureHandler implements WifiP2pManager.ActionListener {
        private final WifiP2PForegroundControl owner;

        public DiscoveryFailureHandler(WifiP2PForegroundControl owner) {
            this.owner = owner;
        }

        @Override
        public final void onSuccess() {
        }

        @Override
        public final void onFailure(int errorCode) {
            // stopPeerDiscoveryがFailureになった場合の処理
            discoverPeers(owner, DiscoveryListener.Instance);
        }
    }
}
