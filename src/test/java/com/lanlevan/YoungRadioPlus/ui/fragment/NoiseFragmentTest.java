/*
 * Tests the Sounds tab of MainActivity with Robolectric's MediaPlayer shadow. setUp gives every
 * media source a 200 ms duration with no preparation delay, and records each created MediaPlayer
 * in creation order, so players.get(i) is the i-th player made. It then opens the Sounds tab and
 * finds the NoiseFragment's view and its RecyclerView. click idles 200 ms so that delayed work,
 * such as showing the guide, runs.
 */
package com.lanlevan.YoungRadioPlus.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.App;
import com.lanlevan.YoungRadioPlus.ui.activity.MainActivity;
import com.lanlevan.YoungRadioPlus.ui.adapter.NoiseAdapter;
import com.lanlevan.YoungRadioPlus.ui.dialogs.GuideDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoiseFragmentTest {
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private View page;
    private RecyclerView list;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.tv_sounds));
        for (Object f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof NoiseFragment) page = ((NoiseFragment) f).getView();
        }
        list = page.findViewById(R.id.recyclerview);
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private View row(int position) {
        // Works only for positions whose view holders are bound; rows 0 and 1 are bound after
        // setUp.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private ShadowMediaPlayer shadow(int i) {
        return Shadow.extract(players.get(i));
    }

    @Test
    public void listsSixteenSoundsWithNamesAndIcons() {
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals(page.getContext().getString(R.string.Rain), ((TextView) row(0).findViewById(R.id.tv_noise_name)).getText().toString());
        assertEquals(R.drawable.icon_rain, shadowOf(((ImageView) row(0).findViewById(R.id.iv_noise_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void twoTapsPlayTwoSoundsAndReportTheirSessionsASecondTapStops() {
        List<Integer> sessions = new ArrayList<>();
        ((NoiseAdapter) list.getAdapter()).setOnPlayerChangeListener(sessions::add);
        click(row(0));
        click(row(1));
        assertEquals(R.raw.rain, shadow(0).getSourceResId());
        assertTrue(players.get(0).isPlaying() && players.get(0).isLooping() && players.get(1).isPlaying());
        assertEquals(Arrays.asList(players.get(0).getAudioSessionId(), players.get(1).getAudioSessionId()), sessions);
        click(row(0));
        assertEquals(ShadowMediaPlayer.State.END, shadow(0).getState());
        assertTrue(players.get(1).isPlaying());
    }

    @Test
    public void volumeIconMutesAllAndASecondTapRestores() {
        click(row(0));
        ImageView icon = page.findViewById(R.id.iv_volume_off);
        click(icon);
        click(row(1));
        assertEquals(0f, shadow(0).getLeftVolume() + shadow(1).getLeftVolume(), 0f);
        assertEquals(R.drawable.sounds_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(icon);
        assertEquals(2f, shadow(0).getLeftVolume() + shadow(1).getLeftVolume(), 0f);
        assertEquals(R.drawable.sounds_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void leavingTheViewReleasesEveryPlayer() {
        click(row(0));
        click(row(1));
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadow(0).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadow(1).getState());
    }

    @Test
    public void guideShowsOnce() {
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof GuideDialog && guide.isShowing());
        guide.dismiss();
        click(controller.get().findViewById(R.id.ll_home));
        click(controller.get().findViewById(R.id.tv_sounds));
        assertSame(guide, ShadowDialog.getLatestDialog());

        App.mACache.put("SHOW_NOISE_GUIDE", false);
        new NoiseFragment().setUserVisibleHint(true); // as a pager does for a page whose view is not made yet
        assertFalse(App.mACache.get("SHOW_NOISE_GUIDE", false));
    }
}
