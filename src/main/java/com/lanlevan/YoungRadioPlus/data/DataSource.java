/*
 * Static gateway to the server API. api() lazily builds one Retrofit client for the current base
 * URL and rebuilds it when that URL changes. Each public wrapper starts one request asynchronously
 * with enqueue and hands the answer to the given callback. The callback executor posts to a
 * main-looper Handler, so callbacks run on the main thread. baseUrl() needs App.onCreate to have
 * run.
 */
package com.lanlevan.YoungRadioPlus.data;

import android.os.Handler;
import android.os.Looper;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.App;
import com.lanlevan.YoungRadioPlus.data.bean.DiscoveryBean;
import com.lanlevan.YoungRadioPlus.data.bean.InviteBean;
import com.lanlevan.YoungRadioPlus.data.bean.MessageBean;
import com.lanlevan.YoungRadioPlus.data.bean.PodcastCategoryBean;
import com.lanlevan.YoungRadioPlus.data.bean.SongsBean;
import com.lanlevan.YoungRadioPlus.data.bean.StatusBean;
import com.lanlevan.YoungRadioPlus.data.event.ICallback;
import com.lanlevan.YoungRadioPlus.data.newnet.ApiService;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** API calls answered on the main thread; base URL: preference "API_BASE_URL", else R.string.api_base_url. */
public class DataSource {
    private static Retrofit retrofit;
    private static ApiService api;

    static String baseUrl() {
        App app = App.getInstance();
        String url = SharedPreferencesUtil.getString(app, "API_BASE_URL", null);
        if (url == null || url.isEmpty()) url = app.getString(R.string.api_base_url);
        // Retrofit needs a base URL ending in "/", so one is appended when missing: "host/api"
        // becomes "host/api/".
        return url.endsWith("/") ? url : url + "/";
    }

    public static String downloadUrl(String youtubeId) {
        // Built on the same base URL: youtubeId "abc" gives the base, then DOWNLOAD_PATH, then
        // "?id=abc", with the id appended as given.
        return baseUrl() + ApiService.DOWNLOAD_PATH + "?id=" + youtubeId;
    }

    /**
     * synchronized so concurrent callers build at most one client per URL.
     */
    public static synchronized ApiService api() {
        String url = baseUrl();
        // The base URL is read again on every call, so a changed API_BASE_URL preference takes
        // effect at the next request without a restart.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // The ApiService proxy is cached with its Retrofit instance and replaced together with
            // it.
            api = retrofit.create(ApiService.class);
        }
        return api;
    }

    public static void getDiscovery(ICallback<DiscoveryBean> callback) {
        api().discovery().enqueue(callback);
    }

    public static void onGetNoticeList(String time, ICallback<MessageBean> callback) {
        api().notices(time).enqueue(callback);
    }

    public static void getPlaylistSongs(String id, ICallback<SongsBean> callback) {
        api().playlistSongs(id).enqueue(callback);
    }

    public static void searchSongs(String keyword, ICallback<SongsBean> callback) {
        api().search(keyword).enqueue(callback);
    }

    public static void getGenres(ICallback<DiscoveryBean> callback) {
        api().genres().enqueue(callback);
    }

    public static void getRelated(String youtubeId, ICallback<SongsBean> callback) {
        api().related(youtubeId).enqueue(callback);
    }

    public static void getPodcastCategories(ICallback<PodcastCategoryBean> callback) {
        api().podcastCategories().enqueue(callback);
    }

    public static void getPodcastEpisodes(String categoryId, ICallback<SongsBean> callback) {
        api().podcastEpisodes(categoryId).enqueue(callback);
    }

    public static void report(String id, int type, String reason, ICallback<StatusBean> callback) {
        api().report(id, type, reason).enqueue(callback);
    }

    public static void feedback(String content, ICallback<StatusBean> callback) {
        api().feedback(content).enqueue(callback);
    }

    public static void getInviteCount(String code, ICallback<InviteBean> callback) {
        api().inviteCount(code).enqueue(callback);
    }

    public static void acceptInvite(String myCode, String friendCode, ICallback<InviteBean> callback) {
        api().acceptInvite(myCode, friendCode).enqueue(callback);
    }
}
