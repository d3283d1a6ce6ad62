/*
 * Drives AlbumActivity and PodcastActivity under Robolectric against an ApiStubServer that serves
 * canned responses from stubs/data, with the app's base URL pointed at the stub's port. RxJava 1
 * io work is made to run on the calling thread, and waitFor covers work that does not finish
 * within one looper drain by alternately sleeping and draining the main looper. Each test opens a
 * screen with open, taps views with click and builds RecyclerView rows with row. Results are
 * checked through started intents, the shadow DownloadManager's request count, the latest shown
 * dialog and the reports the stub server records.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.data.bean.*;
import com.lanlevan.YoungRadioPlus.newplayer.playlist.PlayQueue;
import com.lanlevan.YoungRadioPlus.ui.dialogs.*;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class AlbumAndPodcastTest {
    ApiStubServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Routing RxJava 1 io() work to the calling thread makes those subscriptions run
        // synchronously; tearDown resets the hook so later test classes see normal schedulers.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // Port 0 lets the stub pick a free port, which is read back through server.port() on the
        // next line.
        server = ApiStubServer.start(0, Paths.get("stubs/data"));
        // Must be stored before open builds an activity, since the screens build their request
        // URLs from this preference.
        SharedPreferencesUtil.setString(app, "API_BASE_URL", "http://localhost:" + server.port() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaHooks.reset();
        // The RxJava 2 hooks are reset as well because playlistRowsPlayShareLinkAndReport installs
        // a trampoline io handler.
        RxJavaPlugins.reset();
    }

    /**
     * Polls at most 500 times at 20 ms, so it gives up after about 10 seconds without failing; the
     * caller's next assertion is what reports a timeout.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Draining the main looper after each sleep delivers callbacks that background work
            // posted back, which is what eventually makes done true.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void click(View v) {
        // Idling after the click runs whatever the click handler posted to the main thread before
        // the test inspects state.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int pos) {
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out in a 1000 by 4000 box first; a position outside that box has no holder and the call
        // throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    int downloads() {
        // Counts every enqueue on the shadow DownloadManager since the test began, so the count is
        // cumulative across taps.
        return shadowOf((DownloadManager) app.getSystemService("download")).getRequestCount();
    }

    /**
     * Assumes the report dialog is the latest one: it picks the reason row, submits, and waits for
     * the stub to record a report formatted as id, reason number and reason text joined by bars.
     */
    void report(int row, String expected) throws Exception {
        Dialog report = ShadowDialog.getLatestDialog();
        click(report.findViewById(row));
        click(report.findViewById(R.id.tv_report));
        waitFor(() -> !server.reports.isEmpty());
        assertEquals(expected, server.reports.get(0));
    }

    AlbumActivity open(int type, String id) throws InterruptedException {
        // The extras carry the screen type, the list id and a cover image name; open returns once
        // the loading view is GONE, whether the load succeeded or failed.
        Intent i = new Intent(app, AlbumActivity.class).putExtra("KEY_type", type).putExtra("key_id", id).putExtra("COVER_IMG", "c.png");
        AlbumActivity a = Robolectric.buildActivity(AlbumActivity.class, i).setup().get();
        waitFor(() -> a.loading.getVisibility() == View.GONE);
        return a;
    }

    int playingIndex() {
        // Consumes the next started activity intent, so successive calls check launches in the
        // order they happened.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), started.getComponent().getClassName());
        return ((PlayList) started.getSerializableExtra("PLAY_LIST")).playingIndex;
    }

    @Test
    public void playlistRowsPlayShareLinkAndReport() throws Exception {
        AlbumActivity a = open(AlbumActivity.TYPE_PLAYLIST, "pl_chill");
        assertEquals(3, a.mListView.getAdapter().getItemCount());
        assertEquals("(3)", a.mTvSongs.getText().toString());
        assertNotNull(a.mIvCover.getTag());
        // Tapping the second row starts PlayingActivity with playingIndex 1, while Play all starts
        // the same list at 0.
        click(row(a.mListView, 1));
        assertEquals(1, playingIndex());
        click(a.mPlayAll);
        assertEquals(0, playingIndex());
        click(a.ly_share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        click(a.ly_go_link);
        // The go-link row opens a playlist web URL built from the list id.
        assertEquals("https://www.youtube.com/playlist?list=pl_chill", shadowOf(app).getNextStartedActivity().getDataString());
        a.onViewClicked();
        report(R.id.ll_2, "pl_chill|2|Copyright infringement");

        server.stop(); // the share link request now fails
        // With the stub stopped the share request fails; a trampoline RxJava 2 io scheduler keeps
        // that failure on this thread, so the fallback text reaches the clipboard before the
        // assertion.
        RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
        click(a.ly_share);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_copylink));
        assertEquals("http://www.share-site.example", ((ClipboardManager) app.getSystemService("clipboard")).getText().toString());
    }

    @Test
    public void editModeAddsCheckedToAPlaylistAndDownloadsAndSearchFilters() throws Exception {
        AlbumActivity a = open(AlbumActivity.TYPE_PLAYLIST, "pl_chill");
        // Edit mode turns row taps into check toggles; row 2 is checked and saved to a new
        // playlist named Mine, which the test expects to be the first stored playlist.
        click(a.mVEdit);
        click(row(a.mListView, 2));
        click(a.ly_add_save_list);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_fav_new_name)).setText("Mine");
        click(d.findViewById(R.id.tv_fav_create));
        AppRepository repo = AppRepository.getInstance();
        PlayList mine = repo.getPlayLists().toBlocking().first().get(0);
        assertEquals("Paper Moon", repo.getPlayListSongs(Long.parseLong(mine.id)).toBlocking().first().get(0).song_name);
        // mCbExit then selects all three rows, and adding to downloads enqueues one request per
        // selected row.
        click(a.mCbExit);
        assertEquals("3 selected", a.tv_select_num.getText().toString());
        click(a.ly_add_to_download);
        assertEquals(3, downloads());

        click(a.edit_search);
        // Typing filters the list so that two songs match mira; cancelling restores all three
        // rows.
        a.mEtSearch.setText("mira");
        assertEquals("(2)", a.tv_search_num.getText().toString());
        click(a.tv_cancel);
        assertEquals(3, a.mListView.getAdapter().getItemCount());
    }

    @Test
    public void favouriteSavesAndUnsavesAndDownloadAllQueuesEveryRow() throws Exception {
        AlbumActivity a = open(AlbumActivity.TYPE_PLAYLIST, "pl_chill");
        click(a.favParent);
        // Saving is verified by opening a fresh activity for the same id, whose label must read
        // Saved.
        assertEquals("Saved", open(AlbumActivity.TYPE_PLAYLIST, "pl_chill").mTvSave.getText().toString());
        click(a.favParent);
        assertFalse(AppRepository.getInstance().isPlaylistSaved("pl_chill").toBlocking().first());
        // performClick without idling lets the test see the progress dialog before any row is
        // enqueued; the idle then enqueues all three rows and dismisses the dialog.
        a.ly_download_all.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, downloads());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        a.ly_download_all.performClick();
        ShadowDialog.getLatestDialog().cancel(); // touched outside before the rows were queued
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the dialog does not stop the queued work, so three more requests bring the
        // total to six.
        assertEquals(6, downloads());
    }

    @Test
    public void errorViewLocalListsAndGenres() throws Exception {
        // An unknown playlist id shows the error view; the favourite added next is the only row
        // under the favourites type.
        assertEquals(View.VISIBLE, open(AlbumActivity.TYPE_PLAYLIST, "nope").error.getVisibility());
        AppRepository.getInstance().addFavorite(new SongList("Fav", "", "", "", "yt_f")).toBlocking().first();
        assertEquals(1, open(AlbumActivity.TYPE_FAVORITE, "").mListView.getAdapter().getItemCount());
        // Tapping the first genre opens another AlbumActivity whose key_id is that genre's
        // playlist id.
        click(row(open(AlbumActivity.TYPE_GENRES, "").mListView, 0));
        assertEquals("pl_rock", shadowOf(app).getNextStartedActivity().getStringExtra("key_id"));
        server.stop();
        // With the stub stopped, the search load fails and shows the error view.
        assertEquals(View.VISIBLE, open(AlbumActivity.TYPE_SEARCH, "rock").error.getVisibility());
    }

    @Test
    public void podcastTabsEpisodesOrderPlayDownloadAndReport() throws Exception {
        PodcastActivity a = Robolectric.buildActivity(PodcastActivity.class).setup().get();
        waitFor(() -> a.loading.getVisibility() == View.GONE);
        // The first tab title is read from the second child of the indicator's first child view.
        assertEquals("Music Talk", ((TextView) ((ViewGroup) a.magicindicator.getChildAt(0)).getChildAt(1)).getText());
        a.viewpager.measure(0, 0);
        // Measuring the view pager makes it create its fragments; the first page is found under
        // FragmentPagerAdapter's android:switcher tag.
        View news = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
        RecyclerView list = news.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("Evening Wrap", title(list));
        // tv_type2 and tv_type3 change the episode order, which swaps the episode shown at
        // position 0.
        click(news.findViewById(R.id.tv_type2));
        assertEquals("Morning Brief", title(list));
        click(news.findViewById(R.id.tv_type3));
        assertEquals("Evening Wrap", title(list));
        click(row(list, 1));
        // An episode tap starts the player service with a PlayQueue positioned on the tapped item
        // and also opens BackgroundPlayerActivity.
        PlayQueue queue = (PlayQueue) shadowOf(app).getNextStartedService().getSerializableExtra("PLAY_QUEUE");
        assertEquals("Morning Brief", queue.getItem().getTitle());
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("BackgroundPlayerActivity"));

        click(news.findViewById(R.id.edit_check));
        // Edit mode, select all, then ll_sel enqueues both episodes as downloads.
        click(news.findViewById(R.id.chb_all));
        click(news.findViewById(R.id.ll_sel));
        assertEquals(2, downloads());
        a.onViewClicked();
        report(R.id.ll_3, "news|3|Cannot play");
    }

    static String title(RecyclerView list) {
        // Lays out the list and reads the song-name text of adapter position 0.
        return ((TextView) row(list, 0).findViewById(R.id.tv_item_song_name)).getText().toString();
    }
}
