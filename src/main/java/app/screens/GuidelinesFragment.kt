/*
 * Inflates screen_guidelines without attaching it to the container, checks that guideline_start
 * and guideline_top are present, and returns the root as the fragment's view.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.obvovan.mfc.ralvirex.R

class GuidelinesFragment : Fragment() {

    /**
     * The root of screen_guidelines must be a ConstraintLayout, or the final cast throws
     * ClassCastException. A missing guideline throws the declared NullPointerException, which
     * names the ID.
     */
    @Throws(NullPointerException::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.screen_guidelines, container, false).also { it ->

            val guideLineStart = R.id.guideline_start
            if (it.findViewById<Guideline?>(guideLineStart) == null) throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(guideLineStart))

            val guideLineTop = R.id.guideline_top
            if (it.findViewById<Guideline?>(guideLineTop) == null) throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(guideLineTop))

        } as ConstraintLayout
}
