/*
 * Groups several option choices under one group definition in the settings tree.
 */
package com.obvovan.mfc.ralvirex.model.copy

import options.CopyOptionGroup

class OptionGroup(val options: Array<OptionChoice>,
                  val group: CopyOptionGroup) : CopyFlag()
