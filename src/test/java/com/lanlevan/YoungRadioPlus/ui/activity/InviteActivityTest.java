/*
 * Checks InviteActivity's friend-code flow against a JDK HttpServer on a free loopback port that
 * answers every request under /api/invite/: paths ending in accept return 100 coins and are
 * counted, all others return an invite count of 3. The test submits a code and waits for both the
 * coins and the count to show. It then checks that a second submit only shows a toast and adds
 * nothing, and that the share rows depend on which packages are installed.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.util.ShareUtils;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void aValidFriendCodeAddsCoinsOnce() throws Exception {
        AtomicInteger accepts = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/invite/", e -> {
            // Each exchange writes a fixed JSON body with its exact length and closes, so the
            // client always receives a complete response.
            boolean accept = e.getRequestURI().getPath().endsWith("accept");
            if (accept) accepts.incrementAndGet();
            byte[] body = (accept ? "{\"status\":200,\"coins\":100}" : "{\"status\":200,\"count\":3}").getBytes();
            e.sendResponseHeaders(200, body.length);
            e.getResponseBody().write(body);
            e.close();
        });
        server.start();
        SharedPreferencesUtil.setString(RuntimeEnvironment.getApplication(), "API_BASE_URL",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            InviteActivity a = Robolectric.buildActivity(InviteActivity.class).setup().get();
            a.edtCode.setText("FRIEND01");
            a.tvSend.performClick();
            // Polls up to 250 times at 20 ms, draining the main looper each time, until both the
            // coins and the invited count have arrived.
            for (int i = 0; i < 250 && (ShareUtils.getCoins(a) == 0 || !a.tvInviteds.getText().toString().endsWith("3")); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(100, ShareUtils.getCoins(a));
            assertEquals("Friends invited: 3", a.tvInviteds.getText().toString());

            // A repeated submit is rejected: the toast shows invite_code_used, coins stay at 100
            // and the stub saw only one accept call.
            a.tvSend.performClick();
            assertEquals(a.getString(R.string.invite_code_used), ShadowToast.getTextOfLatestToast());
            assertEquals(100, ShareUtils.getCoins(a));
            assertEquals(1, accepts.get());

            a.vMessenger.performClick();
            assertEquals(a.getString(R.string.msm_not_install), ShadowToast.getTextOfLatestToast());

            // Installing a package with this id makes the vFacebook tap launch an intent aimed at
            // it, while coins stay unchanged.
            android.content.pm.PackageInfo facebook = new android.content.pm.PackageInfo();
            facebook.packageName = "com.facebook.katana";
            shadowOf(a.getPackageManager()).installPackage(facebook);
            a.vFacebook.performClick();
            assertEquals("com.facebook.katana", shadowOf(a).getNextStartedActivity().getPackage());
            assertEquals(100, ShareUtils.getCoins(a));
        } finally {
            // Stopping in finally releases the port even when an assertion fails.
            server.stop(0);
        }
    }
}
