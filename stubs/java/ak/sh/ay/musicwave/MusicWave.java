// Stand-in for MusicWave (not on Maven Central): draws the last waveform given to updateVisualizer
// (Visualizer bytes, unsigned 8-bit, 128 = silence) as a line; an empty array draws nothing.
package ak.sh.ay.musicwave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MusicWave extends View {
    private final Paint paint = new Paint();
    private byte[] bytes = new byte[0];

    public MusicWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void updateVisualizer(byte[] bytes) {
        this.bytes = bytes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = bytes.length;
        float[] points = new float[Math.max(0, n - 1) * 4];
        for (int i = 0; i < n - 1; i++) {
            for (int k = 0; k < 2; k++) {
                points[i * 4 + k * 2] = getWidth() * (i + k) / (float) (n - 1);
                points[i * 4 + k * 2 + 1] = getHeight() * (bytes[i + k] & 0xff) / 256f;
            }
        }
        canvas.drawLines(points, paint);
    }
}
