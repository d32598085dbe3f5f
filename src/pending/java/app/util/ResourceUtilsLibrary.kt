// Roles of the R8-merged ResourceUtils that are library code (a transition notification,
// Firebase's version extractor, Gson's constructor factory, a Koin parameter check, RecyclerView
// and measurement helpers): no code in this tree builds a ResourceUtils or calls these, and
// their libraries are not served, so they were moved out unchanged and stay pending.
package app.util

import android.content.Context
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.R2_2
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Intrinsics
import logging.Logger
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import print.transport.Transition

class ResourceUtilsLibrary(val type: Int): Transition.TransitionNotification, LibraryVersionComponent.VersionExtractor<Context>, ObjectConstructor<Any> {
    override fun extract(context: Context): String {
        return FirebaseCommonRegistrar.d(context)
    }

    override fun notifyCancel(listener: Transition.TransitionListener, transition: Transition, isReverse: Boolean) {
        listener.onTransitionCancel(transition)
    }

    override fun construct(): Any {
        // Only 16 and 17 have their own constructors; any other type, including 0, uses
        // ConstructorConstructor.l().
        return when (type){
            16 -> ConstructorConstructor.c()
            17 -> ConstructorConstructor.h()
            else -> ConstructorConstructor.l()
        }
    }

    companion object {
        // Checks both arguments for null under the given parameter names, then always fails.
        @JvmStatic
        fun failResolve(scope: Scope?, scopeName: String?, parameters: ParametersHolder?, parametersName: String?) {
            Intrinsics.f(scope, scopeName)
            Intrinsics.f(parameters, parametersName)
            Intrinsics.k()
            // Ensures the function never returns normally, whatever the calls above do.
            throw NullPointerException()
        }

        @JvmStatic
        fun appendViewName(view: RecyclerView, builder: StringBuilder): String {
            builder.append(view.C())
            // Returns the whole builder content, including anything appended before this call.
            return builder.toString()
        }

        /**
         * first and second are added to R2_2.B(value), not to value itself.
         */
        @JvmStatic
        fun sizePlus(value: Int, first: Int, second: Int): Int = R2_2.B(value) + first + second

    }
}
