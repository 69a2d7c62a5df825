/*
 * Watches the downloads content provider and, on each change, queries the single task whose id it
 * was built with, then reports the status to a Handler. RUNNING is delivered by calling
 * handleMessage directly with the computed percent, while the other statuses are sent as empty
 * messages. A flag makes SUCCESSFUL go out only once, because the provider keeps notifying after a
 * task completes. The owner registers an instance after enqueueing and unregisters it when the
 * handler reports success or failure.
 */
package com.zalnonex.jinshiyun.updapte;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

public class DownloadObserver extends ContentObserver {

    private Handler mHandler;
    private DownloadManager mDownloadManager;
    private DownloadManager.Query mQuery;
    /**
     * Set once SUCCESSFUL has been sent; later change notifications for the finished task are then
     * ignored until setEnd(false) resets it.
     */
    private boolean isEnd = false;

    public void setEnd(boolean end) {
        isEnd = end;
    }

    //id 为下载任务的ID
    public DownloadObserver(Handler handler, DownloadManager downloadManager, long id) {
        // The same handler is passed to ContentObserver, so onChange is dispatched through it.
        super(handler);
        mHandler = handler;
        mDownloadManager = downloadManager;
        // Filtering by id makes the query return at most the row of this one task.
        mQuery = new DownloadManager.Query().setFilterById(id);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        checkStatus();
    }

    /**
     * If the query returns no row (for example, after the task was removed), nothing is reported.
     */
    public void checkStatus() {
        Cursor cursor = mDownloadManager.query(mQuery);
        try {
            if (cursor.moveToFirst()) {
                //下载状态
                int columnReason = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                //文件总字节数与已经下载的字节数
                long totalBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                long currentBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));

                // Percent uses integer division: 5,000,000 of 20,000,000 bytes gives 500,000,000 /
                // 20,000,000 = 25. A total of 0 leaves progress at 0 instead of dividing by zero.
                long progress = 0;
                if (totalBytes != 0) {
                    progress = (currentBytes * 100 / totalBytes);
                }

                switch (cursor.getInt(columnReason)) {
                    case DownloadManager.STATUS_PENDING:
                        // PENDING and PAUSED are sent, but DownloadHandler's default branch
                        // ignores them.
                        mHandler.sendEmptyMessage(DownloadManager.STATUS_PENDING);
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        Message message = mHandler.obtainMessage();
                        message.what = DownloadManager.STATUS_RUNNING;
                        message.arg1 = (int) progress;
                        // Called directly rather than sent, so the progress callback runs
                        // synchronously in this call to checkStatus.
                        mHandler.handleMessage(message);
                        break;
                    case DownloadManager.STATUS_PAUSED:
                        mHandler.sendEmptyMessage(DownloadManager.STATUS_PAUSED);
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        if (!isEnd) {
                            mHandler.sendEmptyMessage(DownloadManager.STATUS_SUCCESSFUL);
                            // The cursor is closed early here, and the finally block closes it
                            // again; the second close is wrapped so a failure is only printed.
                            if (cursor != null) {
                                cursor.close();
                            }
                            isEnd = true;
                        }
                        break;
                    case DownloadManager.STATUS_FAILED:
                        mHandler.sendEmptyMessage(DownloadManager.STATUS_FAILED);
                        if (cursor != null) {
                            cursor.close();
                        }
                        break;
                }
            }
        } catch (Exception e) {
            cursor.close();
        } finally {
            // Runs for every path, including the early return when the cursor has no row.
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
