/*
 * Lists ambient sound clips, draws a live waveform of the clip that is playing, and offers a mute
 * toggle and a banner ad. After the view is made, initData fills the list with sixteen clips and
 * listens to the adapter; each time the adapter reports a new audio session, a Visualizer is
 * attached to it and its waveform samples go to the wave view. onDestroyView releases the
 * Visualizer and the adapter's players.
 */
package com.lanlevan.YoungRadioPlus.ui.fragment;

import ak.sh.ay.musicwave.MusicWave;

import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.App;
import com.lanlevan.YoungRadioPlus.data.bean.NoiseBean;
import com.lanlevan.YoungRadioPlus.ui.adapter.NoiseAdapter;
import com.lanlevan.YoungRadioPlus.util.ShareUtils;
import com.lanlevan.YoungRadioPlus.util.UIHelper;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class NoiseFragment extends SubscripBaseFragment {

  @BindView(R.id.musicWave)
  MusicWave mMusicWave;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerview;
  private Visualizer mVisualizer;
  @BindView(R.id.iv_volume_off)
  ImageView mIvVolumeOff;
  private NoiseAdapter noiseAdapter;
  private boolean soundOn = true;

  @Override protected int getLayoutId() {
    return R.layout.fragment_noise;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initData reads the bound views, so it runs only after super.onViewCreated.
    initData();

    // The banner is requested only while attached, since the AdView is built from getActivity(),
    // and never for VIP users.
    if (isAdded() && !ShareUtils.isVIP()){
      loadFacebookAds();
    }
  }

  private void loadAdmob() {
    adContainer.setVisibility(View.GONE);

    AdRequest adRequest = new AdRequest.Builder().build();
  }

  AdView fAdView;
  /**
   * Set false when the Facebook banner fails and true when it loads.
   */
  boolean isFacebookAds = true;
  @BindView(R.id.banner_container)
  LinearLayout adContainer;

  private void loadFacebookAds() {
    adContainer.setVisibility(View.VISIBLE);
    // The container is shown before loadAd, so the 50dp banner takes its space while loading.
    fAdView = new AdView(getActivity(), "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
    fAdView.setAdListener(new AbstractAdListener() {
      // On error the container is hidden again, so a failed banner takes up no space.
      @Override public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
        isFacebookAds = false;
        adContainer.setVisibility(View.GONE);
        loadAdmob();
      }

      @Override public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
        isFacebookAds = true;
      }
    });
    adContainer.addView(fAdView);
    fAdView.loadAd();
  }


  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The guide is shown once. The flag is written only inside the posted runnable, so the guide
    // is offered again if the runnable never runs or the view is not made yet.
    if (isVisibleToUser && mRecyclerview != null && !App.mACache.get("SHOW_NOISE_GUIDE", false)) {
      // postDelayed runs the runnable on the main thread after 100 ms.
      mRecyclerview.postDelayed(new Runnable() {
        @Override public void run() {
          UIHelper.showGuide(getContext(), 1);
          App.mACache.put("SHOW_NOISE_GUIDE", true);
        }
      }, 100);
    }
  }

  private void initData() {
    mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    List<NoiseBean> list = new ArrayList<>();
    // getString needs an attached fragment; if it is not added, the list stays empty and no
    // adapter is set.
    if (isAdded()) {
      // Each entry pairs a display name, an icon and a raw audio resource, listed in display
      // order.
      list.add(new NoiseBean(getString(R.string.Rain), R.drawable.icon_rain, R.raw.rain));
      list.add(new NoiseBean(getString(R.string.RainInsideCar), R.drawable.icon_raincar, R.raw.raininsidecar));
      list.add(new NoiseBean(getString(R.string.Restaurant), R.drawable.icon_restaurant, R.raw.restaurant));
      list.add(new NoiseBean(getString(R.string.Campfire), R.drawable.icon_campfire, R.raw.campfire));
      list.add(new NoiseBean(getString(R.string.OceanWaves), R.drawable.icon_ocenwave, R.raw.oceanwaves));
      list.add(new NoiseBean(getString(R.string.WaterFlow), R.drawable.icon_waterflow, R.raw.waterflow));
      list.add(new NoiseBean(getString(R.string.Birdsong), R.drawable.icon_birdsong, R.raw.birdsong));
      list.add(new NoiseBean(getString(R.string.SummerNight), R.drawable.icon_summernight, R.raw.summernight));
      list.add(new NoiseBean(getString(R.string.WindPalmTree), R.drawable.icon_windtree, R.raw.windpalmtree));
      list.add(new NoiseBean(getString(R.string.BeachMorning), R.drawable.icon_beachmorning, R.raw.beachmorning));
      list.add(new NoiseBean(getString(R.string.River), R.drawable.icon_river, R.raw.river));
      list.add(new NoiseBean(getString(R.string.Farm), R.drawable.icon_farm, R.raw.farm));
      list.add(new NoiseBean(getString(R.string.HorseWalking), R.drawable.ic_horse_walking, R.raw.horsewalking));
      list.add(new NoiseBean(getString(R.string.Ship), R.drawable.icon_ship, R.raw.ship));
      list.add(new NoiseBean(getString(R.string.Car), R.drawable.icon_car, R.raw.car));
      list.add(new NoiseBean(getString(R.string.Trains), R.drawable.icon_train, R.raw.trains));
    }

    if (isAdded()) {
      noiseAdapter = new NoiseAdapter(getActivity(), list);
      mRecyclerview.setAdapter(noiseAdapter);
      // Each time the adapter switches player it passes that player's audio session id, and the
      // wave is attached to it.
      noiseAdapter.setOnPlayerChangeListener(new NoiseAdapter.OnPlayerChangeListener() {
        @Override public void onPlayerChange(int audioSessionId) {
          prepareVisualizer(audioSessionId);
        }
      });
    }
    // Starts the wave with an empty sample buffer before any clip has played.
    mMusicWave.updateVisualizer(new byte[0]);
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (mVisualizer != null) {
      mVisualizer.release();
    }
    noiseAdapter.releaseAll();
  }

  private void prepareVisualizer(int audioSessionId) {
    // Only one Visualizer is kept: the previous session's one is released before a new one is
    // made.
    if (mVisualizer != null) {
      mVisualizer.release();
    }
    try {
      mVisualizer = new Visualizer(audioSessionId);
      // Index 1 of getCaptureSizeRange is the largest capture size the device allows, giving the
      // most samples per waveform callback.
      mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
      // The rate is half the maximum capture rate in milliHertz; the flags ask for waveform data
      // only, so onFftDataCapture is not called.
      mVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {

        @Override public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int i) {
          mMusicWave.updateVisualizer(bytes);
        }

        @Override public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int i) {

        }
      }, Visualizer.getMaxCaptureRate() / 2, true, false);
      mVisualizer.setEnabled(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @OnClick(R.id.iv_volume_off)
  public void onViewClicked() {
    // soundOn starts true, so the first tap mutes the adapter and shows sounds_off, then soundOn
    // becomes false and the next tap restores volume.
    if (soundOn) {
      noiseAdapter.volumeOff();
      mIvVolumeOff.setImageResource(R.drawable.sounds_off);
    } else {
      noiseAdapter.volumeOn();
      mIvVolumeOff.setImageResource(R.drawable.sounds_on);
    }
    soundOn = !soundOn;
  }
}
