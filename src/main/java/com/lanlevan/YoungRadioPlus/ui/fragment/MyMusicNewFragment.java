package com.lanlevan.YoungRadioPlus.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.ui.activity.AlbumActivity;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.data.bean.PlayList;
import com.lanlevan.YoungRadioPlus.data.event.ShowAdEvent;
import com.lanlevan.YoungRadioPlus.mvc.apptools.admopub.AdBannerTool;
import com.lanlevan.YoungRadioPlus.mvc.apptools.admopub.AdInterstitialTool;
import com.lanlevan.YoungRadioPlus.ui.activity.InviteActivity;
import com.lanlevan.YoungRadioPlus.ui.activity.LocalActivity;
import com.lanlevan.YoungRadioPlus.ui.activity.PodcastActivity;
import com.lanlevan.YoungRadioPlus.ui.activity.SimpleBackPage;
import com.lanlevan.YoungRadioPlus.ui.widget.MyListView;
import com.lanlevan.YoungRadioPlus.util.GlideUtil;
import com.lanlevan.YoungRadioPlus.util.ShareUtils;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;
import com.lanlevan.YoungRadioPlus.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * "Me" tab: entries to recently played, favourites, downloads, podcasts, local music, settings and
 * invite; the created playlists (playlistView_web) and the saved online playlists
 * (playlistView_playlist). The counts are reloaded from the database on every resume.
 */
public class MyMusicNewFragment extends SubscripBaseFragment {

    TextView mImgSign;
    TextView mTvTip;
    ImageView mIvIcon;
    TextView mTvName;
    View recentView;
    TextView recent_size;
    LinearLayout adContainer;
    RelativeLayout mRlHead;
    MyListView mWlistView;
    View mLocal;
    View mWeb;
    TextView favorite_size_web;
    View vDownload;
    TextView tvDownsize;
    TextView tv_complate;
    TextView tvFavWebRed;
    TextView tvPodcastSize;
    TextView tvDownloadTitle;
    LinearLayout mHeadCreateView;
    CheckBox cbCreateSong;
    TextView tvCreateSong;
    TextView tvCreateSongNumber;
    RelativeLayout ivCreateSong;
    MyListView mYtbPlList;
    LinearLayout mHeadFavoriteView;
    CheckBox cbFavoriteSong;
    TextView tvFavoriteSong;
    TextView tvFavoriteSongNumber;
    MyListView mYtbChList;

    private final PlayListAdapter createdAdapter = new PlayListAdapter();
    private final PlayListAdapter savedAdapter = new PlayListAdapter();

    public static MyMusicNewFragment newInstance() {
        return new MyMusicNewFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_music_new;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // all local music
                AdInterstitialTool.getInstance().showAd(getActivity(),
                        new ShowAdEvent(getActivity(), 5).setPath(null).setType(0));
            }
        });
        mWlistView.setAdapter(createdAdapter);
        mYtbPlList.setAdapter(savedAdapter);
        mWlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlayList list = createdAdapter.lists.get(position);
                UIHelper.gotoAlbum(getActivity(), list.name, list.id, AlbumActivity.TYPE_CREATED, list.cover, -1);
            }
        });
        mYtbPlList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlayList list = savedAdapter.lists.get(position);
                UIHelper.gotoAlbum(getActivity(), list.name, list.id, AlbumActivity.TYPE_PLAYLIST, list.cover, -1);
            }
        });
        foldWith(cbCreateSong, mWlistView);
        foldWith(cbFavoriteSong, mYtbPlList);
        if (!ShareUtils.isVIP()) {
            new AdBannerTool().show(getActivity(), adContainer);
        }
    }

    private void foldWith(CheckBox checkBox, final View list) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    void refresh() {
        if (!isAdded() || mTvName == null) return;
        mTvName.setText(getString(R.string.me_coins, ShareUtils.getCoins(getActivity())));
        showCount(AppRepository.getInstance().getRecentSongs(), recent_size);
        showCount(AppRepository.getInstance().getFavoriteSongs(), favorite_size_web);
        showCount(AppRepository.getInstance().getDownloads(getActivity()), tvDownsize);
        showLists(AppRepository.getInstance().getPlayLists(), createdAdapter, tvCreateSongNumber);
        showLists(AppRepository.getInstance().getSavedPlaylists(), savedAdapter, tvFavoriteSongNumber);
    }

    private void showCount(Observable<? extends List<?>> source, final TextView target) {
        addSubscription(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<?>>() {
                    @Override
                    public void call(List<?> list) {
                        if (target != null) target.setText(String.valueOf(list == null ? 0 : list.size()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }

    private void showLists(Observable<List<PlayList>> source, final PlayListAdapter adapter, final TextView number) {
        addSubscription(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PlayList>>() {
                    @Override
                    public void call(List<PlayList> lists) {
                        adapter.lists.clear();
                        if (lists != null) adapter.lists.addAll(lists);
                        adapter.notifyDataSetChanged();
                        if (number != null) number.setText(String.valueOf(adapter.lists.size()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }

    void onClickAction(View v) {
        switch (v.getId()) {
            case R.id.img_sign:
                startActivity(new Intent(getActivity(), InviteActivity.class));
                break;
            case R.id.relative_recently:
                UIHelper.gotoAlbum(getActivity(), getString(R.string.recently_played), "", AlbumActivity.TYPE_RECENT, null, -1);
                break;
            case R.id.relative_download:
                startActivity(new Intent(getActivity(), LocalActivity.class));
                break;
            case R.id.relative_podcast:
                startActivity(new Intent(getActivity(), PodcastActivity.class));
                break;
            case R.id.tv_setting:
                UIHelper.gotoSimplePage(getActivity(), SimpleBackPage.ABOUT);
                break;
            case R.id.relative_favorite_web:
                UIHelper.gotoAlbum(getActivity(), getString(R.string.favorite_songs), "", AlbumActivity.TYPE_FAVORITE, null, -1);
                break;
            case R.id.create_playlist_web:
                askPlayListName();
                break;
        }
    }

    private void askPlayListName() {
        final EditText input = new EditText(getActivity());
        input.setId(android.R.id.edit);
        input.setHint(R.string.playlist_name_hint);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.create_playlist)
                .setView(input)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        createPlayList(input.getText().toString().trim());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    void createPlayList(String name) {
        if (name.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.playlist_name_empty));
            return;
        }
        addSubscription(AppRepository.getInstance().createPlayList(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long id) {
                        refresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isAdded()) ToastUtil.showToast(getActivity(), getString(R.string.playlist_create_failed));
                    }
                }));
    }

    /**
     * Rows of playlists: cover and name.
     */
    private class PlayListAdapter extends BaseAdapter {
        final List<PlayList> lists = new ArrayList<>();

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_home, parent, false);
            PlayList list = lists.get(position);
            ((TextView) view.findViewById(R.id.tv_name)).setText(list.name);
            GlideUtil.setImage(parent.getContext(), (ImageView) view.findViewById(R.id.iv_cover), list.cover);
            return view;
        }
    }
}
