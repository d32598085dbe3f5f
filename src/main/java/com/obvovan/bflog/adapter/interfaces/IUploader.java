package com.obvovan.bflog.adapter.interfaces;

import java.io.File;

/**
 * Sends the rotated log files of a directory to the log server.
 */
public interface IUploader {
    void upload(File targetDirectory);
}
