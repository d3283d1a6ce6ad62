package com.lanlevan.YoungRadioPlus.ui.popwindow;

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
import com.lanlevan.YoungRadioPlus.data.bean.SongList;
import com.lanlevan.YoungRadioPlus.ui.dialogs.BaseDialog;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Adds the given song (or songs) to the favourites, to a created playlist, or to a playlist
 * created here by name.
 */
public class FavAndListsDialog extends BaseDialog {
    private final List<SongList> songs;
    private final List<PlayList> playLists = new ArrayList<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ArrayAdapter<String> listAdapter;
    private EditText etName;

    /**
     * @param song  one song to add, or null to add songs
     * @param type  where it is opened from (1 a song list, 2 the player)
     */
    public FavAndListsDialog(Context context, SongList song, List<SongList> songs, int type) {
        super(context, R.style.NoBackGroundDialog);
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
        listAdapter = new ArrayAdapter<>(context, R.layout.item_fav_list, R.id.tv_fav_list_name);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long listId = Long.parseLong(playLists.get(position).id);
                run(AppRepository.getInstance().addSongsToPlayList(listId, songs));
            }
        });
        findViewById(R.id.ll_fav_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                run(Observable.from(songs).concatMap(new Func1<SongList, Observable<?>>() {
                    @Override
                    public Observable<?> call(SongList song) {
                        return AppRepository.getInstance().addFavorite(song);
                    }
                }).toList());
            }
        });
        findViewById(R.id.tv_fav_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(context, context.getString(R.string.fav_name_empty));
                    return;
                }
                run(AppRepository.getInstance().createPlayList(name).concatMap(new Func1<Long, Observable<?>>() {
                    @Override
                    public Observable<?> call(Long id) {
                        return AppRepository.getInstance().addSongsToPlayList(id, songs);
                    }
                }));
            }
        });
        subscriptions.add(AppRepository.getInstance().getPlayLists()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PlayList>>() {
                    @Override
                    public void call(List<PlayList> lists) {
                        playLists.clear();
                        listAdapter.clear();
                        for (PlayList list : lists) {
                            playLists.add(list);
                            listAdapter.add(list.name);
                        }
                    }
                }, ignore()));
    }

    /**
     * Runs one save; when it is done a toast tells so and the dialog closes.
     */
    private void run(Observable<?> save) {
        subscriptions.add(save.last().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastUtil.showToast(context, context.getString(R.string.fav_added, songs.size()));
                        dismiss();
                    }
                }, ignore()));
    }

    private static Action1<Throwable> ignore() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        };
    }

    @Override
    protected void onStop() {
        super.onStop();
        subscriptions.clear();
    }
}
