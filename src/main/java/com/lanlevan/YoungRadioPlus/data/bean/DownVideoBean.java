package com.lanlevan.YoungRadioPlus.data.bean;

import java.io.Serializable;

/** One download: row id, DownloadManager id, title, source URL, file path, DownloadManager status. */
public class DownVideoBean implements Serializable {
    public long id;
    public long downTagId;
    public String title;
    public String url;
    public String path;
    public int status;

    public long getDownTagId() {
        return downTagId;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
