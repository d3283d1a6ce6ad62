/*
 * Drives the background player service end to end under Robolectric. Each test builds a queue of
 * generated WAV files, starts playback through BackgroundPlayer.play or UIHelper, and hosts and
 * binds the started service by hand. It then works the player screen, the lock screen and
 * broadcasts while ExoPlayer plays real audio. The class registers itself as the player's activity
 * listener and records the latest state, whether playing was reached, the current item, stops and
 * errors in fields that waitFor polls. setUp resets static flags that earlier tests can leave
 * behind, and tearDown destroys the hosted service so each test starts with no player.
 */
package com.lanlevan.YoungRadioPlus.newplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.App;
import com.lanlevan.YoungRadioPlus.data.bean.PlayList;
import com.lanlevan.YoungRadioPlus.data.bean.SongList;
import com.lanlevan.YoungRadioPlus.newplayer.player.event.PlayerEventListener;
import com.lanlevan.YoungRadioPlus.newplayer.playlist.PlayQueue;
import com.lanlevan.YoungRadioPlus.newplayer.playlist.PlayQueueItem;
import com.lanlevan.YoungRadioPlus.ui.activity.MainActivity;
import com.lanlevan.YoungRadioPlus.ui.dialogs.TurnOffLockDialog;
import com.lanlevan.YoungRadioPlus.util.HandlerUtil;
import com.lanlevan.YoungRadioPlus.util.SPUtil;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;
import com.lanlevan.YoungRadioPlus.util.UIHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BackgroundPlayerTest implements PlayerEventListener {
    private Application app;
    private ServiceController<BackgroundPlayer> service;
    private BackgroundPlayer.BasePlayerImpl player;
    /**
     * Holds the last state from onPlaybackUpdate, for comparison with the BasePlayer constants.
     */
    private int state;
    /**
     * Latches true once STATE_PLAYING arrives; tests reset it to catch a later start of playback.
     */
    private boolean playingSeen;
    private PlayQueueItem item;
    private boolean stopped;
    private int errors;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // ButterKnife's click debounce is a static flag an earlier test's last click may have left off
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Setting the flag to true reopens the gate so the first performClick in this test fires.
        enabled.set(null, true);
        // isShowLock is static and outlives each test, so every test starts with it false.
        MainActivity.isShowLock = false;
    }

    @After
    public void tearDown() {
        // service stays null if a test fails before host runs.
        if (service != null) service.destroy();
    }

    @Test
    public void podcastQueueOpensThePlayerScreen() throws Exception {
        PlayList list = new PlayList();
        // Two episodes; gotoPodcastDetailNew with index 1 must start at the second one.
        list.songs = Arrays.asList(episode("Episode 1", wav("a")), episode("Episode 2", wav("b")));
        UIHelper.gotoPodcastDetailNew(app, list, "news", 2, 1, "podcast", "list");
        // UIHelper only asked for the service to start; host creates it as Android would.
        host(shadowOf(app).getNextStartedService());
        // The screen is built from the intent UIHelper recorded, so it receives the extras that
        // were sent with it.
        Activity screen = Robolectric.buildActivity(BackgroundPlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("Episode 2", text(screen, R.id.tv_title));
        // The app-wide player reference must be the very instance the service handed out through
        // its binder.
        assertTrue(App.getInstance().getBasePlayer() == player);
        waitFor(player::isPlaying);
        player.onVideoPlayPause();
        // Polled rather than asserted because the flag changes only after the pause takes effect.
        waitFor(() -> !SharedPreferencesUtil.getBoolean(app, "IS_NEW_PLAYER_ON", true));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the flag off, the play icon on the main screen still opens the player screen.
        main.findViewById(R.id.iv_icon_play).performClick();
        idle();
        assertEquals(BackgroundPlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playerScreenDrivesThePlayerAndListenersHearIt() throws Exception {
        // Two tracks are queued, and onVideoPlayPause pauses the first once it starts.
        start("one", "two");
        player.onVideoPlayPause();
        Activity screen = Robolectric.buildActivity(BackgroundPlayerActivity.class).setup().get();
        player.setActivityListener(this);
        waitFor(() -> state == BasePlayer.STATE_PAUSED);
        screen.findViewById(R.id.iv_play_pause).performClick();
        // The click toggles at once: the state is PLAYING right after it, and IS_NEW_PLAYER_ON is
        // set.
        assertEquals(BasePlayer.STATE_PLAYING, state);
        assertTrue(SharedPreferencesUtil.getBoolean(app, "IS_NEW_PLAYER_ON", false));
        screen.findViewById(R.id.iv_play_pause).performClick();
        assertEquals(BasePlayer.STATE_PAUSED, state);
        // Next and previous each move one item, and each move is reported through
        // onMetadataUpdate.
        screen.findViewById(R.id.iv_play_next).performClick();
        assertEquals("two", item.getTitle());
        screen.findViewById(R.id.iv_play_pre).performClick();
        assertEquals("one", item.getTitle());
        screen.findViewById(R.id.iv_play_pause).performClick();
        // Playback resumes and runs until the player reports STATE_COMPLETED.
        waitFor(() -> state == BasePlayer.STATE_COMPLETED);
        playingSeen = false;
        // Pressing play after completion starts again from the first item, and a new PLAYING state
        // must be seen.
        screen.findViewById(R.id.iv_play_pause).performClick();
        assertEquals("one", item.getTitle());
        waitFor(() -> playingSeen);
    }

    @Test
    public void closeBroadcastStopsThePlayer() throws Exception {
        start("one");
        player.setActivityListener(this);
        // The close broadcast must tear everything down: the app's player reference, the stop
        // callback to listeners, the service itself and the IS_NEW_PLAYER_ON flag.
        app.sendBroadcast(new Intent("com.lanlevan.YoungRadioPlus.player.BackgroundPlayer.CLOSE"));
        idle();
        assertNull(App.getInstance().getBasePlayer());
        assertTrue(stopped);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(SharedPreferencesUtil.getBoolean(app, "IS_NEW_PLAYER_ON", true));
    }

    @Test
    public void screenOffOpensTheLockScreenWhilePlayingWhenSwitchedOn() throws Exception {
        start("one");
        // Value 2 turns the lock screen off and 1 turns it on. It is saved as an Integer so that
        // SPUtil reads it back with an Integer default.
        SPUtil.saveData(app, "USER_SELF_SHOW_LOCK", 2);
        assertFalse(screenOffOpensLock());
        SPUtil.saveData(app, "USER_SELF_SHOW_LOCK", 1);
        assertTrue(screenOffOpensLock());
        // Once paused, screen-off opens no lock screen even with the switch on.
        player.onVideoPlayPause();
        assertFalse(screenOffOpensLock());
    }

    @Test
    public void lockScreenShowsTheSongAndDrivesThePlayer() throws Exception {
        // The lock screen must show this title without its .mp3 ending.
        start("Song One.mp3", "two");
        player.onVideoPlayPause();
        ActivityController<MyLockScreenActivity> screen = Robolectric.buildActivity(MyLockScreenActivity.class).setup();
        MyLockScreenActivity lock = screen.get();
        idle();
        assertEquals("Song One", text(lock, R.id.song_name));
        assertEquals("Singer", text(lock, R.id.singer_name));
        click(lock, R.id.iv_next_music);
        // Next moves the queue index from 0 to 1.
        assertEquals(1, player.getPlayQueue().getIndex());
        click(lock, R.id.iv_pause_music);
        // The player was paused earlier, so the pause button now sets it to play.
        assertTrue(player.getPlayer().getPlayWhenReady());
        click(lock, R.id.iv_setting);
        // The setting button opens a popup whose rows write the switch value.
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.ly_select_off).performClick();
        assertEquals(2, SPUtil.getData(app, "USER_SELF_SHOW_LOCK", 1));
        pop.findViewById(R.id.ly_select_on).performClick();
        assertEquals(1, SPUtil.getData(app, "USER_SELF_SHOW_LOCK", 1));
        // Back is handled by the lock screen, which returns true.
        assertTrue(lock.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        click(lock, R.id.iv_more);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TurnOffLockDialog);
        // Turning the lock screen off from the dialog stores 2 and finishes the lock screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_turn_off).performClick();
        assertEquals(2, SPUtil.getData(app, "USER_SELF_SHOW_LOCK", 1));
        assertTrue(lock.isFinishing());
        screen.destroy();
        assertFalse(HandlerUtil.getInstance(app).hasCallbacks(lock.updateRunnable)); // the clock stops with the screen
    }

    @Test
    public void aBrokenItemIsReportedAndSkipped() throws Exception {
        start("missing", "two");
        player.setActivityListener(this);
        waitFor(() -> playingSeen);
        // The missing first item raises one error, and the player moves on to "two", which then
        // plays.
        assertEquals(1, errors);
        assertEquals("two", item.getTitle());
        // This queue holds only the missing item, so there is nothing to skip to.
        player.initPlayback(new PlayQueue(0, Arrays.asList(new PlayQueueItem("missing", "", null, "/missing.wav"))));
        waitFor(() -> errors == 2);
        player.onVideoPlayPause(); // idle after a failed last item: play prepares again
        waitFor(() -> errors == 3);
    }

    private static SongList episode(String title, String url) {
        SongList song = new SongList(title, "", "Host", null, url);
        song.type = 2;
        return song;
    }

    private void start(String... titles) throws Exception {
        List<PlayQueueItem> items = new ArrayList<>();
        for (String title : titles) {
            // The title "missing" gets a path with no file behind it; every other title gets a
            // generated WAV.
            items.add(new PlayQueueItem(title, "Singer", null, title.equals("missing") ? "/missing.wav" : wav(title)));
        }
        // Play starts at index 0, but the service is only requested here and is hosted below.
        BackgroundPlayer.play(app, new PlayQueue(0, items));
        host(shadowOf(app).getNextStartedService());
    }

    // what Android does with the started service; binds get its binder
    private void host(Intent intent) {
        // create, then startCommand with flags 0 and start id 1, runs the service's start path as
        // the system would.
        service = Robolectric.buildService(BackgroundPlayer.class, intent).create().startCommand(0, 1);
        PlayerServiceBinder binder = (PlayerServiceBinder) service.get().onBind(intent);
        // The binder's player is kept for direct calls in the tests.
        player = (BackgroundPlayer.BasePlayerImpl) binder.getPlayerInstance();
        // Registered under the component name, so screens built after this point bind to the
        // hosted player.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BackgroundPlayer.class), binder);
    }

    // ten seconds of 8 kHz mono silence, so a busy machine still sees it playing
    private String wav(String name) throws Exception {
        // The file goes in the app's cache directory, named after the title with .wav added.
        File file = new File(app.getCacheDir(), name + ".wav");
        // 44 header bytes plus 160000 data bytes: 8000 samples a second × 2 bytes × 10 seconds.
        ByteBuffer b = ByteBuffer.allocate(160044).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size 160036 is the file length minus the 8 bytes of the RIFF id and size field.
        // The fmt chunk is 16 bytes: PCM format 1, 1 channel, 8000 Hz, 16000 bytes a second, block
        // align 2 and 16 bits.
        b.put("RIFF".getBytes()).putInt(160036).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(160000);
        // The rest of the buffer stays zero, which is silence in 16-bit PCM.
        Files.write(file.toPath(), b.array());
        return file.getPath();
    }

    private boolean screenOffOpensLock() {
        // Sends screen-off and reports whether any activity start was recorded; reading the start
        // consumes it, so the next call starts fresh.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        return shadowOf(app).getNextStartedActivity() != null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs everything already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ExoPlayer loads on its own threads and plays on the clock the main looper moves
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after one minute of wall time, after which the final assertion fails.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(2);
            // Each round sleeps briefly for the loader threads, then advances the looper clock 50
            // ms so playback timers fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    public void onPlaybackUpdate(int state, int repeatMode, boolean shuffled, PlaybackParameters p) {
        this.state = state;
        // |= keeps playingSeen true even after later states replace state.
        playingSeen |= state == BasePlayer.STATE_PLAYING;
    }

    public void onProgressUpdate(int currentProgress, int duration, int bufferPercent) {
    }

    public void onMetadataUpdate(PlayQueueItem info) {
        // Each metadata update replaces item, so it tracks the current queue entry.
        item = info;
    }

    public void onServiceStopped() {
        stopped = true;
    }

    public void onPlayBackError(ExoPlaybackException error) {
        errors++;
    }
}
