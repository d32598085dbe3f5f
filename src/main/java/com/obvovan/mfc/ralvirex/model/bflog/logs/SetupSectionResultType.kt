package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * The result of a setup section; value is the logged digit.
 */
enum class SetupSectionResultType(val value: Int) {
    NO_EVENT(0),
    PASS_ENTRY_SCREEN(1),
    PASS_ALLOW(2),
    PASS_SKIP_HELLO(3),
    PASS_SKIP_INTRODUCTION1(4),
    PASS_SKIP_INTRODUCTION2(5),
    PASS_SKIP_INTRODUCTION3(6),
    EXIT_DISALLOW(7),
    EXIT_CANCEL(8)
}
