/*
 * Builds a PJL command whose single EXECUTE pair requests PINCHKPRINT.
 */
package com.galbeza.bloomsdk.print.maintenance

import com.galbeza.bloomsdk.print.pjl.PJLCommand

class PJLMaintenancePinCheckPrint : PJLCommand(arrayOf("EXECUTE" to "PINCHKPRINT"))
