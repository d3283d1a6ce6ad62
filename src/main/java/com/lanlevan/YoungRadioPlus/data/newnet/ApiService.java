/*
 * Declares the server's endpoints for Retrofit. GET calls pass their arguments as query parameters
 * and POST calls pass them as form fields. Each method returns a Call to execute or enqueue,
 * except the switch and share endpoints, which return RxJava Flowables. The paths have no leading
 * slash, so they resolve against the path of the base URL.
 */
package com.lanlevan.YoungRadioPlus.data.newnet;

import com.lanlevan.YoungRadioPlus.data.bean.DiscoveryBean;
import com.lanlevan.YoungRadioPlus.data.bean.InviteBean;
import com.lanlevan.YoungRadioPlus.data.bean.MessageBean;
import com.lanlevan.YoungRadioPlus.data.bean.PodcastCategoryBean;
import com.lanlevan.YoungRadioPlus.data.bean.ShareDescBean;
import com.lanlevan.YoungRadioPlus.data.bean.SongsBean;
import com.lanlevan.YoungRadioPlus.data.bean.StatusBean;
import com.lanlevan.YoungRadioPlus.data.bean.SwitchBean;

import io.reactivex.Flowable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The endpoints of the app's API server (paths relative to the base URL). */
public interface ApiService {
    /**
     * A path constant kept with the endpoints and relative to the same base URL.
     */
    String DOWNLOAD_PATH = "api/download";

    @GET("api/discovery")
    Call<DiscoveryBean> discovery();

    @GET("api/notices")
    Call<MessageBean> notices(@Query("time") String time);

    @GET("api/playlist")
    Call<SongsBean> playlistSongs(@Query("id") String id);

    @GET("api/search")
    Call<SongsBean> search(@Query("keyword") String keyword);

    @GET("api/genres")
    Call<DiscoveryBean> genres();

    @GET("api/related")
    Call<SongsBean> related(@Query("id") String youtubeId);

    @GET("api/podcast/categories")
    Call<PodcastCategoryBean> podcastCategories();

    @GET("api/podcast/episodes")
    Call<SongsBean> podcastEpisodes(@Query("category") String categoryId);

    /**
     * A POST that uses Field parameters must carry FormUrlEncoded; Retrofit rejects Field
     * parameters without it.
     */
    @FormUrlEncoded
    @POST("api/report")
    Call<StatusBean> report(@Field("id") String id, @Field("type") int type, @Field("reason") String reason);

    @FormUrlEncoded
    @POST("api/feedback")
    Call<StatusBean> feedback(@Field("content") String content);

    @GET("api/invite/count")
    Call<InviteBean> inviteCount(@Query("code") String code);

    @FormUrlEncoded
    @POST("api/invite/accept")
    Call<InviteBean> acceptInvite(@Field("my_code") String myCode, @Field("friend_code") String friendCode);

    /**
     * Retrofit sends this request only when the Flowable is subscribed, so building it costs
     * nothing by itself.
     */
    @GET("api/switch")
    Flowable<SwitchBean> businessSwitch();

    @GET("api/share")
    Flowable<ShareDescBean> share(@Query("type") String type);
}
