// Roles of the R8-merged MultiDispatcher that are library code (a print transition holder, a
// text-input callback, Firebase's version extractor and proto field tag, Gson's constructor
// factory, an event-store query, an executor closer for the Excel thumbnail provider): no code in
// this tree builds a MultiDispatcher or calls these, and their libraries are not served, so they
// were moved out unchanged and stay pending.
package app.helpers

import activityresult.ResultCallback
import activityresult.ResultData
import android.content.Context
import android.database.Cursor
import android.util.Base64
import androidx.fragment.app.Fragment
import com.obvovan.mfc.ralvirex.model.print.ExcelThumbnailProvider
import com.obvovan.mfc.ralvirex.view.home.HomeFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import eventstore.EventStore
import print.transport.PrintTransition
import priority.PriorityCodes
import transport.EventContext
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

/**
 * Each interface method picks its behaviour from kind, so an instance acts in the role its kind
 * selects. A kind that a method does not list falls through to that method's else branch.
 */
class MultiDispatcherLibrary(@JvmField val kind: Int) : PrintTransition.TransitionListenerHolder, TextInputLayout.InputCallback,
    ResultCallback<ResultData>, LibraryVersionComponent.VersionExtractor<Any>, ObjectConstructor<Any>,
    EventStore.QueryFunction<Cursor, Any> {

    /**
     * Kind 5 ends the transition and passes flag on; any other kind resumes it and ignores flag.
     */
    override fun dispatchTransition(listener: PrintTransition.TransitionListener, transition: PrintTransition, flag: Boolean) {
        when (kind) {
            5 -> listener.onTransitionEnd(transition, flag)
            else -> listener.onTransitionResume(transition)
        }
    }

    override fun onResult(result: ResultData) {
        val tag = HomeFragment.TAG
    }

    /**
     * Kind 23 reads every remaining row into EventContext objects: column 1 is the name, column 2
     * an int turned into a priority, and column 3 a Base64 string decoded into extras, or null
     * extras when that column is null. Any other kind only reports, as a Boolean, whether the
     * cursor has rows. The cursor is not closed here.
     */
    override fun apply(cursor: Cursor): Any {
        when (kind) {
            23 -> {
                val resultList = ArrayList<Any>()
                // moveToNext starts from the cursor's current position, so rows already passed are
                // not read again.
                while (cursor.moveToNext()) {
                    val builder = EventContext.builder()
                    builder.setName(cursor.getString(1))
                    builder.priority = PriorityCodes.fromValue(cursor.getInt(2))
                    val privateBytes = cursor.getString(3)
                    builder.extras = if (privateBytes == null) null else Base64.decode(privateBytes, 0)
                    resultList.add(builder.build())
                }
                return resultList
            }
            else -> {
                return cursor.count > 0
            }
        }
    }

    /**
     * Kinds 17, 18 and 19 each select one ConstructorConstructor factory; every other kind uses
     * the fallback.
     */
    override fun construct(): Any {
        return when (kind) {
            17 -> ConstructorConstructor.createDefaultInstance()
            18 -> ConstructorConstructor.createEmptyInstance()
            19 -> ConstructorConstructor.createNewInstance()
            else -> ConstructorConstructor.createFallbackInstance()
        }
    }

    override fun extract(context: Any): String {
        // The argument must be a Context; anything else throws ClassCastException.
        return FirebaseCommonRegistrar.extractVersion(context as Context)
    }

    companion object {
        /**
         * Wraps the tag in a protobuf property and builds the descriptor; for example, tag 3 marks
         * the field as proto field number 3.
         */
        @JvmStatic
        fun withFieldTag(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor =
            builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()
        // Closes the resource; an executor (other than the common pool) is shut down and awaited,
        // re-asserting the interrupt flag if waiting was interrupted.
        @JvmStatic
        @Throws(Exception::class)
        fun closeResource(provider: ExcelThumbnailProvider) {
            if (provider is AutoCloseable) {
                provider.close()
                return
            }
            // A provider that is neither AutoCloseable nor an ExecutorService is rejected with
            // IllegalArgumentException.
            if ((provider as Any) !is ExecutorService) {
                throw IllegalArgumentException()
            }
            val service = (provider as Any) as ExecutorService
            // The shared common pool is left running, because shutting it down has no effect.
            if (service !== ForkJoinPool.commonPool()) {
                var terminated = service.isTerminated
                if (!terminated) {
                    service.shutdown()
                    var interrupted = false
                    while (!terminated) {
                        try {
                            // Waits in one-day steps until the executor terminates; a timeout
                            // simply loops again.
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            // Only the first interrupt forces shutdownNow; later interrupts just
                            // keep the loop waiting.
                            if (!interrupted) {
                                service.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    // Restores the interrupt status that the catch swallowed, so the caller still
                    // sees it.
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
    }
}
