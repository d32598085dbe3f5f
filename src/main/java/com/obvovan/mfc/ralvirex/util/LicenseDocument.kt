package com.obvovan.mfc.ralvirex.util

/** The licence documents whose answers are counted and reported per device. */
enum class LicenseDocument { EULA, PP, PPN, BPRSP, PPCN, CPIP, PPITP, PPIO }
