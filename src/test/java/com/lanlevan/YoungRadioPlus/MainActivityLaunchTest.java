/*
 * Builds MainActivity through its full start-up and drains the main looper so any posted work
 * runs. It then walks the view tree to gather the visible texts and checks that the four tab views
 * are shown. Finally it measures, lays out and draws the decor view at a fixed 1080 by 1920 size
 * into a bitmap, which it saves as a PNG.
 */
package com.lanlevan.YoungRadioPlus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app's launcher in its host (Robolectric), prints the texts the first screen shows and writes a
 * picture of it to target/main-screen.png. README: mvn -B test -Dtest=MainActivityLaunchTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityLaunchTest {

    @Test
    public void mainActivityStartsWithItsFourTabs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() takes the activity to resumed; idling then runs whatever it posted during
        // start-up, before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("First screen shows: " + texts);
        for (int id : new int[]{R.id.tv_home, R.id.tv_search, R.id.tv_mine, R.id.tv_sounds}) {
            // isShown also requires every ancestor to be visible, so each tab must really be on
            // screen, not just present.
            assertTrue(activity.findViewById(id).isShown());
        }

        // EXACTLY specs force the size of the picture whatever display Robolectric emulates, so
        // measure and layout both use 1080 by 1920.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode set on the class makes draw render real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory the test runs in.
        File out = new File("target/main-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen written to " + out.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view cuts off its whole subtree, which matches isShown being false for every
        // descendant of a hidden parent.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped so blank labels do not fill the printed list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
