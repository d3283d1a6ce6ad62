/*
 * Shows local songs as check boxes and keeps the marks in a set of songs rather than positions, so
 * a mark follows its song when rows are recycled. setCheckAlls replaces all marks at once, and
 * getCheckedResources reads them back against the current list.
 */
package com.lanlevan.YoungRadioPlus.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.localplayer.LocalMusic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Local songs, each a check box. */
public class MusicEditAdapter extends RecyclerView.Adapter<MusicEditAdapter.Holder> {
    private final Context context;
    private final List<LocalMusic> datas;
    /**
     * Membership depends on LocalMusic's equals and hashCode, so songs that compare equal share
     * one mark.
     */
    private final Set<LocalMusic> checked = new HashSet<>();

    public MusicEditAdapter(Context context, List<LocalMusic> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setCheckAlls(boolean checkAll) {
        // Cleared first so that unchecking all needs no extra step; notifyDataSetChanged then
        // rebinds every visible box to the new state.
        checked.clear();
        if (checkAll) {
            checked.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /** The checked songs still listed, in list order. */
    public List<LocalMusic> getCheckedResources() {
        // Walking datas rather than the set keeps list order and drops marked songs that are no
        // longer listed; a song that appears twice in datas is returned twice.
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
        return new Holder((CheckBox) LayoutInflater.from(context).inflate(R.layout.item_music_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final LocalMusic music = datas.get(position);
        // Unhooked first, so showing a recycled row's state changes no mark.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(music.title);
        holder.checkBox.setChecked(checked.contains(music));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener captures the song, not the position, so a later shift in rows still
                // updates the right mark.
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

        Holder(CheckBox itemView) {
            super(itemView);
            checkBox = itemView;
        }
    }
}
