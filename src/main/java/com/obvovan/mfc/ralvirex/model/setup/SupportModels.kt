/*
 * Holds a fixed table of printer models that this app's wireless setup works with, each paired
 * with a setup-mode trigger, a protocol type, a boolean option and a compatibility level, all
 * types from the bloomsdk wlansetup library. Each entry is built through the private file-level
 * Model function at the bottom, which takes the table's own parameter names and passes them on to
 * the library's Model under its parameter names. The table is built once, when SupportModels is
 * first accessed, and callers read it through the models property. Nothing in the file changes the
 * array after it is built.
 */
package com.obvovan.mfc.ralvirex.model.setup

import com.galbeza.bloomsdk.wlansetup.Model
import com.galbeza.bloomsdk.wlansetup.ModelCompatibility
import com.galbeza.bloomsdk.wlansetup.ProtocolType
import com.galbeza.bloomsdk.wlansetup.SetupModeTrigger

/**
 * A Kotlin object, so there is one shared instance and its models array is created when the object
 * is first initialized, not on every read. Every entry here uses ProtocolType.WAW3 and
 * ModelCompatibility.APP2021, while the trigger is one of PHYSICAL_BUTTON_LCD, SOFTWARE_BUTTON_LCD
 * or PHYSICAL_BUTTON_LED. The allZero flag is true only for "HL-L6410DN series", "MFC-EX910
 * series" and "MFC-L6910DN series". The value strings are stored exactly as written, including
 * suffixes such as " series" and " XL", so an added entry needs the exact spelling its matching
 * code expects.
 */
object SupportModels {
  @JvmStatic
  val models: Array<Model> = arrayOf(
    Model(
      value = "MFC-J1010DW",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J1012DW",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-J1050DW",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-J526N",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J739DN",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J739DWN",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-J1140DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J1170DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-J914N",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-J926N",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J904N",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J939DN",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J939DWN",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-J4140N",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J4335DW",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J4335DW XL",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J4340DW",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J4340DW XL",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J4345DW XL",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J4440DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J4440N",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J4535DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J4535DW XL",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J4540DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J4540DW XL",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J4540N",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J4940DN",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-J1200N",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LED,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-J1200W",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LED,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-J1200W XL",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LED,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J1205W",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LED,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J1205W XL",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LED,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J1215W",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LED,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J1215W XL",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LED,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J5340DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J5345DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J2340DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J5740DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J2740DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J6540DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J3540DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J7100CDW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J6740DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J6940DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J3940DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J7300CDW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J5855DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J5855DW XL",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J5800CDW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J5955DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J6555DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J6555DW XL",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J6955DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J7500CDW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J6957DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J7600CDW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J6959DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-J7700CDW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-J6010DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-J7010CDW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-JF1",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-EX415DW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L5210DW series",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L5215DW",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L6217DW",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L5212DW",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L5228DW",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L6210DW series",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L6310DW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L6410DN series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = true,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L6412DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L6415DW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L6418DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-L5510DW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-EX910 series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = true,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-EX915DW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L5710DW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L5728DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L5912DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L5915DW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L6710DW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L6720DW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L6810DW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L6820DW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L6910DN series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = true,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L6912DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L6915DW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L5717DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L5715DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L8390CDW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L3780CDW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L8340CDW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L3760CDW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L3768CDW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L3755CDW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L3740CDW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-L3720CDW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-L3560CDW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-L3568CDW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L3300CDW series",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-L3520CDW series",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-L3528CDW",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-L3515CDW series",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-L3555CDW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L8240CDW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L3295CDW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L8230CDW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L3280CDW series",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L3288CDW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L3240CDW series",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L3220CDW series",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L3228CDW",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L3220CW series",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "HL-L3215CW series",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-T420W",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LED,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-T425W",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LED,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-T426W",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LED,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-T428W",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LED,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-C421W",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LED,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-T520W",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-T525W",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-T720DW",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-T725DW",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-T820DW",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-T825DW",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-T920DW",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "MFC-T925DW",
      trigger = SetupModeTrigger.PHYSICAL_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-J1800DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-J1800N",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
    Model(
      value = "DCP-J1700DW",
      trigger = SetupModeTrigger.SOFTWARE_BUTTON_LCD,
      protocol = ProtocolType.WAW3,
      allZero = false,
      compatibility = ModelCompatibility.APP2021
    ),
  )
}

// The table names the model by its product name string and the option flag allZero; Model's own
// parameters are name and wlanOption.
private fun Model(value: String, trigger: SetupModeTrigger, protocol: ProtocolType, allZero: Boolean, compatibility: ModelCompatibility) =
  Model(name = value, trigger = trigger, protocol = protocol, wlanOption = allZero, compatibility = compatibility)
