package com.obvovan.mfc.ralvirex.model.remote

/** Whether the selected device can take an online-service registration now. */
enum class DeviceStateForService { READY, BUSY, OFFLINE }
