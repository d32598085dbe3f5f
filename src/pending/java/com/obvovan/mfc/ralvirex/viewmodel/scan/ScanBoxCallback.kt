package com.obvovan.mfc.ralvirex.viewmodel.scan

internal class ScanBoxCallback(
    private val viewModel: ScanBoxViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Kind 0 clears every item's selection, and only when the value is false. Any other kind
     * recomputes the selection state whatever the value is.
     */
    override fun invoke(selectAll: Any?) {
        val value = selectAll as Boolean?

        when (kind) {

            0 -> if (value == false) {
                viewModel.scanItems.value?.forEach { item ->
                    item.selected.postValue(false)
                }
            }

            else -> viewModel.updateHasSelected()
        }
    }
}
