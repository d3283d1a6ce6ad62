/*
 * Connects a MyMusicNewFragment to the views of its inflated layout, and later disconnects them.
 * The constructor looks up each required view in the source hierarchy by resource id, casts it
 * where the target field has a narrower type, and stores it in the target's fields. Seven of the
 * views also get a debouncing click listener that forwards to the target's onClickAction. Those
 * seven views are also kept in private fields so that unbind can remove their listeners. unbind
 * works only once: afterwards target is null and a second call throws.
 */
package com.lanlevan.YoungRadioPlus.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.ui.widget.MyListView;

public class MyMusicNewFragment_ViewBinding<T extends MyMusicNewFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value here is what marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Clickable views are kept apart from the target's fields because four of them (podcast,
   * setting, favorite web, create playlist) have no target field at all, yet unbind still needs
   * them to remove their listeners.
   */
  private View imgSignView;

  private View relativeRecentlyView;

  private View relativeDownloadView;

  private View relativePodcastView;

  private View tvSettingView;

  private View relativeFavoriteWebView;

  private View createPlaylistWebView;

  /**
   * Must run on the main thread with a source that contains every id listed here; if a required
   * view is missing or has the wrong class, the ButterKnife helpers throw, and the quoted
   * description names the field or method in the error.
   */
  @UiThread
  public MyMusicNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_sign, "field 'mImgSign' and method 'onClickAction'");
    // castView checks the class as well, so a view under img_sign that is not a TextView fails
    // here rather than at first use.
    target.mImgSign = Utils.castView(view, R.id.img_sign, "field 'mImgSign'", TextView.class);
    imgSignView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClickAction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler and passes itself in, so onClickAction must
        // tell them apart by the view it receives.
        target.onClickAction(p0);
      }
    });
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTip'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_recently, "field 'recentView' and method 'onClickAction'");
    target.recentView = view;
    relativeRecentlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    target.recent_size = Utils.findRequiredViewAsType(source, R.id.recent_size, "field 'recent_size'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head_me, "field 'mRlHead'", RelativeLayout.class);
    target.mWlistView = Utils.findRequiredViewAsType(source, R.id.playlistView_web, "field 'mWlistView'", MyListView.class);
    // mLocal and mWeb are plain View fields, so they are looked up without a cast.
    target.mLocal = Utils.findRequiredView(source, R.id.ll_local, "field 'mLocal'");
    target.mWeb = Utils.findRequiredView(source, R.id.ll_web, "field 'mWeb'");
    target.favorite_size_web = Utils.findRequiredViewAsType(source, R.id.favorite_size_web, "field 'favorite_size_web'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_download, "field 'vDownload' and method 'onClickAction'");
    target.vDownload = view;
    relativeDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    target.tvDownsize = Utils.findRequiredViewAsType(source, R.id.download_size, "field 'tvDownsize'", TextView.class);
    target.tv_complate = Utils.findRequiredViewAsType(source, R.id.tv_has_complate, "field 'tv_complate'", TextView.class);
    target.tvFavWebRed = Utils.findRequiredViewAsType(source, R.id.tv_red_fav_web, "field 'tvFavWebRed'", TextView.class);
    target.tvPodcastSize = Utils.findRequiredViewAsType(source, R.id.podcast_size, "field 'tvPodcastSize'", TextView.class);
    target.tvDownloadTitle = Utils.findRequiredViewAsType(source, R.id.textView_download, "field 'tvDownloadTitle'", TextView.class);
    target.mHeadCreateView = Utils.findRequiredViewAsType(source, R.id.ly_me_create_song, "field 'mHeadCreateView'", LinearLayout.class);
    target.cbCreateSong = Utils.findRequiredViewAsType(source, R.id.cb_me_create_song_parent, "field 'cbCreateSong'", CheckBox.class);
    target.tvCreateSong = Utils.findRequiredViewAsType(source, R.id.tv_me_create_song_tip, "field 'tvCreateSong'", TextView.class);
    target.tvCreateSongNumber = Utils.findRequiredViewAsType(source, R.id.tv_me_create_song_tip_number, "field 'tvCreateSongNumber'", TextView.class);
    target.ivCreateSong = Utils.findRequiredViewAsType(source, R.id.rl_me_create_song, "field 'ivCreateSong'", RelativeLayout.class);
    target.mYtbPlList = Utils.findRequiredViewAsType(source, R.id.playlistView_playlist, "field 'mYtbPlList'", MyListView.class);
    target.mHeadFavoriteView = Utils.findRequiredViewAsType(source, R.id.ly_me_favorite_song, "field 'mHeadFavoriteView'", LinearLayout.class);
    target.cbFavoriteSong = Utils.findRequiredViewAsType(source, R.id.cb_me_favorite_song_parent, "field 'cbFavoriteSong'", CheckBox.class);
    target.tvFavoriteSong = Utils.findRequiredViewAsType(source, R.id.tv_me_favorite_song_tip, "field 'tvFavoriteSong'", TextView.class);
    target.tvFavoriteSongNumber = Utils.findRequiredViewAsType(source, R.id.tv_me_favorite_song_tip_number, "field 'tvFavoriteSongNumber'", TextView.class);
    target.mYtbChList = Utils.findRequiredViewAsType(source, R.id.playlistView_channel, "field 'mYtbChList'", MyListView.class);
    // Bound only for its click; the fragment gets no field for this view, and relativePodcastView
    // is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.relative_podcast, "method 'onClickAction'");
    relativePodcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClickAction'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_favorite_web, "method 'onClickAction'");
    relativeFavoriteWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_playlist_web, "method 'onClickAction'");
    createPlaylistWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
  }

  /**
   * Clears fields first, then listeners, then target; the null check at the start makes a repeated
   * call fail loudly instead of dereferencing the cleared view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the old view hierarchy be collected while the fragment instance
    // itself lives on, for example across a view teardown.
    target.mImgSign = null;
    target.mTvTip = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.recentView = null;
    target.recent_size = null;
    target.adContainer = null;
    target.mRlHead = null;
    target.mWlistView = null;
    target.mLocal = null;
    target.mWeb = null;
    target.favorite_size_web = null;
    target.vDownload = null;
    target.tvDownsize = null;
    target.tv_complate = null;
    target.tvFavWebRed = null;
    target.tvPodcastSize = null;
    target.tvDownloadTitle = null;
    target.mHeadCreateView = null;
    target.cbCreateSong = null;
    target.tvCreateSong = null;
    target.tvCreateSongNumber = null;
    target.ivCreateSong = null;
    target.mYtbPlList = null;
    target.mHeadFavoriteView = null;
    target.cbFavoriteSong = null;
    target.tvFavoriteSong = null;
    target.tvFavoriteSongNumber = null;
    target.mYtbChList = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // fragment reachable.
    imgSignView.setOnClickListener(null);
    imgSignView = null;
    relativeRecentlyView.setOnClickListener(null);
    relativeRecentlyView = null;
    relativeDownloadView.setOnClickListener(null);
    relativeDownloadView = null;
    relativePodcastView.setOnClickListener(null);
    relativePodcastView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    relativeFavoriteWebView.setOnClickListener(null);
    relativeFavoriteWebView = null;
    createPlaylistWebView.setOnClickListener(null);
    createPlaylistWebView = null;

    this.target = null;
  }
}
