package com.lanlevan.YoungRadioPlus.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.localplayer.LocalMusic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Local songs with a check box each; a tap on the row toggles its box.
 */
public class MusicEditAdapter extends RecyclerView.Adapter<MusicEditAdapter.Holder> {
    private final Context context;
    private final List<LocalMusic> datas;
    private final Set<LocalMusic> checked = new HashSet<>();

    public MusicEditAdapter(Context context, List<LocalMusic> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setCheckAlls(boolean checkAll) {
        checked.clear();
        if (checkAll) {
            checked.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * The checked songs in list order; songs no longer in the list are left out.
     */
    public List<LocalMusic> getCheckedResources() {
        List<LocalMusic> result = new ArrayList<>();
        for (LocalMusic music : datas) {
            if (checked.contains(music)) {
                result.add(music);
            }
        }
        return result;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_music_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final LocalMusic music = datas.get(position);
        holder.tvTitle.setText(music.title);
        holder.tvArtist.setText(music.artist);
        // The old listener is removed first, so showing the state of a recycled row changes no mark.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checked.contains(music));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkBox.toggle();
            }
        });
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checked.add(music);
                } else {
                    checked.remove(music);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView tvTitle;
        TextView tvArtist;

        Holder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_music);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_music_title);
            tvArtist = (TextView) itemView.findViewById(R.id.tv_music_artist);
        }
    }
}
