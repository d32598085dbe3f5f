/*
 * Streams a file to a device's socket on port 9100 in 1024-byte chunks, and another thread can
 * stop it through a lock-guarded cancel flag. It also builds flag objects tied to this instance.
 * sendFile and setCancelled both cast lock to ReentrantLock, so they only work on instances made
 * with the no-argument constructor.
 */
package app.ink.supplies

import android.net.Uri
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.client.TransferState
import com.galbeza.bloomsdk.print.network.PrintSocket
import com.galbeza.bloomsdk.print.network.TransferringRoute
import com.google.android.gms.internal.measurement.C2_2
import com.google.android.gms.internal.measurement.w2_2
import com.google.android.gms.internal.measurement.x2_2
import com.google.android.gms.internal.measurement.z2_2
import java.io.FileInputStream
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class PrintJobSender {
    // A ReentrantLock guarding the transfer, or the flag source Uri when built from one
    @JvmField
    val lock: Any

    @JvmField
    var cancelled = false

    /**
     * The Uri is stored where the lock would go, so this instance cannot send or cancel.
     */
    constructor(uri: Uri, cancelled: Boolean, unusedFlag: Boolean) {
        lock = uri
        this.cancelled = cancelled
    }

    constructor() {
        lock = ReentrantLock()
    }

    fun sendFile(file: File, device: Device): Boolean {
        val lock = this.lock as ReentrantLock
        // Clears any earlier cancel, so a setCancelled(true) made before this call has no effect.
        setCancelled(false)

        try {
            val route = TransferringRoute.LPR
            FileInputStream(file).use { stream ->
                var socket: PrintSocket? = null
                try {
                    socket = PrintSocket(InetAddress.getByName(device.connector.ipAddress), 9100)
                    // A failed bind throws, and the outer catch turns that into false. The socket
                    // and the stream are still closed.
                    if (!socket.bind(device.connector.bindAddress)) {
                        throw IOException("Bind failed")
                    }
                    val transferState = TransferState.SUCCESS
                    val buffer = ByteArray(1024)
                    while (true) {
                        val bytes = stream.read(buffer)
                        if (bytes == -1) {
                            break
                        }
                        // The flag is read under the lock before each write, so a cancel takes
                        // effect before the next chunk is sent. For example, a 2500-byte file is
                        // read as 1024, 1024 and 452 bytes.
                        val isCancelled = lock.withLock { cancelled }
                        if (isCancelled) {
                            break
                        }
                        socket.write(bytes, buffer)
                        val state = TransferState.SUCCESS
                    }
                } finally {
                    socket?.close()
                }
            }

            lock.withLock {
                // True only when no cancel is set once the transfer has ended. An empty file sends
                // nothing and returns true. Any exception, including a failed host lookup, gives
                // false.
                return !cancelled
            }
        } catch (e: Exception) {
            return false
        }
    }

    fun setCancelled(value: Boolean) {
        val lock = this.lock as ReentrantLock
        lock.withLock {
            cancelled = value
        }
    }

    /**
     * Passes this sender together with the name and the default value. Each call builds a new
     * object.
     */
    fun createLongFlag(name: String, value: Long): w2_2 {
        // reads the shared flag state before the flag is built
        C2_2.f
        return w2_2(this, name, value)
    }

    fun createBooleanFlag(name: String, value: Boolean): x2_2 {
        // reads the shared flag state before the flag is built
        C2_2.f
        return x2_2(this, name, value)
    }

    fun createStringFlag(name: String, value: String): z2_2 {
        // reads the shared flag state before the flag is built
        C2_2.f
        return z2_2(this, name, value)
    }
}
