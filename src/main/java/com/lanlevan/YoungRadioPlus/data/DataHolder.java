/*
 * Process-wide singleton that holds one SearchPoint per searched keyword, whose type records where
 * the search came from; screens share the same object by keyword, and nothing here removes
 * entries.
 */
package com.lanlevan.YoungRadioPlus.data;

import java.util.HashMap;
import java.util.Map;

/** In-memory state shared between screens: where each searched keyword came from (2 history tag, 3 hot keyword). */
public class DataHolder {
    private static final DataHolder INSTANCE = new DataHolder();
    private final Map<String, SearchPoint> searchPoints = new HashMap<>();

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Creates an entry with type 0 on first ask, so it never returns null; synchronized because
     * the map is a plain HashMap.
     */
    public synchronized SearchPoint getSearchPoint(String keyword) {
        SearchPoint point = searchPoints.get(keyword);
        if (point == null) {
            point = new SearchPoint();
            searchPoints.put(keyword, point);
        }
        return point;
    }

    public static class SearchPoint {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
