/*
 * Tests MessageActivity's notice list, which combines notices already stored in the database with
 * notices fetched from an ApiStubServer that are newer than the LAST_NOTICE_TIME cursor in
 * App.mACache. setUp reserves a free port and points the API base URL at it without starting a
 * server, stores one notice n0 and sets the cursor. open starts the stub on that port only when
 * asked, so the same URL serves both the offline and the online cases. waitRows polls until the
 * adapter holds the expected count and the refresh indicator has stopped.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanlevan.YoungRadioPlus.base.App;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.data.bean.MessageBean.DataBean.SystemBean;
import com.lanlevan.YoungRadioPlus.data.bean.PlayList;
import com.lanlevan.YoungRadioPlus.ui.adapter.MessageAdapter;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private ApiStubServer server;
    private int port;
    private MessageActivity a;

    @Before
    public void setUp() throws Exception {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // Opening and closing a ServerSocket on port 0 yields a port that is free at that moment;
        // the stub may be started on it later.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        SharedPreferencesUtil.setString(App.getInstance(), "API_BASE_URL", "http://127.0.0.1:" + port + "/");
        AppRepository.getInstance().insertNotices(Collections.singletonList(
                new SystemBean("n0", "Old", "", "1600000000", "yt_rock01", "Highway Thunder", 0))).subscribe();
        // Only notices newer than this cursor count as new when fetched.
        App.mACache.put("LAST_NOTICE_TIME", "1710000000");
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        RxJavaHooks.reset();
    }

    private void open(boolean serverUp, int rows) throws Exception {
        if (serverUp) server = ApiStubServer.start(port, Paths.get("stubs/data"));
        // The server's n1 is older than the cursor; n3 and n2 are newer.
        a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitRows(rows);
    }

    private void waitRows(int n) throws InterruptedException {
        // Up to 250 polls of 20 ms; both the row count and a stopped refresh are required, and the
        // asserts below report a timeout.
        for (int i = 0; i < 250 && (rows().size() != n || a.mRecyclerView.isRefreshing()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(n, rows().size());
        assertFalse(a.mRecyclerView.isRefreshing());
    }

    private RecyclerView list() {
        // The first ViewGroup child of the refresh layout is taken to wrap the real RecyclerView;
        // the loop has no other exit.
        for (int i = 0; ; i++) {
            if (a.mRecyclerView.getChildAt(i) instanceof ViewGroup) return (RecyclerView) ((ViewGroup) a.mRecyclerView.getChildAt(i)).getChildAt(0);
        }
    }

    private List<SystemBean> rows() {
        return ((MessageAdapter) list().getAdapter()).getDatas();
    }

    private void pull() {
        // Sets the indicator before calling onRefresh directly, as a user pull would.
        a.mRecyclerView.setRefreshing(true);
        a.onRefresh();
    }

    @Test
    public void listsStoredAndNewerServerNoticesAdvancesTheCursorAndARowTapOpensTheSongs() throws Exception {
        open(true, 3); // n0 from the database, n3 and n2 from the server
        // The cursor moves to the newest fetched notice's time, and the two fetched notices count
        // as unread.
        assertEquals("1740000000", App.mACache.getAsString("LAST_NOTICE_TIME"));
        assertEquals(2, (int) AppRepository.getInstance().unreadCount().toBlocking().single());

        list().measure(0, 0);
        list().layout(0, 0, 480, 800);
        // After tapping row 1 every listed row shows unread 0, the database count drops from 2 to
        // 1, and PlayingActivity opens at index 1 with that row's own_sid as the song id.
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (SystemBean row : rows()) assertEquals(0, row.getUnread());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), next.getComponent().getClassName());
        PlayList songs = (PlayList) next.getSerializableExtra("PLAY_LIST");
        assertEquals(1, songs.playingIndex);
        assertEquals(rows().get(1).getOwn_sid(), songs.songs.get(1).youtube_id);
        assertEquals(1, (int) AppRepository.getInstance().unreadCount().toBlocking().single());
    }

    @Test
    public void serverDownKeepsTheListAndStopsTheIndicatorThenAPullFetchesAgain() throws Exception {
        // With no server only the stored notice is listed and a pull leaves the cursor unchanged;
        // once the stub is started, the next pull adds the two newer notices.
        open(false, 1);
        pull();
        waitRows(1);
        assertEquals("1710000000", App.mACache.getAsString("LAST_NOTICE_TIME"));

        server = ApiStubServer.start(port, Paths.get("stubs/data"));
        pull();
        waitRows(3);
    }

    @Test
    public void aFailedInsertOfTheFetchedNoticesStillListsThem() throws Exception {
        // Dropping the notices table makes storing the fetched notices fail; both still appear,
        // and no exception reaches the thread's uncaught handler, which is restored in finally.
        SQLiteDatabase.openDatabase(App.getInstance().getDatabasePath("app.db").getPath(), null, 0).execSQL("DROP TABLE notices");
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            open(true, 2);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(old);
        }
        assertEquals(Collections.emptyList(), crashes);
    }
}
