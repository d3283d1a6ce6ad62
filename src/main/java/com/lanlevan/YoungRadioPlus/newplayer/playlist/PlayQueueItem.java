/*
 * Immutable value holding a queue entry's title, uploader, thumbnail URL and play URL; the
 * constructor accepts nulls, and BasePlayer turns a null url into an empty URI. It is Serializable
 * because PlayQueue, which holds a list of these, is Serializable.
 */
package com.lanlevan.YoungRadioPlus.newplayer.playlist;

import java.io.Serializable;

/** url: a stream URL or a local file path. */
public class PlayQueueItem implements Serializable {
    private final String title;
    private final String uploader;
    private final String thumbnailUrl;
    private final String url;

    public PlayQueueItem(String title, String uploader, String thumbnailUrl, String url) {
        this.title = title;
        this.uploader = uploader;
        this.thumbnailUrl = thumbnailUrl;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUploader() {
        return uploader;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }
}
