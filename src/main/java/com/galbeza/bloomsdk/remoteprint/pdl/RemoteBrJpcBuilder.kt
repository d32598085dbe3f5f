/*
 * Subclass of BrJpcBuilder for the remote print path that adds no members and passes its four
 * constructor arguments through unchanged.
 */
package com.galbeza.bloomsdk.remoteprint.pdl

import com.galbeza.bloomsdk.print.DestinationDevice
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintParameter
import com.galbeza.bloomsdk.print.pdl.BrJpcBuilder

import java.io.File

internal class RemoteBrJpcBuilder(
        printParameter: PrintParameter,
        device: DestinationDevice,
        sourceType: PrintSourceType,
        cacheDir: File
) : BrJpcBuilder(printParameter, device, sourceType, cacheDir)
