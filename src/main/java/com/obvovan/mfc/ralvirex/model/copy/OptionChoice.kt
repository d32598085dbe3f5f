/*
 * Pairs one option definition with the values that can be chosen for it.
 */
package com.obvovan.mfc.ralvirex.model.copy

import options.CopyOptionDefinition

class OptionChoice(val values: Array<OptionValue>,
                   val option: CopyOptionDefinition) : CopyFlag()
