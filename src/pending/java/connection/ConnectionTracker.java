package connection;

import apiclient.ContextValidator;
import apiclient.DirectServiceConnection;

import app.support.PackageInfoLookup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Keys and values in boundConnections are the same ServiceConnection instance.
 * DirectServiceConnection instances are never tracked.
 */
public final class ConnectionTracker {
    public final ConcurrentHashMap boundConnections = new ConcurrentHashMap<>();
    public static final Object instanceLock = new Object();
    public static volatile ConnectionTracker instance;

    /**
     * Double-checked locking. The volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        ContextValidator.validate(connectionTracker);
        return connectionTracker;
    }

    public final boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        return bindServiceInternal(context, context.getClass().getName(), intent, serviceConnection, flags, null);
    }

    public final void unbindService(Context context, ServiceConnection serviceConnection) {
        // Tracked connections are unbound and then always dropped from the map, even if unbinding
        // throws. The return means they are never unbound a second time below.
        if (!(serviceConnection instanceof DirectServiceConnection) && this.boundConnections.containsKey(serviceConnection)) {
            try {
                try {
                    context.unbindService((ServiceConnection) this.boundConnections.get(serviceConnection));
                    return;
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
                    return;
                }
            } finally {
                this.boundConnections.remove(serviceConnection);
            }
        }
        // Untracked connections are unbound directly, and the same unbinding exceptions are
        // ignored.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused2) {
        }
    }

    public final boolean bindServiceInternal(Context context, String clientName, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        boolean bound;
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            // result is not used; the stopped-package check below applies to every package
            "com.google.android.gms".equals(packageName);
            try {
                // 0x200000 is ApplicationInfo.FLAG_STOPPED. Binding is refused for a stopped
                // package; a package that cannot be found falls through and is bound normally.
                if ((PackageInfoLookup.from(context).getApplicationInfo(0, packageName).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        if (serviceConnection instanceof DirectServiceConnection) {
            // The Executor overload of bindService exists only from API 29, so older devices or a
            // null executor use the plain overload.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null ? context.bindService(intent, flags, executor, serviceConnection) : context.bindService(intent, serviceConnection, flags);
        }
        ConcurrentHashMap connections = this.boundConnections;
        // The connection is registered before binding so that unbindService can find it.
        ServiceConnection existingConnection = (ServiceConnection) connections.putIfAbsent(serviceConnection, serviceConnection);
        // The warning only fires when a different but equal connection is already registered.
        // Binding the same instance twice is silent.
        if (existingConnection != null && serviceConnection != existingConnection) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, clientName, intent.getAction()));
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || executor == null) {
                bound = context.bindService(intent, serviceConnection, flags);
            } else {
                bound = context.bindService(intent, flags, executor, serviceConnection);
            }
            // A failed bind or a thrown exception removes the entry only if it still maps to this
            // exact instance. Exceptions are rethrown to the caller.
            if (!bound) {
                connections.remove(serviceConnection, serviceConnection);
            }
            return bound;
        } catch (Throwable t) {
            connections.remove(serviceConnection, serviceConnection);
            throw t;
        }
    }
}
