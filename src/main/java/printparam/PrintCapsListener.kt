package printparam

import com.galbeza.bloomsdk.print.caps.PrintCapabilities

/** Hears when the layout capability of a page is changed or a page's capability is dropped. */
interface PrintCapsListener {
    fun onParameterChanged(id: String, pageId: Int, parameter: PrintCapabilities)
    fun onParameterRemoved(id: String)
}
