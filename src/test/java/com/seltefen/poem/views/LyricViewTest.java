package com.seltefen.poem.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.seltefen.poem3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LyricViewTest {
    private static final int ORIGIN = 0xff0000ff, CHANGE = 0xff00ff00;

    @Test
    public void attributesShapeTheLinesAndToggleRunsAndStopsTheHighlight() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.text_size, "60px")
                .addAttribute(R.attr.text_origin_color, "#ff0000ff")
                .addAttribute(R.attr.text_change_color, "#ff00ff00")
                .addAttribute(R.attr.progress, "0.1")
                .build();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LyricView view = new LyricView(activity, attrs);
        activity.setContentView(view);
        idle(0);

        Bitmap still = draw(view);
        assertTrue(count(still, ORIGIN) > 0);
        assertTrue(count(still, CHANGE) > 0); // the current line, partly highlighted
        assertTrue(firstLineHeight(still) > 40); // 60 px, not the default 30 sp

        // Frames only as the clock moves, so the animation runs at its own pace and is still
        // running at the second toggle.
        ShadowChoreographer.setPaused(true);
        view.toggleAnimation();
        idle(3);
        Bitmap running = draw(view);
        assertFalse(running.sameAs(still));
        idle(3);
        assertFalse(draw(view).sameAs(running)); // the highlight moves on while running

        view.toggleAnimation();
        idle(2); // a line scroll under way ends
        Bitmap stopped = draw(view);
        idle(5);
        assertTrue(draw(view).sameAs(stopped));
    }

    @Test
    public void firstLayoutSharesProgressOverAllLinesAndHighlightsThePlayedPart() {
        Paint paint = new Paint();
        paint.setTextSize(40);
        LyricLayout layout = new LyricLayout(Arrays.asList("春眠", "春眠"), new DisplayMetrics());
        layout.measure(200, 400, ORIGIN, CHANGE, 200, paint);
        Bitmap b = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
        // At 0.75 the first line is done and the left half of the second has played.
        layout.draw(new Canvas(b), paint, 0.75f);
        assertTrue(count(b, CHANGE) > 0);
        assertEquals(0, count(Bitmap.createBitmap(b, 100, 0, 100, 400), CHANGE));
    }

    /** Moves the clock a frame at a time, so that a running animation gets each of its frames. */
    private static void idle(int seconds) {
        Duration frame = ShadowChoreographer.getFrameDelay();
        shadowOf(Looper.getMainLooper()).idle();
        for (long ms = 0; ms < seconds * 1000L; ms += frame.toMillis())
            shadowOf(Looper.getMainLooper()).idleFor(frame);
    }

    private static Bitmap draw(LyricView view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    private static int count(Bitmap b, int color) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) == color)
                    n++;
        return n;
    }

    /** Rows from the first one with ink to the next one without. */
    private static int firstLineHeight(Bitmap b) {
        int top = -1;
        for (int y = 0; y < b.getHeight(); y++) {
            boolean ink = false;
            for (int x = 0; x < b.getWidth() && !ink; x++)
                ink = b.getPixel(x, y) != 0;
            if (ink && top < 0)
                top = y;
            if (!ink && top >= 0)
                return y - top;
        }
        return 0;
    }
}
