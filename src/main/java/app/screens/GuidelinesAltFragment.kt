/*
 * Inflates screen_guidelines2 for this fragment and checks that its start and top guidelines exist
 * before returning it. A layout missing either one fails when the view is created, not later.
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

class GuidelinesAltFragment : Fragment() {

    @Throws(NullPointerException::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.screen_guidelines2, container, false).also { it ->

            val guideLineStart = R.id.guideline_start
            // getResourceName puts the full name in the message, in the form
            // package:id/guideline_start, so the missing ID is readable instead of a raw integer.
            if (it.findViewById<Guideline?>(guideLineStart) == null) throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(guideLineStart))

            val guideLineTop = R.id.guideline_top
            if (it.findViewById<Guideline?>(guideLineTop) == null) throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(guideLineTop))

        } as ConstraintLayout
}
