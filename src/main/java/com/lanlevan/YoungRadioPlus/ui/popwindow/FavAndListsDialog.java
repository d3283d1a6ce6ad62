/*
 * Adds a fixed set of songs to the favourites, to a tapped existing playlist, or to a playlist
 * created from the typed name. Each target builds an Observable of repository writes and passes it
 * to run, which reports success once with a toast and dismisses. Playlists load in the background
 * on create, and onStop clears every subscription. Errors go to NO_OP, leaving the dialog open and
 * silent.
 */
package com.lanlevan.YoungRadioPlus.ui.popwindow;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.data.bean.PlayList;
import com.lanlevan.YoungRadioPlus.data.bean.SongList;
import com.lanlevan.YoungRadioPlus.ui.dialogs.BaseDialog;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Adds the given song (or songs) to the favourites, to a created playlist, or to a new one.
 */
public class FavAndListsDialog extends BaseDialog {
    private final List<SongList> songs;
    private final List<PlayList> playLists = new ArrayList<>();
    private static final Action1<Throwable> NO_OP = t -> { };
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ArrayAdapter<String> listAdapter;
    private EditText etName;

    public FavAndListsDialog(Context context, SongList song, List<SongList> songs, int type) {
        super(context, R.style.NoBackGroundDialog);
        // A single song wins over the list: given a song and five songs, only the song is added.
        // The list is copied, and null with no song gives an empty list.
        this.songs = song != null ? Collections.singletonList(song)
                : (songs != null ? new ArrayList<>(songs) : new ArrayList<SongList>());
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_fav_lists;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etName = findViewById(R.id.et_fav_new_name);
        ListView listView = findViewById(R.id.lv_fav_lists);
        listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(listAdapter);
        final AppRepository repo = AppRepository.getInstance();
        listView.setOnItemClickListener((parent, view, position, id) ->
                run(repo.addSongsToPlayList(Long.parseLong(playLists.get(position).id), songs)));
        findViewById(R.id.ll_fav_add).setOnClickListener(v ->
                run(Observable.from(songs).concatMap(repo::addFavorite).toList()));
        findViewById(R.id.tv_fav_create).setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast(context, context.getString(R.string.fav_name_empty));
                return;
            }
            run(repo.createPlayList(name).concatMap(id -> repo.addSongsToPlayList(id, songs)));
        });
        subscriptions.add(repo.getPlayLists().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(lists -> {
                    playLists.addAll(lists);
                    for (PlayList list : lists) {
                        listAdapter.add(list.name);
                    }
                }, NO_OP));
    }

    private void run(Observable<?> save) {
        // last keeps only the final emission, so the toast and dismiss happen once per action; the
        // toast counts the songs, not the writes.
        subscriptions.add(save.last().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    ToastUtil.showToast(context, context.getString(R.string.fav_added, songs.size()));
                    dismiss();
                }, NO_OP));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing here unsubscribes pending loads and saves, so no toast or dismiss follows a
        // stopped dialog.
        subscriptions.clear();
    }
}
