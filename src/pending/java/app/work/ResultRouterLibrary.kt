// The library roles of the R8-merged ResultRouter (SQLite open-helper factory, OkHttp event-listener factory,
// Gson object constructor, WorkManager critical section, Firebase task listener, window-insets listener) that
// nothing in this tree builds a ResultRouter for: moved out unchanged, so that ResultRouter (the activity-result
// callback the screens register) does not need the library copies they name. They stay pending.
package app.work

import activityresult.ActivityResultCallback
import android.content.Context
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import com.obvovan.mfc.ralvirex.model.notification.PushRegistrar
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import persistence.ClientHealthMetricsStore
import scheduling.WorkInitializer
import sqlite.SupportSQLiteOpenHelper
import synchronization.SynchronizationGuard
import tasks.OnCompleteListener
import tasks.Task

/**
 * Callback shared by several screens and helpers; [kind] selects which behaviour runs.
 */
private class ResultRouterLibrary(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : SupportSQLiteOpenHelper.Factory,
    EventListener.Factory,
    OnCompleteListener<Any?>,
    OnApplyWindowInsetsListener,
    ObjectConstructor<Any?>,
    SynchronizationGuard.CriticalSection<Any?> {

    /**
     * Opens a database in the no-backup directory. The caller supplies the configuration, and
     * target must be a Context.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        val name = configuration.name
        val callback = configuration.callback
        // A null or empty name is rejected before any helper is built, because this directory
        // needs a real file name.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkSQLiteOpenHelper(context, name, callback, true, true)
    }

    /**
     * For kind 18, target must be a Type. For any other kind, it must be a Constructor.
     */
    override fun construct(): Any? {
        return when (kind) {
            18 -> ConstructorConstructor.f(target as Type)
            else -> ConstructorConstructor.s(target as Constructor<*>)
        }
    }

    /**
     * Target must be an EventListener.
     */
    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    /**
     * Kind 21 returns the stored client metrics. Any other kind treats target as a WorkInitializer
     * and returns null.
     */
    override fun execute(): Any? {
        return when (kind) {
            21 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            else -> {
                val initializer = target as WorkInitializer
                // Every active context is scheduled again with the value 1. An empty list
                // schedules nothing.
                for (context in initializer.store.loadActiveContexts()) {
                    initializer.scheduler.schedule(context, 1)
                }
                null
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val activity = target as BaseActivity
        // Only the selected insets are applied to the view.
        val systemInsets = insets.getInsets(647)
        activity.applyInsets(view, systemInsets)
        // The insets are returned as received, so they are not consumed here.
        return insets
    }

    override fun onComplete(task: Task<Any?>) {
        val registrar = target as PushRegistrar
        // A failed task clears the token with null rather than keeping an earlier one.
        if (!task.isSuccessful) {
            registrar.updateToken(null)
            return
        }
        // A successful task may still yield a null token, and that null is stored too.
        registrar.updateToken(task.result as String?)
    }
}
