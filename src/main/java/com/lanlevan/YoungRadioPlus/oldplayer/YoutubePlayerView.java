/*
 * Builds a page that loads YouTube's iframe API and creates an autoplaying player without
 * controls, then drives it by evaluating JavaScript on the page's global player object. The page
 * reports back through the AndroidPlayer interface with ready, state changes, errors, and the time
 * every 500 ms. Each report goes through deliver, which hands it to the listener on the main
 * thread. The first loadVideo loads the page; once ready has been seen, later calls swap videos
 * inside it. play, pause and seekTo do nothing until the player object exists.
 */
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
 * Plays YouTube videos in a WebView through the iframe player API, driven by JavaScript; the page
 * reports state and time through the @JavascriptInterface methods to the Listener.
 */
public class YoutubePlayerView extends WebView {
    /**
     * These match the iframe API's state numbers, which onStateChange passes through unchanged, so
     * other values such as -1 (unstarted) and 5 (cued) can also arrive.
     */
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

    /**
     * Posts reports from the JavaScript bridge to the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    /**
     * Set on the main thread when the page reports ready; it decides whether loadVideo reloads the
     * page or reuses the player.
     */
    private boolean ready;

    public YoutubePlayerView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets the page's autoplay and playVideo start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Exposes this object to the page as window.AndroidPlayer; only its @JavascriptInterface
        // methods can be called from there.
        addJavascriptInterface(this, "AndroidPlayer");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadVideo(String videoId) {
        // JSONObject.quote yields a quoted, escaped string literal, so the id goes into the script
        // and HTML only as a string; null becomes an empty id.
        String id = JSONObject.quote(videoId == null ? "" : videoId);
        if (ready) {
            // Reuses the existing player instead of reloading the page.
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
        // Loads the markup with youtube.com as its base URL, so the page gets that origin rather
        // than a blank data origin.
        loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "utf-8", null);
    }

    public void play() {
        run("player.playVideo();");
    }

    public void pause() {
        run("player.pauseVideo();");
    }

    public void seekTo(int seconds) {
        // The second argument, true, lets the player fetch data past what is already buffered.
        run("player.seekTo(" + seconds + ",true);");
    }

    private void run(String script) {
        // The guard turns calls made before the player exists into no-ops instead of script errors
        // in the page.
        evaluateJavascript("if(window.player&&player.playVideo){" + script + "}", null);
    }

    @JavascriptInterface
    public void onPlayerReady() {
        // deliver codes: 0 ready, 1 state, 2 time, 3 error; a and b carry the values.
        deliver(0, 0, 0);
    }

    @JavascriptInterface
    public void onPlayerState(int state) {
        // The int state travels as a float and is cast back in deliver; small integers survive
        // that exactly.
        deliver(1, state, 0);
    }

    @JavascriptInterface
    public void onPlayerTime(float current, float duration) {
        deliver(2, current, duration);
    }

    @JavascriptInterface
    public void onPlayerError(int code) {
        deliver(3, code, 0);
    }

    /** The page calls in on a background thread; the listener always runs on the main thread. */
    private void deliver(final int what, final float a, final float b) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // ready is set even when no listener is attached, so loadVideo still knows the
                // page is up.
                if (what == 0) ready = true;
                if (listener == null) return;
                if (what == 0) listener.onReady();
                if (what == 1) listener.onStateChange((int) a);
                if (what == 2) listener.onTime(a, b);
                if (what == 3) listener.onError((int) a);
            }
        };
        // A call already on the main thread runs at once instead of waiting for the queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    @Override
    public void destroy() {
        // The listener is cleared and pending posts are dropped, so no queued report reaches the
        // listener after destroy.
        listener = null;
        handler.removeCallbacksAndMessages(null);
        super.destroy();
    }
}
