/*
 * Gson target for API answers carrying playlists and trending search keywords. With the default
 * Gson used by DataSource, field names such as trending_search and key_word are the JSON keys
 * themselves, so renaming a field breaks parsing, and a list missing from the JSON stays null.
 */
package com.lanlevan.YoungRadioPlus.data.bean;

import java.io.Serializable;
import java.util.List;

/** API answer with playlists (discovery, genres) and the trending search keywords. */
public class DiscoveryBean implements Serializable {
    public int status;
    private List<PlayListBean> playlist;
    private List<TrendingSearchBean> trending_search;

    public List<PlayListBean> getPlaylist() {
        return playlist;
    }

    public List<TrendingSearchBean> getTrending_search() {
        return trending_search;
    }

    public static class PlayListBean implements Serializable {
        private String id;
        private String name;
        private String cover;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }

    public static class TrendingSearchBean implements Serializable {
        private String key_word;

        public String getKey_word() {
            return key_word;
        }
    }
}
