/*
 * Robolectric test of coins buying VIP time through ShareUtils: a purchase needs enough coins,
 * each purchase extends the VIP end time stored in SharedPreferences, and VIP ends once that time
 * has passed.
 */
package com.lanlevan.YoungRadioPlus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {
    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void coinsBuyVipDaysThatAddUpAndExpire() {
        ShareUtils.addCoins(c, 149);
        // 149 coins is one short of the price of 150, so the purchase is refused and the balance
        // is unchanged.
        assertFalse(ShareUtils.caculateCoinsExpend(c, 150, true, false));
        assertEquals(149, ShareUtils.getCoins(c));
        assertFalse(ShareUtils.isVIP());

        ShareUtils.addCoins(c, 201);
        // 149 + 201 = 350 coins pay for two purchases, leaving 50.
        assertTrue(ShareUtils.caculateCoinsExpend(c, 150, true, false));
        assertTrue(ShareUtils.caculateCoinsExpend(c, 150, true, false));
        assertEquals(50, ShareUtils.getCoins(c));
        long left = SharedPreferencesUtil.getLong(c, ShareUtils.KEY_VIP_END_TIME, 0) - System.currentTimeMillis();
        // Two purchases give about 48 hours from now, within one minute, so the second purchase
        // adds to the first.
        assertTrue(Math.abs(left - 48 * 3600000L) < 60000);

        SharedPreferencesUtil.setLong(c, ShareUtils.KEY_VIP_END_TIME, System.currentTimeMillis() - 1);
        assertFalse(ShareUtils.isVIP());
    }
}
