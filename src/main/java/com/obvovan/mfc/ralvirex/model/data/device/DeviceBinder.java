/*
 * Binds a Device to an ImageViewDrawableSetter through its single bind method.
 */
package com.obvovan.mfc.ralvirex.model.data.device;

import com.galbeza.bloomsdk.device.Device;
import com.obvovan.mfc.ralvirex.view.binding.ImageViewDrawableSetter;

public interface DeviceBinder {

	void bind(Device device, ImageViewDrawableSetter setter);
}
