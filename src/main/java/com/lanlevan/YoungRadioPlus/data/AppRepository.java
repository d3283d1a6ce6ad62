/*
 * Keeps the app's local data in one SQLite database, app.db: notices, downloads, search history,
 * favourite and recent songs, and created, saved and local playlists. Each public method wraps its
 * SQL in Observable.fromCallable, so nothing touches the database until someone subscribes, the
 * work runs on the subscriber's thread, and SQL errors arrive through onError. All of them go
 * through a few private helpers that open the writable database, bind arguments and turn cursor
 * rows into beans. getInstance needs App.onCreate to have run, since it builds the repository on
 * App.getInstance().
 */
package com.lanlevan.YoungRadioPlus.data;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.lanlevan.YoungRadioPlus.base.App;
import com.lanlevan.YoungRadioPlus.data.bean.DownVideoBean;
import com.lanlevan.YoungRadioPlus.data.bean.MessageBean.DataBean.SystemBean;
import com.lanlevan.YoungRadioPlus.data.bean.PlayList;
import com.lanlevan.YoungRadioPlus.data.bean.SearchHistory;
import com.lanlevan.YoungRadioPlus.data.bean.SongList;
import com.lanlevan.YoungRadioPlus.localplayer.LocalMusic;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/** The app's local data in one SQLite database; each call runs its SQL when subscribed. */
public class AppRepository {
    /**
     * Column order shared by favorite_songs, recent_songs and the song part of playlist_songs;
     * songs() reads columns by position (0 youtube_id to 6 type), so a change here must be matched
     * there and in putSong's placeholders.
     */
    private static final String SONG = "youtube_id, song_name, album, ar, pic, url, type, time";
    private static AppRepository instance;
    private final Context context;
    private final SQLiteOpenHelper helper;

