/*
 * Robolectric tests that drive the learning list and the poem page through their real views,
 * clicks and media players. startApp fills the shared app and list fields; tapRow reads the intent
 * a list row starts, and openPoem builds the poem page from that intent. The page's controller is
 * kept in page so tearDown can destroy it. openPoem pauses the Choreographer, and idle and playTo
 * then move the main looper clock in 20 ms frames, so row colouring follows the sound's position.
 * setUp names each asset sound by its offset in the APK, and soundOf maps a player back to its
 * PoemSound file by that name.
 */
package com.seltefen.poem.leaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltefen.poem.Device;
import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem.d.ViewState;
import com.seltefen.poem.dekaron.ExercisesActivity;
import com.seltefen.poem.payment.ExternalPartner;
import com.seltefen.poem.utils.SQLiteHelper;
import com.seltefen.poem3.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

/** Issue 3: the learning list (editions, the lock after the fifth row) and the poem page. */
@RunWith(RobolectricTestRunner.class)
public class LearningTest {
    /**
     * Text colour of the edition tab that is not selected; the selected tab's text is white.
     */
    private static final int TAB_COLOR = Color.parseColor("#0b364f");

    /**
     * Set by startApp, and reused by tapRow and openPoem until a test starts the app again.
     */
    private PoemActivity app;
    private ListView list;
    /**
     * Controller of the poem page openPoem built last, or null if the test opened none.
     */
    private ActivityController<PoemMessageActivity> page;

    @Before
    public void setUp() {
        Device.fresh();
        // openPoem leaves frames paused, so each test first sets frames running again before the
        // list is laid out.
        ShadowChoreographer.setPaused(false);
        // An asset's sound is known by its place in the resource APK.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
    }

    /** The page's progress timer runs on a thread of its own until the page is destroyed: no page outlives its test. */
    @After
    public void tearDown() {
        // Some tests destroy the page themselves; the check skips a second destroy for those.
        if (page != null && !page.get().isDestroyed())
            page.pause().stop().destroy();
    }

    // ---- the learning list ----

    @Test
    public void editionTabsSwitchMarkAndStoreTheEdition() {
        startApp();
        TextView renjiao = app.findViewById(R.id.renjiao), sujiao = app.findViewById(R.id.sujiao);
        assertEquals(Color.WHITE, renjiao.getCurrentTextColor());

        // Keeping the old adapter lets the wait below notice the switch by identity, because both
        // editions have the same number of poems.
        Object edition1 = list.getAdapter();
        sujiao.performClick();
        Device.until(() -> list.getAdapter() != edition1); // both editions have seven poems
        List<String> edition2 = Arrays.asList("一年级 (共4首)", "静夜思", "唐代 · 李白", "悯农", "唐代 · 李绅", "咏鹅", "唐代 · 骆宾王",
                "村居", "清代 · 高鼎", "二年级 (共3首)", "游子吟", "唐代 · 孟郊", "登鹳雀楼", "唐代 · 王之涣", "梅花", "宋代 · 王安石");
        assertEquals(edition2, shown());
        assertEquals(Color.WHITE, sujiao.getCurrentTextColor());
        assertEquals(TAB_COLOR, renjiao.getCurrentTextColor());
        // Choosing 苏教 stores edition id 2 through SQLiteHelper, which is why the restart below
        // shows it with no tap.
        assertEquals(2, new SQLiteHelper(app).getPublish());

        startApp();
        assertEquals(edition2, shown());
        assertEquals(Color.WHITE, ((TextView) app.findViewById(R.id.sujiao)).getCurrentTextColor());
        assertEquals(TAB_COLOR, ((TextView) app.findViewById(R.id.renjiao)).getCurrentTextColor());

        app.findViewById(R.id.zonghe).performClick();
        // A count of six tells the 综合 adapter apart from the seven-poem editions.
        Device.until(() -> list.getAdapter().getCount() == 6);
        assertEquals(Arrays.asList("一年级 (共3首)", "静夜思", "唐代 · 李白", "悯农", "唐代 · 李绅", "咏鹅", "唐代 · 骆宾王",
                "二年级 (共3首)", "游子吟", "唐代 · 孟郊", "江雪", "唐代 · 柳宗元", "村居", "清代 · 高鼎"), shown());
        assertEquals(5, new SQLiteHelper(app).getPublish());
    }

