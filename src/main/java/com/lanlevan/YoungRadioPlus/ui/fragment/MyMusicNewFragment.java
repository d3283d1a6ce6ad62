/*
 * Builds the "Me" screen: entry rows that open other screens, two collapsible lists of created and
 * saved playlists, and count labels for recent, favorite, downloaded, podcast and playlist items.
 * Each resume calls refresh, which starts one background load per source through load and writes
 * each result into its own label or list on the main thread; podcast categories arrive through a
 * Retrofit callback instead. Row taps map back through the PlayList lists kept beside each
 * adapter, so show must refill the list and its adapter together. The banner ad is shown only to
 * non-VIP users and destroyed with the view.
 */
package com.lanlevan.YoungRadioPlus.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.data.DataSource;
import com.lanlevan.YoungRadioPlus.data.bean.PlayList;
import com.lanlevan.YoungRadioPlus.data.bean.PodcastCategoryBean;
import com.lanlevan.YoungRadioPlus.data.event.ICallback;
import com.lanlevan.YoungRadioPlus.data.event.ShowAdEvent;
import com.lanlevan.YoungRadioPlus.mvc.apptools.admopub.AdBannerTool;
import com.lanlevan.YoungRadioPlus.mvc.apptools.admopub.AdInterstitialTool;
import com.lanlevan.YoungRadioPlus.ui.activity.AlbumActivity;
import com.lanlevan.YoungRadioPlus.ui.activity.InviteActivity;
import com.lanlevan.YoungRadioPlus.ui.activity.LocalActivity;
import com.lanlevan.YoungRadioPlus.ui.activity.PodcastActivity;
import com.lanlevan.YoungRadioPlus.ui.activity.SimpleBackPage;
import com.lanlevan.YoungRadioPlus.ui.widget.MyListView;
import com.lanlevan.YoungRadioPlus.util.ShareUtils;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;
import com.lanlevan.YoungRadioPlus.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** "Me" tab: its entries, the created and saved playlists, and the counts, reloaded on every resume. */
public class MyMusicNewFragment extends SubscripBaseFragment {
    /**
     * One banner per fragment instance, released in onDestroyView.
     */
    private final AdBannerTool adBannerTool = new AdBannerTool();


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

    /**
     * Created playlists behind the first list's rows, in the same order as names.
     */
    private final List<PlayList> playLists = new ArrayList<>();
    /**
     * Saved playlists behind the second list's rows, in the same order as savedNames.
     */
    private final List<PlayList> savedLists = new ArrayList<>();
    private ArrayAdapter<String> names;
    private ArrayAdapter<String> savedNames;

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
        // all local music
        mLocal.setOnClickListener(v -> AdInterstitialTool.getInstance().showAd(getActivity(),
                new ShowAdEvent(getActivity(), 5).setPath(null).setType(0)));
        // Both playlist lists are wired once here; refresh later only replaces their contents.
        names = bind(mWlistView, cbCreateSong, playLists, AlbumActivity.TYPE_CREATED);
        savedNames = bind(mYtbPlList, cbFavoriteSong, savedLists, AlbumActivity.TYPE_PLAYLIST);
        if (!ShareUtils.isVIP()) adBannerTool.show(getActivity(), adContainer);
    }

    /** A list of playlists under its header's check box; a row opens that playlist as the given KEY_type. */
    private ArrayAdapter<String> bind(MyListView view, CheckBox shown, List<PlayList> lists, int type) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        view.setAdapter(adapter);
        view.setOnItemClickListener((parent, row, position, id) -> {
            // The list is read at tap time, so it reflects whatever the last refresh put there.
            PlayList list = lists.get(position);
            UIHelper.gotoAlbum(getActivity(), list.name, list.id, type, list.cover, -1);
        });
        // The header check box only toggles visibility; until it is first changed, the list keeps
        // the visibility the layout gives it.
        shown.setOnCheckedChangeListener((b, checked) -> view.setVisibility(checked ? View.VISIBLE : View.GONE));
        return adapter;
    }

    /**
     * Replaces the backing list and the adapter rows with loaded, in the same order so tap
     * positions stay aligned, then shows the count. For example, three loaded playlists give three
     * rows and "3".
     */
    private static void show(List<PlayList> loaded, List<PlayList> lists, ArrayAdapter<String> adapter, TextView number) {
        lists.clear();
        lists.addAll(loaded);
        adapter.clear();
        for (PlayList p : loaded) adapter.add(p.name);
        number.setText(String.valueOf(loaded.size()));
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    void refresh() {
        // Does nothing while mTvName is null, so the loads below never write into views that are
        // not set.
        if (mTvName == null) return;
        mTvName.setText(getString(R.string.me_coins, ShareUtils.getCoins(getActivity())));
        AppRepository repository = AppRepository.getInstance();
        // Each load runs on its own; results can arrive in any order, and each one touches only
        // its own view.
        load(repository.getRecentSongs(), list -> recent_size.setText(String.valueOf(list.size())));
        load(repository.getFavoriteSongs(), list -> favorite_size_web.setText(String.valueOf(list.size())));
        load(repository.getDownloads(getActivity()), list -> tvDownsize.setText(String.valueOf(list.size())));
        load(repository.getPlayLists(), list -> show(list, playLists, names, tvCreateSongNumber));
        load(repository.getSavedPlaylists(), list -> show(list, savedLists, savedNames, tvFavoriteSongNumber));
        DataSource.getPodcastCategories(new ICallback<PodcastCategoryBean>() {
            @Override
            public void onResponse(Call<PodcastCategoryBean> call, Response<PodcastCategoryBean> response) {
                super.onResponse(call, response);
                PodcastCategoryBean bean = response.body();
                // The null checks skip the update when the view field, the body or its data is
                // missing.
                if (tvPodcastSize != null && bean != null && bean.data != null) tvPodcastSize.setText(String.valueOf(bean.data.size()));
            }
        });
    }

    /**
     * Runs source on io, delivers on the main thread and passes the subscription to
     * addSubscription. Errors are swallowed, so a failed load leaves the old value on screen.
     */
    private <T> void load(Observable<T> source, Action1<T> onLoaded) {
        addSubscription(source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onLoaded, e -> {
                }));
    }

    /**
     * Dispatches on the tapped view's id; any id not listed does nothing.
     */
    void onClickAction(View v) {
        switch (v.getId()) {
            case R.id.img_sign:
                startActivity(new Intent(getActivity(), InviteActivity.class));
                break;
            case R.id.relative_recently:
                // The recent and favorite entries open an album with an empty id and their own
                // album type.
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
                EditText input = new EditText(getActivity());
                // Giving the field an id lets Android keep its typed text in the saved view state.
                input.setId(android.R.id.edit);
                new AlertDialog.Builder(getActivity()).setTitle(R.string.create_playlist).setView(input)
                        .setPositiveButton(R.string.confirm, (d, w) -> createPlayList(input.getText().toString().trim()))
                        .setNegativeButton(R.string.cancel, null).show();
                break;
        }
    }

    void createPlayList(String name) {
        // An empty name is refused with a toast and nothing is created.
        if (name.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.playlist_name_empty));
            return;
        }
        // Once the repository emits the new id, refresh reloads everything so the new playlist and
        // its count appear.
        load(AppRepository.getInstance().createPlayList(name), id -> refresh());
    }

    @Override
    public void onDestroyView() {
        adBannerTool.destroyAd();
        super.onDestroyView();
    }
}
