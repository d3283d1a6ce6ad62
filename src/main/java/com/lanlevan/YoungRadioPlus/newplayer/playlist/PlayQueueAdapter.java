/*
 * Lists the player's current queue in a ListView by reading it through BasePlayer.getPlayQueue on
 * each call, so it keeps no list of its own. The owner calls notifyDataSetChanged when the queue
 * or its index changes.
 */
package com.lanlevan.YoungRadioPlus.newplayer.playlist;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.newplayer.player.BasePlayer;

/** The queue's rows; the current item is bold. */
public class PlayQueueAdapter extends BaseAdapter {
    private final BasePlayer player;

    public PlayQueueAdapter(BasePlayer player) {
        this.player = player;
    }

    @Override
    public int getCount() {
        PlayQueue queue = player.getPlayQueue();
        // A null queue, before initPlayback or after stop, gives zero rows, so getItem and getView
        // are not asked for any position.
        return queue == null ? 0 : queue.size();
    }

    @Override
    public PlayQueueItem getItem(int position) {
        // Has no null check, because it is only reached for positions under getCount, which
        // requires a queue.
        return player.getPlayQueue().getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view; the cast relies on simple_list_item_1's root being a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        PlayQueueItem item = getItem(position);
        // e.g. title "Song" with uploader "Band" shows "Song - Band"; a null uploader shows the
        // title alone.
        view.setText(item.getUploader() == null ? item.getTitle() : item.getTitle() + " - " + item.getUploader());
        view.setTypeface(null, position == player.getPlayQueue().getIndex() ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }
}
