package com.lanlevan.YoungRadioPlus.data.bean;

import java.io.Serializable;

/**
 * One download: its row id, the DownloadManager id, the title, source URL, file path and
 * DownloadManager status.
 */
public class DownVideoBean implements Serializable {
    public long id;
    public long downTagId;
    public String title;
    public String url;
    public String path;
    public int status;

    public long getId() {
        return id;
    }

    public long getDownTagId() {
        return downTagId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }
}
