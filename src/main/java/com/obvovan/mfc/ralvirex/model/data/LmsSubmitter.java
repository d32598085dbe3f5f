/*
 * Submits data, image, label, LMSResult, details and file type to a target, and returns a boolean.
 */
package com.obvovan.mfc.ralvirex.model.data;

public interface LmsSubmitter {

	boolean submit(String target, String data, String image, String label, LMSResult result, String details, String fileType);
}
