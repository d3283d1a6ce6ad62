/*
 * Gson target for the podcast category answer; its public fields are filled from JSON keys of the
 * same names.
 */
package com.lanlevan.YoungRadioPlus.data.bean;

import java.io.Serializable;
import java.util.List;

/** API answer listing the podcast categories. */
public class PodcastCategoryBean implements Serializable {
    public int status;
    public List<Category> data;

    public static class Category implements Serializable {
        public String id;
        public String name;
    }
}
