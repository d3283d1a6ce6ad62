/*
 * Robolectric tests of NewSearchFragment against the loopback ApiStubServer. They check that
 * discovery fills three recommendation slots and at most ten trending tags, that stored search
 * history shows newest first and can be deleted one keyword at a time or cleared, and that a
 * failed answer shows its reason as a toast. setUp starts a fresh server on a free port, writes
 * its base URL to the API_BASE_URL preference and seeds twelve history keywords. Rx io work runs
 * on the immediate scheduler during each test, and background answers are awaited by polling while
 * the main looper drains.
 */
package com.lanlevan.YoungRadioPlus.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.App;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchDataTest {
    private ApiStubServer server;
    /**
     * Repository singleton used both to seed history in setUp and to read it back in the history
     * test.
     */
    private final AppRepository repo = AppRepository.getInstance();

    @Before
    public void setUp() throws Exception {
        // Swaps Schedulers.io() for the immediate scheduler, so work scheduled there runs on the
        // calling thread; tearDown resets the hooks so the swap does not carry into later tests.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // Port 0 lets the system choose a free port; the data folder path is relative to the
        // directory the tests run from.
        server = ApiStubServer.start(0, Paths.get("stubs/data"));
        SharedPreferencesUtil.setString(App.getInstance(), "API_BASE_URL", server.baseUrl());
        // Seeds k0 to k11, twelve keywords with k11 newest, which is two more than the history
        // test expects to see shown.
        for (int i = 0; i < 12; i++) repo.addSearchHistory("k" + i).subscribe();
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so it is stopped here before the Rx hooks are
        // reset.
        server.stop();
        RxJavaHooks.reset();
    }

    /**
     * Attaches a new fragment to the content view of a fully set-up FragmentActivity, so its view
     * exists before the caller asserts.
     */
    private static NewSearchFragment open() {
        NewSearchFragment f = new NewSearchFragment();
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, f).commitNow();
        // commitNow attaches the fragment synchronously; idling the looper then runs anything
        // posted while the fragment started.
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    /**
     * Polls at most 250 times, 20 ms apart (about five seconds), running queued main-thread tasks
     * each round. It returns quietly on timeout, so the caller's next assert is what fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String tag(ViewGroup flow, int i) {
        // Each child of a tag layout is expected to be a TextView; any other view type fails this
        // cast.
        return ((TextView) flow.getChildAt(i)).getText().toString();
    }

    @Test
    public void discoveryFillsThePlaylistSlotsAndTrendingKeywords() throws Exception {
        NewSearchFragment f = open();
        // A tag on the third slot is taken as the sign that the discovery answer has been bound.
        waitFor(() -> f.tvRecommend_3.getTag() != null);
        assertEquals("Chill Evening", f.tvRecommend_1.getText().toString());
        assertEquals("Weekend Party", f.tvRecommend_3.getText().toString());
        assertEquals(10, f.flow_layout_hot.getChildCount()); // twelve trending keywords, ten shown
        assertEquals("lofi", tag(f.flow_layout_hot, 0));
    }

    @Test
    public void historyShowsTheNewestTenDeleteRemovesOneClearEmpties() {
        repo.addSearchHistory("k3").subscribe(); // a repeated keyword moves to the top
        NewSearchFragment f = open();
        // There were thirteen adds but only twelve distinct keywords, and only the ten newest are
        // shown, with k3 first.
        assertEquals(10, f.flowLayout.getChildCount());
        assertEquals("k3", tag(f.flowLayout, 0));

        // A long click deletes that keyword. Nine tags with k11 first means the view drops one tag
        // rather than refilling from the eleven keywords still stored.
        f.flowLayout.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, f.flowLayout.getChildCount());
        assertEquals("k11", tag(f.flowLayout, 0));

        // Straight to the bound handler: ButterKnife's debouncer is static and may still be shut by an earlier test.
        f.onClickListener(f.getView().findViewById(R.id.tv_clears));
        shadowOf(Looper.getMainLooper()).idle();
        // After clearing, the history block is hidden and storage holds nothing.
        assertEquals(View.GONE, f.llHistory.getVisibility());
        assertEquals(0, repo.getSearchHistory().toBlocking().single().size());

        // A second fragment with one stored keyword checks that clearing still works when the
        // fragment is removed before the clear completes.
        repo.addSearchHistory("k0").subscribe();
        NewSearchFragment g = open();
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions on this thread, for example a callback reaching the removed fragment
        // while the looper drains, are collected instead of ending the test; the old handler is
        // restored in finally.
        Thread.UncaughtExceptionHandler old = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            g.onClickListener(g.getView().findViewById(R.id.tv_clears));
            g.getFragmentManager().beginTransaction().remove(g).commitNow(); // left before the answer came
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(old);
        }
        // No exception was caught, and the keyword was still removed.
        assertEquals(Collections.emptyList(), crashes);
        assertEquals(0, repo.getSearchHistory().toBlocking().single().size());
    }

    @Test
    public void anAnswerThatIsNotOkLeavesTheSlotsAndSaysWhy() throws Exception {
        // Requests now go under missing/, which matches no context of the stub server (its only
        // context is /api/), so the HTTP server answers 404.
        SharedPreferencesUtil.setString(App.getInstance(), "API_BASE_URL", server.baseUrl() + "missing/");
        NewSearchFragment f = open();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast is expected to read Not Found, and the first slot is expected to stay
        // untagged.
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
        assertNull(f.tvRecommend_1.getTag());
    }
}
