/*
 * Plays ambient sounds chosen from a list. toggle creates a looping MediaPlayer for a row, or
 * releases the one already running, and keeps the players in one map keyed by adapter position.
 * The mute flag reaches running players through volumeOff and volumeOn and applies to any player
 * started later, and releaseAll frees every player at once. Each new player's audio session id
 * goes to the change listener.
 */
package com.lanlevan.YoungRadioPlus.ui.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.bean.NoiseBean;

import java.util.List;

/** A tap loops that row's sound on its own MediaPlayer, a second tap stops it; several can play. */
public class NoiseAdapter extends RecyclerView.Adapter<NoiseAdapter.ViewHolder> {
    private final Context context;
    private final List<NoiseBean> list;
    /**
     * Keyed by adapter position; a key is present only while that row's sound is playing.
     */
    private final SparseArray<MediaPlayer> players = new SparseArray<>();
    private boolean muted;
    private OnPlayerChangeListener onPlayerChangeListener;

    public interface OnPlayerChangeListener {
        void onPlayerChange(int audioSessionId);
    }

    public NoiseAdapter(Context context, List<NoiseBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnPlayerChangeListener(OnPlayerChangeListener onPlayerChangeListener) {
        this.onPlayerChangeListener = onPlayerChangeListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_noise, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        NoiseBean bean = list.get(position);
        holder.ivIcon.setImageResource(bean.drawableRes);
        holder.tvName.setText(bean.name);
        // Playing rows draw at full opacity and silent ones at half, so the map decides a row's
        // look on every bind.
        holder.itemView.setAlpha(players.get(position) != null ? 1f : 0.5f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void toggle(int position) {
        // A holder not attached to a data position reports NO_POSITION (-1), so that tap is
        // ignored.
        if (position < 0) return;
        MediaPlayer player = players.get(position);
        if (player != null) {
            player.release();
            players.remove(position);
        } else {
            player = MediaPlayer.create(context, list.get(position).rawRes);
            // MediaPlayer.create returns null when the player cannot be prepared; the row then
            // stays silent and unchanged.
            if (player == null) return;
            player.setLooping(true);
            // New players follow the current mute state, so a sound started while muted stays
            // silent.
            if (muted) player.setVolume(0f, 0f);
            player.start();
            players.put(position, player);
            if (onPlayerChangeListener != null) onPlayerChangeListener.onPlayerChange(player.getAudioSessionId());
        }
        // Rebinds only this row so its opacity matches whether a player now exists.
        notifyItemChanged(position);
    }

    public void volumeOff() {
        muted = true;
        for (int i = 0; i < players.size(); i++) players.valueAt(i).setVolume(0f, 0f);
    }

    public void volumeOn() {
        muted = false;
        for (int i = 0; i < players.size(); i++) players.valueAt(i).setVolume(1f, 1f);
    }

    public void releaseAll() {
        for (int i = 0; i < players.size(); i++) players.valueAt(i).release();
        players.clear();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_noise_icon);
            tvName = itemView.findViewById(R.id.tv_noise_name);
        }
    }
}
