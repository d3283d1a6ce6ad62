/*
 * Shows the songs the API relates to one YouTube id as a full-width bottom sheet and plays the
 * tapped one. onCreate wires the list and starts the request, and both callbacks end in showSongs.
 * showSongs fills songs and the adapter in step, so a row position indexes songs. A tap plays only
 * when the context is a PlayingActivity, and it dismisses either way.
 */
package com.lanlevan.YoungRadioPlus.ui.popwindow;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.DataSource;
import com.lanlevan.YoungRadioPlus.data.bean.SongList;
import com.lanlevan.YoungRadioPlus.data.bean.SongsBean;
import com.lanlevan.YoungRadioPlus.data.event.ICallback;
import com.lanlevan.YoungRadioPlus.ui.activity.PlayingActivity;
import com.lanlevan.YoungRadioPlus.ui.dialogs.BaseDialog;
import com.lanlevan.YoungRadioPlus.util.DevicesUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/** Songs related to a YouTube song, from the API; a tap plays one in PlayingActivity. */
public class RecDialog extends BaseDialog {
    private final String youtubeId;
    private final List<SongList> songs = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView tvState;

    public RecDialog(Context context, String youtubeId) {
        super(context, R.style.NoBackGroundDialog);
        this.youtubeId = youtubeId;
        // requestWindowFeature must come before the dialog's content is added, so it runs in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_rec_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvState = findViewById(R.id.tv_rec_state);
        ListView listView = findViewById(R.id.lv_rec);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (context instanceof PlayingActivity) {
                    ((PlayingActivity) context).playNow(songs.get(position));
                }
                dismiss();
            }
        });
        DataSource.getRelated(youtubeId, new ICallback<SongsBean>() {
            @Override
            public void onResponse(Call<SongsBean> call, Response<SongsBean> response) {
                super.onResponse(call, response);
                SongsBean bean = response.body();
                // A missing body or data list becomes an empty list, so the empty-state text shows
                // instead of stale rows.
                showSongs(bean == null || bean.data == null ? new ArrayList<SongList>() : bean.data);
            }

            @Override
            public void onFailure(Call<SongsBean> call, Throwable t) {
                super.onFailure(call, t);
                showSongs(new ArrayList<SongList>());
            }
        });
    }

    private void showSongs(List<SongList> data) {
        songs.clear();
        adapter.clear();
        for (SongList song : data) {
            // Null entries are skipped in both lists at once, keeping positions aligned.
            if (song == null) continue;
            songs.add(song);
            // The label is the name plus ar after a dash when ar is present: X and Y give X - Y,
            // while X and null give X.
            adapter.add(song.song_name + (song.ar == null ? "" : " - " + song.ar));
        }
        tvState.setText(R.string.rec_empty);
        // The text is always set but is visible only when no song survived.
        tvState.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Applied after super.show() on every show: full screen width, anchored to the bottom edge
        // and centred horizontally.
        params.width = DevicesUtils.getScreenWidth(context);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
}
