package com.obvovan.bflog.queue;

import java.io.IOException;

/**
 * Drops the queued records and the log files (logging is not permitted).
 */
public class ClearLogsRunner implements Runnable {
    private final BfLogQueue queue;

    public ClearLogsRunner(BfLogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        long id = Thread.currentThread().getId();
        queue.clear();
        queue.lock(id);
        try {
            queue.flush(id);
        } catch (IOException ignored) {
        }
    }
}
