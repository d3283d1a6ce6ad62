/*
 * Shows one song list whose source is chosen by the KEY_type extra. Playlist, search and genre
 * lists come from DataSource network calls; recent, favorite and created lists come from
 * AppRepository observables read on an IO thread. Every source ends in onSongs, which fills
 * allSongs and copies it into shown, the list the adapter displays, and filter rebuilds shown from
 * allSongs by keyword. Playing and edit-mode checks work on shown, download-all uses allSongs, and
 * the save star applies to online playlists. onCreate uses the view fields right after
 * super.onCreate, so they must be set by then.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.BaseActivity;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.data.DataSource;
import com.lanlevan.YoungRadioPlus.data.bean.DiscoveryBean;
import com.lanlevan.YoungRadioPlus.data.bean.PlayList;
import com.lanlevan.YoungRadioPlus.data.bean.SongList;
import com.lanlevan.YoungRadioPlus.data.bean.SongsBean;
import com.lanlevan.YoungRadioPlus.data.bean.StatusBean;
import com.lanlevan.YoungRadioPlus.data.event.ICallback;
import com.lanlevan.YoungRadioPlus.downservice.DownloadFileService;
import com.lanlevan.YoungRadioPlus.mvc.apptools.admopub.AdBannerTool;
import com.lanlevan.YoungRadioPlus.ui.adapter.SongListAdapter;
import com.lanlevan.YoungRadioPlus.ui.dialogs.ProgressDialogs;
import com.lanlevan.YoungRadioPlus.ui.dialogs.ReportDialog;
import com.lanlevan.YoungRadioPlus.ui.dialogs.ShareDialog;
import com.lanlevan.YoungRadioPlus.ui.popwindow.FavAndListsDialog;
import com.lanlevan.YoungRadioPlus.ui.widget.ClearEditText;
import com.lanlevan.YoungRadioPlus.util.GlideUtil;
import com.lanlevan.YoungRadioPlus.util.ShareUtils;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;
import com.lanlevan.YoungRadioPlus.util.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The songs of a list chosen by KEY_type: online playlist, search, genres, or a list kept on the device.
 */
public class AlbumActivity extends BaseActivity implements SongListAdapter.IItemListener {
    /**
     * Created with the activity, shown only to non-VIP users and destroyed in onDestroy.
     */
    private final AdBannerTool adBannerTool = new AdBannerTool();

    /** KEY_type values. */
    public static final int TYPE_PLAYLIST = 0;
    public static final int TYPE_SEARCH = 1;
    public static final int TYPE_GENRES = 2;
    public static final int TYPE_RECENT = 3;
    public static final int TYPE_FAVORITE = 4;
    public static final int TYPE_CREATED = 5;

    CoordinatorLayout rootAnimation;
    Toolbar mToolbar;
    RecyclerView mListView;
    CollapsingToolbarLayout mCollapsingToolbar;
    ImageView mIvDrop;
    ImageView mIvCover;
    TextView mTvDesc;
    AppBarLayout mAppbarLayout;
    LinearLayout mPlayAll;
    View mRlCtn;
    CheckBox mCbExit;
    TextView tv_select;
    ImageView mIvRight;
    TextView mTvTitle;
    View mVEdit;
    View edit_search;
    View mVAddToplaylist;
    ImageView mIvSave;
    TextView mTvSave;
    View favParent;
    View ly_download_all;
    View ly_share;
    View loading;
    View error;
    TextView mTvSongs;
    LinearLayout adContainer;
    RelativeLayout search_right_download;
    TextView tv_search_num;
    View ly_all_edit_view;
    View ly_all_search_view;
    View tv_cancel;
    View ly_go_link;
    View ly_all_edit_child_view;
    TextView tv_search_context;
    TextView tv_edit_cancel;
    ClearEditText mEtSearch;
    TextView tv_select_num;
    View ly_add_save_list;
    View ly_add_to_download;
    AppCompatImageView iv_save_list;
    AppCompatImageView iv_add_to_download;
    TextView tv_save_list;
    TextView tv_add_to_download;
    View ly_botton_download_view;

