package com.lanlevan.YoungRadioPlus.newplayer.playlist;

import com.lanlevan.YoungRadioPlus.data.bean.PlayList;
import com.lanlevan.YoungRadioPlus.data.bean.SongList;
import com.lanlevan.YoungRadioPlus.data.DataSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The items the background player plays and the index of the current one.
 */
public class PlayQueue implements Serializable {
    private final List<PlayQueueItem> items;
    private int index;

    public PlayQueue(int index, List<PlayQueueItem> items) {
        this.items = items;
        setIndex(index);
    }

    /**
     * Podcast episodes (type 2) play their url; YouTube songs (type 1) play the stream the API
     * serves for their id. Null songs are left out.
     */
    public static PlayQueue fromPlayList(PlayList playList, int index) {
        List<PlayQueueItem> items = new ArrayList<>();
        if (playList != null && playList.songs != null) {
            for (SongList song : playList.songs) {
                if (song == null) continue;
                String url = song.url;
                if (song.getType() == 1) {
                    url = DataSource.downloadUrl(song.youtube_id != null && !song.youtube_id.isEmpty() ? song.youtube_id : song.url);
                }
                items.add(new PlayQueueItem(song.song_name, song.ar, song.pic, url));
            }
        }
        return new PlayQueue(index, items);
    }

    public List<PlayQueueItem> getItems() {
        return items;
    }

    public int size() {
        return items.size();
    }

    public int getIndex() {
        return index;
    }

    /** Kept within the queue; an empty queue stays at 0. */
    public void setIndex(int index) {
        this.index = Math.max(0, Math.min(index, items.size() - 1));
    }

    public PlayQueueItem getItem() {
        return items.isEmpty() ? null : items.get(index);
    }
}
