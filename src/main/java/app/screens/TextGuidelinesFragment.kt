/*
 * Inflates screen_text_guidelines and checks four IDs in order: center_btn, guideline_end,
 * guideline_start and guideline_top. It throws a NullPointerException on the first one that is
 * absent, then returns the root as a ConstraintLayout.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.obvovan.mfc.ralvirex.R

class TextGuidelinesFragment : Fragment() {

    /**
     * The NullPointerException is declared for Java callers; it propagates out of onCreateView, so
     * the fragment's view is never created.
     */
    @Throws(NullPointerException::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.screen_text_guidelines, container, false).also { it ->

            val buttonTopMain = R.id.center_btn
            // The checks run in order, so when several IDs are missing the message names the first
            // one, for example center_btn before guideline_end.
            if (it.findViewById<Guideline?>(buttonTopMain) == null) throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(buttonTopMain))

            val guideLineEnd = R.id.guideline_end
            if (it.findViewById<TextView?>(guideLineEnd) == null) throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(guideLineEnd))

            val guideLineStart = R.id.guideline_start
            if (it.findViewById<Guideline?>(guideLineStart) == null) throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(guideLineStart))

            val guideLineTop = R.id.guideline_top
            if (it.findViewById<Guideline?>(guideLineTop) == null) throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(guideLineTop))

        } as ConstraintLayout
}
