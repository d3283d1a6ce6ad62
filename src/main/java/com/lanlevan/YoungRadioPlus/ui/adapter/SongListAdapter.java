/*
 * Binds songs to rows with a cover, title, artist and a check box, and works in two modes. Outside
 * edit mode, a row tap goes to the listener with its position and song. In edit mode, a tap
 * toggles the song in a set of checked songs and the listener gets the new count. Checks live in
 * the set rather than in the views, so recycled rows show the right state, and every mode switch
 * empties the set.
 */
package com.lanlevan.YoungRadioPlus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.bean.SongList;
import com.lanlevan.YoungRadioPlus.util.GlideUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Song rows; in edit mode a tap checks the row (checks are kept per song), else it goes to the listener.
 */
public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.Holder> {

    public interface IItemListener {
        void onItemClick(int position, SongList song);

        void onCheckChanged(int checkedCount);
    }

    private final List<SongList> data;
    /**
     * Called without a null check on every tap and on checkAll, so it must not be null.
     */
    private final IItemListener listener;
    /**
     * Checked songs in the order they were checked. Membership follows SongList's equals and
     * hashCode, so equal songs share one check.
     */
    private final Set<SongList> checked = new LinkedHashSet<>();
    private boolean editMode;

    public SongListAdapter(List<SongList> data, IItemListener listener) {
        this.data = data;
        this.listener = listener;
    }

    /**
     * Drops all checks whichever way the mode changes and rebinds every row so the check boxes
     * appear or hide. The listener is not told the new count.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        checked.clear();
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * With true, every song in the list is checked, so 12 songs give a count of 12 unless some are
     * equal; with false, none are. The listener hears the new count in both cases.
     */
    public void checkAll(boolean all) {
        checked.clear();
        if (all) {
            checked.addAll(data);
        }
        notifyDataSetChanged();
        listener.onCheckChanged(checked.size());
    }

    /**
     * Returns a copy in check order, so callers can change it without touching the adapter's set.
     */
    public List<SongList> getChecked() {
        return new ArrayList<>(checked);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final SongList song = data.get(position);
        holder.name.setText(song.song_name);
        holder.artist.setText(song.ar);
        GlideUtil.setImage(holder.cover.getContext(), holder.cover, song.pic);
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The check state is read from the set on every bind because row views are reused for
        // other songs.
        holder.check.setChecked(checked.contains(song));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, because rows can move
            // after binding. NO_POSITION means the row is being removed or is not laid out yet.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (!editMode) {
                listener.onItemClick(pos, data.get(pos));
                return;
            }
            SongList item = data.get(pos);
            // remove reports whether the song was checked; if it was not, the song is added. For
            // example, with {A} checked, tapping B gives {A, B} and a count of 2, and tapping A
            // again gives {B} and a count of 1.
            if (!checked.remove(item)) {
                checked.add(item);
            }
            // Rebinds only this row so its check box reflects the set.
            notifyItemChanged(pos);
            listener.onCheckChanged(checked.size());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final ImageView cover;
        final TextView name;
        final TextView artist;

        Holder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.cb_item_song);
            cover = itemView.findViewById(R.id.iv_item_song);
            name = itemView.findViewById(R.id.tv_item_song_name);
            artist = itemView.findViewById(R.id.tv_item_song_artist);
        }
    }
}
