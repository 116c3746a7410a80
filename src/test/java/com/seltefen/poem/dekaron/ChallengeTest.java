/*
 * Robolectric tests that drive the challenge screens through their views. They cover the challenge
 * lists in the drawer and in DekaronActivity, and the three questions of ExercisesActivity:
 * fill-in, author choice and recitation. They also cover the scores that a finished exercise
 * writes to the database. Each test starts from Device.fresh(). The private helpers at the end
 * open activities, idle the main looper, simulate writing and recording, and read views and
 * database rows. Scores and recordings are seeded with SQLiteHelper.updateQustionAnswer and with
 * empty .amr files under the external poem folder.
 */
package com.seltefen.poem.dekaron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seltefen.poem.Device;
import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem.leaning.PoemActivity;
import com.seltefen.poem.model.PoemListItem;
import com.seltefen.poem.payment.ExternalPartner;
import com.seltefen.poem.utils.SQLiteHelper;
import com.seltefen.poem3.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Issue 5: the challenge lists, the three questions of ExercisesActivity and the score. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
    /**
     * Collects the shadow of every MediaPlayer the app creates, in creation order, so lastPlayer()
     * can check which sound was played last.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /**
     * Runs before each test, so stored scores, recordings and MainActivity statics left by one
     * test cannot reach the next.
     */
    @Before
    public void setUp() {
        Device.fresh();
        // Must be set before any activity is built, or players created at startup would be missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    // ---- the lists ----

    @Test
    public void drawerChallengeListShowsScoresRecordingMarksAndSwitchesEdition() throws Exception {
        // Seeds edition 1 scores for poems 2, 1 and 3, which rows 0 to 2 show as 75, 45 and the
        // 100 case.
        SQLiteHelper db = db();
        db.updateQustionAnswer("2", "1", 75, "00:10", 50, null);
        db.updateQustionAnswer("1", "1", 45, "00:10", 0, null);
        db.updateQustionAnswer("3", "1", 100, "00:10", 50, null);
        recording("6");          // 江雪: recorded, no self-rating stored -> big V
        recording("2");          // 春晓: recorded and rated -> no big V

        PoemActivity activity = challengeList();
        ListView list = activity.findViewById(R.id.section_view);
        assertEquals(Arrays.asList("春晓", "静夜思", "咏鹅", "望庐山瀑布", "江雪", "登鹳雀楼", "梅花"), titles(list));

        // Rows are built fresh by the adapter, so they can be checked without laying out the list.
        View spring = row(list, 0), night = row(list, 1), goose = row(list, 2), falls = row(list, 3), snow = row(list, 4);
        assertScore(spring, "75分", Color.parseColor("#FF0000"));
        assertScore(night, "45分", Color.parseColor("#A67D3D"));
        // A score of 100 hides the score text and shows the zhongguojie view instead.
        assertEquals(View.GONE, goose.findViewById(R.id.score).getVisibility());
        assertEquals(View.VISIBLE, goose.findViewById(R.id.zhongguojie).getVisibility());
        // A poem with no stored score still shows the score view, with empty text.
        assertEquals("", ((TextView) falls.findViewById(R.id.score)).getText().toString());
        // The dafen mark appears only for the row with a recording and no stored rating. Poem 2 is
        // rated and row 3 has no recording, so neither shows it.
        assertEquals(View.VISIBLE, snow.findViewById(R.id.dafen).getVisibility());
        assertEquals(View.GONE, spring.findViewById(R.id.dafen).getVisibility());
        assertEquals(View.GONE, falls.findViewById(R.id.dafen).getVisibility());

        // Switching edition is stored through SQLiteHelper as publish 3 and renames the title.
        activity.findViewById(R.id.beishida).performClick();
        assertEquals(3, db.getPublish());
        assertEquals("北师大版", ((TextView) activity.findViewById(R.id.tittle_center)).getText().toString());
        // Layout gives the list child views, so Device.texts sees the grade headers the section
        // adapter draws on each group's first row.
        Device.layout(activity.getWindow().getDecorView());
        assertEquals(Arrays.asList("一年级 (共2首)", "春晓", "唐代 · 孟浩然", "咏鹅", "唐代 · 骆宾王", "二年级 (共4首)",
                "望庐山瀑布", "唐代 · 李白", "悯农", "唐代 · 李绅", "江雪", "唐代 · 柳宗元", "梅花", "宋代 · 王安石"), Device.texts(list));

        activity.findViewById(R.id.zonghe).performClick();
        assertEquals(5, db.getPublish());
        assertEquals("综合版", ((TextView) activity.findViewById(R.id.tittle_center)).getText().toString());
        assertEquals(Arrays.asList("静夜思", "悯农", "咏鹅", "游子吟", "江雪", "村居"), titles(list));
        // In edition 5, row 5 (the row that asks for payment in the next test) is drawn grey while
        // row 4 stays black.
        assertEquals(Color.parseColor("#C0C0C0"), title(row(list, 5)).getCurrentTextColor());
        assertEquals(Color.BLACK, title(row(list, 4)).getCurrentTextColor());
    }

    @Test
    public void drawerChallengeListOpensFreeRowsAsksPaymentAfterTheFifthAndKeepsLockedRowsShut() {
        PoemActivity activity = challengeList();
        ListView list = activity.findViewById(R.id.section_view);

        // Row 0 of edition 1 is poem 2, so the intent carries poemid "2" and publishid "1".
        click(list, 0);
        Intent exercise = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExercisesActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals("2", exercise.getStringExtra("poemid"));
        assertEquals("1", exercise.getStringExtra("publishid"));
        assertEquals(1, exercise.getIntExtra("flug", 0));

        // Row 5 starts no exercise in edition 1; it asks for payment instead.
        click(list, 5);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertPaymentAsked(activity);

        activity.findViewById(R.id.zonghe).performClick();
        // Even with succesPayment set, row 5 of edition 5 opens nothing, while row 4 opens poem 6.
        MainActivity.succesPayment = true;
        click(list, 5);
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(list, 4);
        assertEquals("6", shadowOf(activity).getNextStartedActivity().getStringExtra("poemid"));
    }

    @Test
    public void dekaronListSwitchesEditionAsksPaymentAndOpensTheExerciseInItsPlace() {
        // Opened without extras, the screen shows edition 1's title.
        DekaronActivity activity = dekaron(new Intent(RuntimeEnvironment.getApplication(), DekaronActivity.class));
        ListView list = activity.findViewById(R.id.section_view);
        assertEquals("人教版", ((TextView) activity.findViewById(R.id.tittle_center)).getText().toString());

        activity.findViewById(R.id.zonghe).performClick();
        assertEquals(5, db().getPublish());
        assertEquals(Arrays.asList("静夜思", "悯农", "咏鹅", "游子吟", "江雪", "村居"), titles(list));

        click(list, 5);
        assertPaymentAsked(activity);

        click(list, 0);
        Intent exercise = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExercisesActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals("1", exercise.getStringExtra("poemid"));
        assertEquals("5", exercise.getStringExtra("publishid"));
        assertEquals(1, exercise.getIntExtra("flug", 0));
        // Opening an exercise also finishes the list.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sectionsCountLeadingRowsWithoutAGradeHideTheirHeaderAndAreCountedAfreshOnAChange() {
        // Clearing the level of the first two rows leaves one grade-1 row, at position 2.
        PoemListItem[] items = db().getAllData(1);   // grade 1: rows 0-2, grade 2: rows 3-6
        items[0].setLevelId(null);
        items[1].setLevelId(null);
        PoemArrayAdapter data = new PoemArrayAdapter(RuntimeEnvironment.getApplication(), 0, items);
        PoemSectionAdapter sections = new PoemSectionAdapter(LayoutInflater.from(RuntimeEnvironment.getApplication()), data);
        // The null-level rows form their own leading section, shown as "", so grade 1 starts at
        // position 2.
        assertEquals(Arrays.asList("", "1", "2"), Arrays.asList(sections.getSections()));
        assertEquals(2, sections.getPositionForSection(1));
        // The view for position 2 is passed back in as convertView for position 0. This checks
        // that getView hides the header again on a recycled view for the levelless section.
        View recycled = sections.getView(2, null, null);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.header_parent).getVisibility());
        assertEquals(View.GONE, sections.getView(0, recycled, null).findViewById(R.id.header_parent).getVisibility());

        items[0].setLevelId("1");
        items[1].setLevelId("1");
        // Notifying the data adapter regroups the sections: grade 1 again covers rows 0 to 2 and
        // grade 2 starts at 3.
        data.notifyDataSetChanged();
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(sections.getSections()));
        assertEquals(3, sections.getPositionForSection(1));
    }

    // ---- the exercise ----

    @Test
    public void fillInShowsInitErrorThenWritesSelectsHintsClearsAndResets() {
        // The Init Error alert is expected on opening.
        ExercisesActivity a = exercise("1", "1", 1);
        assertEquals("Init Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Layout is needed before Device.texts can collect the characters drawn in
        // add_poem_relative.
        Device.layout(a.getWindow().getDecorView());
        // 静夜思: POPULAR_CONTENT is its third line; the comma stays as text.
        assertEquals(Arrays.asList("床", "前", "明", "月", "光", "，", "疑", "是", "地", "上", "霜", "。", " ，",
                "低", "头", "思", "故", "乡", "。"), Device.texts(a.add_poem_relative));
        assertEquals(5, a.imageList.size());

        // Writing fills blanks in order from the current one. Afterwards the next empty blank,
        // index 2, carries the current-blank background box_wu_n.
        write(a, "举头");
        assertEquals(Arrays.asList("举", "头", "", "", ""), blanks(a));
        assertEquals(R.drawable.box_wu_n, background(a, 2));

        // Tapping a blank makes it current, and the previous current blank drops back to box_wu.
        a.imageList.get(4).getTextView().performClick();
        assertEquals(R.drawable.box_wu_n, background(a, 4));
        assertEquals(R.drawable.box_wu, background(a, 2));
        write(a, "月");
        assertEquals(Arrays.asList("举", "头", "", "", "月"), blanks(a));

        a.imageList.get(2).getTextView().performClick();
        a.findViewById(R.id.prompt).performClick();
        // The hint shows the expected character for current blank 2 in red, and is hidden once two
        // seconds of looper time have passed.
        assertEquals("望", a.tishi.getText().toString());
        assertEquals(Color.RED, a.tishi.getCurrentTextColor());
        idle(2000);
        assertEquals(View.GONE, a.tishi.getVisibility());

        a.imageList.get(1).getTextView().performClick();
        // Clear empties only the current blank, here blank 1.
        a.findViewById(R.id.clear).performClick();
        assertEquals(Arrays.asList("举", "", "", "", "月"), blanks(a));
        // Reset empties every blank and makes blank 0 current again, so the next character lands
        // there.
        a.findViewById(R.id.reset).performClick();
        assertEquals(Arrays.asList("", "", "", "", ""), blanks(a));
        write(a, "举");
        assertEquals(Arrays.asList("举", "", "", "", ""), blanks(a));
    }

    @Test
    public void theWritingPadReplaysAllThirtyTwoStrokes() {
        TegakiView pad = exercise("1", "1", 1).findViewById(R.id.tegaki_view);
        // Each stroke is a single down/up at x = 10 + i. After the replay, stroke 31's first value
        // is 10 + 31 = 41, so all 32 strokes were kept.
        for (int i = 0; i < 32; i++) {
            pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10 + i, 20, 0));
            pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10 + i, 20, 0));
        }
        pad.replayStrokes();
        assertEquals(41, pad.getInkDat()[31][0]);
    }

    @Test
    public void authorQuestionOffersThreeSimilarNamesAndTheRightOneAndMarksTheTap() {
        ExercisesActivity a = exercise("1", "1", 1);
        a.findViewById(R.id.next_question).performClick();
        assertEquals("请选择《静夜思》的作者", text(a, R.id.exercises_question_title));

        int[] choices = {R.id.choose_a, R.id.choose_b, R.id.choose_c, R.id.choose_d};
        int[] marks = {R.id.right_a, R.id.right_b, R.id.right_c, R.id.right_d};
        Set<String> names = new HashSet<>();
        int right = -1, wrong = -1;
        // The choice order is not fixed, so the test finds the positions of the right and wrong
        // names instead of assuming them.
        for (int i = 0; i < 4; i++) {
            String name = text(a, choices[i]);
            names.add(name);
            if (name.equals("李白"))
                right = i;
            else {
                assertTrue(name, Arrays.asList("杜甫", "白居易", "王维", "孟浩然").contains(name));
                wrong = i;
            }
        }
        // Four distinct names: no distractor repeats and none equals the answer.
        assertEquals(4, names.size());
        assertTrue(right >= 0);

        // A wrong tap marks that choice and plays es1017. A following right tap marks the right
        // one, clears the wrong mark, plays es1027 and leaves an author score of 10.
        a.findViewById(choices[wrong]).performClick();
        assertEquals(R.drawable.wrong, resId(((ImageView) a.findViewById(marks[wrong])).getDrawable()));
        assertEquals(R.raw.es1017, lastPlayer().getSourceResId());
        a.findViewById(choices[right]).performClick();
        assertEquals(R.drawable.right, resId(((ImageView) a.findViewById(marks[right])).getDrawable()));
        assertNull(((ImageView) a.findViewById(marks[wrong])).getDrawable());
        assertEquals(R.raw.es1027, lastPlayer().getSourceResId());
        assertEquals(10, a.answers.getAuthorScore());
    }

    @Test
    public void recitationShowsTheStoredRecordingPlaysItBackRecordsAgainAfterAskingAndRates() throws Exception {
        // A stored recording and a stored score with 50 make the third question open in its replay
        // state.
        recording("1");
        db().updateQustionAnswer("1", "1", 60, "00:10", 50, null);
        ExercisesActivity a = exercise("1", "1", 1);
        a.findViewById(R.id.next_question).performClick();
        a.findViewById(R.id.next_question).performClick();
        assertEquals("完成", text(a, R.id.next_question));
        assertEquals(R.drawable.show_you, resId(a.evaluation.getDrawable()));
        assertEquals(View.VISIBLE, a.seekBar.getVisibility());
        // The seek bar's maximum matches the 10000 ms duration that Device.fresh gives every media
        // file.
        assertEquals(10000, a.seekBar.getMax());

        a.findViewById(R.id.playing).performClick();
        assertTrue(a.mPlayer.isPlaying());
        assertEquals(R.drawable.btn_stop, resId(a.playing_view.getDrawable()));
        idle(3000);
        // The progress timer runs in wall time while idle() moves only looper time, so a real
        // pause lets it catch up to 3000.
        Thread.sleep(100);      // the progress timer runs in real time
        assertEquals(3000, a.seekBar.getProgress());
        assertEquals(3000, SystemClock.elapsedRealtime() - ((Chronometer) a.findViewById(R.id.show_time)).getBase());
        // After 3000 + 7000 = 10000 ms the playback reaches the file's duration. The button
        // returns to play, the progress resets and the timer is dropped.
        idle(7000);
        assertEquals(R.drawable.btn_play, resId(a.playing_view.getDrawable()));
        assertEquals(0, a.seekBar.getProgress());
        assertNull(a.mTimer);

        // With a recording already stored, start_stop first asks for confirmation; OK closes the
        // dialog and recording begins.
        a.findViewById(R.id.start_stop).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.findViewById(R.id.exercises_ok).performClick();
        assertFalse(again.isShowing());
        recorded(a);
        assertEquals(View.VISIBLE, a.seekBar.getVisibility());

        a.findViewById(R.id.score).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_liang).performClick();
        assertEquals(R.drawable.show_liang, resId(a.evaluation.getDrawable()));
        // Choosing the 良 rating gives a rating score of 40.
        assertEquals(40, a.answers.getRatingScore());
    }

    @Test
    public void leavingTheRecitationEndsRecordingAndPlaybackSoTheirButtonsWorkOnReturn() throws Exception {
        recording("1");
        ExercisesActivity a = exercise("1", "1", 1);
        a.findViewById(R.id.next_question).performClick();
        a.findViewById(R.id.next_question).performClick();
        a.findViewById(R.id.start_stop).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exercises_ok).performClick();
        // The flag reads false while recording, as in recorded().
        assertFalse(a.recording);
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        // Pausing while recording ends it, so after resume the flag is true and start_stop asks
        // again instead of stopping.
        device.callActivityOnPause(a);
        device.callActivityOnResume(a);
        assertTrue(a.recording);
        a.findViewById(R.id.start_stop).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // asks before recording again
        ShadowDialog.getLatestDialog().findViewById(R.id.exercises_cancel).performClick();

        a.findViewById(R.id.playing).performClick();
        // Pausing during playback clears the timer and the play icon, so a second tap on play
        // starts playback again.
        device.callActivityOnPause(a);
        device.callActivityOnResume(a);
        assertNull(a.mTimer);
        assertEquals(R.drawable.btn_play, resId(a.playing_view.getDrawable()));
        a.findViewById(R.id.playing).performClick();
        assertTrue(a.mPlayer.isPlaying());
    }

    @Test
    public void finishStoresTheScoreAndTheChallengeListShowsIt() throws Exception {
        ExercisesActivity a = exercise("1", "1", 1);
        // Five correct characters fill all five blanks of poem 1.
        write(a, "举头望明月");
        a.findViewById(R.id.next_question).performClick();
        chooseAuthor(a, "李白");
        a.findViewById(R.id.next_question).performClick();
        record(a);
        a.findViewById(R.id.score).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_liang).performClick();
        a.findViewById(R.id.next_question).performClick();

        PoemListItem night = item(db().getAllData(1), "1");
        assertEquals("90", night.getScore());       // 40 (all blanks) + 10 (author) + 40 (良)
        assertEquals("40", night.getDataScore());
        assertEquals("00:10", query("SELECT DATA_TIME FROM MPoemData WHERE POEM_ID = 1"));
        // Scores are kept per edition: the same poem in edition 5 stays at 0.
        assertEquals("0", item(db().getAllData(5), "1").getScore());   // the same poem in edition 5
        assertTrue(a.isFinishing());

        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(DekaronActivity.class.getName(), back.getComponent().getClassName());
        ListView list = dekaron(back).findViewById(R.id.section_view);
        // Row 1 of the reopened list is poem 1, showing the new score of 90.
        assertScore(row(list, 1), "90分", Color.parseColor("#FF0000"));
    }

    @Test
    public void backOnTheFirstTwoQuestionsAsksBeforeLeavingButNotOnTheThird() {
        ExercisesActivity a = exercise("1", "1", 1);
        a.findViewById(R.id.back_btn).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定放弃挑战，返回到列表吗？", shadowOf(ask).getMessage().toString());
        // The negative button keeps the exercise open; idle(0) lets the click's posted work run
        // before checking.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(a.isFinishing());
        a.findViewById(R.id.back_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(a.isFinishing());
        assertEquals(DekaronActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // With flug 2, back on the third question finishes at once, shows no new dialog and starts
        // no activity.
        ExercisesActivity b = exercise("1", "1", 2);
        b.findViewById(R.id.next_question).performClick();
        b.findViewById(R.id.next_question).performClick();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        b.findViewById(R.id.back_btn).performClick();
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    // ---- the rules ----

    @Test
    public void scoreBandsWithAndWithoutAnAuthorQuestion() {
        // With an author question the fill-in tops out at 40: one blank of five right is 5, a wrong author 0.
        ExercisesActivity a = exercise("1", "1", 1);
        // Only the first character matches, which gives the 5 the comment above names.
        write(a, "举XXXX");
        a.findViewById(R.id.next_question).performClick();
        chooseAuthor(a, "杜甫");
        a.findViewById(R.id.next_question).performClick();
        a.findViewById(R.id.next_question).performClick();
        assertEquals("5", item(db().getAllData(1), "1").getScore());

        // 咏鹅 without an author: the choice is skipped and four of five right is 40.
        sql("UPDATE MPoem SET AUTHOR_ID = NULL WHERE POEM_ID = 3");
        ExercisesActivity b = exercise("3", "1", 1);
        write(b, "白毛浮绿X");
        b.findViewById(R.id.next_question).performClick();
        // Without an author the second step shows title2 and the third question's panel.
        assertEquals(getString(R.string.exercises_question_title2), text(b, R.id.exercises_question_title));
        assertEquals(View.VISIBLE, b.findViewById(R.id.third_linear).getVisibility());
        b.findViewById(R.id.next_question).performClick();
        assertEquals("40", item(db().getAllData(1), "3").getScore());
    }

    @Test
    public void fillBlanksAreComparedBlankByBlankEvenWhenTheFirstIsLeftEmpty() {
        ExercisesActivity a = exercise("1", "1", 1);
        // Blank 1 is made current before writing, so blank 0 stays empty and the four characters
        // fill blanks 1 to 4. Compared blank by blank with poem 1's five characters, four match,
        // which gives 4 / 5 = 0.8.
        a.imageList.get(1).getTextView().performClick();
        write(a, "头望明月");
        a.findViewById(R.id.next_question).performClick();
        assertEquals(0.8, db().getFillBlanks(a.answers.getPlainText(), "1"), 1e-9);
    }

    @Test
    public void theRandomLineIsNeverTheLastAndIsKeptAsWriteRow() {
        sql("UPDATE MPoem SET POPULAR_CONTENT = NULL WHERE POEM_ID = 7");
        ExercisesActivity a = exercise("7", "5", 1);
        Set<Integer> picked = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            a.firstQuestion();
            picked.add(a.answers.getMarkPosition());
        }
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 2, 3, 4)), picked);   // 游子吟 has six lines

        // The line in use when the answer is stored is the one a reopened exercise asks again.
        int line = a.answers.getMarkPosition();
        write(a, "X");
        a.findViewById(R.id.next_question).performClick();
        ExercisesActivity b = exercise("7", "5", 1);
        assertEquals(line, b.answers.getMarkPosition());
    }

    @Test
    public void leavingSavesTheBlanksAndReopeningRestoresThemWithTheWrongOnesMarked() {
        ExercisesActivity a = exercise("1", "1", 1);
        write(a, "举X望");
        a.findViewById(R.id.back_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);

        ExercisesActivity b = exercise("1", "1", 1);
        // Blanks left empty come back as a single space. Wrong ones get box_wrong, correct ones
        // box_wu, and blank 0 the current-blank background.
        assertEquals(Arrays.asList("举", "X", "望", " ", " "), blanks(b));
        assertEquals(Arrays.asList(R.drawable.box_wu_n, R.drawable.box_wrong, R.drawable.box_wu, R.drawable.box_wrong,
                R.drawable.box_wrong), Arrays.asList(background(b, 0), background(b, 1), background(b, 2),
                background(b, 3), background(b, 4)));
    }

    // ---- helpers ----

    private static PoemActivity challengeList() {
        PoemActivity activity = Device.startApp().get();
        // Drawer entry 1 is the challenge list; its rows load on a thread, so the helper waits for
        // them.
        Device.drawer(activity, 1);
        ListView list = activity.findViewById(R.id.section_view);
        Device.untilListed(list);
        return activity;
    }

    private static DekaronActivity dekaron(Intent intent) {
        DekaronActivity activity = Robolectric.buildActivity(DekaronActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.section_view);
        Device.untilListed(list);
        return activity;
    }

    private static ExercisesActivity exercise(String poemId, String publishId, int flug) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExercisesActivity.class)
                .putExtra("poemid", poemId).putExtra("publishid", publishId).putExtra("flug", flug);
        ExercisesActivity activity = Robolectric.buildActivity(ExercisesActivity.class, intent).setup().get();
        // Advances the main looper by a second so delayed startup work has run before a test
        // inspects the screen.
        idle(1000);
        return activity;
    }

    /** Each character as the recogniser hands it on (handText), then the app's own answer step. */
    private static void write(ExercisesActivity activity, String characters) {
        for (char c : characters.toCharArray()) {
            // answer() reads handText, so the character must be set before each call.
            activity.handText = String.valueOf(c);
            activity.answer();
        }
    }

    private static void chooseAuthor(ExercisesActivity a, String name) {
        // Clicks whichever choice shows the name, since the order varies; if no choice matches,
        // nothing is clicked.
        for (int id : new int[] {R.id.choose_a, R.id.choose_b, R.id.choose_c, R.id.choose_d})
            if (text(a, id).equals(name))
                a.findViewById(id).performClick();
    }

    /** Starts and stops a recording; the file the recorder was given is written as the device would. */
    private static void record(ExercisesActivity a) throws Exception {
        // Checks that recording has not started yet before the first tap.
        assertEquals(R.drawable.beisong_begin, resId(((ImageView) a.findViewById(R.id.start_stop)).getDrawable()));
        a.findViewById(R.id.start_stop).performClick();
        recorded(a);
    }

    private static void recorded(ExercisesActivity a) throws Exception {
        assertFalse(a.recording);
        assertEquals(R.drawable.beisong_stop, resId(((ImageView) a.findViewById(R.id.start_stop)).getDrawable()));
        // mRecorder is read by reflection to learn the output path the recorder was given.
        MediaRecorder recorder = ReflectionHelpers.getField(a, "mRecorder");
        String path = ((ShadowMediaRecorder) Shadow.extract(recorder)).getOutputPath();
        // The expected path is fixed to poem 1, so this helper fits only exercises on poem 1.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "poem/1.amr").getCanonicalPath(), path);
        // Creating the file lets the stop and later replay find a recording on disk.
        new File(path).createNewFile();
        a.findViewById(R.id.start_stop).performClick();
        assertTrue(a.recording);
    }

    /**
     * An empty .amr file named by poem id is enough for the list and the exercise to treat the
     * poem as recorded.
     */
    private static void recording(String poemId) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "poem");
        dir.mkdirs();
        new File(dir, poemId + ".amr").createNewFile();
    }

    private ShadowMediaPlayer lastPlayer() {
        // Fails with an index error if no player has been created yet.
        return players.get(players.size() - 1);
    }

    private static void assertPaymentAsked(Activity activity) {
        AlertDialog pay = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付后开通，是否支付?", shadowOf(pay).getMessage().toString());
        // Confirming must start ExternalPartner with flug 1.
        pay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExternalPartner.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("flug", 0));
    }

    private static void assertScore(View row, String text, int color) {
        TextView score = row.findViewById(R.id.score);
        assertEquals(View.VISIBLE, score.getVisibility());
        assertEquals(text, score.getText().toString());
        assertEquals(color, score.getCurrentTextColor());
        assertEquals(View.GONE, row.findViewById(R.id.zhongguojie).getVisibility());
    }

    private static void click(ListView list, int position) {
        // Clicks with a freshly built row; the id passed is the position.
        list.performItemClick(row(list, position), position, position);
    }

    private static View row(ListView list, int position) {
        // Always passes a null convertView, so each call builds a new row independent of what is
        // on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static TextView title(View row) {
        return row.findViewById(R.id.example_text_view);
    }

    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(title(row(list, i)).getText().toString());
        return out;
    }

    private static PoemListItem item(PoemListItem[] items, String poemId) {
        for (PoemListItem item : items)
            if (item.getPoemId().equals(poemId))
                return item;
        throw new AssertionError("no poem " + poemId);
    }

    private static List<String> blanks(ExercisesActivity a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.imageList.size(); i++)
            out.add(a.imageList.get(i).getTextView().getText().toString());
        return out;
    }

    private static int background(ExercisesActivity a, int blank) {
        return resId(a.imageList.get(blank).getTextView().getBackground());
    }

    private static int resId(Drawable drawable) {
        // Gives the resource id a drawable was loaded from, so icons and backgrounds can be
        // compared with R.drawable values.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static SQLiteHelper db() {
        // A new helper per call; tests share data through the database file, not through this
        // object.
        return new SQLiteHelper(RuntimeEnvironment.getApplication());
    }

    /** Test data: a change to the device's copy of the shipped database. */
    private static void sql(String statement) {
        // A read through SQLiteHelper comes first, so whatever it does on first use has happened
        // before the file at DB_PATH is opened directly.
        db().getPublish();
        SQLiteDatabase database = SQLiteDatabase.openDatabase(SQLiteHelper.DB_PATH + "/" + SQLiteHelper.DB_NAME, null,
                SQLiteDatabase.OPEN_READWRITE);
        database.execSQL(statement);
        database.close();
    }

    private static String query(String select) {
        db().getPublish();
        SQLiteDatabase database = SQLiteDatabase.openDatabase(SQLiteHelper.DB_PATH + "/" + SQLiteHelper.DB_NAME, null,
                SQLiteDatabase.OPEN_READONLY);
        // Returns the first column of the first row; the cursor is closed by the try, and the
        // database in finally.
        try (Cursor cursor = database.rawQuery(select, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        } finally {
            database.close();
        }
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due; idle(0)
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
