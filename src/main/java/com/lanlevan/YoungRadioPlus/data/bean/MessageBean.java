/*
 * Gson target for the notice list answer, where data.system holds the notices. AppRepository
 * writes SystemBean fields into the notices table in constructor order and rebuilds beans through
 * the same constructor, so the parameter order, the table columns and the INSERT must stay in
 * step.
 */
package com.lanlevan.YoungRadioPlus.data.bean;

import java.io.Serializable;
import java.util.List;

/** API answer with the system notices newer than the asked time, newest first. */
public class MessageBean implements Serializable {
    public int status;
    /**
     * Stays null when the answer has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<SystemBean> system;

        public List<SystemBean> getSystem() {
            return system;
        }

        /** One notice: it recommends a song (own_sid is its YouTube id). effective_time is in seconds. */
        public static class SystemBean implements Serializable {
            private String id;
            private String title;
            private String content;
            /**
             * Kept as text; AppRepository casts it to an integer when sorting.
             */
            private String effective_time;
            private String own_sid;
            private String own_songname;
            /**
             * AppRepository counts a notice as unread when this is above zero; setUnread changes
             * only the bean until updateNotice stores it.
             */
            private int unread;

            public SystemBean(String id, String title, String content, String effective_time,
                              String own_sid, String own_songname, int unread) {
                this.id = id;
                this.title = title;
                this.content = content;
                this.effective_time = effective_time;
                this.own_sid = own_sid;
                this.own_songname = own_songname;
                this.unread = unread;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getEffective_time() {
                return effective_time;
            }

            public String getOwn_sid() {
                return own_sid;
            }

            public String getOwn_songname() {
                return own_songname;
            }

            public int getUnread() {
                return unread;
            }

            public void setUnread(int unread) {
                this.unread = unread;
            }
        }
    }
}
