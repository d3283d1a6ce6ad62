/*
 * Starts audio downloads through the system DownloadManager and stores a record of each in
 * AppRepository, then posts a RefreshEvent on RxBus once the record is added. As a foreground
 * service, an ACTION_SHOW start polls DownloadManager every second for pending, running or paused
 * downloads and refreshes one notification with their count and combined progress. Any other
 * start, or a poll that finds nothing unfinished, stops the service. countRunning supplies the
 * numbers for the poll, the notification and isDownloading.
 */
package com.lanlevan.YoungRadioPlus.downservice;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.data.bean.DownVideoBean;
import com.lanlevan.YoungRadioPlus.data.bean.RefreshEvent;
import com.shapps.mintubeapp.utils.RxBus;

import java.io.File;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** Queues downloads on DownloadManager; shows or hides their progress notification until none runs. */
public class DownloadFileService extends Service {
    public static final String ACTION_SHOW = "ACTION_SHOW_Notification";
    public static final String ACTION_CLOSE = "ACTION_close_Notification";
    private static final String CHANNEL_ID = "downloads";
    /**
     * Used by both startForeground and the poll's notify, so each refresh replaces the foreground
     * notification instead of adding a new one.
     */
    private static final int NOTIFICATION_ID = 7001;

    /**
     * Bound to the main looper, so update runs on the main thread, and removeCallbacks in
     * onStartCommand, close and onDestroy clear the same queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A self-reposting poll: each run rebuilds the notification and schedules itself again 1000 ms
     * later, until no download is left unfinished, at which point close ends it.
     */
    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            if (!isDownloading(DownloadFileService.this)) {
                close();
                return;
            }
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, buildNotification());
            handler.postDelayed(this, 1000);
        }
    };

    /** Saves url as "title.mp3" in the music folder and records it. */
    public static void download(Context context, String title, String url) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Replaces characters that are not allowed in file names with underscores, e.g. the title
        // "A/B: C" becomes "A_B_ C.mp3".
        String name = title.replaceAll("[\\\\/:*?\"<>|]", "_") + ".mp3";
        // The file is saved in the public Music folder, and DownloadManager keeps its own
        // notification visible both while the download runs and after it completes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // enqueue returns the DownloadManager id, which is stored as downTagId to link the record
        // to the system download.
        long id = manager.enqueue(request);

        DownVideoBean bean = new DownVideoBean();
        bean.downTagId = id;
        bean.title = title;
        bean.url = url;
        // Uses the same folder and name as the request's destination, so path points to where the
        // file will appear.
        bean.path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), name).getAbsolutePath();
        bean.status = DownloadManager.STATUS_PENDING;
        // The record is written on an io thread; once it is added, a RefreshEvent tells listeners
        // to reload. The error action is empty.
        AppRepository.getInstance().addDownVideo(bean).subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean added) {
                        RxBus.getInstance().post(new RefreshEvent());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    public static boolean isDownloading(Context context) {
        return countRunning(context)[0] > 0;
    }

    /** {unfinished downloads, bytes so far, total bytes}. */
    private static long[] countRunning(Context context) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The three statuses are separate bits (1, 2 and 4), so OR-ing them builds one filter that
        // matches every unfinished download.
        int running = DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED;
        long[] result = new long[3];
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterByStatus(running));
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                // Checks the status bits again for each row and skips any row whose status has
                // none of the three.
                if ((cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) & running) == 0) {
                    continue;
                }
                long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                result[0]++;
                // Downloads of unknown size are counted but left out of both byte sums, so they do
                // not distort the percentage.
                if (total > 0) {
                    result[1] += cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    result[2] += total;
                }
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startForegroundService needs startForeground, even to close.
        startForeground(NOTIFICATION_ID, buildNotification());
        // Only ACTION_SHOW keeps the service running. A null intent or any other action closes it
        // at once. The poll is removed and posted again, so repeated SHOW starts keep a single
        // pending run, which first fires after 1000 ms.
        if (intent != null && ACTION_SHOW.equals(intent.getAction())) {
            handler.removeCallbacks(update);
            handler.postDelayed(update, 1000);
        } else {
            close();
        }
        // The system will not restart the service after killing it; a new start has to come from a
        // caller.
        return START_NOT_STICKY;
    }

    private void close() {
        handler.removeCallbacks(update);
        // stopForeground(true) removes the notification before stopSelf ends the service.
        stopForeground(true);
        stopSelf();
    }

    private android.app.Notification buildNotification() {
        // Notification channels exist only from API 26 on; creating the same channel id again does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, getString(R.string.local_download_channel), NotificationManager.IMPORTANCE_LOW));
        }
        long[] count = countRunning(this);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.local_downloading, count[0]))
                .setProgress(100, count[2] > 0 ? (int) (count[1] * 100 / count[2]) : 0, count[2] <= 0)
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        // Stops the poll so that it does not post a notification for a destroyed service.
        handler.removeCallbacks(update);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
