/*
 * Two distinct result codes that callers compare to choose the next step.
 */
package com.obvovan.mfc.ralvirex.view.setup

val RESULT_GO_TO_SEARCH = -20

val RESULT_SETUP_ABORTED = 2
