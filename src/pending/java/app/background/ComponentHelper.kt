/*
 * Stores two untyped values, `target` and `source`, whose roles are set by whichever constructor
 * built the instance, and each method casts them back to the types it expects. A method therefore
 * works only on an instance built by its matching constructor; any other pairing fails with a
 * ClassCastException. The emoji methods need the EditText constructor, which puts the text field
 * in `target` and a new helper in `source`. The remaining methods (`get`, `then`,
 * `sendToEndpoint`, `n0`) use the primary constructor with caller-supplied values.
 */
package app.background

import dialog.DialogHost

import service.ServiceConnector

import android.app.AlertDialog
import android.content.res.TypedArray
import android.net.Network
import android.os.Bundle
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText

import androidx.emoji2.text.EmojiCompat

import com.galbeza.bloomsdk.print.PrintConnectException
import com.galbeza.bloomsdk.print.client.TransferState
import com.galbeza.bloomsdk.print.network.LprSocket

import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.InetAddress
import java.util.ArrayList
import java.util.HashMap

import com.google.android.gms.internal.measurement.A_2
import com.google.android.gms.internal.measurement.o_2
import emoji.EmojiEditHelper
import emoji.EmojiInputConnectionWrapper
import emoji.EmojiKeyListenerWrapper
import emoji.EmojiWatcher
import events.TransportEvent
import factory.Disposable
import inject.InstanceProvider
import interpreter.ScopeFrame
import printclient.LprClient
import res.Styleable
import scheduling.DefaultScheduler
import scheduling.Scheduler
import scheduling.SchedulerModule
import scheduling.WorkScheduler
import statusinfo.StatusInfo
import tasks.PendingTask
import tasks.TaskContinuation
import transport.ClientEndpoint
import transport.ServerEndpoint
import transport.StatusSource
import uptime.UptimeClock
import walltime.WallTimeClock

