package com.lanlevan.YoungRadioPlus.data.bean;

import java.io.Serializable;

/** One searched keyword and when it was last searched (ms). */
public class SearchHistory implements Serializable {
    public String keyword;
    public long time;

    public SearchHistory(String keyword, long time) {
        this.keyword = keyword;
        this.time = time;
    }
}
