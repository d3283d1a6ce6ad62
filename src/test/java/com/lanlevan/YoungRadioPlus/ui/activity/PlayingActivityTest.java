/*
 * Robolectric tests drive PlayingActivity through its buttons, its more-menu dialog and its sleep
 * timer, and call the static nextIndex and prevIndex helpers directly. setUp makes RxJava 1 IO
 * work run on the calling thread and starts a local HttpServer on a free port. Its /api/related
 * path answers with one song named after the request's query string, and its address is saved as
 * API_BASE_URL. Each screen test first calls start with the playlist A, B, C and a playing index.
 * It then clicks views by id, and the main looper is idled before and after each click so posted
 * work runs. tearDown undoes the hook and stops the server.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import static com.lanlevan.YoungRadioPlus.ui.activity.PlayingActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.data.bean.*;
import com.lanlevan.YoungRadioPlus.ui.dialogs.*;
import com.lanlevan.YoungRadioPlus.ui.popwindow.FavAndListsDialog;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class PlayingActivityTest {
    /**
     * Shared so the favorites test can save the same song the playlist holds; its video id "bbb"
     * is what the player page and the related request must contain.
     */
    private final SongList b = new SongList("B", "", "", null, "bbb");
    private PlayingActivity act;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Schedulers.immediate makes anything subscribed on the IO scheduler run synchronously in
        // the caller, so database writes and reads finish before the next assertion.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/related", e -> {
            // Echoing the query as song_name lets a test see which request was made: asking about
            // video bbb yields a song named "id=bbb".
            byte[] body = ("{\"data\":[{\"song_name\":\"" + e.getRequestURI().getQuery() + "\",\"url\":\"r\"}]}").getBytes();
            e.sendResponseHeaders(200, body.length);
            e.getResponseBody().write(body);
            e.close();
        });
        server.start();
        SharedPreferencesUtil.setString(RuntimeEnvironment.getApplication(), "API_BASE_URL", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        server.stop(0);
    }

    /**
     * Advances the paused main looper's clock by the given seconds and runs every task due by
     * then; with 0 it only runs what is already due.
     */
    private void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * playingIndex picks the starting song, so start(0) plays A and start(2) plays C; setup() runs
     * the activity through create, start and resume.
     */
    private void start(int index) {
        PlayList list = new PlayList();
        list.songs = new ArrayList<>(Arrays.asList(new SongList("A", "", "", null, "aaa"), b, new SongList("C", "", "", null, "ccc")));
        list.playingIndex = index;
        act = Robolectric.buildActivity(PlayingActivity.class, new Intent().putExtra("PLAY_LIST", list)).setup().get();
    }

    private void click(View parent, int id) {
        later(0);
        parent.findViewById(id).performClick();
        later(0);
    }

    private void click(int id) {
        click(act.getWindow().getDecorView(), id);
    }

    /**
     * Opens the more dialog with img_pupo, then clicks a row inside that dialog's own window, not
     * the activity's.
     */
    private void more(int row) {
        click(R.id.img_pupo);
        click(latest().getWindow().getDecorView(), row);
    }

    private void opens(int id, Class<?> dialog) {
        click(id);
        assertEquals(dialog, latest().getClass());
    }

    private String name() {
        return act.mTvName.getText().toString();
    }

    private Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void albumPlayAllLoadsFirstSong() {
        AppRepository.getInstance().addFavorite(b).toBlocking().single();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, new Intent().putExtra("KEY_type", AlbumActivity.TYPE_FAVORITE)).setup().get();
        click(album.getWindow().getDecorView(), R.id.ll_playall);
        act = Robolectric.buildActivity(PlayingActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        assertEquals("B", name());
        assertTrue(shadowOf(act.playerView).getLastLoadDataWithBaseURL().data.contains("bbb"));
        assertEquals("B", AppRepository.getInstance().getRecentSongs().toBlocking().single().get(0).song_name);
    }

    @Test
    public void controlsFollowModeAndPlayer() {
        start(0);
        click(R.id.iv_play_pause);
        assertTrue(act.mIvPlayPause.isSelected());
        click(R.id.iv_play_pre);
        assertEquals("C", name());
        click(R.id.iv_play_next);
        assertEquals("A", name());
        click(R.id.iv_play_type);
        assertEquals(MODE_REPEAT_ONE, SharedPreferencesUtil.getInt(act, "PLAY_MODE", 0));
        act.playerView.onPlayerState(0);
        assertEquals("A", name());
        act.playerView.onPlayerTime(30f, 200f);
        assertEquals(30, act.seekBar.getProgress());
        assertEquals("03:20", act.tvTotal.getText().toString());
        click(R.id.iv_playlist);
        ((AlertDialog) latest()).getListView().performItemClick(null, 2, 2);
        assertEquals("C", name());
        click(R.id.img_favorite);
        assertTrue(act.mImgFavorite.isSelected() && AppRepository.getInstance().isFavorite("ccc").toBlocking().single());
    }

    @Test
    public void moreDialogRowsAndSleepTimer() throws Exception {
        start(1);
        more(R.id.ll_save);
        assertEquals(FavAndListsDialog.class, latest().getClass());
        more(R.id.ll_share);
        assertEquals(ShareDialog.class, latest().getClass());
        more(R.id.ll_about);
        ListView related = latest().findViewById(R.id.lv_rec);
        for (int i = 0; i < 250 && related.getCount() == 0; i++, Thread.sleep(20)) later(0);
        related.performItemClick(null, 0, 0);
        assertEquals("id=bbb", name());
        more(R.id.ll_lrc);
        assertEquals(act.getString(R.string.playing_no_lyric), ShadowToast.getTextOfLatestToast());
        click(R.id.iv_play_pause);
        more(R.id.ll_timer);
        View picker = latest().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("options2")).setValue(1);
        picker.findViewWithTag("submit").performClick();
        later(0);
        assertEquals(60, SharedPreferencesUtil.getLong(act, "TIME_SLEEP", 0));
        later(59);
        assertTrue(act.mIvPlayPause.isSelected());
        later(2);
        assertFalse(act.mIvPlayPause.isSelected());
    }

    @Test
    public void screenActions() {
        start(2);
        opens(R.id.iv_share, FullScreenShareDialog.class);
        opens(R.id.iv_share_song, ShareDialog.class);
        opens(R.id.btn_getvip, Enough150Dialog.class);
        click(R.id.iv_go_web);
        assertEquals("https://www.youtube.com/watch?v=ccc", shadowOf(act).getNextStartedActivity().getDataString());
        click(R.id.ll_downloads);
        assertEquals("C", AppRepository.getInstance().getDownloads(act).toBlocking().single().get(0).getTitle());
        click(R.id.iv_power_save);
        assertEquals(0.05f, act.getWindow().getAttributes().screenBrightness, 0.001);
        click(R.id.iv_power_save);
        assertTrue(act.getWindow().getAttributes().screenBrightness < 0);
        click(R.id.img_fullscreen);
        click(R.id.img_fullscreen);
        assertEquals(1, act.getRequestedOrientation());
        click(R.id.img_back);
        assertTrue(act.isFinishing());
    }

    @Test
    public void nextAndPreviousByPlayMode() {
        Random r = new Random(1);
        assertEquals(-1, nextIndex(MODE_ORDER, 2, 3, false, r));
        assertEquals(0, nextIndex(MODE_ORDER, 2, 3, true, r));
        assertEquals(2, nextIndex(MODE_REPEAT_ONE, 1, 3, true, r));
        assertEquals(2, prevIndex(MODE_ORDER, 0, 3, r));
        for (int i = 0; i < 20; i++) assertNotEquals(1, nextIndex(MODE_SHUFFLE, 1, 3, false, r));
    }

    @Test
    public void sleepTimerRestartsAndZeroCancels() {
        start(0);
        click(R.id.iv_play_pause);
        SharedPreferencesUtil.setLong(act, "TIME_SLEEP", 10);
        act.startSleepTimer();
        later(8);
        act.startSleepTimer();
        later(8);
        SharedPreferencesUtil.setLong(act, "TIME_SLEEP", 0);
        act.startSleepTimer();
        later(30);
        assertTrue(act.mIvPlayPause.isSelected());
    }
}
