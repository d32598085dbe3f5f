/*
 * Subclass of PWGRasterGzipBuilder that RemotePDLBuilderFactoryImpl uses for the remote path; it
 * adds no members and forwards all four constructor arguments unchanged.
 */
package com.galbeza.bloomsdk.remoteprint.pdl

import com.galbeza.bloomsdk.print.DestinationDevice
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintParameter
import com.galbeza.bloomsdk.print.pdl.PWGRasterGzipBuilder

import java.io.File

internal class RemotePWGRasterGzipBuilder(
        printParameter: PrintParameter,
        device: DestinationDevice,
        sourceType: PrintSourceType,
        cacheDir: File
) : PWGRasterGzipBuilder(printParameter, device, sourceType, cacheDir)
