package com.lanlevan.YoungRadioPlus.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanlevan.YoungRadioPlus.base.App;
import com.lanlevan.YoungRadioPlus.data.bean.DownVideoBean;
import com.lanlevan.YoungRadioPlus.data.bean.MessageBean;
import com.lanlevan.YoungRadioPlus.data.bean.PlayList;
import com.lanlevan.YoungRadioPlus.data.bean.SearchHistory;
import com.lanlevan.YoungRadioPlus.data.bean.SongList;
import com.lanlevan.YoungRadioPlus.localplayer.LocalMusic;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The app's local data in one SQLite database: notices, downloads, search history, favourite and
 * recently played songs, created playlists, saved online playlists and local playlists.
 * Every call is a cold Observable that runs its SQL when subscribed.
 */
public class AppRepository {
    static final int MAX_HISTORY = 10;

    private static AppRepository instance;
    private final Context context;
    private final DbHelper helper;

    private AppRepository(Context context) {
        this.context = context;
        helper = new DbHelper(context);
    }

    public static synchronized AppRepository getInstance() {
        App app = App.getInstance();
        if (instance == null || instance.context != app) {
            if (instance != null) instance.helper.close();
            instance = new AppRepository(app);
        }
        return instance;
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    // ---- notices ----

    public Observable<Boolean> insertNotices(final List<MessageBean.DataBean.SystemBean> notices) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (MessageBean.DataBean.SystemBean n : notices) {
                    db().execSQL("INSERT OR IGNORE INTO notices (id, title, content, effective_time, own_sid, own_songname, unread) VALUES (?,?,?,?,?,?,?)",
                            new Object[]{n.getId(), n.getTitle(), n.getContent(), n.getEffective_time(), n.getOwn_sid(), n.getOwn_songname(), n.getUnread()});
                }
                return true;
            }
        });
    }

    public Observable<List<MessageBean.DataBean.SystemBean>> noticeList() {
        return Observable.fromCallable(new Callable<List<MessageBean.DataBean.SystemBean>>() {
            @Override
            public List<MessageBean.DataBean.SystemBean> call() {
                List<MessageBean.DataBean.SystemBean> list = new ArrayList<>();
                Cursor c = db().rawQuery("SELECT id, title, content, effective_time, own_sid, own_songname, unread FROM notices ORDER BY CAST(effective_time AS INTEGER) DESC", null);
                try {
                    while (c.moveToNext()) {
                        list.add(new MessageBean.DataBean.SystemBean(c.getString(0), c.getString(1), c.getString(2),
                                c.getString(3), c.getString(4), c.getString(5), c.getInt(6)));
                    }
                } finally {
                    c.close();
                }
                return list;
            }
        });
    }

    public Observable<MessageBean.DataBean.SystemBean> updateNotice(final MessageBean.DataBean.SystemBean notice) {
        return Observable.fromCallable(new Callable<MessageBean.DataBean.SystemBean>() {
            @Override
            public MessageBean.DataBean.SystemBean call() {
                db().execSQL("UPDATE notices SET unread = ? WHERE id = ?", new Object[]{notice.getUnread(), notice.getId()});
                return notice;
            }
        });
    }

    public Observable<Integer> unreadCount() {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return (int) count("SELECT COUNT(*) FROM notices WHERE unread > 0");
            }
        });
    }

    // ---- downloads ----

    public Observable<List<DownVideoBean>> getDownloads(Context context) {
        return Observable.fromCallable(new Callable<List<DownVideoBean>>() {
            @Override
            public List<DownVideoBean> call() {
                List<DownVideoBean> list = new ArrayList<>();
                Cursor c = db().rawQuery("SELECT id, down_tag_id, title, url, path, status FROM downloads ORDER BY id DESC", null);
                try {
                    while (c.moveToNext()) {
                        DownVideoBean bean = new DownVideoBean();
                        bean.id = c.getLong(0);
                        bean.downTagId = c.getLong(1);
                        bean.title = c.getString(2);
                        bean.url = c.getString(3);
                        bean.path = c.getString(4);
                        bean.status = c.getInt(5);
                        list.add(bean);
                    }
                } finally {
                    c.close();
                }
                return list;
            }
        });
    }

    public Observable<Boolean> addDownVideo(final DownVideoBean bean) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ContentValues values = new ContentValues();
                values.put("down_tag_id", bean.downTagId);
                values.put("title", bean.title);
                values.put("url", bean.url);
                values.put("path", bean.path);
                values.put("status", bean.status);
                bean.id = db().insert("downloads", null, values);
                return bean.id != -1;
            }
        });
    }

    public Observable<Boolean> removeDownVideo(final DownVideoBean bean) {
        return update("DELETE FROM downloads WHERE down_tag_id = ?", bean.downTagId);
    }

    public Observable<Boolean> clearVideo() {
        return update("DELETE FROM downloads");
    }

    public Observable<Boolean> updateDownVideo(DownVideoBean bean) {
        return update("UPDATE downloads SET status = ?, path = ? WHERE down_tag_id = ?", bean.status, bean.path, bean.downTagId);
    }

    // ---- search history ----

    /** Newest first, at most ten. */
    public Observable<List<SearchHistory>> getSearchHistory() {
        return Observable.fromCallable(new Callable<List<SearchHistory>>() {
            @Override
            public List<SearchHistory> call() {
                return readHistory();
            }
        });
    }

    /** Stores the keyword as the newest entry (a repeated keyword moves up) and keeps the newest ten. */
    public Observable<Boolean> addSearchHistory(final String keyword) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (keyword == null || keyword.trim().isEmpty()) return false;
                SQLiteDatabase db = db();
                db.execSQL("INSERT OR REPLACE INTO search_history (keyword, time) VALUES (?, ?)",
                        new Object[]{keyword.trim(), System.currentTimeMillis()});
                db.execSQL("DELETE FROM search_history WHERE keyword NOT IN (SELECT keyword FROM search_history ORDER BY time DESC, rowid DESC LIMIT ?)",
                        new Object[]{MAX_HISTORY});
                return true;
            }
        });
    }

    /** Deletes one entry and answers the remaining history. */
    public Observable<List<SearchHistory>> deleteSearchHistory(final SearchHistory history) {
        return Observable.fromCallable(new Callable<List<SearchHistory>>() {
            @Override
            public List<SearchHistory> call() {
                db().execSQL("DELETE FROM search_history WHERE keyword = ?", new Object[]{history.keyword});
                return readHistory();
            }
        });
    }

    public Observable<Boolean> clearSearchHistory() {
        return update("DELETE FROM search_history");
    }

    private List<SearchHistory> readHistory() {
        List<SearchHistory> list = new ArrayList<>();
        Cursor c = db().rawQuery("SELECT keyword, time FROM search_history ORDER BY time DESC, rowid DESC LIMIT " + MAX_HISTORY, null);
        try {
            while (c.moveToNext()) {
                list.add(new SearchHistory(c.getString(0), c.getLong(1)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    // ---- favourite and recently played songs ----

    public Observable<List<SongList>> getFavoriteSongs() {
        return songs("SELECT " + SONG_COLUMNS + " FROM favorite_songs ORDER BY time DESC, rowid DESC");
    }

    public Observable<Boolean> isFavorite(String youtubeId) {
        return exists("SELECT COUNT(*) FROM favorite_songs WHERE youtube_id = ?", youtubeId);
    }

    public Observable<Boolean> addFavorite(SongList song) {
        return putSong("favorite_songs", song);
    }

    public Observable<Boolean> removeFavorite(String youtubeId) {
        return update("DELETE FROM favorite_songs WHERE youtube_id = ?", youtubeId);
    }

    public Observable<List<SongList>> getRecentSongs() {
        return songs("SELECT " + SONG_COLUMNS + " FROM recent_songs ORDER BY time DESC, rowid DESC");
    }

    public Observable<Boolean> addRecent(SongList song) {
        return putSong("recent_songs", song);
    }

    // ---- created playlists ----

    public Observable<List<PlayList>> getPlayLists() {
        return Observable.fromCallable(new Callable<List<PlayList>>() {
            @Override
            public List<PlayList> call() {
                List<PlayList> lists = readPlayLists("playlists");
                for (PlayList list : lists) {
                    list.songs = readSongs("SELECT " + SONG_COLUMNS + " FROM playlist_songs WHERE playlist_id = ? ORDER BY rowid", list.id);
                }
                return lists;
            }
        });
    }

    public Observable<Long> createPlayList(String name) {
        return insertName("playlists", name);
    }

    public Observable<Boolean> addSongsToPlayList(final long id, final List<SongList> songs) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (SongList s : songs) {
                    db().execSQL("INSERT OR IGNORE INTO playlist_songs (playlist_id, " + SONG_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?)",
                            new Object[]{id, key(s), s.song_name, s.album, s.ar, s.pic, s.url, s.type, System.currentTimeMillis()});
                }
                return true;
            }
        });
    }

    public Observable<List<SongList>> getPlayListSongs(long id) {
        return songs("SELECT " + SONG_COLUMNS + " FROM playlist_songs WHERE playlist_id = ? ORDER BY rowid", String.valueOf(id));
    }

    // ---- saved online playlists ----

    public Observable<Boolean> isPlaylistSaved(String id) {
        return exists("SELECT COUNT(*) FROM saved_playlists WHERE id = ?", id);
    }

    public Observable<Boolean> savePlaylist(String id, String title, String cover) {
        return update("INSERT OR REPLACE INTO saved_playlists (id, name, cover, time) VALUES (?,?,?,?)",
                id, title, cover, System.currentTimeMillis());
    }

    public Observable<Boolean> unsavePlaylist(String id) {
        return update("DELETE FROM saved_playlists WHERE id = ?", id);
    }

    public Observable<List<PlayList>> getSavedPlaylists() {
        return Observable.fromCallable(new Callable<List<PlayList>>() {
            @Override
            public List<PlayList> call() {
                List<PlayList> lists = new ArrayList<>();
                Cursor c = db().rawQuery("SELECT id, name, cover FROM saved_playlists ORDER BY time DESC", null);
                try {
                    while (c.moveToNext()) {
                        PlayList list = new PlayList();
                        list.id = c.getString(0);
                        list.name = c.getString(1);
                        list.cover = c.getString(2);
                        lists.add(list);
                    }
                } finally {
                    c.close();
                }
                return lists;
            }
        });
    }

    // ---- local playlists ----

    public Observable<List<PlayList>> getLocalPlayLists() {
        return Observable.fromCallable(new Callable<List<PlayList>>() {
            @Override
            public List<PlayList> call() {
                return readPlayLists("local_playlists");
            }
        });
    }

    public Observable<Long> createLocalPlayList(String name) {
        return insertName("local_playlists", name);
    }

    public Observable<Boolean> addLocalMusics(final long id, final List<LocalMusic> musics) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (LocalMusic m : musics) {
                    db().execSQL("INSERT OR IGNORE INTO local_musics (playlist_id, path, title, artist, duration) VALUES (?,?,?,?,?)",
                            new Object[]{id, m.path, m.title, m.artist, m.duration});
                }
                return true;
            }
        });
    }

    public Observable<List<LocalMusic>> getLocalPlayListMusics(final long id) {
        return Observable.fromCallable(new Callable<List<LocalMusic>>() {
            @Override
            public List<LocalMusic> call() {
                List<LocalMusic> list = new ArrayList<>();
                Cursor c = db().rawQuery("SELECT path, title, artist, duration FROM local_musics WHERE playlist_id = ? ORDER BY rowid",
                        new String[]{String.valueOf(id)});
                try {
                    while (c.moveToNext()) {
                        list.add(new LocalMusic(c.getString(0), c.getString(1), c.getString(2), c.getLong(3)));
                    }
                } finally {
                    c.close();
                }
                return list;
            }
        });
    }

    // ---- helpers ----

    private static final String SONG_COLUMNS = "youtube_id, song_name, album, ar, pic, url, type, time";

    /** A song's key: its YouTube id, or its URL when it has none (podcast episodes). */
    private static String key(SongList s) {
        return s.youtube_id != null && !s.youtube_id.isEmpty() ? s.youtube_id : s.url;
    }

    private Observable<Boolean> putSong(final String table, final SongList s) {
        return update("INSERT OR REPLACE INTO " + table + " (" + SONG_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?)",
                key(s), s.song_name, s.album, s.ar, s.pic, s.url, s.type, System.currentTimeMillis());
    }

    private Observable<List<SongList>> songs(final String sql, final String... args) {
        return Observable.fromCallable(new Callable<List<SongList>>() {
            @Override
            public List<SongList> call() {
                return readSongs(sql, args);
            }
        });
    }

    private List<SongList> readSongs(String sql, String... args) {
        List<SongList> list = new ArrayList<>();
        Cursor c = db().rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                SongList s = new SongList(c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5));
                s.youtube_id = c.getString(0);
                s.type = c.getInt(6);
                list.add(s);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private List<PlayList> readPlayLists(String table) {
        List<PlayList> lists = new ArrayList<>();
        Cursor c = db().rawQuery("SELECT id, name FROM " + table + " ORDER BY id", null);
        try {
            while (c.moveToNext()) {
                PlayList list = new PlayList();
                list.id = String.valueOf(c.getLong(0));
                list.name = c.getString(1);
                list.songs = new ArrayList<>();
                lists.add(list);
            }
        } finally {
            c.close();
        }
        return lists;
    }

    private Observable<Long> insertName(final String table, final String name) {
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                ContentValues values = new ContentValues();
                values.put("name", name);
                return db().insert(table, null, values);
            }
        });
    }

    private Observable<Boolean> update(final String sql, final Object... args) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                db().execSQL(sql, args);
                return true;
            }
        });
    }

    private Observable<Boolean> exists(final String sql, final String arg) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(sql, arg) > 0;
            }
        });
    }

    private long count(String sql, String... args) {
        Cursor c = db().rawQuery(sql, args);
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "app.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE notices (id TEXT PRIMARY KEY, title TEXT, content TEXT, effective_time TEXT, own_sid TEXT, own_songname TEXT, unread INTEGER)");
            db.execSQL("CREATE TABLE downloads (id INTEGER PRIMARY KEY AUTOINCREMENT, down_tag_id INTEGER, title TEXT, url TEXT, path TEXT, status INTEGER)");
            db.execSQL("CREATE TABLE search_history (keyword TEXT PRIMARY KEY, time INTEGER)");
            String song = "youtube_id TEXT, song_name TEXT, album TEXT, ar TEXT, pic TEXT, url TEXT, type INTEGER, time INTEGER";
            db.execSQL("CREATE TABLE favorite_songs (" + song + ", PRIMARY KEY (youtube_id))");
            db.execSQL("CREATE TABLE recent_songs (" + song + ", PRIMARY KEY (youtube_id))");
            db.execSQL("CREATE TABLE playlists (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
            db.execSQL("CREATE TABLE playlist_songs (playlist_id INTEGER, " + song + ", UNIQUE (playlist_id, youtube_id))");
            db.execSQL("CREATE TABLE saved_playlists (id TEXT PRIMARY KEY, name TEXT, cover TEXT, time INTEGER)");
            db.execSQL("CREATE TABLE local_playlists (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
            db.execSQL("CREATE TABLE local_musics (playlist_id INTEGER, path TEXT, title TEXT, artist TEXT, duration INTEGER, UNIQUE (playlist_id, path))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
