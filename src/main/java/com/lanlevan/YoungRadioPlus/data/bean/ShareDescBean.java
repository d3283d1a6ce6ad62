package com.lanlevan.YoungRadioPlus.data.bean;

import java.io.Serializable;

/** API answer with the share link and text for a share type ("app", "song", ...). */
public class ShareDescBean implements Serializable {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String link;
        private String text;

        public String getLink() {
            return link;
        }

        public String getText() {
            return text;
        }
    }
}
