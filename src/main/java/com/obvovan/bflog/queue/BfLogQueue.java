/*
 * Buffers log maps in memory and drains them into a JSONLogFileController when flush runs. The
 * queue and all flags are static, so every instance shares them, while each instance has its own
 * controller. clear and setForceUpload only raise flags, which take effect at the next flush. A
 * caller takes the lock with its thread id and passes the same id to flush, which releases it when
 * done.
 */
package com.obvovan.bflog.queue;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BfLogQueue
{
    /**
     * LinkedBlockingQueue has no capacity bound here, so offer succeeds for any non-null map and
     * throws NullPointerException for null.
     */
    private static BlockingQueue<Map<String, String>> queue = new LinkedBlockingQueue<Map<String, String>>();

    private static Long lockId = null;


    private static Long forceLockId = null;

    private static boolean forceUpload = false;

    private static boolean clearBuffer = false;

    private JSONLogFileController logController;

    public BfLogQueue(JSONLogFileController logController)
    {
        this.logController = logController;
    }

    public boolean add(Map<String, String> map)
    {
        return queue.offer(map);
    }

    public void clear()
    {
        clearBuffer = true;
    }

    // ロックされていないか、lockId と同じ場合にのみ処理を行う
    public void flush(long lockId) throws IOException
    {
        // Flush goes ahead when no lock is held or when the caller holds it, and does nothing when
        // there is no controller.
        if ((BfLogQueue.lockId != null && !BfLogQueue.lockId.equals(lockId)) || logController == null)
        {
            return;
        }

        try
        {
            if (clearBuffer)
            {
                queue.clear();
            }

            Map<String, String> logMap;

            while ((logMap = queue.poll()) != null)
            {
                // The flag is checked again on each pass, so a clear() arriving mid-drain empties
                // the rest of the queue; the map already polled is still appended, and
                // controller.clear below then deletes it.
                if (clearBuffer)
                    queue.clear();
                logController.append(logMap);
            }

            if (clearBuffer)
            {
                logController.clear();
                clearBuffer = false;
            }

            forceUploadIfRequired();
        }
        finally
        {
            // Runs even when appending throws, so the lock is always released after a flush by the
            // lock holder.
            unlock(lockId);
        }
    }

    // すぐにアップロードが必要な際に動作させる
    public void forceUploadIfRequired() throws IOException
    {
        if (forceUpload)
        {
            // The flag is reset before uploading, so if logController.flush throws, the request is
            // not repeated on the next flush.
            forceUpload = false;
            logController.flush();
        }
    }

    // flush中の実行を出来るだけ防ぐためにフラグ管理をする
    public void lock(long threadId)
    {
        // forceLockがある場合はそちらを優先する
        if (lockId == null && forceLockId == null)
            lockId = threadId;
    }

    public void setForceUpload()
    {
        forceUpload = true;
    }

    public void unlock(long threadId)
    {
        // Only the holder's id releases the lock; any other id leaves it in place.
        if (lockId != null && lockId.equals(threadId))
            lockId = null;
    }
}
