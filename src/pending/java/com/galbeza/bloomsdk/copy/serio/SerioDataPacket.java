package com.galbeza.bloomsdk.copy.serio;

import utils.CommonUtils;

/**
 * Declares no members of its own beyond those of CommonUtils.
 */
public final class SerioDataPacket extends CommonUtils {
}
