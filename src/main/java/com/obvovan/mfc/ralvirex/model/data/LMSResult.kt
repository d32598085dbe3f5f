package com.obvovan.mfc.ralvirex.model.data

/** The user's answer to a licence document, as reported to the licence-management service. */
enum class LMSResult { GRANTED, DENIED }