    private AppRepository(Context context) {
        this.context = context;
        helper = new SQLiteOpenHelper(context, "app.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                String song = "youtube_id TEXT, song_name TEXT, album TEXT, ar TEXT, pic TEXT, url TEXT, type INTEGER, time INTEGER";
                db.execSQL("CREATE TABLE notices (id TEXT PRIMARY KEY, title TEXT, content TEXT, effective_time TEXT, own_sid TEXT, own_songname TEXT, unread INTEGER)");
                db.execSQL("CREATE TABLE downloads (id INTEGER PRIMARY KEY AUTOINCREMENT, down_tag_id INTEGER, title TEXT, url TEXT, path TEXT, status INTEGER)");
                db.execSQL("CREATE TABLE search_history (keyword TEXT PRIMARY KEY, time INTEGER)");
                db.execSQL("CREATE TABLE favorite_songs (" + song + ", PRIMARY KEY (youtube_id))");
                db.execSQL("CREATE TABLE recent_songs (" + song + ", PRIMARY KEY (youtube_id))");
                db.execSQL("CREATE TABLE playlists (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
                // playlist_id comes first, so an insert without a column list needs nine values;
                // the UNIQUE pair lets a song sit in many playlists but only once in each.
                db.execSQL("CREATE TABLE playlist_songs (playlist_id INTEGER, " + song + ", UNIQUE (playlist_id, youtube_id))");
                db.execSQL("CREATE TABLE saved_playlists (id TEXT PRIMARY KEY, name TEXT, cover TEXT, time INTEGER)");
                db.execSQL("CREATE TABLE local_playlists (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
                db.execSQL("CREATE TABLE local_musics (playlist_id INTEGER, path TEXT, title TEXT, artist TEXT, duration INTEGER, UNIQUE (playlist_id, path))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized AppRepository getInstance() {
        App app = App.getInstance();
        // Rebuilds the repository, closing the old helper, when the App object has changed, so it
        // keeps using the current App as its context.
        if (instance == null || instance.context != app) {
            if (instance != null) instance.helper.close();
            instance = new AppRepository(app);
        }
        return instance;
    }

    // notices

    public Observable<Boolean> insertNotices(List<SystemBean> notices) {
        return Observable.fromCallable(() -> {
            for (SystemBean n : notices) {
                // INSERT OR IGNORE keeps an existing row, so a notice fetched again keeps the
                // unread value stored locally instead of the server's.
                exec("INSERT OR IGNORE INTO notices VALUES (?,?,?,?,?,?,?)", n.getId(), n.getTitle(), n.getContent(),
                        n.getEffective_time(), n.getOwn_sid(), n.getOwn_songname(), n.getUnread());
            }
            return true;
        });
    }

    public Observable<List<SystemBean>> noticeList() {
        // The cast sorts the text times as numbers: as text "900" would come before "1000", but
        // here 1000 comes first.
        return Observable.fromCallable(() -> rows("SELECT * FROM notices ORDER BY CAST(effective_time AS INTEGER) DESC",
                c -> new SystemBean(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getInt(6))));
    }

    public Observable<SystemBean> updateNotice(SystemBean notice) {
        return Observable.fromCallable(() -> {
            // Writes only unread; the same bean is passed on so the caller can update its list.
            exec("UPDATE notices SET unread = ? WHERE id = ?", notice.getUnread(), notice.getId());
            return notice;
        });
    }

    public Observable<Integer> unreadCount() {
        return Observable.fromCallable(() -> (int) count("SELECT COUNT(*) FROM notices WHERE unread > 0"));
    }

    // downloads (keyed by the DownloadManager id)

    public Observable<List<DownVideoBean>> getDownloads(Context context) {
        return Observable.fromCallable(() -> rows("SELECT * FROM downloads ORDER BY id DESC", c -> {
            DownVideoBean bean = new DownVideoBean();
            bean.id = c.getLong(0);
            bean.downTagId = c.getLong(1);
            bean.title = c.getString(2);
            bean.url = c.getString(3);
            bean.path = c.getString(4);
            bean.status = c.getInt(5);
            return bean;
        }));
    }

    public Observable<Boolean> addDownVideo(DownVideoBean b) {
        return Observable.fromCallable(() -> {
            // executeInsert gives the new row id, or -1 on failure; the id is written back into
            // the bean before the result is returned.
            b.id = insert("INSERT INTO downloads (down_tag_id, title, url, path, status) VALUES (?,?,?,?,?)",
                    b.downTagId, b.title, b.url, b.path, b.status);
            return b.id != -1;
        });
    }

    public Observable<Boolean> removeDownVideo(DownVideoBean bean) {
        // Deletes by the DownloadManager id, not the row id, so every row carrying that id goes.
        return run("DELETE FROM downloads WHERE down_tag_id = ?", bean.downTagId);
    }

    public Observable<Boolean> clearVideo() {
        return run("DELETE FROM downloads");
    }

    // search history: newest first, at most ten kept

    public Observable<List<SearchHistory>> getSearchHistory() {
        return Observable.fromCallable(this::history);
    }

    public Observable<Boolean> addSearchHistory(String keyword) {
        return Observable.fromCallable(() -> {
            if (keyword == null || keyword.trim().isEmpty()) return false;
            // The trimmed keyword is the primary key, so " rock " and "rock" share one row, and
            // searching it again replaces the row with a fresh time, moving it to the top.
            exec("INSERT OR REPLACE INTO search_history VALUES (?, ?)", keyword.trim(), System.currentTimeMillis());
            // Keeps the ten newest: with ten stored, an eleventh new keyword pushes out the
            // oldest. Equal times fall back to rowid, the later insert counting as newer.
            exec("DELETE FROM search_history WHERE keyword NOT IN (SELECT keyword FROM search_history ORDER BY time DESC, rowid DESC LIMIT 10)");
            return true;
        });
    }

    public Observable<List<SearchHistory>> deleteSearchHistory(SearchHistory history) {
        return Observable.fromCallable(() -> {
            exec("DELETE FROM search_history WHERE keyword = ?", history.keyword);
            // Returns the list as it stands after the delete, so the caller can redraw from one
            // result.
            return history();
        });
    }

    public Observable<Boolean> clearSearchHistory() {
        return run("DELETE FROM search_history");
    }

    private List<SearchHistory> history() {
        return rows("SELECT keyword, time FROM search_history ORDER BY time DESC, rowid DESC LIMIT 10",
                c -> new SearchHistory(c.getString(0), c.getLong(1)));
    }

    // favourite and recently played songs (keyed by youtube_id, or url when there is none)

    public Observable<List<SongList>> getFavoriteSongs() {
        return Observable.fromCallable(() -> songs("SELECT " + SONG + " FROM favorite_songs ORDER BY time DESC, rowid DESC"));
    }

    /**
     * Matches youtube_id only, so for a song stored under its url the caller must pass that url,
     * as key() chose.
     */
    public Observable<Boolean> isFavorite(String youtubeId) {
        return Observable.fromCallable(() -> count("SELECT COUNT(*) FROM favorite_songs WHERE youtube_id = ?", youtubeId) > 0);
    }

    public Observable<Boolean> addFavorite(SongList song) {
        return putSong("favorite_songs", song);
    }

    public Observable<Boolean> removeFavorite(String youtubeId) {
        return run("DELETE FROM favorite_songs WHERE youtube_id = ?", youtubeId);
    }

    public Observable<List<SongList>> getRecentSongs() {
        return Observable.fromCallable(() -> songs("SELECT " + SONG + " FROM recent_songs ORDER BY time DESC, rowid DESC"));
    }

    public Observable<Boolean> addRecent(SongList song) {
        return putSong("recent_songs", song);
    }

    // created playlists

    public Observable<List<PlayList>> getPlayLists() {
        return Observable.fromCallable(() -> {
            List<PlayList> lists = playLists("playlists");
            // Fills each list's songs with one more query per list.
            for (PlayList list : lists) list.songs = playListSongs(list.id);
            return lists;
        });
    }

    public Observable<Long> createPlayList(String name) {
        return insertName("playlists", name);
    }

    public Observable<Boolean> addSongsToPlayList(long id, List<SongList> songs) {
        return Observable.fromCallable(() -> {
            for (SongList s : songs) {
                // The (playlist_id, youtube_id) pair makes a repeated add a no-op, so a song keeps
                // its first position; songs are read back in rowid order, which is insertion
                // order.
                exec("INSERT OR IGNORE INTO playlist_songs VALUES (?,?,?,?,?,?,?,?,?)", id, key(s), s.song_name, s.album,
                        s.ar, s.pic, s.url, s.type, System.currentTimeMillis());
            }
            return true;
        });
    }

    public Observable<List<SongList>> getPlayListSongs(long id) {
        // rawQuery binds only strings; playlist_id's INTEGER affinity still lets text such as "5"
        // match the stored 5.
        return Observable.fromCallable(() -> playListSongs(String.valueOf(id)));
    }

    private List<SongList> playListSongs(String id) {
        return songs("SELECT " + SONG + " FROM playlist_songs WHERE playlist_id = ? ORDER BY rowid", id);
    }

    // saved online playlists

    public Observable<Boolean> isPlaylistSaved(String id) {
        return Observable.fromCallable(() -> count("SELECT COUNT(*) FROM saved_playlists WHERE id = ?", id) > 0);
    }

    public Observable<Boolean> savePlaylist(String id, String title, String cover) {
        // REPLACE on the id refreshes name, cover and time, so saving a playlist again moves it to
        // the top of getSavedPlaylists.
        return run("INSERT OR REPLACE INTO saved_playlists VALUES (?,?,?,?)", id, title, cover, System.currentTimeMillis());
    }

    public Observable<Boolean> unsavePlaylist(String id) {
        return run("DELETE FROM saved_playlists WHERE id = ?", id);
    }

    public Observable<List<PlayList>> getSavedPlaylists() {
        return Observable.fromCallable(() -> rows("SELECT id, name, cover FROM saved_playlists ORDER BY time DESC", c -> {
            PlayList list = new PlayList();
            list.id = c.getString(0);
            list.name = c.getString(1);
            list.cover = c.getString(2);
            return list;
        }));
    }

    // local playlists

    public Observable<List<PlayList>> getLocalPlayLists() {
        return Observable.fromCallable(() -> playLists("local_playlists"));
    }

    public Observable<Long> createLocalPlayList(String name) {
        return insertName("local_playlists", name);
    }

    public Observable<Boolean> addLocalMusics(long id, List<LocalMusic> musics) {
        return Observable.fromCallable(() -> {
            for (LocalMusic m : musics) {
                // As with playlist songs, a path already in this local playlist is skipped.
                exec("INSERT OR IGNORE INTO local_musics VALUES (?,?,?,?,?)", id, m.path, m.title, m.artist, m.duration);
            }
            return true;
        });
    }

    public Observable<List<LocalMusic>> getLocalPlayListMusics(long id) {
        return Observable.fromCallable(() -> rows("SELECT path, title, artist, duration FROM local_musics WHERE playlist_id = ? ORDER BY rowid",
                c -> new LocalMusic(c.getString(0), c.getString(1), c.getString(2), c.getLong(3)), String.valueOf(id)));
    }

    // helpers

    private SQLiteDatabase db() {
        // Each call asks the helper for the writable database; the helper opens it once, creating
        // the tables on first open, and reuses it after that.
        return helper.getWritableDatabase();
    }

    private Cursor query(String sql, String... args) {
        return db().rawQuery(sql, args);
    }

    private void exec(String sql, Object... args) {
        db().execSQL(sql, args);
    }

    /**
     * Wraps a write whose only result is true; a failure arrives through onError, never as false.
     */
    private Observable<Boolean> run(String sql, Object... args) {
        return Observable.fromCallable(() -> {
            exec(sql, args);
            return true;
        });
    }

    private <T> List<T> rows(String sql, Func1<Cursor, T> row, String... args) {
        List<T> list = new ArrayList<>();
        // The cursor is closed even if a row mapper throws; no rows gives an empty list.
        try (Cursor c = query(sql, args)) {
            while (c.moveToNext()) list.add(row.call(c));
        }
        return list;
    }

    private long count(String sql, String... args) {
        try (Cursor c = query(sql, args)) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    private long insert(String sql, Object... args) {
        SQLiteStatement st = db().compileStatement(sql);
        // Bind positions are 1-based, so args[0] fills the first ?; bindObjectToProgram picks the
        // bind type from each value's class.
        for (int i = 0; i < args.length; i++) DatabaseUtils.bindObjectToProgram(st, i + 1, args[i]);
        return st.executeInsert();
    }

    private static String key(SongList s) {
        // A song whose youtube_id is null or empty is keyed by its url: youtube_id null and url
        // "u" is stored and found under "u".
        return s.youtube_id != null && !s.youtube_id.isEmpty() ? s.youtube_id : s.url;
    }

    private Observable<Boolean> putSong(String table, SongList s) {
        // REPLACE on the youtube_id key updates a song already present and stamps it with the
        // current time, so re-adding a favourite or replaying a song moves it to the front of its
        // list.
        return run("INSERT OR REPLACE INTO " + table + " (" + SONG + ") VALUES (?,?,?,?,?,?,?,?)",
                key(s), s.song_name, s.album, s.ar, s.pic, s.url, s.type, System.currentTimeMillis());
    }

    private List<SongList> songs(String sql, String... args) {
        return rows(sql, c -> {
            // The constructor sets youtube_id from url and type to 1; both are then overwritten
            // with the stored columns 0 and 6.
            SongList s = new SongList(c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5));
            s.youtube_id = c.getString(0);
            s.type = c.getInt(6);
            return s;
        }, args);
    }

    private List<PlayList> playLists(String table) {
        // Ids become strings to fit PlayList.id; songs starts empty, and only getPlayLists fills
        // it.
        return rows("SELECT id, name FROM " + table + " ORDER BY id", c -> {
            PlayList list = new PlayList();
            list.id = String.valueOf(c.getLong(0));
            list.name = c.getString(1);
            list.songs = new ArrayList<>();
            return list;
        });
    }

    private Observable<Long> insertName(String table, String name) {
        return Observable.fromCallable(() -> insert("INSERT INTO " + table + " (name) VALUES (?)", name));
    }
}
