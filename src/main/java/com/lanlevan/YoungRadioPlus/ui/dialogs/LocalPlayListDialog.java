/*
 * Lets the user add the given local songs to a playlist, either an existing local one picked from
 * the list or a new one named in the text field. On create, the dialog loads the playlists off the
 * main thread and fills its PlayList list and the list view's adapter in the same order, so a row
 * position indexes the right playlist. Both paths end in save, which turns a playlist id into an
 * insert of the songs, then notifies the listener and dismisses. Errors from the load or the save
 * are dropped, leaving the dialog open and unchanged.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.data.bean.PlayList;
import com.lanlevan.YoungRadioPlus.localplayer.LocalMusic;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;
import com.lanlevan.YoungRadioPlus.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/** Saves songs into a tapped or a new local playlist; fromPlayer: also toasts, the host stays open. */
public class LocalPlayListDialog extends BaseDialog {
    private final List<LocalMusic> musics;
    private final boolean fromPlayer;
    /**
     * The playlists behind the list rows; their order must match the adapter's names.
     */
    private final List<PlayList> playLists = new ArrayList<>();
    /**
     * Holds this dialog's RxJava 1 subscriptions, which the base class's RxJava 2 disposable set
     * cannot hold.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ISaveSuccessListener listener;

    public interface ISaveSuccessListener {
        void saveSuccessListener(boolean isAdd);
    }

    public LocalPlayListDialog(Context context, List<LocalMusic> musics, boolean fromPlayer) {
        super(context, R.style.NoBackGroundDialog);
        this.musics = musics;
        this.fromPlayer = fromPlayer;
    }

    public void setListener(ISaveSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_local_playlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView listView = findViewById(R.id.lv_local_playlists);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For an existing playlist, its id is wrapped in an observable so both paths share
                // save. true tells the listener the songs went into an existing list.
                save(Observable.just(Long.valueOf(playLists.get(position).id)), true);
            }
        });
        findViewById(R.id.tv_local_playlist_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, so a name of only spaces counts as empty and is refused
                // with a toast.
                String name = ((EditText) findViewById(R.id.et_local_playlist_name)).getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(context, UiUtils.getString(R.string.local_name_empty));
                    return;
                }
                // The new playlist's id feeds save; false tells the listener a new list was made.
                save(AppRepository.getInstance().createLocalPlayList(name), false);
            }
        });
        subscriptions.add(AppRepository.getInstance().getLocalPlayLists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PlayList>>() {
                    @Override
                    public void call(List<PlayList> lists) {
                        // Both lists are reset before refilling so a repeated load does not
                        // duplicate rows.
                        playLists.clear();
                        playLists.addAll(lists);
                        adapter.clear();
                        for (PlayList list : lists) {
                            adapter.add(list.name);
                        }
                    }
                }, ignoreError()));
    }

    /**
     * Each emitted id is mapped to the repository insert of all the songs. The success action then
     * runs on the main thread once for each item the insert emits. It toasts only when the dialog
     * was opened from the player, tells the listener whether the target list was existing (true)
     * or new (false), and dismisses.
     */
    private void save(Observable<Long> playlistId, final boolean isAdd) {
        subscriptions.add(playlistId.flatMap(new Func1<Long, Observable<?>>() {
            @Override
            public Observable<?> call(Long id) {
                return AppRepository.getInstance().addLocalMusics(id, musics);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (fromPlayer) {
                            ToastUtil.showToast(context, UiUtils.getString(R.string.local_saved));
                        }
                        if (listener != null) {
                            listener.saveSuccessListener(isAdd);
                        }
                        dismiss();
                    }
                }, ignoreError()));
    }

    /**
     * An error action that does nothing. Passing it keeps RxJava 1 from throwing
     * OnErrorNotImplementedException when a load or save fails.
     */
    private static Action1<Throwable> ignoreError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        };
    }

    /**
     * Runs from onStop, so a pending load or save is cancelled when the dialog is dismissed. clear
     * still allows later subscriptions to be added.
     */
    @Override
    public void onUnsubscribe() {
        super.onUnsubscribe();
        subscriptions.clear();
    }
}
