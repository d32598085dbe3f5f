/*
 * Runs one deferred step, chosen by kind, against target. The steps settle a side sheet, run an
 * activity's pending task, notify fragment transition entries, pass target to
 * FirebaseInstallations.d, load emoji font metadata, or hand a task to a newly created executor.
 * Every branch casts target to the type its kind expects, so a mismatch throws ClassCastException.
 * The font branch builds a typeface and a MetadataRepo, reports the result or any error to the
 * loader's callback under mLock, and then calls cleanUp.
 */
package app.startup

import P.f_2
import P.m_2
import android.content.Context
import android.graphics.Typeface
import android.os.Trace
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.MetadataRepo
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentManager
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.installations.FirebaseInstallations
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 按 kind 分派执行的任务。
 */
class DeferredTask(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val tracker = target as SideSheetBehavior<*>.d_2
                // b is cleared first. If w exists and its f() returns true, tracker.a is called
                // with the tracker's own a; otherwise x(a) is applied only while v equals 2.
                tracker.b = false
                val behavior = tracker.`this$0`
                val dragHelper = behavior.w
                if (dragHelper != null && dragHelper.f()) {
                    tracker.a(tracker.a)
                } else if (behavior.v == 2) {
                    behavior.x(tracker.a)
                }
            }
            1 -> {
                val executor = target as ComponentActivity.f_2
                val pending = executor.e
                // The pending task runs at most once, since e is cleared after it runs; if run
                // throws, e stays set.
                if (pending != null) {
                    pending.run()
                    executor.e = null
                }
            }
            2 -> androidx.activity.k_2.a(target as androidx.activity.k_2)
            7 -> {
                val source = target as y2.i
                source.d.b(U0.t_2(source, 22))
            }
            3 -> {
                val effect = target as DefaultSpecialEffectsController.TransitionEffect
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed")
                }
                // After the optional verbose log, each entry in c has c called on its a, with this
                // effect as the argument.
                for (info in effect.c) {
                    (info as DefaultSpecialEffectsController.g_2).a.c(effect)
                }
            }
            4 -> for (listener in (target as FragmentManager).o) {
                listener.javaClass
            }
            5 -> FirebaseInstallations.d(target as FirebaseInstallations)
            6 -> {
                val loader = target as FontRequestEmojiCompatConfig.FontRequestMetadataLoader
                // Returns early when the callback is already gone. The check is made under mLock
                // so that it sees a consistent value.
                synchronized(loader.mLock) {
                    if (loader.mCallback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.retrieveFontInfo()
                    val resultCode = fontInfo.e
                    if (resultCode == 2) {
                        synchronized(loader.mLock) {}
                    }
                    // Any non-zero result throws, and the catch below passes that error to
                    // onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Each finally ends a trace section even when a step throws, so a failure
                    // still closes the sections opened on the way.
                    val metadataRepo: MetadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.mContext
                        val fonts = arrayOf(fontInfo)
                        L0.a_2.a("TypefaceCompat.createFromFontInfo")
                        val typeface: Typeface? = try {
                            f_2.a.b(context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = m_2.e(loader.mContext, fontInfo.a)
                        // A missing buffer or typeface is turned into an exception, so it reaches
                        // onFailed instead of building a repository.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepo(typeface, CommonUtils.parseMetadata(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under mLock, so a callback cleared in the
                    // meantime gets no result; cleanUp runs on both the success and failure paths.
                    synchronized(loader.mLock) {
                        loader.mCallback?.onLoaded(metadataRepo)
                    }
                    loader.cleanUp()
                } catch (t: Throwable) {
                    synchronized(loader.mLock) {
                        loader.mCallback?.onFailed(t)
                    }
                    loader.cleanUp()
                }
            }
            else -> ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                .execute(h.e_2(target as Context, 1))
        }
    }

}
