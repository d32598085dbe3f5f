package com.galbeza.bloomsdk.copy.job

import com.galbeza.bloomsdk.copy.serio.SerioIoContinueCommand

/**
 * Finds the resume type whose command matches this user choice.
 */
internal fun SerioIoContinueCommand.UserChoice.fromUserChoice(): ResumeType {

    // Throws NoSuchElementException when no ResumeType has a cmd equal to this id.
    return ResumeType.values().first { it.cmd == this.id }
}
