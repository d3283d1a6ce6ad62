/*
 * Tests the coin-spending Enough150Dialog and the RateStarDialog on a plain Activity, reading and
 * changing the coin balance and VIP state through ShareUtils. setUp stores PLAY_BACK_CHOOSE as 0.
 * The last test sets it to -1 and serves a switch answer with no entries from a stub API server.
 * It checks that showing the dialog then sends no error to the RxJava 2 error handler.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.util.SPUtil;
import com.lanlevan.YoungRadioPlus.util.ShareUtils;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class CoinsDialogsTest {
    private Activity a;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        SPUtil.saveData(a, "PLAY_BACK_CHOOSE", 0); // no switch request to the server
    }

    /**
     * Shows a fresh dialog and presses its consume button, which either spends coins or opens
     * NeedCoinsDialog.
     */
    private void consume() {
        Enough150Dialog d = new Enough150Dialog(a);
        d.show();
        d.findViewById(R.id.btn_consume).performClick();
    }

    @Test
    public void enough150SpendsCoinsOrSaysHowManyAreMissing() {
        ShareUtils.addCoins(a, 30);
        consume();
        NeedCoinsDialog need = (NeedCoinsDialog) ShadowDialog.getLatestDialog();
        assertEquals("You need 120 more coins", ((TextView) need.findViewById(R.id.tv_need_coins)).getText().toString());
        assertFalse(ShareUtils.isVIP());

        ShareUtils.addCoins(a, 130);
        consume();
        assertEquals(10, ShareUtils.getCoins(a));
        assertTrue(ShareUtils.isVIP());
    }

    @Test
    public void rateStarNeedsAStarAndFiveStarsPayCoinsAndOpenTheStore() {
        RateStarDialog d = new RateStarDialog(a);
        d.show();
        d.findViewById(R.id.btn_rate).performClick();
        assertEquals(a.getString(R.string.not_choose_star_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        d = new RateStarDialog(a);
        d.show();
        d.ratingBar.setRating(5);
        d.findViewById(R.id.btn_rate).performClick();
        assertEquals(50, ShareUtils.getCoins(a));
        assertFalse(ShareUtils.isVIP());
        Intent store = shadowOf(a).getNextStartedActivity();
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void aSwitchAnswerWithoutEntriesIsNoMatch() throws Exception {
        // The stub files are copied to a temp directory so switch.json can be replaced without
        // changing the shared stubs/data directory.
        Path data = Files.createTempDirectory("data");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/data"))) {
            for (Path f : files) Files.copy(f, data.resolve(f.getFileName()));
        }
        Files.write(data.resolve("switch.json"), "{\"tab1\":{\"data\":[]}}".getBytes());
        ApiStubServer server = ApiStubServer.start(0, data);
        SharedPreferencesUtil.setString(a, "API_BASE_URL", server.baseUrl());
        // -1 makes the dialog ask the server for the switch, the opposite of the 0 stored in
        // setUp.
        SPUtil.saveData(a, "PLAY_BACK_CHOOSE", -1);
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava 2 cannot deliver land in this list instead of being thrown, so an
        // empty list at the end means none occurred.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Trampoline runs IO work on the current thread, so the request finishes before the looper
        // is idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            new Enough150Dialog(a).show();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
            RxJavaPlugins.reset();
        }
        assertEquals(Collections.emptyList(), crashes);
    }
}
