/*
 * Scans a folder tree off the main thread and hands the audio files it finds to the view on the
 * main thread. loadMusics builds a deferred Observable that walks the tree depth first, sorting
 * each level, and keeps the files whose extension is in a fixed list. loadDatas chooses between
 * the public Music folder and the given path.
 */
package com.lanlevan.YoungRadioPlus.mvp.presenters;

import android.os.Environment;

import com.lanlevan.YoungRadioPlus.localplayer.LocalMusic;
import com.lanlevan.YoungRadioPlus.mvp.views.ILocalEditAllView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** Finds the audio files under the public music folder or one chosen folder. */
public class LocalEditAllPresenter {
    /**
     * Compared with the lowercased extension, so "Song.MP3" also matches.
     */
    private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "aac", "wav", "ogg", "flac", "opus");

    private final ILocalEditAllView view;

    public LocalEditAllPresenter(ILocalEditAllView view) {
        this.view = view;
    }

    public void loadDatas(boolean isAllLocal, String parentPath) {
        // When isAllLocal is true, parentPath is ignored and the Music folder is scanned.
        loadMusics(isAllLocal ? null : parentPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LocalMusic>>() {
                    @Override
                    public void call(List<LocalMusic> musics) {
                        view.loadDataFinish(musics);
                    }
                });
    }

    /** The audio files under folder (null: the music folder), in name order. */
    public static Observable<List<LocalMusic>> loadMusics(final String folder) {
        // fromCallable defers the walk until subscription, so the scan runs on whichever scheduler
        // the subscriber chooses.
        return Observable.fromCallable(new Callable<List<LocalMusic>>() {
            @Override
            public List<LocalMusic> call() {
                File dir = folder != null ? new File(folder)
                        : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
                List<LocalMusic> musics = new ArrayList<>();
                walk(dir, musics);
                return musics;
            }
        });
    }

    public static LocalMusic toMusic(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The title is the name without its last extension, e.g. "a.b.mp3" becomes "a.b"; the
        // artist stays empty and the duration stays 0.
        return new LocalMusic(file.getAbsolutePath(), dot > 0 ? name.substring(0, dot) : name, "", 0);
    }

    private static void walk(File dir, List<LocalMusic> musics) {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing or unreadable folder, and such a folder is skipped
        // without an error.
        if (files == null) {
            return;
        }
        // Files are sorted by path, so results come in name order within each folder, and
        // subfolders are visited where they fall in that order.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, musics);
            } else if (isAudio(file.getName())) {
                musics.add(toMusic(file));
            }
        }
    }

    private static boolean isAudio(String name) {
        int dot = name.lastIndexOf('.');
        // dot > 0 rejects names such as ".mp3" that have no base name.
        return dot > 0 && AUDIO.contains(name.substring(dot + 1).toLowerCase(Locale.US));
    }
}
