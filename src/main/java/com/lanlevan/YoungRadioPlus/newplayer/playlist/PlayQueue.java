/*
 * Holds the playable items and the index of the current one, and clamps that index into the list
 * whenever it is set. fromPlayList builds the items from a PlayList's songs. It keeps each song's
 * url, except that type-1 songs are resolved to stream URLs through DataSource.downloadUrl.
 */
package com.lanlevan.YoungRadioPlus.newplayer.playlist;

import com.lanlevan.YoungRadioPlus.data.bean.PlayList;
import com.lanlevan.YoungRadioPlus.data.bean.SongList;
import com.lanlevan.YoungRadioPlus.data.DataSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayQueue implements Serializable {
    /**
     * Stored by reference, not copied; items added later do not re-clamp the index.
     */
    private final List<PlayQueueItem> items;
    private int index;

    public PlayQueue(int index, List<PlayQueueItem> items) {
        this.items = items;
        setIndex(index);
    }

    /** Type 2 plays its url; type 1 (YouTube) the API's stream for its id. */
    public static PlayQueue fromPlayList(PlayList playList, int index) {
        List<PlayQueueItem> items = new ArrayList<>();
        if (playList != null && playList.songs != null) {
            for (SongList song : playList.songs) {
                // Null songs are skipped, so an item's queue index is lower than its song's
                // position in playList.songs when nulls come before it.
                if (song == null) continue;
                String url = song.url;
                if (song.getType() == 1) {
                    // Prefers a non-empty youtube_id and falls back to the song's url as the id.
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

    public void setIndex(int index) {
        // Clamps to 0..size-1; e.g. 7 with 5 items gives 4, -3 gives 0, and an empty list gives 0
        // because min(index, -1) is -1 and max(0, -1) is 0.
        this.index = Math.max(0, Math.min(index, items.size() - 1));
    }

    public PlayQueueItem getItem() {
        // An empty queue returns null instead of reading index 0.
        return items.isEmpty() ? null : items.get(index);
    }
}
