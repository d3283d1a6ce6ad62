/*
 * Lists the episodes of one podcast category and lets the user reorder them or play from any row.
 * In edit mode the user can also tick rows and queue them for download. loadData fetches by the
 * category id in the arguments and hands the result to onEpisodes. onEpisodes keeps the API order
 * in episodes and has sort rebuild shown, the list SongListAdapter displays. Adapter positions are
 * positions in shown, so play, onCheckChanged and play-all read shown, not episodes.
 */
package com.lanlevan.YoungRadioPlus.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.BaseFragment;
import com.lanlevan.YoungRadioPlus.data.DataSource;
import com.lanlevan.YoungRadioPlus.data.bean.PlayList;
import com.lanlevan.YoungRadioPlus.data.bean.SongList;
import com.lanlevan.YoungRadioPlus.data.bean.SongsBean;
import com.lanlevan.YoungRadioPlus.data.event.ICallback;
import com.lanlevan.YoungRadioPlus.data.event.ShowAdEvent;
import com.lanlevan.YoungRadioPlus.downservice.DownloadFileService;
import com.lanlevan.YoungRadioPlus.mvc.apptools.admopub.AdInterstitialTool;
import com.lanlevan.YoungRadioPlus.ui.adapter.SongListAdapter;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The episodes of one podcast category (newest first from the API); tv_type1..3: newest, oldest, A-Z.
 */
public class NewSongFragment extends BaseFragment implements SongListAdapter.IItemListener {
    private static final String ARG_ID = "CATEGORY_ID";
    private static final String ARG_NAME = "CATEGORY_NAME";

    LinearLayout mLlPlayAll;
    TextView mTvSongnum;
    LinearLayout mLlChooseAll;
    CheckBox mCkbAll;
    LinearLayout mLlEdit;
    ImageView mIvEdtIcon;
    TextView mTvEdts;
    ImageView mIvHead;
    LinearLayout adHeadCtn;
    RecyclerView mListView;
    View loading;
    View error;
    View mMainView;
    LinearLayout mLlSel;
    TextView mTvSel;
    TextView mTvType1;
    TextView mTvType2;
    TextView mTvType3;
    View vline1;
    View vline2;

    /**
     * Episodes in API order; sort always starts from this list, so switching back to tv_type1
     * restores the original order.
     */
    private final List<SongList> episodes = new ArrayList<>();
    /**
     * The list handed to the adapter; onEpisodes and sort refill it in place rather than assigning
     * a new list.
     */
    private final List<SongList> shown = new ArrayList<>();
    private SongListAdapter adapter;
    /**
     * Id of the selected sort tab, kept so a fresh result is shown in the order the user last
     * picked.
     */
    private int order = R.id.tv_type1;

    public static NewSongFragment newInstance(String categoryId, String categoryName) {
        Bundle args = new Bundle();
        args.putString(ARG_ID, categoryId);
        args.putString(ARG_NAME, categoryName);
        NewSongFragment fragment = new NewSongFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_song;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new SongListAdapter(shown, this);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.setAdapter(adapter);
        mLlEdit.setOnClickListener(v -> setEditMode(!adapter.isEditMode()));
        mCkbAll.setOnClickListener(v -> adapter.checkAll(mCkbAll.isChecked()));
        setEditMode(false);
        loadData();
    }

    private void loadData() {
        // Arguments must be set, as newInstance does, or this lookup has nothing to read.
        DataSource.getPodcastEpisodes(getArguments().getString(ARG_ID), new ICallback<SongsBean>() {
            @Override
            public void onResponse(Call<SongsBean> call, Response<SongsBean> response) {
                super.onResponse(call, response);
                SongsBean bean = response.body();
                // A null body or a status other than 200 is treated the same as a network failure.
                onEpisodes(bean != null && bean.status == 200 ? bean.data : null);
            }

            @Override
            public void onFailure(Call<SongsBean> call, Throwable t) {
                super.onFailure(call, t);
                onEpisodes(null);
            }
        });
    }

