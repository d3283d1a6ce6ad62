/*
 * Exercises the interstitial ad tool and the banner tool under Robolectric in a setup where ad
 * loads fail. showAd returns false and opens the event's screen directly, failed loads reach the
 * listener, a failed load retries on a five-second timer until the tool is released, and a failed
 * banner leaves its container unchanged. The interstitial tool is a shared singleton, so setUp
 * installs a counting listener and tearDown releases the tool; this keeps scheduled retries from
 * reaching the next test.
 */
package com.lanlevan.YoungRadioPlus.mvc.apptools.admopub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.data.event.ShowAdEvent;
import com.lanlevan.YoungRadioPlus.ui.activity.AlbumActivity;
import com.lanlevan.YoungRadioPlus.ui.activity.LocalPlayerActivity;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdToolsTest {
    /**
     * This is the same singleton that UIHelper uses, so any state left in it would carry over
     * between tests.
     */
    private final AdInterstitialTool tool = AdInterstitialTool.getInstance();
    private Activity activity;
    private int failures;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        tool.setAdListener(new AdInterstitialTool.AdInterstitialListener() {
            public void ready() { }
            // Only failures are counted, and the tests read the count after moving the looper.
            public void failed(String error) { failures++; }
            public void close() { }
            public void click() { }
        });
    }

    @After
    public void tearDown() {
        tool.releaseSourse();
    }

    private static void idle(long ms) {
        // Advances Robolectric's paused main-looper clock by ms and runs whatever falls due, so
        // retry delays pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Intent next() {
        // Pops the next recorded startActivity intent, or returns null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void withNoReadyAdEachTypeOpensItsScreenAtOnce() {
        // With no ad ready, type 2 opens LocalPlayerActivity at once.
        assertFalse(tool.showAd(activity, new ShowAdEvent(activity, 2)));
        assertEquals(LocalPlayerActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(tool.showAd(activity, new ShowAdEvent(activity, 6).setPath("/a").setPlaylistId(7L).setType(3)));
        Intent playlist = next();
        assertEquals("/a", playlist.getStringExtra("PATH_LOCAL"));
        // The event's type 3 arrives as PATH_TYPE 1, so the tool maps the type instead of copying
        // it.
        assertEquals(1, playlist.getIntExtra("PATH_TYPE", -1));
        assertEquals(7L, playlist.getLongExtra("PATH_PLAYLIST", -1));
        assertFalse(tool.showAd(activity, new ShowAdEvent(activity, 7).settitle("Jazz").setid("p1").setType(5).setSource(2)));
        Intent album = next();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("Jazz", album.getStringExtra("BUNDLE_KEY_TITLE"));
        assertEquals("p1", album.getStringExtra("key_id"));
        assertEquals(5, album.getIntExtra("KEY_type", -1));
        assertEquals(2, album.getIntExtra("SOURCE_FROM", -1));
    }

    @Test
    public void skippedAdRequestsALoadButNoEventOpensAndLoadsNothing() {
        // With DOWNLOAD_MODE on, a null event opens nothing, and one failure has been reported by
        // then.
        SharedPreferencesUtil.setBoolean(activity, "DOWNLOAD_MODE", true);
        tool.initAd(activity);
        idle(0);
        assertFalse(tool.showAd(activity, null));
        idle(0);
        assertNull(next());
        assertEquals(1, failures);
        // A real event still opens its screen, and one more failure follows after idling.
        assertFalse(tool.showAd(activity, new ShowAdEvent(activity, 2)));
        assertNotNull(next());
        idle(0);
        assertEquals(2, failures);
    }

    @Test
    public void failedLoadRetriesAfterFiveSecondsUntilReleased() {
        tool.initAd(activity);
        // At 4999 ms only the first failure has arrived, because the retry falls due at exactly
        // 5000 ms.
        idle(4999);
        assertEquals(1, failures);
        idle(1);
        assertEquals(2, failures);
        // After the release, another 20 seconds bring no further attempts.
        tool.releaseSourse();
        idle(20000);
        assertEquals(2, failures);
    }

    @Test
    public void failedBannerLeavesTheContainerAsItWas() {
        FrameLayout container = new FrameLayout(activity);
        TextView old = new TextView(activity);
        container.addView(old);
        // The banner load fails here, and the old child must remain the container's only view.
        new AdBannerTool().show(activity, container);
        idle(0);
        assertEquals(1, container.getChildCount());
        assertSame(old, container.getChildAt(0));
    }
}
