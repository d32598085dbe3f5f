package com.obvovan.bflog.queue;

import java.io.IOException;

/**
 * Asks for an upload and flushes the queue, so the current log file is rotated and uploaded.
 */
public class ForceUploadRunner implements Runnable {
    private final BfLogQueue queue;

    public ForceUploadRunner(BfLogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        long id = Thread.currentThread().getId();
        queue.setForceUpload();
        queue.lock(id);
        try {
            queue.flush(id);
        } catch (IOException ignored) {
        }
    }
}
