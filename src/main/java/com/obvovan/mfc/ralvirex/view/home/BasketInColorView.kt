/*
 * Row view that wraps a checkbox for one colour, identified by an index read from XML. A click
 * anywhere on the row clicks the checkbox, and setChecked and setCheckedChangedListener act as the
 * two-way binding setter and change hook.
 */
package com.obvovan.mfc.ralvirex.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.InverseBindingListener
import com.obvovan.mfc.ralvirex.R
import app.databinding.CheckBoxBinding
import app.di.SupplyLevelStyleable

class BasketInColorView : RelativeLayout {
  lateinit var binding: CheckBoxBinding

  var index: Int = 0

  constructor(context: Context?, attributes: AttributeSet?) : super(context, attributes) {
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_basket_in_color, this, true)
    // index is the first SupplyLevelStyleable attribute and defaults to 0.
    context?.theme?.obtainStyledAttributes(attributes, SupplyLevelStyleable.ATTRIBUTES, 0, 0)?.run {
      index = getInt(0, 0)
      recycle()
    }

    setOnClickListener { binding.checkBox.performClick() }
  }

  fun setChecked(checked: Boolean) {
    binding.setChecked(checked)
  }

  /**
   * Replaces the checkbox's click listener, so every click, including one forwarded from the row,
   * signals a change.
   */
  fun setCheckedChangedListener(attrChanged: InverseBindingListener) {
    binding.checkBox.setOnClickListener {
      attrChanged.onChange()
    }
  }
}
