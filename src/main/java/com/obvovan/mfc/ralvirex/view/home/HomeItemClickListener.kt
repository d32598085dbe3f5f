/*
 * Click callback that the home item adapters bind into each row.
 */
package com.obvovan.mfc.ralvirex.view.home

import com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel

interface HomeItemClickListener {
    fun onItemClicked(item: HomeItemViewModel)
}