    /**
     * Read from the launching intent; id is a remote playlist id for TYPE_PLAYLIST and a number
     * for TYPE_CREATED.
     */
    private String title;
    private String id;
    private int type;
    /**
     * Not used for loading; it is passed on unchanged when opening details or another album.
     */
    private int source;
    private String cover;
    /**
     * Whether the TYPE_PLAYLIST list is saved; toggleSaved flips it once the repository call
     * succeeds.
     */
    private boolean saved;

    /**
     * The adapter holds shown itself, so both lists are refilled in place and never replaced.
     */
    private final List<SongList> allSongs = new ArrayList<>();
    private final List<SongList> shown = new ArrayList<>();
    private SongListAdapter adapter;
    /**
     * Swallows errors, so a failed save lookup or toggle leaves the UI as it was.
     */
    private static final Action1<Throwable> NO_OP = t -> { };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extras bundle becomes empty, so the strings are null and type is 0, which is
        // TYPE_PLAYLIST.
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        title = bundle.getString("BUNDLE_KEY_TITLE");
        id = bundle.getString("key_id");
        type = bundle.getInt("KEY_type");
        source = bundle.getInt("SOURCE_FROM");
        cover = bundle.getString("COVER_IMG");

        mTvTitle.setText(title);
        mTvDesc.setText(title);
        showCover();
        adapter = new SongListAdapter(shown, this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(adapter);
        // Checks or unchecks every row to match the select-all box.
        mCbExit.setOnClickListener(v -> adapter.checkAll(mCbExit.isChecked()));
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the clear done by setSearchMode(false), which
                // restores the full list.
                filter(s.toString());
            }
        });
        // Only online playlists can be saved, shared or opened as a link; genre lists hide
        // add-to-playlist and download-all.
        favParent.setVisibility(type == TYPE_PLAYLIST ? View.VISIBLE : View.GONE);
        for (View onlineOnly : new View[]{ly_go_link, ly_share, mIvRight}) {
            onlineOnly.setVisibility(type == TYPE_PLAYLIST ? View.VISIBLE : View.GONE);
        }
        mVAddToplaylist.setVisibility(type == TYPE_GENRES ? View.GONE : View.VISIBLE);
        ly_download_all.setVisibility(type == TYPE_GENRES ? View.GONE : View.VISIBLE);
        if (!ShareUtils.isVIP()) {
            adBannerTool.show(this, adContainer);
        }
        loadData();
    }

    private void showCover() {
        if (!TextUtils.isEmpty(cover)) {
            GlideUtil.setImage(this, mIvCover, cover);
            GlideUtil.setImage(this, mIvDrop, cover);
        }
    }

    private void loadData() {
        AppRepository repository = AppRepository.getInstance();
        switch (type) {
            case TYPE_PLAYLIST:
                DataSource.getPlaylistSongs(id, songsCallback());
                // The save state is looked up alongside the song request; a null result counts as
                // not saved.
                repository.isPlaylistSaved(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(b -> showSaved(b != null && b), NO_OP);
                break;
            case TYPE_SEARCH:
                DataSource.searchSongs(title, songsCallback());
                break;
            case TYPE_GENRES:
                DataSource.getGenres(new ICallback<DiscoveryBean>() {
                    @Override
                    public void onResponse(Call<DiscoveryBean> call, Response<DiscoveryBean> response) {
                        super.onResponse(call, response);
                        List<SongList> rows = new ArrayList<>();
                        DiscoveryBean bean = response.body();
                        if (bean != null && bean.status == 200 && bean.getPlaylist() != null) {
                            for (DiscoveryBean.PlayListBean genre : bean.getPlaylist()) {
                                // Genres reuse SongList rows; onItemClick opens each one as a
                                // playlist, using song_name, url and pic as its title, id and
                                // cover.
                                rows.add(new SongList(genre.getName(), "", "", genre.getCover(), genre.getId()));
                            }
                        }
                        // A non-200 status or an empty body gives an empty list, which shows the
                        // error view.
                        onSongs(rows);
                    }

                    @Override
                    public void onFailure(Call<DiscoveryBean> call, Throwable t) {
                        super.onFailure(call, t);
                        onSongs(null);
                    }
                });
                break;
            case TYPE_RECENT:
                loadLocal(repository.getRecentSongs());
                break;
            case TYPE_FAVORITE:
                loadLocal(repository.getFavoriteSongs());
                break;
            case TYPE_CREATED:
                // Long.parseLong needs a numeric id; a null or non-numeric id throws
                // NumberFormatException.
                loadLocal(repository.getPlayListSongs(Long.parseLong(id)));
                break;
        }
    }

    private ICallback<SongsBean> songsCallback() {
        return new ICallback<SongsBean>() {
            @Override
            public void onResponse(Call<SongsBean> call, Response<SongsBean> response) {
                super.onResponse(call, response);
                SongsBean bean = response.body();
                // Anything but a body with status 200 counts as no songs.
                onSongs(bean != null && bean.status == 200 ? bean.data : null);
            }

            @Override
            public void onFailure(Call<SongsBean> call, Throwable t) {
                super.onFailure(call, t);
                onSongs(null);
            }
        };
    }

    private void loadLocal(Observable<List<SongList>> songs) {
        // onErrorReturn turns a database error into null, which onSongs shows as an empty list.
        songs.onErrorReturn(t -> null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSongs);
    }

    private void onSongs(List<SongList> songs) {
        // Results that arrive while the activity is finishing, or before loading is set, are
        // ignored.
        if (isFinishing() || loading == null) {
            return;
        }
        loading.setVisibility(View.GONE);
        allSongs.clear();
        if (songs != null) {
            allSongs.addAll(songs);
        }
        shown.clear();
        // shown is reset to the full list, and any search keyword is not applied again here.
        shown.addAll(allSongs);
        adapter.notifyDataSetChanged();
        mTvSongs.setText(getString(R.string.album_song_num, allSongs.size()));
        error.setVisibility(allSongs.isEmpty() ? View.VISIBLE : View.GONE);
        // Without a cover from the intent, the first song's picture is used; e.g. a playlist
        // opened with no COVER_IMG takes song 0's pic.
        if (TextUtils.isEmpty(cover) && !allSongs.isEmpty()) {
            cover = allSongs.get(0).pic;
            showCover();
        }
    }

    private void filter(String keyword) {
        // An empty key matches any song with a non-null name or artist, because contains("") is
        // true for any string.
        String key = keyword.trim().toLowerCase(Locale.getDefault());
        shown.clear();
        for (SongList song : allSongs) {
            if (contains(song.song_name, key) || contains(song.ar, key)) {
                shown.add(song);
            }
        }
        adapter.notifyDataSetChanged();
        // tv_search_num counts the matches, while mTvSongs keeps the full count.
        tv_search_num.setText(getString(R.string.album_song_num, shown.size()));
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase(Locale.getDefault()).contains(key);
    }

    private void setEditMode(boolean edit) {
        adapter.setEditMode(edit);
        // Each switch clears the select-all box and shows a selected count of 0.
        mCbExit.setChecked(false);
        onCheckChanged(0);
        ly_all_edit_view.setVisibility(edit ? View.VISIBLE : View.GONE);
        ly_botton_download_view.setVisibility(edit ? View.VISIBLE : View.GONE);
        mVAddToplaylist.setVisibility(edit ? View.GONE : View.VISIBLE);
    }

    private void setSearchMode(boolean search) {
        if (!search) {
            // Clearing the text fires afterTextChanged, which refilters with an empty key and
            // restores the list.
            mEtSearch.setText("");
        } else {
            // Search starts by showing every song, with its count in tv_search_num.
            filter("");
            mEtSearch.requestFocus();
        }
        ly_all_search_view.setVisibility(search ? View.VISIBLE : View.GONE);
        mVAddToplaylist.setVisibility(search ? View.GONE : View.VISIBLE);
    }

    private void play(int index) {
        PlayList playList = new PlayList();
        // Copies shown, so later filtering does not change the list handed on; index is a position
        // in shown, not in allSongs.
        playList.songs = new ArrayList<>(shown);
        playList.name = title;
        playList.id = id;
        playList.cover = cover;
        playList.playingIndex = index;
        playList.prepare();
        UIHelper.gotoDetail(this, playList, source, type, 1, id);
    }

    @Override
    public void onItemClick(int position, SongList song) {
        if (type == TYPE_GENRES) {
            // A genre row opens its playlist as TYPE_PLAYLIST, with the row's url as the id; other
            // types play from the tapped row.
            UIHelper.gotoAlbum(this, song.song_name, song.url, TYPE_PLAYLIST, song.pic, source);
        } else {
            play(position);
        }
    }

    @Override
    public void onCheckChanged(int checkedCount) {
        tv_select_num.setText(getString(R.string.album_select_num, checkedCount));
        // The select-all box is checked only when every shown row is; e.g. 3 of 3 checks it, and 0
        // of 0 leaves it off.
        mCbExit.setChecked(checkedCount > 0 && checkedCount == shown.size());
    }

    private void showSaved(boolean isSaved) {
        saved = isSaved;
        mIvSave.setImageResource(isSaved ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        mTvSave.setText(isSaved ? R.string.album_saved : R.string.album_save);
    }

    private void toggleSaved() {
        // The target comes from the current flag; showSaved runs only after the repository call
        // succeeds, so on error the old star stays.
        final boolean save = !saved;
        Observable<?> op = save ? AppRepository.getInstance().savePlaylist(id, title, cover)
                : AppRepository.getInstance().unsavePlaylist(id);
        op.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> showSaved(save), NO_OP);
    }

    private void download(final List<SongList> songs) {
        if (songs.isEmpty()) {
            ToastUtil.showToast(this, getString(R.string.album_select_first));
            return;
        }
        final ProgressDialogs progress = new ProgressDialogs(this);
        progress.setText(R.string.album_download_adding);
        progress.show();
        // Posting lets the progress dialog appear before the loop runs on the main thread.
        mListView.post(() -> {
            for (SongList song : songs) {
                // Each download URL is built from the song's youtube_id alone.
                DownloadFileService.download(this, song.song_name, DataSource.downloadUrl(song.youtube_id));
            }
            progress.dismiss();
            ToastUtil.showToast(this, getString(R.string.album_download_added, songs.size()));
        });
    }

    /**
     * Dispatches the screen's clicks by view id; ids without a case are ignored.
     */
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.ll_playall:
                // Play-all starts at row 0 of the shown list, so a filtered view plays only its
                // matches.
                if (!shown.isEmpty()) {
                    play(0);
                }
                break;
            case R.id.edit_check:
                setEditMode(true);
                break;
            case R.id.tv_edit_cancel:
                setEditMode(false);
                break;
            case R.id.ly_add_save_list:
                List<SongList> checked = adapter.getChecked();
                if (checked.isEmpty()) {
                    ToastUtil.showToast(this, getString(R.string.album_select_first));
                } else {
                    new FavAndListsDialog(this, null, checked, 1).show();
                }
                break;
            case R.id.ly_add_to_download:
                download(adapter.getChecked());
                break;
            case R.id.edit_search:
                setSearchMode(true);
                break;
            case R.id.tv_cancel:
                setSearchMode(false);
                break;
            case R.id.linear_favorite:
                toggleSaved();
                break;
            case R.id.ly_download_all:
                // Download-all copies allSongs and ignores any filter.
                download(new ArrayList<>(allSongs));
                break;
            case R.id.ly_share:
                new ShareDialog(this, CallbackManager.Factory.create(), id).show();
                break;
            case R.id.ly_go_link:
                // Here id is used as a YouTube playlist id.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/playlist?list=" + id)));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    void onViewClicked() {
        ReportDialog dialog = new ReportDialog(this);
        // Reports the playlist id, or the title when no key_id extra was given.
        dialog.setListener(reportType -> report(this, TextUtils.isEmpty(id) ? title : id, reportType));
        dialog.show();
    }

    /** Posts a ReportDialog choice (1..3); also used by PodcastActivity. */
    static void report(final Context context, String reportId, int reportType) {
        // reportType 1..3 picks reason 0..2; any other value throws
        // ArrayIndexOutOfBoundsException.
        int reason = new int[]{R.string.report_reason_1, R.string.report_reason_2, R.string.report_reason_3}[reportType - 1];
        // Only onResponse is overridden here, so only a response shows the sent toast.
        DataSource.report(reportId, reportType, context.getString(reason), new ICallback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                super.onResponse(call, response);
                ToastUtil.showToast(context, context.getString(R.string.report_sent));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the superclass teardown.
        adBannerTool.destroyAd();
        super.onDestroy();
    }
}
