package com.obvovan.bflog.queue;

import java.io.IOException;
import java.util.Map;

/**
 * Adds one log record to the queue, then writes the queue to the log file unless another thread
 * holds the flush lock (that thread drains the record instead).
 */
public class QueueingRunner implements Runnable {
    private final BfLogQueue queue;
    private final Map<String, String> log;

    public QueueingRunner(BfLogQueue queue, Map<String, String> log) {
        this.queue = queue;
        this.log = log;
    }

    @Override
    public void run() {
        long id = Thread.currentThread().getId();
        queue.add(log);
        queue.lock(id);
        try {
            queue.flush(id);
        } catch (IOException ignored) {
        }
    }
}
