package com.seltefen.poem.leaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.seltefen.poem.Device;
import com.seltefen.poem.d.ViewState;
import com.seltefen.poem.dekaron.ExercisesActivity;
import com.seltefen.poem3.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * 跟读 on the poem page: 静夜思 (poem 1), whose TIME_LINE gives title 0.5-2.0 s, author 2.0-3.5 s,
 * lines 4.0-6.5, 6.5-9.0, 9.5-12.0, 12.0-14.5 s.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowReadTest {
    /** How long the host plays a recording back. */
    private static final int RECORDING_MS = 2000;

    private File sd;
    private String poemId;
    private ActivityController<PoemMessageActivity> page;

    @Before
    public void setUp() throws Exception {
        Device.fresh();
        // The host's sounds: a poem's sound runs 15 s (its rows end at 14.5 s); a recording 2 s.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(
                String.valueOf((Object) ReflectionHelpers.getField(ds, "dataSource")).endsWith(".amr")
                        ? RECORDING_MS : 15000, 0));
        // The SD card under Robolectric: a temporary folder of the test run.
        sd = Environment.getExternalStorageDirectory().getCanonicalFile();
    }

    /** The page's progress timer runs on a thread of its own until the page is destroyed: no page outlives its test. */
    @After
    public void tearDown() {
        if (page != null && !page.get().isDestroyed())
            page.pause().stop().destroy();
    }

    @Test
    public void followReadReadsEachRowThenRecordsTheReaderAndPlaysItBackToTheLast() {
        PoemMessageActivity a = open();
        File dir = new File(sd, "poem/" + poemId);
        assertTrue(dir.isDirectory());
        assertEquals(Arrays.asList("静夜思", "唐代·李白", "床前明月光，", "疑是地上霜。", "举头望明月，", "低头思故乡。"), rows(a));

        for (int row = 0; row < 6; row++) {
            ViewState s = a.geduItems.get(row);
            String file = new File(dir, poemId + "_" + (row + 1) + ".amr").getPath();
            within(RECORDING_MS + 1000, () -> shows(s, R.drawable.gendu_animation) && s.getTrackView().isAnimating()
                    && a.voicePlayer.isPlaying());
            within(3000, () -> shows(s, R.drawable.waiting) && !a.voicePlayer.isPlaying());
            within(3100, () -> recordingTo(a, file));
            within(3100, () -> playingBack(a, file));
        }
        idle(RECORDING_MS + 3000);
        assertEquals(6, a.curIndex);
        assertFalse(a.voicePlayer.isPlaying());
        assertNoIcons(a);
    }

    @Test
    public void aRowPlaysFromItsStartToItsEndThenWaitsThreeSecondsAndRecordsItsLengthAnd300ms() {
        PoemMessageActivity a = open();
        ViewState title = a.geduItems.get(0);
        within(1000, () -> shows(title, R.drawable.gendu_animation));
        int start = a.voicePlayer.getCurrentPosition();
        assertTrue("row began at " + start, start >= 350 && start < 500);   // 0.5 s, to within 0.15 s

        within(2000, () -> !a.voicePlayer.isPlaying());
        int end = a.voicePlayer.getCurrentPosition();
        assertTrue("row ended at " + end, end >= 1850 && end < 2000);     // 2.0 s, to within 0.15 s
        assertTrue(shows(title, R.drawable.waiting));
        assertNull(recorder(a));

        String file = new File(sd, "poem/" + poemId + "/" + poemId + "_1.amr").getPath();
        // Times to within a frame: a message waits behind a pending layout.
        assertEquals(3000, within(3100, () -> recordingTo(a, file)), 20);
        assertEquals(1800, within(1900, () -> playingBack(a, file)), 20);   // 1.5 s + 0.3 s
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(recorder(a)).getState());

        // After the play-back the sound goes on from where it paused, and the author row (2.0 s) starts.
        assertEquals(RECORDING_MS, within(RECORDING_MS + 100, () -> a.voicePlayer.isPlaying()), 20);
        assertEquals(end, a.voicePlayer.getCurrentPosition(), 20);
        within(100, () -> shows(a.geduItems.get(1), R.drawable.gendu_animation));
        assertNull(title.getIcon().getDrawable());
    }

    @Test
    public void tappingARowRestartsFromItEvenBeforeTheFirstRowOrDuringAWait() {
        PoemMessageActivity a = open();
        ViewState second = a.geduItems.get(3);                // 疑是地上霜。 6.5-9.0 s
        second.getTrackView().performClick();                 // no row has begun yet
        within(100, () -> Math.abs(a.voicePlayer.getCurrentPosition() - 6500) < 100);   // the seek completes
        assertTrue(a.voicePlayer.isPlaying());
        assertTrue(shows(second, R.drawable.gendu_animation) && second.getTrackView().isAnimating());

        within(3400, () -> shows(second, R.drawable.waiting) && !a.voicePlayer.isPlaying());
        assertNull(a.geduItems.get(0).getIcon().getDrawable());   // the title's time never came

        ViewState first = a.geduItems.get(2);                 // 床前明月光， 4.0-6.5 s
        first.getTrackView().performClick();                  // during the wait
        within(100, () -> Math.abs(a.voicePlayer.getCurrentPosition() - 4000) < 100);
        assertNull(second.getIcon().getDrawable());
        String file = new File(sd, "poem/" + poemId + "/" + poemId + "_3.amr").getPath();
        within(7000, () -> recordingTo(a, file));             // that row's file, not the first tapped one's
    }

    @Test
    public void anotherTabStopsTheFollowReadEvenRightAfterATapAndComingBackStartsAgain() {
        PoemMessageActivity a = open();
        ViewState title = a.geduItems.get(0);
        within(1000, () -> shows(title, R.drawable.gendu_animation));
        a.geduItems.get(3).getTrackView().performClick();
        idle(1000);
        a.findViewById(R.id.yiwen).performClick();
        assertNull(a.voicePlayer);
        idle(8000);                                           // past the tapped row's wait
        assertNull(recorder(a));
        assertNull(playback(a));
        assertNull(a.voicePlayer);

        a.findViewById(R.id.gendu).performClick();
        within(1000, () -> shows(title, R.drawable.gendu_animation) && a.voicePlayer.isPlaying());
        assertTrue(a.voicePlayer.getCurrentPosition() < 500);
        assertNull(a.geduItems.get(3).getIcon().getDrawable());
    }

    @Test
    public void challengeAndBackStopSoundRecordingAndAnimationAndComingBackStartsAgain() {
        PoemMessageActivity a = open();
        String file = new File(sd, "poem/" + poemId + "/" + poemId + "_1.amr").getPath();
        within(5000, () -> recordingTo(a, file));

        a.findViewById(R.id.dekaron).performClick();          // 挑战
        assertEquals(ExercisesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        page.pause().stop();
        assertStopped(a);
        assertFalse(a.recording);                             // the page's own flag too: it is used again on return
        idle(5000);
        assertStopped(a);

        page.restart().resume();                              // back from the challenge
        ViewState title = a.geduItems.get(0);
        within(1000, () -> shows(title, R.drawable.gendu_animation) && a.voicePlayer.isPlaying());
        assertTrue(a.voicePlayer.getCurrentPosition() < 500);
        within(5000, () -> recordingTo(a, file));

        a.findViewById(R.id.back_btn).performClick();
        assertTrue(a.isFinishing());
        assertStopped(a);
    }

    @Test
    public void withoutAnSdCardNoFolderIsMadeAndTheRowsGoOn() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        PoemMessageActivity a = open();
        within(10000, () -> a.curIndex == 1 && a.voicePlayer.isPlaying());
        assertFalse(new File(sd, "poem/" + poemId).exists());
        assertFalse(shadowOf(recorder(a)).getOutputPath().startsWith(sd.getPath()));
    }

    // ---- helpers ----

    /** Opens 静夜思 from the learning list as the app does, and its 跟读 tab; returns when the rows show. */
    private PoemMessageActivity open() {
        PoemActivity app = Device.startApp().get();
        ListView list = app.findViewById(R.id.section_list_view);
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        poemId = intent.getStringExtra("poemid");
        page = Robolectric.buildActivity(PoemMessageActivity.class, intent).setup();
        PoemMessageActivity a = page.get();
        // The host's part: the window manager tells the window it is shown.
        ReflectionHelpers.callInstanceMethod(a.getWindow().getDecorView().getViewRootImpl(), "handleAppVisibility",
                ClassParameter.from(boolean.class, true));
        until(() -> a.poemLayout.getChildCount() > 0);
        // Animation frames only as the clock moves, so rows colour at the sound's pace.
        ShadowChoreographer.setPaused(true);
        idle(1000);                                           // the poem's sound starts, its loading dialog closes
        a.findViewById(R.id.gendu).performClick();
        until(() -> a.genduLayout.getChildCount() > 0);
        return a;
    }

    /** Waits for the page's own threads, moving the clock a frame at a time (layout waits for frames). */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            idle(10);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Moves the clock 10 ms at a time until the condition holds; returns the time it took. */
    private static long within(long ms, BooleanSupplier condition) {
        long t = 0;
        while (!condition.getAsBoolean()) {
            if (t >= ms)
                throw new AssertionError("not within " + ms + " ms");
            idle(10);
            t += 10;
        }
        return t;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Each row: its icon, then its text. */
    private static List<String> rows(PoemMessageActivity a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.genduLayout.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) a.genduLayout.getChildAt(i);
            assertTrue(row.getChildAt(0) instanceof ImageView);
            out.add(ReflectionHelpers.getField(row.getChildAt(1), "text"));
        }
        return out;
    }

    /** The row's icon runs the given animation. */
    private static boolean shows(ViewState row, int animation) {
        Drawable d = row.getIcon().getDrawable();
        return d != null && shadowOf(d).getCreatedFromResId() == animation && ((AnimationDrawable) d).isRunning();
    }

    private static MediaRecorder recorder(PoemMessageActivity a) {
        return ReflectionHelpers.getField(a, "recorder");
    }

    private static MediaPlayer playback(PoemMessageActivity a) {
        return ReflectionHelpers.getField(a, "recordPlayer");
    }

    private static boolean recordingTo(PoemMessageActivity a, String path) {
        MediaRecorder r = recorder(a);
        return r != null && shadowOf(r).getState() == ShadowMediaRecorder.STATE_RECORDING
                && path.equals(shadowOf(r).getOutputPath());
    }

    private static boolean playingBack(PoemMessageActivity a, String path) {
        MediaPlayer p = playback(a);
        return p != null && p.isPlaying() && DataSource.toDataSource(path).equals(shadowOf(p).getDataSource());
    }

    private static void assertNoIcons(PoemMessageActivity a) {
        for (ViewState s : a.geduItems)
            assertNull(s.getIcon().getDrawable());
    }

    /** No sound, no recording and no running icon. */
    private static void assertStopped(PoemMessageActivity a) {
        assertNull(a.voicePlayer);
        assertNull(playback(a));
        assertTrue(recorder(a) == null || shadowOf(recorder(a)).getState() != ShadowMediaRecorder.STATE_RECORDING);
        assertFalse(a.animDrawable.isRunning());
    }
}