    @Test
    public void unpaidRowAfterTheFifthAsksToPay() {
        startApp();
        // Position 5 is the sixth row, the first past the five that open unpaid.
        list.performItemClick(null, 5, 5);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付后开通，是否支付?", shadowOf(ask).getMessage().toString());
        // Yes starts the payment page with flug 1; idling the main looper first runs whatever the
        // click posted.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(ExternalPartner.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("flug", 0));

        // On the seventh row, No only closes the dialog and starts no activity.
        list.performItemClick(null, 6, 6);
        ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- the poem page ----

    @Test
    public void rowOpensThePoemPageWithTitleAuthorAndVerses() {
        // Row 0 of the default edition is 春晓.
        PoemMessageActivity a = openPoem(0);
        assertEquals(Arrays.asList("春晓", "唐代·孟浩然", "春眠不觉晓，", "处处闻啼鸟。", "夜来风雨声，", "花落知多少。"), rows(a));
        for (int i = 0; i < a.poemLayout.getChildCount(); i++)
            assertTrue(a.poemLayout.getChildAt(i) instanceof ColorTrackView);
        // The paint of a verse row is read by reflection; a non-default typeface shows the page
        // sets its own font.
        Typeface font = ((Paint) ReflectionHelpers.getField(a.poemLayout.getChildAt(2), "paint")).getTypeface();
        assertTrue(font != null && font != Typeface.DEFAULT);
    }

    @Test
    public void playColoursEachRowInItsTimeLineSegment() throws IOException {
        PoemMessageActivity a = openPoem(0);     // 春晓: 0.5,2.0/2.0,3.5/4.0,6.5/6.5,9.0/...
        assertTrue(a.player.isPlaying());
        assertEquals("p2.mp3", soundOf(a.player));

        // Worked example: at 1.0 s the title's 0.5-2.0 s segment is (1.0-0.5)/1.5, about a third,
        // done. At 3.0 s the title is full and the author's 2.0-3.5 s segment is about two thirds
        // done. At 5.0 s the first verse (4.0-6.5 s) is 0.4 done. assertLit reads any value other
        // than 0 or 1 as partly coloured, so 0.5f and 0.1f mean only that.
        playTo(a, 1000);
        assertLit(a, 0.5f, 0, 0, 0, 0, 0);
        playTo(a, 3000);
        assertLit(a, 1, 0.1f, 0, 0, 0, 0);
        playTo(a, 5000);
        assertLit(a, 1, 1, 0.1f, 0, 0, 0);
    }

    @Test
    public void playButtonPausesAndResumes() {
        PoemMessageActivity a = openPoem(0);
        playTo(a, 1000);
        ImageView button = a.findViewById(R.id.start_stop);
        // While paused, two seconds of clock must leave the position, the colouring and the
        // countdown text unchanged.
        button.performClick();
        assertFalse(a.player.isPlaying());
        int at = a.player.getCurrentPosition();
        float lit = lit(a, 0);
        CharSequence left = a.reduceTimeView.getText();
        idle(2000);
        assertEquals(at, a.player.getCurrentPosition());
        assertEquals(lit, lit(a, 0), 0);
        assertEquals(left, a.reduceTimeView.getText());

        button.performClick();
        assertTrue(a.player.isPlaying());
        // After resuming, the button shows the pause image, and colouring goes on from where it
        // stopped.
        assertEquals(R.drawable.pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        playTo(a, 3000);
        assertLit(a, 1, 0.1f, 0, 0, 0, 0);
    }

    @Test
    public void progressBarSeeksAndPicksTheNextRow() {
        PoemMessageActivity a = openPoem(0);
        SeekBar bar = a.findViewById(R.id.precess_seekbar);
        // Bar units match the player's milliseconds here: progress 5000 seeks to 5.0 s.
        assertEquals(10000, bar.getMax());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(5000);
        drag.onStopTrackingTouch(bar);
        // A frame of clock lets the seek complete before the position is read.
        idle(20);

        assertEquals(5000, a.player.getCurrentPosition(), 20);
        // 12 s (the sound and two) less the five sought, less the tick on start
        assertEquals("00:06", a.reduceTimeView.getText().toString());
        playTo(a, 7000);             // the row under way (4.0-6.5) is passed over, the next lights
        assertLit(a, 0, 0, 0, 0.1f, 0, 0);
    }

    @Test
    public void elapsedAndCountdownRun() {
        PoemMessageActivity a = openPoem(0);
        // The countdown starts one tick below the full 00:12.
        assertEquals("00:11", a.reduceTimeView.getText().toString());
        playTo(a, 3000);
        // After three seconds of sound the countdown has fallen by three, to 00:08.
        assertEquals("00:08", a.reduceTimeView.getText().toString());
        // the elapsed time follows the bar, which a Timer thread moves in real time
        waitFor(() -> "00:03".equals(a.addTimeView.getText().toString()));
    }

    @Test
    public void volumeBarSetsTheMusicVolume() {
        PoemMessageActivity a = openPoem(0);
        AudioManager audio = (AudioManager) a.getSystemService(AudioManager.class);
        SeekBar volume = a.findViewById(R.id.music_seekbar);
        // The volume bar's range is the music stream's whole range, and setting the bar sets the
        // stream at once.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        volume.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void tappingARowPlaysThatRow() {
        PoemMessageActivity a = openPoem(0);
        a.poemLayout.getChildAt(3).performClick();          // 处处闻啼鸟。 6.5-9.0
        // The tapped row's 6.5 s start is entered at 6.2 s; both the chronometer base and the
        // player position below show it.
        assertEquals(6200, SystemClock.elapsedRealtime() - a.addTimeView.getBase());   // elapsed shows 00:06
        idle(20);
        assertTrue(a.player.isPlaying());
        assertEquals(6200, a.player.getCurrentPosition(), 20);
        assertEquals("00:05", a.reduceTimeView.getText().toString());   // 12 less 6 s, less the tick on start
        idle(1000);
        // At about 7.2 s the tapped row is only partly coloured and the rows before it stay blank.
        assertLit(a, 0, 0, 0, 0.1f, 0, 0);
        idle(2000);
        // About 9.2 s is past the row's 9.0 s end: the player stopped there, the row is fully
        // coloured and the button shows the play image again.
        assertFalse(a.player.isPlaying());
        assertLit(a, 0, 0, 0, 1, 0, 0);
        assertEquals(R.drawable.xinshang_play, shadowOf(((ImageView) a.findViewById(R.id.start_stop)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rowAndCountdownViewsMadeWithoutALayoutMeasureDrawAndFormat() {
        // Views made in code, with no layout attributes, must still measure to a non-zero width
        // and draw.
        ColorTrackView row = new ColorTrackView(RuntimeEnvironment.getApplication());
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(row.getMeasuredWidth() > 0);
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        row.draw(new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));

        Anticlockwise countdown = new Anticlockwise(RuntimeEnvironment.getApplication());
        // 75 s is 1 min 15 s, formatted as "01:15".
        countdown.setTime(75);
        assertEquals("01:15", countdown.getText().toString());
    }

    @Test
    public void previousAndNextWalkTheListTheRowCameFrom() throws IOException {
        PoemMessageActivity a = openPoem(0);
        // The list's poem ids in row order; 春晓 (id 2) comes first, so it has no previous poem.
        assertEquals(Arrays.asList("2", "1", "3", "8", "6", "4", "9"), MainActivity.all_poemID_list);
        ImageView previous = a.findViewById(R.id.previous), next = a.findViewById(R.id.next);
        // On the first poem the previous button has no listener at all.
        assertFalse(previous.hasOnClickListeners());

        // Next loads the following id, 1 (静夜思), on the same page and starts its own sound.
        next.performClick();
        waitForPoem(a, "静夜思");
        assertEquals("p1.mp3", soundOf(a.player));
        assertTrue(a.player.isPlaying());
        assertTrue(previous.hasOnClickListeners());

        // Going back to the first poem removes the previous listener again and shows the disabled
        // image.
        previous.performClick();
        waitForPoem(a, "春晓");
        assertEquals("p2.mp3", soundOf(a.player));
        assertFalse(previous.hasOnClickListeners());
        assertEquals(R.drawable.prev_no, shadowOf(previous.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tabsShowTranslationNotesAndAuthorAndReturnToThePoem() {
        PoemMessageActivity a = openPoem(0);
        LinearLayout content = a.findViewById(R.id.three_linear);
        View poem = a.findViewById(R.id.scrollview1), other = a.findViewById(R.id.scrollview2);

        // Each content tab hides the poem's scroll view and fills three_linear with its own text
        // views.
        a.findViewById(R.id.yiwen).performClick();
        assertEquals(View.GONE, poem.getVisibility());
        assertEquals(View.VISIBLE, other.getVisibility());
        assertEquals("春天的夜里睡得香甜，不知不觉天就亮了，到处都能听到小鸟的啼叫声。想起昨夜的风声雨声，不知道又有多少花儿被打落了。",
                ((TextView) content.getChildAt(0)).getText().toString());

        a.findViewById(R.id.zhushi).performClick();
        assertEquals(3, content.getChildCount());
        assertEquals("3.啼鸟：鸟的啼叫声。", text(content, 2).toString());
        // Each note starts with its numbered term in a style span, for example "1.春晓：".
        assertSpan(text(content, 0), StyleSpan.class, "1.春晓：");

        a.findViewById(R.id.zuozhe).performClick();
        Spanned author = text(content, 0);
        assertEquals("孟浩然\n襄州襄阳人，唐代山水田园诗人，与王维并称“王孟”。", author.toString());
        assertSpan(author, StyleSpan.class, "孟浩然\n");
        // The author's name and the line break after it are both bold and red.
        assertEquals(Color.RED, assertSpan(author, ForegroundColorSpan.class, "孟浩然\n").getForegroundColor());

        // The 赏析 tab shows the poem again and marks its own text white.
        a.findViewById(R.id.xinshang).performClick();
        assertEquals(View.VISIBLE, poem.getVisibility());
        assertEquals(View.GONE, other.getVisibility());
        assertEquals(Color.WHITE, ((TextView) a.findViewById(R.id.xinshang)).getCurrentTextColor());
    }

    @Test
    public void backgroundMusicPlaysThePoemsTrackAndStopsOnLeaving() throws IOException {
        startApp();
        new SQLiteHelper(app).refreshStatus(1);             // settings: background music on
        PoemMessageActivity a = openPoem(0);                // 春晓: POEM_STYLE 3
        // The music player sits in the page's util object, so it is read by reflection.
        MediaPlayer music = ReflectionHelpers.getField(a.util, "backgroundPlayer");
        assertEquals("xingyunliushui.mp3", soundOf(music));
        assertTrue(music.isPlaying());

        a.findViewById(R.id.back_btn).performClick();
        page.pause().stop().destroy();
        // State END means the player was released when the page was destroyed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    @Test
    public void challengeOpensTheExercisesForThisPoem() {
        PoemMessageActivity a = openPoem(0);
        a.findViewById(R.id.dekaron).performClick();
        // Opening the challenge pauses the poem's sound.
        assertFalse(a.player.isPlaying());
        Intent exercises = shadowOf(a).getNextStartedActivity();
        assertEquals(ExercisesActivity.class.getName(), exercises.getComponent().getClassName());
        // The exercises get the poem id, edition id 1 and flug 2 (the payment page was given 1).
        assertEquals("2", exercises.getStringExtra("poemid"));
        assertEquals("1", exercises.getStringExtra("publishid"));
        assertEquals(2, exercises.getIntExtra("flug", 0));
        // An exercises page built from this intent stays open, so the extras are enough for it.
        assertFalse(Robolectric.buildActivity(ExercisesActivity.class, exercises).setup().get().isFinishing());
    }

    @Test
    public void backLeavesThePageAndItsSoundStops() {
        PoemMessageActivity a = openPoem(0);
        MediaPlayer voice = a.player;
        // The page's progress Timer, read by reflection before the page is destroyed.
        Timer progress = ReflectionHelpers.getField(a, "timer");
        a.findViewById(R.id.back_btn).performClick();
        assertTrue(a.isFinishing());
        page.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(voice).getState());
        // The progress timer is cancelled, so its thread ends and lets the page go.
        assertThrows(IllegalStateException.class, () -> progress.schedule(new TimerTask() {
            public void run() {}
        }, 0));
    }

    // ---- the rules they rest on ----

    @Test
    public void authorTabWithoutAuthorTextSaysSoInRed() {
        startApp();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(SQLiteHelper.DB_PATH + "/" + SQLiteHelper.DB_NAME, null, 0);
        // Removing 孟浩然's detail text in the app's database before the page opens makes the author
        // tab take its no-data branch.
        db.execSQL("UPDATE MAuthor SET DETAIL_NAME = NULL WHERE AUTHOR_NAME = ?", new Object[] {"孟浩然"});
        db.close();
        PoemMessageActivity a = openPoem(0);
        a.findViewById(R.id.zuozhe).performClick();
        TextView none = (TextView) ((LinearLayout) a.findViewById(R.id.three_linear)).getChildAt(0);
        assertEquals("没有作者数据", none.getText().toString());
        assertEquals(Color.RED, none.getCurrentTextColor());
    }

    @Test
    public void playButtonPausesBeforeTheFirstRowLights() {
        PoemMessageActivity a = openPoem(0);                 // the sound is at 0.03 s, the title lights at 0.35
        ImageView button = a.findViewById(R.id.start_stop);
        button.performClick();
        assertFalse(a.player.isPlaying());
        button.performClick();
        assertTrue(a.player.isPlaying());
        playTo(a, 1000);
        assertLit(a, 0.5f, 0, 0, 0, 0, 0);
    }

    @Test
    public void soundEndResetsTheCountdownForAReplay() {
        PoemMessageActivity a = openPoem(0);
        // Ten more seconds run the sound to its end, and the countdown goes back to the full
        // 00:12.
        idle(10000);
        assertFalse(a.player.isPlaying());
        assertEquals("00:12", a.reduceTimeView.getText().toString());
        a.findViewById(R.id.start_stop).performClick();
        assertTrue(a.player.isPlaying());
        idle(2000);
        // On replay two seconds bring it to 00:09: 12 less 2, less the tick on start.
        assertEquals("00:09", a.reduceTimeView.getText().toString());
    }

    @Test
    public void timeLineGivesEachNonBlankRowItsSegment() {
        PoemMessageActivity a = openPoem(0);
        // The rows become title, author, then index 2 床前明月光， , index 3 blank, index 4 疑是地上霜。 and
        // index 5 a single space.
        a.poemMessage.setContent("床前明月光，\n\n疑是地上霜。\n ");
        // The four segments go, in order, to the non-blank rows: title, author, index 2 and index
        // 4; index 5 gets none.
        a.poemMessage.setTimeLine("0,1.5/1.5,3.0/3.0,4.5/5.0,7.0");
        a.buildTextItems();
        a.bindTextTimes();
        List<ViewState> items = a.textItems;
        assertEquals(0.1f, items.get(0).getStartTime(), 0);     // a start at 0 is kept as 0.1
        assertEquals(1.5f, items.get(0).getDuration(), 0);
        assertTrue(items.get(3).isBlank());              // the blank line takes no segment
        assertEquals(0f, items.get(3).getStartTime(), 0);
        assertEquals(5.0f, items.get(4).getStartTime(), 0);
        assertEquals(7.0f, items.get(4).getEndTime(), 0);
        assertEquals(2.0f, items.get(4).getDuration(), 0);

        // Syncing only moves rows on while the page is not paused.
        a.pausedFlag = false;
        a.curIndex = 3;                                      // the sound reaches the blank line
        // At 5.0 s with the blank row current, the sync skips the blank and starts index 4, so
        // curIndex moves to 5, the row after the running one.
        a.syncTextItem("5.0");
        assertEquals(5, a.curIndex);
        assertTrue(items.get(4).getTrackView().isAnimating());
        // The single-space row counts as blank too, so 7.5 s moves past it to 6, one past the last
        // row.
        a.syncTextItem("7.5");                               // the last line is a single space
        assertEquals(6, a.curIndex);
        a.buildGenduItems();                                  // and so in 跟读
        a.bindGenduTimes();
        a.curIndex = 5;
        // 跟读 rows keep the same rule: from index 5 at 7.5 s the blank row is skipped to the end.
        a.syncGenduItem("7.5");
        assertEquals(6, a.curIndex);
    }

    @Test
    public void onlyTheFirstFiveRowsOpenUntilPaid() {
        startApp();
        // The fifth row is still free: it opens the page with poem id 6 and its list position 4.
        Intent fifth = tapRow(4);
        assertEquals(PoemMessageActivity.class.getName(), fifth.getComponent().getClassName());
        assertEquals("6", fifth.getStringExtra("poemid"));
        assertEquals(4, fifth.getIntExtra("location", -1));

        // The static flag checked for payment is set directly, and after it the seventh row opens
        // too.
        MainActivity.succesPayment = true;                   // a completed purchase
        Intent seventh = tapRow(6);
        assertEquals("9", seventh.getStringExtra("poemid"));
        assertEquals(6, seventh.getIntExtra("location", -1));
    }

    @Test
    public void poemPageGetsTheRowsOwnEdition() {
        startApp();
        app.findViewById(R.id.show_menu_button).performClick();     // the drawer button (the list keeps edition 0 then)
        assertEquals(1, tapRow(0).getIntExtra("publish_ID", 0));
        MainActivity.succesPayment = true;
        app.findViewById(R.id.zonghe).performClick();
        Device.until(() -> list.getAdapter().getCount() == 6);
        // The page gets the edition of the poem itself, not the one the list was showing.
        assertEquals(6, tapRow(5).getIntExtra("publish_ID", 0));     // 村居: listed under 5, in edition 6
    }

    @Test
    public void nextStopsAtTheFifthUnpaidAndAtTheLast() {
        PoemMessageActivity a = openPoem(4);                 // 江雪
        ImageView next = a.findViewById(R.id.next);
        next.performClick();
        // Next past the fifth poem without payment only shows this toast; the page keeps showing
        // 江雪.
        assertEquals("请在设置中支付费用,才可开通其它古诗", ShadowToast.getTextOfLatestToast());
        assertEquals("江雪", rows(a).get(0));

        MainActivity.succesPayment = true;
        next.performClick();
        waitForPoem(a, "登鹳雀楼");
        next.performClick();
        waitForPoem(a, "梅花");
        // On the last poem next loses its listener and shows the disabled image.
        assertFalse(next.hasOnClickListeners());
        assertEquals(R.drawable.next_no, shadowOf(next.getDrawable()).getCreatedFromResId());
    }

    // ---- helpers ----

    /** Starts the app (drawer page 我要学习) and waits for the list. */
    private void startApp() {
        app = Device.startApp().get();
        list = app.findViewById(R.id.section_list_view);
    }

    /**
     * Returns the intent the row started, or null when the row asked for payment instead.
     */
    private Intent tapRow(int row) {
        list.performItemClick(null, row, row);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Opens the poem page from a list row, as the list does, and waits for its rows and its sound
     * (the page starts it a second after the rows show).
     */
    private PoemMessageActivity openPoem(int row) {
        // Started only when missing, so a test can change the app's database first and keep that
        // app.
        if (app == null)
            startApp();
        page = Robolectric.buildActivity(PoemMessageActivity.class, tapRow(row)).setup();
        PoemMessageActivity a = page.get();
        // The host's part: the window manager tells the window it is shown (chronometers tick then).
        ReflectionHelpers.callInstanceMethod(a.getWindow().getDecorView().getViewRootImpl(), "handleAppVisibility",
                ClassParameter.from(boolean.class, true));
        // The rows are filled on the page's own threads, so Device.until is needed and not just
        // idling.
        Device.until(() -> a.poemLayout.getChildCount() > 0);
        // Animation frames only as the clock moves, so the rows colour at the sound's pace.
        ShadowChoreographer.setPaused(true);
        // The page starts the sound a second after the rows show, so each test begins with the
        // player running.
        idle(1000);
        return a;
    }

    /** Waits for the rows of the poem that previous/next loads, and its sound a second later. */
    private static void waitForPoem(PoemMessageActivity a, String title) {
        // Matching the title keeps the old poem's rows from passing the check before the new ones
        // load.
        waitFor(() -> a.poemLayout.getChildCount() > 0 && title.equals(rows(a).get(0)));
        idle(1000);
    }

    /**
     * Waits on background threads, letting the clock move a little (a pending layout pass holds the
     * main queue until its frame comes).
     */
    private static void waitFor(BooleanSupplier condition) {
        // A limit of ten real seconds, since the condition waits on threads and not just the
        // looper clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(10);
            try {
                // The real sleep gives background threads time to run between the clock steps.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets ms of the clock pass, a frame at a time as a device would. */
    private static void idle(long ms) {
        // Steps of at most 20 ms, the last one cut short: idle(50) runs 20, 20, then 10.
        for (long t = 0; t < ms; t += 20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(20, ms - t)));
    }

    private static void playTo(PoemMessageActivity a, int ms) {
        // Moves 100 ms at a time, so the position ends up to about a step past ms.
        while (a.player.getCurrentPosition() < ms)
            idle(100);
    }

    private List<String> shown() {
        // Laying out the window first makes the list create the child views Device.texts reads.
        Device.layout(app.getWindow().getDecorView());
        return Device.texts(list);
    }

    private static List<String> rows(PoemMessageActivity a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.poemLayout.getChildCount(); i++)
            out.add(ReflectionHelpers.getField(a.poemLayout.getChildAt(i), "text"));
        return out;
    }

    private static float lit(PoemMessageActivity a, int row) {
        return ((ColorTrackView) a.poemLayout.getChildAt(row)).getProgress();
    }

    /** Per row: 0 not coloured, 1 fully coloured, anything else partly coloured. */
    private static void assertLit(PoemMessageActivity a, float... expected) {
        for (int i = 0; i < expected.length; i++) {
            float p = lit(a, i);
            String what = "row " + i + " coloured " + p;
            if (expected[i] == 0 || expected[i] == 1)
                assertEquals(what, expected[i], p, 0);
            else
                assertTrue(what, p > 0 && p < 1);
        }
    }

    private static Spanned text(LinearLayout content, int i) {
        return (Spanned) ((TextView) content.getChildAt(i)).getText();
    }

    private static <T> T assertSpan(Spanned text, Class<T> kind, String over) {
        // Exactly one span of the kind must exist, and it must run from 0 to the end of over.
        T[] spans = text.getSpans(0, text.length(), kind);
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(over.length(), text.getSpanEnd(spans[0]));
        // Returned so the caller can check the span further, as the author tab test does with its
        // colour.
        return spans[0];
    }

    /** The PoemSound/ file a player was given. */
    private static String soundOf(MediaPlayer player) throws IOException {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        for (String name : assets.list("PoemSound")) {
            // Each file's start offset gives the same "asset@" name that setUp's transform gave
            // the player, so equal names mean the same file; null when none matches.
            AssetFileDescriptor fd = assets.openFd("PoemSound/" + name);
            if (DataSource.toDataSource("asset@" + fd.getStartOffset()).equals(shadowOf(player).getDataSource()))
                return name;
        }
        return null;
    }
}
