// Stand-in for the MusicWave view (ak.sh.ay.musicwave, not served by Maven Central): draws the last
// waveform given to updateVisualizer as a line across the view. The bytes are Visualizer waveform
// samples (unsigned 8-bit, 128 = silence); an empty array leaves the view blank.
package ak.sh.ay.musicwave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MusicWave extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] bytes = new byte[0];

    public MusicWave(Context context) {
        this(context, null);
    }

    public MusicWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2f);
    }

    public void updateVisualizer(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bytes.length < 2) return;
        int w = getWidth(), h = getHeight();
        float[] points = new float[(bytes.length - 1) * 4];
        for (int i = 0; i < bytes.length - 1; i++) {
            points[i * 4] = w * i / (float) (bytes.length - 1);
            points[i * 4 + 1] = h / 2f + ((bytes[i] & 0xff) - 128) * (h / 2f) / 128f;
            points[i * 4 + 2] = w * (i + 1) / (float) (bytes.length - 1);
            points[i * 4 + 3] = h / 2f + ((bytes[i + 1] & 0xff) - 128) * (h / 2f) / 128f;
        }
        canvas.drawLines(points, paint);
    }
}
