/*
 * Tests the playlist feature through its screens: the drawer page that lists playlists, the editor
 * that builds or replaces a playlist's poems by textbook edition and grade, and WalkmanActivity,
 * which plays a playlist's poem sounds in turn. Each test seeds playlists straight through
 * SQLiteHelper, drives the screens by clicks, and reads what is shown by laying out the window and
 * collecting its texts. The database is checked through poemIds and idOf. Played sounds are
 * compared by their offset in the app's assets, because setUp makes every file-descriptor data
 * source read as asset@offset. Playback moves on only as idle advances the main looper's clock.
 */
package com.seltefen.poem.walkman;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltefen.poem.Device;
import com.seltefen.poem.leaning.PoemActivity;
import com.seltefen.poem.model.PlayListInfo;
import com.seltefen.poem.model.PlayListPoem;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalkmanTest {
    private SQLiteHelper db;

    @Before
    public void setUp() {
        Device.fresh();
        // A sound is known by its place in the resource APK, so each PoemSound/p<id>.mp3 is told apart.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        db = new SQLiteHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The transform set in setUp is static, so it is reset after each test.
        DataSource.reset();
    }

    // ---- the jobs ----

    @Test
    public void drawerPageListsPlaylistsWithCountsAndOpensOne() {
        playlist("唐诗", "1", "2", "3");
        String song = playlist("宋诗", "9");
        ActivityController<PoemActivity> page = openPage();
        ListView list = page.get().findViewById(R.id.walkman_listview);
        // Each playlist gives a name row followed by a count row, in the order the playlists were
        // created.
        assertEquals(asList("唐诗", "共3首古诗", "宋诗", "共1首古诗"), shown(page.get(), list));

        // The second visible child is the second playlist; the started intent must carry its name
        // and the id that buildingPackage returned.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent started = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(WalkmanActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("宋诗", started.getStringExtra("clickname"));
        assertEquals(song, started.getStringExtra("clickid"));
    }

    @Test
    public void addRefusesAnEmptyNameAndOpensTheEditorWhichCreatesThePlaylist() {
        PoemActivity page = openPage().get();
        page.findViewById(R.id.add_list).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Saving with the name field still empty only shows a toast and leaves the dialog open; a
        // non-empty name closes it and starts the editor.
        dialog.findViewById(R.id.walkman_save).performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.definition_name)).setText("春天");
        dialog.findViewById(R.id.walkman_save).performClick();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(WalkmanEditActivity.class.getName(), started.getComponent().getClassName());
        // The new row is checked only after the editor has been built from the started intent, and
        // is expected with a count of "0" because nothing has been checked yet.
        Robolectric.buildActivity(WalkmanEditActivity.class, started).setup();
        assertEquals("春天", db.getAllWalkmanList().get(0).getName());
        assertEquals("0", db.getAllWalkmanList().get(0).getPoemCount());
    }

    @Test
    public void editorListsTheEditionByGradeKeepsChecksAcrossTabsAndSaves() {
        // The edittext extra names a playlist that does not exist yet.
        WalkmanEditActivity editor = Robolectric.buildActivity(WalkmanEditActivity.class,
                new Intent().putExtra("edittext", "我的")).setup().get();
        ListView list = editor.findViewById(R.id.section_list_view1);
        // Each grade shows as a header row with its poem count, followed by a title row and a
        // dynasty·author row for each poem.
        assertEquals(asList("一年级 (共3首)", "春晓", "唐代·孟浩然", "静夜思", "唐代·李白", "咏鹅", "唐代·骆宾王",
                "二年级 (共4首)", "望庐山瀑布", "唐代·李白", "江雪", "唐代·柳宗元", "登鹳雀楼", "唐代·王之涣",
                "梅花", "宋代·王安石"), shown(editor, list));
        assertEquals("一年级 (共3首)", pinnedHeader(list));
        // Position 5 is the first poem under the second header (0 header, 1 to 3 poems, 4 header),
        // so the pinned header must switch to the second grade.
        scrollTo(list, 5);
        assertEquals("二年级 (共4首)", pinnedHeader(list));
        scrollTo(list, 0);

        // A check is kept per poem, not per row, so 静夜思 stays checked under the zonghe tab and
        // again after switching back through renjiao.
        check(editor, list, "静夜思");
        editor.findViewById(R.id.zonghe).performClick();
        assertTrue(shown(editor, list).contains("悯农"));
        assertTrue(checked(editor, list, "静夜思"));
        check(editor, list, "悯农");
        editor.findViewById(R.id.yuwens).performClick();
        // selectedPoems is private and is read by reflection; every entry must carry the new
        // playlist's id.
        for (PlayListPoem poem : ReflectionHelpers.<List<PlayListPoem>>getField(editor, "selectedPoems"))
            assertEquals(idOf("我的"), ReflectionHelpers.getField(poem, "playListId")); // 悯农 too, added after a sync
        // The yuwens tab groups the same poems differently, for example 静夜思 under grade one and 春晓
        // under grade two.
        assertEquals(asList("一年级 (共3首)", "静夜思", "唐代·李白", "登鹳雀楼", "唐代·王之涣", "梅花", "宋代·王安石",
                "二年级 (共3首)", "春晓", "唐代·孟浩然", "游子吟", "唐代·孟郊", "村居", "清代·高鼎"), shown(editor, list));
        editor.findViewById(R.id.renjiao).performClick();
        assertTrue(checked(editor, list, "静夜思"));
        assertFalse(checked(editor, list, "春晓"));

        // Finishing saves the checked poems as ids 1 and 5, the ids of 静夜思 and 悯农.
        editor.findViewById(R.id.tittle_over).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(asList("1", "5"), poemIds(idOf("我的")));
    }

    @Test
    public void editOpensTheEditorOnThePlaylistWhichReplacesItsPoems() {
        String id = playlist("唐诗", "1", "2");
        WalkmanActivity walkman = open("唐诗", id);
        walkman.findViewById(R.id.edite_button).performClick();
        assertTrue(walkman.isFinishing());
        Intent started = shadowOf(walkman).getNextStartedActivity();
        WalkmanEditActivity editor = Robolectric.buildActivity(WalkmanEditActivity.class, started).setup().get();
        // The editor opened on an existing playlist is read through section_list_view2, whereas a
        // new playlist uses section_list_view1.
        ListView list = editor.findViewById(R.id.section_list_view2);
        shown(editor, list);
        assertTrue(checked(editor, list, "静夜思"));
        assertTrue(checked(editor, list, "春晓"));
        assertFalse(checked(editor, list, "咏鹅"));

        // The checkbox toggles, so this removes 静夜思 and adds 咏鹅, and saving must replace the
        // playlist's poems with ids 2 and 3.
        check(editor, list, "静夜思");
        check(editor, list, "咏鹅");
        editor.findViewById(R.id.over).performClick();
        assertEquals(asList("2", "3"), poemIds(id));
        Intent back = shadowOf(editor).getNextStartedActivity();
        assertEquals(WalkmanActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(id, back.getStringExtra("clickid"));
        assertEquals("唐诗", back.getStringExtra("clickname"));
    }

    @Test
    public void playAsksThenPlaysEachPoemInTurnMarkingItUntilTheLast() throws IOException {
        WalkmanActivity walkman = open("唐诗", playlist("唐诗", "1", "2"));
        ListView list = walkman.findViewById(R.id.listview);
        assertEquals(asList("静夜思", "唐代·李白", "春晓", "唐代·孟浩然"), shown(walkman, list));
        // Playing first asks for confirmation; the first sound loaded must be poem 1's, with the
        // first row marked and the button text switched.
        play(walkman);
        assertEquals(sound(walkman, "1"), shadowOf(walkman.mediaPlayer).getDataSource());
        assertEquals(0, marked(walkman, list));
        assertEquals("停止", text(walkman, R.id.broadcast));

        // Ten seconds of looper time is enough for the current sound to end; the next poem's sound
        // is then loaded, keeps playing and moves the mark.
        idle(10);
        assertEquals(sound(walkman, "2"), shadowOf(walkman.mediaPlayer).getDataSource());
        assertTrue(walkman.mediaPlayer.isPlaying());
        assertEquals(1, marked(walkman, list));

        // When the last sound ends, playback stops with a toast and the button text is restored.
        idle(10);
        assertFalse(walkman.mediaPlayer.isPlaying());
        assertEquals("当前已经是最后一首古诗了", ShadowToast.getTextOfLatestToast());
        assertEquals("播放", text(walkman, R.id.broadcast));
    }

    @Test
    public void stopStopsAndAnEmptyPlaylistHasNothingToPlay() {
        WalkmanActivity walkman = open("唐诗", playlist("唐诗", "1", "2"));
        ListView list = walkman.findViewById(R.id.listview);
        play(walkman);
        // A click on the button while playing stops playback and clears the mark.
        walkman.findViewById(R.id.broadcast).performClick();
        assertFalse(walkman.mediaPlayer.isPlaying());
        assertEquals("播放", text(walkman, R.id.broadcast));
        assertEquals(-1, marked(walkman, list));

        // An empty playlist shows a toast at once, without the confirmation, and no player is ever
        // created.
        WalkmanActivity empty = open("空", playlist("空"));
        empty.findViewById(R.id.broadcast).performClick();
        assertEquals("无古诗可播放", ShadowToast.getTextOfLatestToast());
        assertNull(empty.mediaPlayer);
    }

    @Test
    public void popupPlayerStepsPausesResumesAndSetsTheVolume() throws IOException {
        WalkmanActivity walkman = open("唐诗", playlist("唐诗", "1", "2", "3"));
        play(walkman);
        View popup = popup(walkman);
        // On the first poem, previous only shows a toast.
        popup.findViewById(R.id.previous).performClick();
        assertEquals("当前已经是第一首古诗了", ShadowToast.getTextOfLatestToast());
        ImageView playPause = popup.findViewById(R.id.start_stop);
        // start_stop toggles between pause and resume, and its icon follows the player's state.
        playPause.performClick();
        assertFalse(walkman.mediaPlayer.isPlaying());
        assertEquals(R.drawable.xinshang_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        playPause.performClick();
        assertTrue(walkman.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());

        // Two steps forward from poem 1 reach poem 3; one more only shows the last-poem toast, and
        // previous then loads poem 2.
        popup.findViewById(R.id.next).performClick();
        popup.findViewById(R.id.next).performClick();
        assertEquals(sound(walkman, "3"), shadowOf(walkman.mediaPlayer).getDataSource());
        popup.findViewById(R.id.next).performClick();
        assertEquals("当前已经是最后一首古诗了", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.previous).performClick();
        assertEquals(sound(walkman, "2"), shadowOf(walkman.mediaPlayer).getDataSource());

        SeekBar volume = popup.findViewById(R.id.music_seekbar);
        AudioManager audio = (AudioManager) walkman.getSystemService(Activity.AUDIO_SERVICE);
        // The seek bar spans the music stream's full range, and moving it sets that stream's
        // volume directly.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        volume.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void deleteAsksThenRemovesThePlaylistAndTheDrawerPageShowsItOnReturn() {
        String tang = playlist("唐诗", "1", "2");
        playlist("宋诗", "9");
        ActivityController<PoemActivity> page = openPage();
        ListView list = page.get().findViewById(R.id.walkman_listview);
        shown(page.get(), list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The drawer page is paused and stopped as it would be behind WalkmanActivity, so its
        // later resume must reload the list.
        page.pause().stop();
        WalkmanActivity walkman = Robolectric.buildActivity(WalkmanActivity.class,
                shadowOf(page.get()).getNextStartedActivity()).setup().get();

        walkman.findViewById(R.id.delete_list).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要删除播放列表吗?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The database is checked only once the activity reports it is finishing.
        Device.until(walkman::isFinishing);
        assertEquals(1, db.getAllWalkmanList().size());
        assertEquals(asList(), poemIds(tang));

        // After the page comes back to the front, only the remaining playlist may be listed.
        page.restart().start().resume();
        assertEquals(asList("宋诗", "共1首古诗"), shown(page.get(), list));
    }

    // ---- the rules they rest on ----

    @Test
    public void countsArePerPlaylistAndEmptyPlaylistsEachKeepTheirRow() {
        playlist("空一");
        playlist("唐诗", "1", "2");
        playlist("空二");
        PoemActivity page = openPage().get();
        // Counts of 0 for both empty playlists and 2 only for 唐诗 show that counts are not pooled
        // across playlists and that empty playlists are not dropped.
        assertEquals(asList("空一", "共0首古诗", "唐诗", "共2首古诗", "空二", "共0首古诗"),
                shown(page, page.findViewById(R.id.walkman_listview)));
    }

    @Test
    public void replacingLeavesOtherPlaylistsAndCanEmptyOne() {
        String tang = playlist("唐诗", "1", "2");
        String other = playlist("另一个", "1", "4");
        WalkmanActivity walkman = open("唐诗", tang);
        walkman.findViewById(R.id.edite_button).performClick();
        WalkmanEditActivity editor = Robolectric.buildActivity(WalkmanEditActivity.class,
                shadowOf(walkman).getNextStartedActivity()).setup().get();
        ListView list = editor.findViewById(R.id.section_list_view2);
        shown(editor, list);
        check(editor, list, "静夜思");
        check(editor, list, "春晓");
        editor.findViewById(R.id.over).performClick();
        // Unchecking every poem empties 唐诗, while the other playlist keeps its poems, including
        // poem 1, which both shared.
        assertEquals(asList(), poemIds(tang));
        assertEquals(asList("1", "4"), poemIds(other));
    }

    @Test
    public void previousOnTheFirstPoemKeepsPlayingSoStopStillStops() {
        WalkmanActivity walkman = open("唐诗", playlist("唐诗", "1", "2"));
        play(walkman);
        // Previous on the first poem must not stop the player, so the following broadcast click is
        // still read as a stop.
        popup(walkman).findViewById(R.id.previous).performClick();
        assertTrue(walkman.mediaPlayer.isPlaying());
        walkman.findViewById(R.id.broadcast).performClick();
        assertFalse(walkman.mediaPlayer.isPlaying());
        assertEquals("播放", text(walkman, R.id.broadcast));
    }

    @Test
    public void afterTheLastPreviousStepsBackAndPlayStartsAgainFromTheFirst() throws IOException {
        WalkmanActivity walkman = open("唐诗", playlist("唐诗", "1", "2", "3"));
        play(walkman);
        // 31 seconds plays all three sounds through to the last-poem toast.
        idle(31);
        assertEquals("当前已经是最后一首古诗了", ShadowToast.getTextOfLatestToast());
        View popup = popup(walkman);
        // Next after the end does not start playback again; previous then loads poem 2.
        popup.findViewById(R.id.next).performClick();
        assertFalse(walkman.mediaPlayer.isPlaying());
        popup.findViewById(R.id.previous).performClick();
        assertEquals(sound(walkman, "2"), shadowOf(walkman.mediaPlayer).getDataSource());
        walkman.findViewById(R.id.broadcast).performClick();
        assertFalse(walkman.mediaPlayer.isPlaying());
        // A fresh play asks again and starts from poem 1, not from poem 2.
        play(walkman);
        assertEquals(sound(walkman, "1"), shadowOf(walkman.mediaPlayer).getDataSource());
    }

    // ---- helpers ----

    private String playlist(String name, String... poemIds) {
        // buildingPackage creates the playlist row and returns its id, but the poems are saved by
        // passing the name; the tests use distinct names for their playlists. With no poem ids, an
        // empty list is saved.
        String id = db.buildingPackage(name);
        ArrayList<PlayListPoem> poems = new ArrayList<>();
        for (String poemId : poemIds) {
            PlayListPoem poem = new PlayListPoem();
            poem.setPoemId(poemId);
            poems.add(poem);
        }
        db.saveWalkmanItems(name, poems);
        return id;
    }

    /**
     * Returns the id of the first playlist with that name, or null when there is none.
     */
    private String idOf(String name) {
        for (PlayListInfo info : db.getAllWalkmanList())
            if (info.getName().equals(name))
                return info.getId();
        return null;
    }

    /**
     * Ids come back in the order getBroadCastList gives them, and the tests compare them as
     * ordered lists.
     */
    private List<String> poemIds(String playlistId) {
        List<String> ids = new ArrayList<>();
        for (PlayListPoem poem : db.getBroadCastList(playlistId))
            ids.add(poem.getPoemId());
        return ids;
    }

    private ActivityController<PoemActivity> openPage() {
        // Entry 3 of the drawer is the page that holds walkman_listview.
        ActivityController<PoemActivity> controller = Device.startApp();
        Device.drawer(controller.get(), 3);
        return controller;
    }

    private WalkmanActivity open(String name, String id) {
        // Uses the same clickname and clickid extras that the drawer page puts on its intent.
        return Robolectric.buildActivity(WalkmanActivity.class,
                new Intent().putExtra("clickname", name).putExtra("clickid", id)).setup().get();
    }

    private List<String> shown(Activity activity, View view) {
        // The whole window is laid out first, so the list has children before their texts are
        // read.
        Device.layout(activity.getWindow().getDecorView());
        return Device.texts(view);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String pinnedHeader(ListView list) {
        // headerView is a private field of the list and is read by reflection.
        View header = ReflectionHelpers.getField(list, "headerView");
        return ((TextView) header.findViewById(R.id.header_text)).getText().toString();
    }

    /** Scrolls a short list (a few rows high) so that position is the first row shown. */
    private void scrollTo(ListView list, int position) {
        list.setSelection(position);
        // At 720 by 300 only a few rows fit, and the layout pass applies the selection.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 300);
    }

    private View row(Activity activity, ListView list, String title) {
        Device.layout(activity.getWindow().getDecorView());
        // Only laid-out children are searched, so a title scrolled out of view is not found and
        // raises an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.example_text_view)).getText().toString().equals(title))
                return list.getChildAt(i);
        throw new AssertionError(title + " not shown");
    }

    private void check(Activity activity, ListView list, String title) {
        // A click on the checkbox image toggles that poem's check.
        row(activity, list, title).findViewById(R.id.checkbox_image).performClick();
    }

    private boolean checked(Activity activity, ListView list, String title) {
        ImageView box = row(activity, list, title).findViewById(R.id.checkbox_image);
        // A check is recognized by the resource its drawable was created from, checkbox_on.
        return shadowOf(box.getDrawable()).getCreatedFromResId() == R.drawable.checkbox_on;
    }

    /** The row whose "now playing" mark shows, or -1. */
    private int marked(Activity activity, ListView list) {
        Device.layout(activity.getWindow().getDecorView());
        int found = -1;
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.image_flug).getVisibility() == View.VISIBLE)
                found = found == -1 ? i : -2;
        return found;
    }

    private void play(WalkmanActivity walkman) {
        walkman.findViewById(R.id.broadcast).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开启随身听功能并播放音频?", shadowOf(ask).getMessage().toString());
        // Idling the main looper after the confirmation lets the player start before isPlaying is
        // asserted.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(walkman.mediaPlayer.isPlaying());
    }

    private View popup(WalkmanActivity walkman) {
        walkman.findViewById(R.id.player_button).performClick();
        // The popup is looked up as the latest popup window the application has shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private DataSource sound(Activity activity, String poemId) throws IOException {
        // Builds the expected source with the same asset@offset form that setUp's transform
        // produces, from the offset of the poem's sound in the app's assets.
        return DataSource.toDataSource("asset@" + activity.getAssets().openFd("PoemSound/p" + poemId + ".mp3").getStartOffset());
    }

    private void idle(int seconds) {
        // Advances the main looper's clock by whole seconds in a single step.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
