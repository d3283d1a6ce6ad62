package com.lanlevan.YoungRadioPlus.oldplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Plays YouTube videos in a WebView through the iframe player API. loadVideo, play, pause and
 * seekTo drive the page by JavaScript; the page reports back through the @JavascriptInterface
 * methods below, which hand the state and time to the Listener on the main thread.
 */
public class YoutubePlayerView extends WebView {
    /** States of the iframe player, as the page reports them. */
    public static final int STATE_ENDED = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_BUFFERING = 3;

    public interface Listener {
        void onReady();

        void onStateChange(int state);

        /** Seconds played and the video's length in seconds. */
        void onTime(float current, float duration);

        void onError(int code);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private boolean ready;

    public YoutubePlayerView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        addJavascriptInterface(this, "AndroidPlayer");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Loads the player page for videoId, or, once the page is ready, switches its video. */
    public void loadVideo(String videoId) {
        String id = JSONObject.quote(videoId == null ? "" : videoId);
        if (ready) {
            run("player.loadVideoById(" + id + ");");
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"></head>"
                + "<body style=\"margin:0;background:#000\"><div id=\"player\"></div>"
                + "<script>var player;"
                + "function onYouTubeIframeAPIReady(){player=new YT.Player('player',{width:'100%',height:'100%',"
                + "videoId:" + id + ",playerVars:{autoplay:1,controls:0,playsinline:1,rel:0},"
                + "events:{onReady:function(e){AndroidPlayer.onPlayerReady();e.target.playVideo();},"
                + "onStateChange:function(e){AndroidPlayer.onPlayerState(e.data);},"
                + "onError:function(e){AndroidPlayer.onPlayerError(e.data);}}});"
                + "setInterval(function(){if(player&&player.getCurrentTime){"
                + "AndroidPlayer.onPlayerTime(player.getCurrentTime(),player.getDuration());}},500);}"
                + "</script><script src=\"https://www.youtube.com/iframe_api\"></script></body></html>";
        loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "utf-8", null);
    }

    public void play() {
        run("player.playVideo();");
    }

    public void pause() {
        run("player.pauseVideo();");
    }

    public void seekTo(int seconds) {
        run("player.seekTo(" + seconds + ",true);");
    }

    private void run(String script) {
        evaluateJavascript("if(window.player&&player.playVideo){" + script + "}", null);
    }

    @JavascriptInterface
    public void onPlayerReady() {
        deliver(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) listener.onReady();
            }
        });
    }

    @JavascriptInterface
    public void onPlayerState(final int state) {
        deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStateChange(state);
            }
        });
    }

    @JavascriptInterface
    public void onPlayerTime(final float current, final float duration) {
        deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onTime(current, duration);
            }
        });
    }

    @JavascriptInterface
    public void onPlayerError(final int code) {
        deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(code);
            }
        });
    }

    /** The page calls in on a background thread; the listener always runs on the main thread. */
    private void deliver(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    @Override
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
        super.destroy();
    }
}
