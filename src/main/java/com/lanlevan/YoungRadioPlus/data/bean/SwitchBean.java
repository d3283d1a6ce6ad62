/*
 * Holds the parsed answer of the switch endpoint: a status, and a data block with a priority flag,
 * an ad time and a first tab whose entries each carry a resolution string.
 */
package com.lanlevan.YoungRadioPlus.data.bean;

import java.io.Serializable;
import java.util.List;

/** API answer with the business switches (Enough150Dialog reads tab1's first entry). */
public class SwitchBean implements Serializable {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private TabBean tab1;
        private boolean priority_switch;
        private int ad_time;

        public boolean isPriority_switch() {
            return priority_switch;
        }

        public int getAd_time() {
            return ad_time;
        }

        public TabBean getTab1() {
            return tab1;
        }
    }

    /**
     * Wraps the list of entries of the first tab; the list field stays null unless it was filled,
     * so a reader of its first entry has to check it first.
     */
    public static class TabBean implements Serializable {
        private List<SwitchTabOneBean> data;

        public List<SwitchTabOneBean> getData() {
            return data;
        }
    }
}