    private void onEpisodes(List<SongList> list) {
        // With loading null the result is dropped and no view is touched.
        if (loading == null) {
            return;
        }
        loading.setVisibility(View.GONE);
        episodes.clear();
        if (list != null) {
            episodes.addAll(list);
        }
        // The error view appears for any empty result, whether the request failed or the category
        // has no episodes.
        error.setVisibility(episodes.isEmpty() ? View.VISIBLE : View.GONE);
        mTvSongnum.setText(getString(R.string.podcast_episode_num, episodes.size()));
        sort(order);
    }

    /**
     * Copies episodes into shown, then orders it by tab id. For API order C, a, B: tv_type1 keeps
     * C, a, B, and tv_type2 gives B, a, C. tv_type3 compares names ignoring case, giving a, B, C.
     * String.valueOf turns a null song_name into the text null instead of throwing. The sort is
     * stable, so equal names keep API order.
     */
    private void sort(int type) {
        order = type;
        shown.clear();
        shown.addAll(episodes);
        if (type == R.id.tv_type2) {
            Collections.reverse(shown);
        } else if (type == R.id.tv_type3) {
            Collections.sort(shown, (a, b) -> String.valueOf(a.song_name).compareToIgnoreCase(String.valueOf(b.song_name)));
        }
        mTvType1.setSelected(type == R.id.tv_type1);
        mTvType2.setSelected(type == R.id.tv_type2);
        mTvType3.setSelected(type == R.id.tv_type3);
        adapter.notifyDataSetChanged();
    }

    /**
     * Switching either way resets the selection bar to zero and unticks choose-all through
     * onCheckChanged(0).
     */
    private void setEditMode(boolean edit) {
        adapter.setEditMode(edit);
        mCkbAll.setChecked(false);
        onCheckChanged(0);
        mLlChooseAll.setVisibility(edit ? View.VISIBLE : View.GONE);
        mLlSel.setVisibility(edit ? View.VISIBLE : View.GONE);
        mTvEdts.setText(edit ? R.string.podcast_edit_done : R.string.podcast_edit);
    }

    private void play(int index) {
        PlayList playList = new PlayList();
        // A copy, so a later sort of shown does not reorder the queue being played; index matches
        // this same order.
        playList.songs = new ArrayList<>(shown);
        playList.name = getArguments().getString(ARG_NAME);
        playList.id = getArguments().getString(ARG_ID);
        playList.playingIndex = index;
        playList.prepare();
        // Playback is handed to the interstitial ad tool in a ShowAdEvent carrying the playlist
        // and start index.
        ShowAdEvent event = new ShowAdEvent(getActivity(), 8).setPlayList(playList)
                .setPodcast(playList.name).setType(2).setIndex(index)
                .setSource1("podcast").setPage_type(playList.name);
        AdInterstitialTool.getInstance().showAd(getActivity(), event);
    }

    @Override
    public void onItemClick(int position, SongList song) {
        play(position);
    }

    @Override
    public void onCheckChanged(int checkedCount) {
        mTvSel.setText(getString(R.string.podcast_download_sel, checkedCount));
        // Choose-all is ticked only when every shown row is checked and there is at least one: 3
        // of 3 ticks it, while 2 of 3 or 0 of 0 leaves it clear.
        mCkbAll.setChecked(checkedCount > 0 && checkedCount == shown.size());
    }

    void onClickListeners(View view) {
        switch (view.getId()) {
            case R.id.ll_playall:
                // Play-all starts from the first row of the current order and does nothing on an
                // empty list.
                if (!shown.isEmpty()) {
                    play(0);
                }
                break;
            case R.id.tv_type1:
            case R.id.tv_type2:
            case R.id.tv_type3:
                sort(view.getId());
                break;
        }
    }

    void onSelClick() {
        List<SongList> checked = adapter.getChecked();
        if (checked.isEmpty()) {
            ToastUtil.showToast(getContext(), getString(R.string.album_select_first));
            return;
        }
        for (SongList song : checked) {
            DownloadFileService.download(getContext(), song.song_name, song.url);
        }
        ToastUtil.showToast(getContext(), getString(R.string.album_download_added, checked.size()));
        setEditMode(false);
    }
}