// Holds two values whose meaning depends on the constructor used.
class ComponentHelper(
    @JvmField var target: Any?,
    @JvmField var source: Any?
) : TaskContinuation, A_2, Disposable {

    /**
     * The argument order is swapped, so the dialog goes into `target` and the host into `source`.
     */
    constructor(host: DialogHost, dialog: AlertDialog) : this(dialog, host)

    /**
     * Only `source` is filled, with the connector; `target` stays null.
     */
    constructor(connector: ServiceConnector) : this(null, connector)

    // Takes the status code and description from the last source that reports one.
    constructor(event: TransportEvent) : this(null, null) {
        val owner: Any? = event.owner
        // The client is the event owner if that is a ClientEndpoint, otherwise the endpoint if
        // that is one, otherwise null; the server at the next step is found the same way.
        val client: ClientEndpoint? = if (owner is ClientEndpoint) owner else {
            val endpoint = event.getEndpoint()
            if (endpoint is ClientEndpoint) endpoint else null
        }
        val currentOwner: Any? = event.owner
        val server: ServerEndpoint? = if (currentOwner is ServerEndpoint) currentOwner else {
            val endpoint = event.getEndpoint()
            if (endpoint is ServerEndpoint) endpoint else null
        }
        val connection = event.getConnection()
        val session = event.getSession()
        val channel = event.getChannel()
        val endpoint = event.getEndpoint()

        // Later sources overwrite earlier ones, so the last source with a status code wins; for
        // example, if the client reports code 3 and the channel reports code 7, `target` ends as
        // the channel's value. Null sources, and sources with no code, leave both fields
        // unchanged, so if none reports a code both stay null.
        arrayOf<StatusSource?>(client, server, connection, session, channel, endpoint).forEach { item: StatusSource? ->
            if (item != null) {
                // The current status is used only when it carries a code; otherwise the last
                // status is tried instead.
                val status: StatusInfo? = if (item.getStatus() != null && item.getStatus()!!.code != null) item.getStatus() else item.getLastStatus()
                if (status != null) {
                    status.code?.let {
                        target = it.value
                        // A missing description is replaced by the fixed text
                        // "NoErrorDescription", so `source` is never null once a code has been
                        // found.
                        source = status.description ?: "NoErrorDescription"
                    }
                }
            }
        }
    }

    /**
     * The helper is built around the same EditText, so `target` and the helper's `impl` refer to
     * one field.
     */
    constructor(editText: EditText) : this(editText, EmojiEditHelper(editText))

    /**
     * Copies the lists into primitive arrays sized by `positions`. `spread` must hold at least as
     * many entries or the copy throws; extra entries are ignored. For example, positions [1, 2]
     * with spread [0.0, 0.5, 1.0] gives [1, 2] and [0.0, 0.5].
     */
    constructor(positions: ArrayList<Int>, spread: ArrayList<Float>) : this(null, null) {
        target = IntArray(positions.size)
        source = FloatArray((target as IntArray).size)
        for (i in 0 until positions.size) {
            (target as IntArray)[i] = positions[i]
            (source as FloatArray)[i] = spread[i]
        }
    }

    /**
     * The three colors are placed at evenly spaced stops 0, 0.5 and 1.
     */
    constructor(color0: Int, color1: Int, color2: Int) : this(null, null) {
        target = intArrayOf(color0, color1, color2)
        source = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * The two colors sit at the two ends, stops 0 and 1.
     */
    constructor(color0: Int, color1: Int) : this(null, null) {
        target = intArrayOf(color0, color1)
        source = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * A NumberKeyListener is returned unchanged before the helper is touched, a listener that is
     * already wrapped is not wrapped again, and null stays null. Any other listener gets a new
     * EmojiKeyListenerWrapper.
     */
    fun filterKeyListener(listener: KeyListener?): KeyListener? {
        if (listener is NumberKeyListener) {
            return listener
        }
        // Fails if the helper has no implementation
        val impl: EmojiEditHelper.Impl = (source as EmojiEditHelper).impl

        return if (listener is EmojiKeyListenerWrapper) {
            listener
        } else if (listener == null) {
            null
        } else if (listener is NumberKeyListener) {
            listener
        } else {
            EmojiKeyListenerWrapper(listener)
        }
    }

    /**
     * Reads the boolean at index 14 of the styled attributes, defaulting to true when it is
     * absent. The array is recycled in `finally` even if the read throws, and only then is the
     * value applied through setEmojiEnabled.
     */
    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val array: TypedArray = (target as EditText).context.obtainStyledAttributes(attrs, Styleable.emojiTextView, defStyleAttr, 0)
        val enabled: Boolean
        try {
            enabled = if (array.hasValue(14)) array.getBoolean(14, true) else true
        } finally {
            array.recycle()
        }
        setEmojiEnabled(enabled)
    }

    /**
     * Builds a new DefaultScheduler on every call. `target` must be a provider whose result is a
     * WorkScheduler, while `source` may be null. If SchedulerModule has no scheduler, the call
     * throws a NullPointerException.
     */
    override fun get(): Any {
        val wallClock = WallTimeClock()
        val uptimeClock = UptimeClock()
        val scheduler: Scheduler = SchedulerModule.scheduler ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        val workScheduler: Any? = (target as InstanceProvider<*>).get()
        val provider = source as InstanceProvider<*>?
        return DefaultScheduler(wallClock, uptimeClock, scheduler, workScheduler as WorkScheduler, provider)
    }

    /**
     * Both casts run before the success check, so wrong field types throw even for a failed task.
     * A failed task, or a result without the "google.messenger" key, is returned unchanged.
     * Otherwise `extras` is sent again and the response continuation is chained on the immediate
     * executor.
     */
    override fun then(task: PendingTask): Any? {
        val sender: RequestSender = target as RequestSender
        val extras: Bundle? = source as Bundle?
        if (!task.isSuccessful()) {
            return task
        }
        val bundle = task.getResult() as Bundle?
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            sender.send(extras).continueWith(ImmediateExecutor.instance, ResponseContinuation.instance)
        } else {
            task
        }
    }

    @Throws(PrintConnectException::class, IOException::class)
    fun sendToEndpoint(endpoint: String, stream: ByteArrayInputStream) {
        val client: LprClient = target as LprClient
        try {
            val address: InetAddress = InetAddress.getByName(endpoint)
            // 515 is the LPD port
            val socket = LprSocket(address, 515)
            // A null `source` is passed through to bind. The socket is handed to the client before
            // the bind result is checked, so the `finally` block also cleans up after a failed
            // bind.
            val bound: Boolean = socket.bind(source as Network?)
            client.socket = socket
            if (!bound) {
                throw IOException("Bind failed")
            }
            if (client.start() != TransferState.SUCCESS) {
                throw IOException("Start failed")
            }
            // The stream is sent in chunks of up to 2048 bytes until `read` reports no more data.
            // For example, 5000 bytes go out as writes of 2048, 2048 and 904.
            val buf = ByteArray(2048)
            while (true) {
                val n: Int = stream.read(buf)
                if (n <= 0) {
                    return
                }
                client.write(n, buf)
            }
        } finally {
            client.end()
            client.close()
        }
    }

    /**
     * A null connection yields null, and a connection that is already wrapped is returned as is.
     * Any other connection is wrapped with the helper's own EditText and the given editor info.
     */
    fun createInputConnection(connection: InputConnection?, info: EditorInfo?): EmojiInputConnectionWrapper? {
        val helper: EmojiEditHelper = source as EmojiEditHelper
        return if (connection == null) null else {
            val impl: EmojiEditHelper.Impl = helper.impl
            if (connection is EmojiInputConnectionWrapper) connection
            else EmojiInputConnectionWrapper(impl.editText, connection, info)
        }
    }

    /**
     * Returns early when the state is unchanged. Otherwise it unregisters any pending init
     * callback, stores the new state and, only when enabling, refreshes the text using
     * EmojiCompat's current load state.
     */
    fun setEmojiEnabled(enabled: Boolean) {
        val watcher: EmojiWatcher = (source as EmojiEditHelper).impl.textWatcher
        if (watcher.enabled == enabled) return
        val initCallback = watcher.initCallback
        if (initCallback != null) {
            EmojiCompat.get().unregisterInitCallback(initCallback)
        }
        watcher.enabled = enabled
        if (enabled) {
            EmojiWatcher.refreshText(watcher.editText, EmojiCompat.get().loadState)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun n0(callback: o_2): ScopeFrame {
        val frame: ScopeFrame = (target as ScopeFrame).createChild()
        val name: String? = source as String?
        frame.declare(name, callback)
        (frame.declared as HashMap<String?, Boolean>).put(name, java.lang.Boolean.TRUE)
        return frame
    }
}
