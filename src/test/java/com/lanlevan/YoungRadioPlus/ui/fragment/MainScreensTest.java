/*
 * Robolectric tests cover MainActivity's tabs, search, home retry, toolbar, back handling and the
 * Me page's entries and playlists, plus SimplePageActivity's about and feedback pages. setUp
 * reserves a free port and points API_BASE_URL at it while no server listens there, so network
 * calls fail until a test starts ApiStubServer on that same port. It also seeds "queen" into
 * search history and opens MainActivity. tap clicks a view, idles the looper and returns the next
 * started Intent, or an empty Intent when none was started. page finds ViewPager fragments by the
 * tag FragmentPagerAdapter gives them.
 */
package com.lanlevan.YoungRadioPlus.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.widget.*;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.data.bean.MessageBean.DataBean.SystemBean;
import com.lanlevan.YoungRadioPlus.downservice.DownloadFileService;
import com.lanlevan.YoungRadioPlus.localplayer.*;
import com.lanlevan.YoungRadioPlus.ui.activity.*;
import com.lanlevan.YoungRadioPlus.ui.dialogs.*;
import com.lanlevan.YoungRadioPlus.util.*;
import com.shapps.mintubeapp.utils.RxBus;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    ApiStubServer server;
    int port;
    android.support.v4.app.FragmentActivity a;
    org.robolectric.android.controller.ActivityController<?> controller;

    /** The API is on a free port where no server runs yet. */
    @Before
    public void setUp() throws Exception {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // Opening and closing a ServerSocket on port 0 yields a port number that is free once the
        // socket closes.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        SharedPreferencesUtil.setString(RuntimeEnvironment.getApplication(), "API_BASE_URL", "http://127.0.0.1:" + port + "/");
        // Blocking on first() makes sure the history row exists before MainActivity reads it.
        AppRepository.getInstance().addSearchHistory("queen").toBlocking().first();
        start(MainActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        if (server != null) server.stop();
    }

    /**
     * Replaces a and controller; the previous activity stays alive, which the playlist test relies
     * on by keeping the old controller.
     */
    void start(Class<? extends android.support.v4.app.FragmentActivity> c, Intent i) {
        controller = Robolectric.buildActivity(c, i).setup();
        a = (android.support.v4.app.FragmentActivity) controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Network answers arrive on other threads, so this polls up to 250 times, 20 ms apart (about 5
     * s), idling the main looper each time. It then fails if the condition still does not hold.
     */
    void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    Intent tap(int id) {
        return tap(a.findViewById(id));
    }

    Intent tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // by one tap only.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? new Intent() : next;
    }

    <T> T page(int i) {
        // The tag has the form android:switcher:<pager id>:<position>, so page(2) is the third
        // tab's fragment.
        return (T) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
    }

    void assertOpens(Class<?> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
    }

    /**
     * Checks that a search opened the album screen in search mode titled with the keyword, and
     * that the keyword is now the newest history entry.
     */
    void assertSearched(String keyword, Intent album) {
        assertEquals(AlbumActivity.TYPE_SEARCH, album.getIntExtra("KEY_type", -1));
        assertEquals(keyword, album.getStringExtra("BUNDLE_KEY_TITLE"));
        assertEquals(keyword, AppRepository.getInstance().getSearchHistory().toBlocking().first().get(0).keyword);
    }

    @Test
    public void tabsSwitchByTapAndSwipe() {
        assertTrue(page(3) instanceof NoiseFragment && page(1) instanceof NewSearchFragment);
        tap(R.id.ll_me);
        assertTrue(a.findViewById(R.id.tv_mine).isSelected());
        tap(R.id.tv_sounds);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuideDialog);
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(a.findViewById(R.id.tv_search).isSelected() && !a.findViewById(R.id.tv_sounds).isSelected());
        assertTrue((long) SPUtil.getData(a, "FIRST_INSTALL_TIME", 0L) > 0);
    }

    @Test
    public void searchStoresTheKeywordAndOpensTheResult() {
        EditText search = a.findViewById(R.id.et_search);
        assertNull(tap(R.id.iv_edit_search).getComponent());
        assertEquals(a.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());
        search.setText(" adele ");
        assertSearched("adele", tap(R.id.iv_edit_search));
        assertSearched("Pop", tap(R.id.tv_trend_1));
        assertSearched("queen", tap(((ViewGroup) a.findViewById(R.id.flow_layout)).getChildAt(0)));
    }

    @Test
    public void homeRetriesUntilTheServerAnswersAndHotTagsSearch() throws Exception {
        NewHomeFragment home = page(0);
        waitFor(() -> home.btnRetry.getVisibility() == View.VISIBLE);
        server = ApiStubServer.start(port, Paths.get("stubs/data"));
        home.btnRetry.performClick();
        waitFor(() -> home.listView.getAdapter().getItemCount() == 4);
        home.listView.layout(0, 0, 480, 2000);
        assertEquals("pl_chill", tap(home.listView.getChildAt(0)).getStringExtra("key_id"));
        start(MainActivity.class, new Intent());
        ViewGroup hot = a.findViewById(R.id.flow_layout_hot);
        waitFor(() -> hot.getChildCount() == 10);
        waitFor(() -> (int) SPUtil.getData(a, "ADTIME_TIME_NEW3", 0) == 45);
        waitFor(() -> "2".contentEquals(((TextView) a.findViewById(R.id.podcast_size)).getText()));
        assertSearched("lofi", tap(hot.getChildAt(0)));
    }

    @Test
    public void toolbarEntriesOpenTheirScreens() {
        tap(R.id.iv_icon_play);
        assertEquals(a.getString(R.string.no_player_on), ShadowToast.getTextOfLatestToast());
        AudioPlayer.init(a).play(Arrays.asList(new LocalMusic("/none.mp3", "x", "", 0)), 0);
        assertOpens(LocalPlayerActivity.class, tap(R.id.iv_icon_play));
        tap(R.id.iv_icon_adtime);
        assertTrue(ShadowDialog.getLatestDialog() instanceof Enough150Dialog);
        tap(R.id.iv_share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FullScreenShareDialog);
        assertEquals(3, tap(R.id.iv_feedback).getIntExtra("BUNDLE_KEY_PAGE", 0));
        assertOpens(MessageActivity.class, tap(R.id.iv_mine));
        assertTrue(tap(R.id.iv_edit_editall).getBooleanExtra(LocalEditAllActivity.IS_ALL_LOCAL, false));
        AppRepository.getInstance().insertNotices(Arrays.asList(new SystemBean("1", "", "", "1", "", "", 1),
                new SystemBean("2", "", "", "2", "", "", 1))).toBlocking().first();
        RxBus.getInstance().post("unread");
        tap(R.id.tv_home);
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_msg_num)).getText().toString());
    }

    @Test
    public void backAsksDuringDownloadThenForRatingThenLeaves() {
        DownloadFileService.download(a, "x", "https://example.org/x");
        DownloadManager.Request request = shadowOf(a.getSystemService(DownloadManager.class)).getRequest(0);
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        a.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloaddingBackDialog);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        a.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateStarDialog && !a.isFinishing());
        SharedPreferencesUtil.setBoolean(a, "RATE_5_STAR", true);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void meEntriesOpenScreensAndPlaylistsAreCreated() {
        assertEquals(AlbumActivity.TYPE_RECENT, tap(R.id.relative_recently).getIntExtra("KEY_type", -1));
        assertEquals(AlbumActivity.TYPE_FAVORITE, tap(R.id.relative_favorite_web).getIntExtra("KEY_type", -1));
        assertOpens(LocalActivity.class, tap(R.id.relative_download));
        assertOpens(PodcastActivity.class, tap(R.id.relative_podcast));
        assertOpens(InviteActivity.class, tap(R.id.img_sign));
        assertEquals(1, tap(R.id.tv_setting).getIntExtra("BUNDLE_KEY_PAGE", 0));
        assertEquals(0, tap(R.id.ll_local).getIntExtra(LocalPlayerActivity.PATH_TYPE, -1));
        tap(R.id.create_playlist_web);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("Road trip");
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        MyMusicNewFragment me = page(2);
        assertEquals("Road trip", me.mWlistView.getAdapter().getItem(0));
        assertEquals("1", me.tvCreateSongNumber.getText().toString());
        me.mWlistView.performItemClick(null, 0, 0);
        assertEquals(AlbumActivity.TYPE_CREATED, shadowOf(a).getNextStartedActivity().getIntExtra("KEY_type", -1));

        // start replaces controller, so the MainActivity controller is kept here to pause and
        // resume it and to read the intents its list starts.
        org.robolectric.android.controller.ActivityController<?> home = controller;
        start(AlbumActivity.class, new Intent().putExtra("KEY_type", AlbumActivity.TYPE_PLAYLIST).putExtra("key_id", "pl_chill")
                .putExtra("BUNDLE_KEY_TITLE", "Chill"));
        View save = a.findViewById(R.id.linear_favorite);
        tap(save);
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Chill", me.mYtbPlList.getAdapter().getItem(0));
        assertEquals("1", me.tvFavoriteSongNumber.getText().toString());
        me.mYtbPlList.performItemClick(null, 0, 0);
        Intent saved = shadowOf(home.get()).getNextStartedActivity();
        assertEquals("pl_chill", saved.getStringExtra("key_id"));
        assertEquals(AlbumActivity.TYPE_PLAYLIST, saved.getIntExtra("KEY_type", -1));
        tap(save);
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, me.mYtbPlList.getAdapter().getCount());
    }

    @Test
    public void aboutModeAndFeedbackPages() throws Exception {
        start(SimplePageActivity.class, new Intent().putExtra("BUNDLE_KEY_PAGE", 1));
        assertTrue(((TextView) a.findViewById(R.id.tv_version)).getText().toString().startsWith("V"));
        assertEquals(2, tap(R.id.privacy).getIntExtra("BUNDLE_KEY_PAGE", 0));
        for (int i = 0; i < 5; i++) tap(R.id.img_logo);
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rb_mode_download)).setChecked(true);
        assertEquals(0, SPUtil.getData(a, "PLAY_BACK_CHOOSE", -1));
        for (int i = 0; i < 10; i++) tap(R.id.tv);
        AlertDialog vip = (AlertDialog) ShadowDialog.getLatestDialog();
        vip.getListView().performItemClick(null, 0, 0);
        tap(vip.getButton(AlertDialog.BUTTON_NEGATIVE));
        for (int i = 0; i < 10; i++) tap(R.id.tv);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(1, SPUtil.getData(a, "SUPER_VIP_TEST", -1)); // the cancelled pick is not saved

        server = ApiStubServer.start(port, Paths.get("stubs/data"));
        start(SimplePageActivity.class, new Intent().putExtra("BUNDLE_KEY_PAGE", 3));
        tap(R.id.btn_send);
        assertEquals(a.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_feedback)).setText("More jazz");
        tap(R.id.btn_send);
        waitFor(a::isFinishing);
        assertEquals("More jazz", server.feedbacks.get(0));
    }
}
