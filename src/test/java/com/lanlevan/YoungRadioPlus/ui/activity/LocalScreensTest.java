/*
 * Exercises the local-storage screens under Robolectric: LocalActivity's downloads list, the back
 * dialog that decides whether downloads keep a foreground notification, LocalEditAllActivity's
 * bulk save to local playlists, and LocalPlayerActivity's playback, navigation and more-menu
 * actions. setUp fills the public Music folder with two mp3 files, a text file and an m4a in a sub
 * folder, and gives every shadow media player an hour-long duration. Screens are opened with open,
 * which idles the main looper for a second so posted work settles. Results are read back through
 * AppRepository, SPUtil, the shadow DownloadManager, and the dialogs and toasts that were shown.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.downservice.DownloadFileService;
import com.lanlevan.YoungRadioPlus.localplayer.*;
import com.lanlevan.YoungRadioPlus.ui.dialogs.*;
import com.lanlevan.YoungRadioPlus.util.SPUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class LocalScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
    private final AppRepository repo = AppRepository.getInstance();

    @Before
    public void setUp() throws Exception {
        // tearDown also runs first, so static state left by an earlier test is cleared before the
        // files are created.
        tearDown();
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // Every data source reports a duration of 3600000 ms, one hour, with no preparation delay;
        // the timer test needs playback to outlast 15 minutes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        new File(music, "sub").mkdirs();
        // The names cover upper- and lower-case extensions, a non-audio file and a nested folder;
        // the later counts of 1 in sub and 3 overall show the text file is never listed.
        for (String name : new String[]{"b.mp3", "a.MP3", "x.txt", "sub/c.m4a"}) {
            new File(music, name).createNewFile();
        }
    }

    /** ButterKnife's click debounce is a static flag a test's last click may leave off; no song stays loaded. */
    @After
    public void tearDown() throws Exception {
        RxJavaHooks.reset();
        // Reflection sets ButterKnife's static enabled flag back to true and clears AudioPlayer's
        // static instance, so a new player is built on first use.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field player = AudioPlayer.class.getDeclaredField("instance");
        player.setAccessible(true);
        player.set(null, null);
    }

    private static void idle() {
        // Advances the main looper's clock by one second and runs what falls due, so short delayed
        // posts also run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static View find(Object root, int id) {
        // Looks up the id on a Dialog, View or Activity root; any other root type fails the
        // Activity cast.
        return root instanceof Dialog ? ((Dialog) root).findViewById(id)
                : root instanceof View ? ((View) root).findViewById(id) : ((Activity) root).findViewById(id);
    }

    private static void click(Object root, int id) {
        find(root, id).performClick();
        idle();
    }

    private static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    private static int rows(Activity a, int list) {
        // Counts adapter items, not laid-out children.
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    private <T extends Activity> T open(Class<T> screen, Intent extras) {
        // setClass fills in the component of the caller's intent, so callers can pass a bare
        // Intent holding only extras.
        T a = Robolectric.buildActivity(screen, extras.setClass(app, screen)).setup().get();
        idle();
        return a;
    }

    @Test
    public void downloadsListOnceGrantedAndAreDeletedOrCleared() {
        // Two downloads are recorded before the screen opens; the list stays empty until storage
        // permission is granted and the result callback is invoked by hand.
        DownloadFileService.download(app, "A", "https://example.org/a");
        DownloadFileService.download(app, "B", "https://example.org/b");
        LocalActivity a = open(LocalActivity.class, new Intent());
        assertEquals(0, rows(a, R.id.local_videos));
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A grant result of 0 equals PERMISSION_GRANTED; the request code is taken from the
        // activity's own last permission request.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        idle();
        assertEquals(2, rows(a, R.id.local_videos));
        // Deleting the first row leaves one stored download, and the test expects one request left
        // in the shadow DownloadManager.
        click(((RecyclerView) a.findViewById(R.id.local_videos)).getChildAt(0), R.id.iv_deletedown);
        assertEquals(1, repo.getDownloads(app).toBlocking().first().size());
        assertEquals(1, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
        // Clearing all empties both the list and the store and shows the error layout; ll_sus then
        // switches the label to the all_resume_to_download string.
        click(a, R.id.ll_emptied);
        assertEquals(0, rows(a, R.id.local_videos) + repo.getDownloads(app).toBlocking().first().size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_error).getVisibility());
        click(a, R.id.ll_sus);
        assertEquals(app.getString(R.string.all_resume_to_download), text(a, R.id.tv_all_sus));
    }

    @Test
    public void backDialogChoiceIsStoredAndShowsOrHidesTheNotification() {
        // Runs once keeping the notification and once without; the SPUtil default is the opposite
        // of keep, so the check fails if nothing was stored.
        for (boolean keep : new boolean[]{true, false}) {
            DownloaddingBackDialog d = new DownloaddingBackDialog(open(LocalActivity.class, new Intent()));
            d.setOnYesClickLister(new DownloaddingBackDialog.onYesClickLister() {
                public void onYes() {
                }

                public void tv_cloae() {
                }
            });
            d.show();
            idle();
            ((CheckBox) d.findViewById(R.id.cb_downloadding_select)).setChecked(keep);
            // Clearing started services first makes getNextStartedService return the one that
            // tv_yes starts.
            shadowOf(app).clearStartedServices();
            click(d, R.id.tv_yes);
            assertEquals(keep, SPUtil.getData(app, "is_downloading_back", !keep));
            // The captured intent is replayed into a real service instance so its foreground
            // notification state can be inspected.
            ShadowService s = shadowOf(Robolectric.buildService(DownloadFileService.class,
                    shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get());
            assertEquals(keep, s.getLastForegroundNotification() != null);
            assertEquals(!keep, s.isForegroundStopped());
        }
    }

    /**
     * Returns the song count of the first local playlist with this name, or -1 when none exists.
     */
    private int saved(String name) {
        for (com.lanlevan.YoungRadioPlus.data.bean.PlayList p : repo.getLocalPlayLists().toBlocking().first()) {
            if (p.name.equals(name)) {
                return repo.getLocalPlayListMusics(Long.parseLong(p.id)).toBlocking().first().size();
            }
        }
        return -1;
    }

    @Test
    public void editAllSelectsAndSavesToAnExistingOrANewPlaylist() {
        repo.createLocalPlayList("Old").toBlocking().first();
        // The sub folder holds only c.m4a, giving one row; cb_edit_title selects it, and picking
        // list row 0 saves it into Old, the only existing playlist, then finishes the screen.
        LocalEditAllActivity a = open(LocalEditAllActivity.class, new Intent().putExtra("PATH_FOLDER", music + "/sub"));
        assertEquals(1, rows(a, R.id.listview));
        click(a, R.id.cb_edit_title);
        click(a, R.id.rl_save_to_playlist);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_local_playlists)).performItemClick(null, 0, 0);
        idle();
        assertTrue(a.isFinishing());
        assertEquals(1, saved("Old"));

        // IS_ALL_LOCAL lists all three audio files; tv_righttext toggles between the select_all
        // and cancel strings.
        a = open(LocalEditAllActivity.class, new Intent().putExtra("IS_ALL_LOCAL", true));
        assertEquals(3, rows(a, R.id.listview));
        click(a, R.id.tv_righttext);
        assertEquals(a.getString(R.string.cancel), text(a, R.id.tv_righttext));
        click(a, R.id.tv_righttext);
        assertEquals(a.getString(R.string.select_all), text(a, R.id.tv_righttext));
        // With nothing selected, saving opens no dialog, so the shown-dialog count stays the same.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(a, R.id.rl_save_to_playlist);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        click(a, R.id.tv_righttext);
        click(a, R.id.rl_save_to_playlist);
        Dialog d = ShadowDialog.getLatestDialog();
        // Creating with an empty name only shows a toast; once named Mix, all three selected files
        // are saved and the screen finishes.
        click(d, R.id.tv_local_playlist_create);
        assertEquals(a.getString(R.string.local_name_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_local_playlist_name)).setText("Mix");
        click(d, R.id.tv_local_playlist_create);
        assertTrue(a.isFinishing());
        assertEquals(3, saved("Mix"));
    }

    private LocalPlayerActivity player(Intent extras) {
        return open(LocalPlayerActivity.class, extras);
    }

    @Test
    public void playerPlaysAFileAFolderAndAPlaylist() {
        // PATH_TYPE 0 with a file path plays that file, titled by its name without extension, and
        // sets IS_LOCAL_PLAYER_ON to true.
        assertEquals("b", text(player(new Intent().putExtra("PATH_LOCAL", music + "/b.mp3").putExtra("PATH_TYPE", 0)), R.id.tv_local_title));
        assertTrue(SPUtil.getData(app, "IS_LOCAL_PLAYER_ON", false).equals(true));
        // A null path starts at a; next moves to b, then two previous steps return to a and wrap
        // round to c.
        LocalPlayerActivity a = player(new Intent().putExtra("PATH_LOCAL", (String) null).putExtra("PATH_TYPE", 0));
        assertEquals("a", text(a, R.id.tv_local_title));
        click(a, R.id.tv_local_next);
        click(a, R.id.tv_local_pre);
        click(a, R.id.tv_local_pre);
        assertEquals("c", text(a, R.id.tv_local_title));
        // Pausing switches the button to the local_play string and sets IS_LOCAL_PLAYER_ON to
        // false.
        click(a, R.id.tv_local_play_pause);
        assertEquals(a.getString(R.string.local_play), text(a, R.id.tv_local_play_pause));
        assertTrue(SPUtil.getData(app, "IS_LOCAL_PLAYER_ON", true).equals(false));

        // PATH_TYPE 1 plays the playlist with the given id; a later bare intent still shows b, the
        // song loaded last.
        long id = repo.createLocalPlayList("L").toBlocking().first();
        repo.addLocalMusics(id, java.util.Collections.singletonList(new LocalMusic(music + "/b.mp3", "b", "", 0))).toBlocking().first();
        assertEquals("b", text(player(new Intent().putExtra("PATH_TYPE", 1).putExtra("PATH_PLAYLIST", id)), R.id.tv_local_title));
        assertEquals("b", text(player(new Intent()), R.id.tv_local_title));
    }

    /**
     * Opens the more menu, taps the given row, and returns whatever dialog is latest afterwards,
     * which is the menu itself when the row opens no dialog.
     */
    private Dialog more(Activity a, int row) {
        click(a, R.id.tv_local_more);
        click(ShadowDialog.getLatestDialog(), row);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void playerMoreRowsAct() throws Exception {
        LocalPlayerActivity a = player(new Intent().putExtra("PATH_LOCAL", music + "/a.MP3"));
        assertTrue(more(a, R.id.ll_save) instanceof LocalPlayListDialog);
        more(a, R.id.ll_share);
        // Share starts a chooser whose wrapped intent carries a content URI rather than a file
        // path.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        more(a, R.id.ll_lrc);
        assertEquals(a.getString(R.string.local_no_lyric), ShadowToast.getTextOfLatestToast());
        // Writing a.lrc beside a.MP3 gives the lyric row a file; its time tags are stripped,
        // leaving one line per entry.
        try (FileWriter w = new FileWriter(new File(music, "a.lrc"))) {
            w.write("[00:01.00]one\n[00:02.00]two");
        }
        assertEquals("one\ntwo", text(more(a, R.id.ll_lrc), android.R.id.message));
        assertTrue(text(more(a, R.id.ll_about), android.R.id.message).contains(music + "/a.MP3"));
        assertEquals(a.getString(R.string.local_hifi_on), text(more(a, R.id.ll_hifi), R.id.ll_hifi));
        ((android.support.v7.app.AlertDialog) more(a, R.id.ll_timer)).getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper(14, TimeUnit.MINUTES);
        assertTrue(AudioPlayer.get().isPlaying());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertFalse(AudioPlayer.get().isPlaying());
    }
}
