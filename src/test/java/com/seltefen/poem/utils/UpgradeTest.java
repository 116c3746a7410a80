/*
 * Tests how SQLiteHelper reacts to the database version stored through SharedPre. setUp opens the
 * helper once, so the file exists and the current version is stored. Each test then moves the
 * stored version below or above NEW_DATABASE_VERSION and checks what the next helper call does. An
 * older version is expected to be brought up to date while scores, written answers and playlists
 * are kept, and a newer one is expected to leave file and version alone. The failure cases drop a
 * table from the live file or hide the asset to copy, and expect the old scores or the backup file
 * to survive.
 */
package com.seltefen.poem.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.seltefen.poem.Device;
import com.seltefen.poem.config.AppConfig;
import com.seltefen.poem.model.ExerciseQuestion;
import com.seltefen.poem.model.PlayListInfo;
import com.seltefen.poem.model.PlayListPoem;
import com.seltefen.poem.model.PoemListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private Context context;
    private SQLiteHelper db;

    @Before
    public void setUp() {
        Device.fresh();
        context = RuntimeEnvironment.getApplication();
        db = new SQLiteHelper(context);
        db.getPublish(); // first start: the database is made and the version stored
    }

    @Test
    public void upgradeKeepsScoresWrittenAnswersAndPlaylists() {
        // The written answer goes in as one comma-joined string, and the assertions below expect
        // it back as four cells with the blank third cell kept as a single space.
        db.updateFillBlanks("2", null, 3, "夜,风, ,声");
        db.updateQustionAnswer("2", "1", 90, "2015-06-01", 50, null);
        String list = db.buildingPackage("睡前");
        PlayListPoem poem = new PlayListPoem();
        poem.setPoemId("2");
        ArrayList<PlayListPoem> poems = new ArrayList<>();
        poems.add(poem);
        db.saveWalkmanItems("睡前", poems);

        // Only the stored version is lowered and the file is left as it is; the next helper call
        // is expected to treat the file as old and raise the version back to NEW_DATABASE_VERSION.
        SharedPre.setVersion(context, AppConfig.NEW_DATABASE_VERSION - 1);
        ExerciseQuestion question = db.getExercisesQuestion("1", "2");

        assertEquals(AppConfig.NEW_DATABASE_VERSION, SharedPre.getVersion(context));
        // Scores come back as text: the int 50 passed to updateQustionAnswer reads as "50".
        assertEquals("50", question.getDataScore());
        assertEquals("3", question.getWriteRow());
        assertArrayEquals(new String[] {"夜", "风", " ", "声"}, question.getWritePoems());
        PoemListItem item = null;
        for (PoemListItem i : db.getAllData(1))
            if (i.getPoemId().equals("2"))
                item = i;
        // The 90 from the same call is read through getAllData, a second query path, so both
        // stored numbers are checked after the upgrade.
        assertEquals("90", item.getScore());
        ArrayList<PlayListInfo> lists = db.getAllWalkmanList();
        assertEquals(1, lists.size());
        assertEquals("睡前", lists.get(0).getName());
        assertEquals("1", lists.get(0).getPoemCount());
        // The id that buildingPackage returned before the upgrade must still find the playlist's
        // poems afterwards.
        assertEquals("2", db.getBroadCastList(list).get(0).getPoemId());
    }

    @Test
    public void firstStartStoresTheVersionSoLaterOpensKeepTheFile() {
        assertEquals(AppConfig.NEW_DATABASE_VERSION, SharedPre.getVersion(context));
        assertEquals(0, db.getAllWalkmanList().size());
        db.updatePublish(2);
        assertEquals(2, db.getPublish());

        // A stored version above NEW_DATABASE_VERSION is expected to stay as it is, and the value
        // written by updatePublish must still read back, so the file is not replaced.
        SharedPre.setVersion(context, AppConfig.NEW_DATABASE_VERSION + 1);
        assertEquals(2, db.getPublish());
        assertEquals(AppConfig.NEW_DATABASE_VERSION + 1, SharedPre.getVersion(context));
    }

    @Test
    public void aBackupThatFailsPartWayLeavesTheOldFileAndItsScores() {
        db.updateQustionAnswer("2", "1", 90, "2015-06-01", 50, null);
        // The helper's file is opened directly through Android's SQLite, so the table can be
        // removed without the helper noticing.
        SQLiteDatabase old = SQLiteDatabase.openDatabase(SQLiteHelper.DB_PATH + "/" + SQLiteHelper.DB_NAME, null, 0);
        old.execSQL("DROP TABLE TPlayListDtl"); // a table the old file lacks
        old.close();
        SharedPre.setVersion(context, AppConfig.NEW_DATABASE_VERSION - 1);

        String score = null;
        for (PoemListItem i : db.getAllData(1))
            if (i.getPoemId().equals("2"))
                score = i.getScore();
        // The upgrade cannot finish on this file, so the test expects the untouched file's score
        // and a stored version still one behind.
        assertEquals("90", score);
        assertEquals(AppConfig.NEW_DATABASE_VERSION - 1, SharedPre.getVersion(context));
    }

    @Test
    public void aFailedOverwriteKeepsTheBackup() {
        db.updateQustionAnswer("2", "1", 90, "2015-06-01", 50, null);
        SharedPre.setVersion(context, AppConfig.NEW_DATABASE_VERSION - 1);
        // Only getAssets is overridden, so database paths and preferences still resolve through
        // the app context and the upgrade runs on the same file and stored version.
        new SQLiteHelper(new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets(); // no db/Poem.db to copy
            }
        }).getPublish();

        // The backup sits in the app's database folder, named by an underscore before DB_NAME; one
        // _MPoemData row means the score written above reached it before the copy failed.
        SQLiteDatabase backup = SQLiteDatabase.openDatabase(
                context.getDatabasePath("_" + SQLiteHelper.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(1, DatabaseUtils.queryNumEntries(backup, "_MPoemData"));
        backup.close();
    }

    @Test
    public void backupHelperOpensAFileOfAnEarlierVersionThatHasItsTables() {
        String name = "_" + SQLiteHelper.DB_NAME;
        // The file gets its tables at NEW_DATABASE_VERSION through a direct onCreate call and is
        // then reopened one version higher; that open must succeed on tables that already exist
        // and find them empty.
        UpgradeProcessHelper earlier = new UpgradeProcessHelper(context, name, null, AppConfig.NEW_DATABASE_VERSION);
        earlier.onCreate(earlier.getWritableDatabase()); // the tables an unfinished restore leaves
        earlier.close();
        SQLiteDatabase backup = new UpgradeProcessHelper(context, name, null, AppConfig.NEW_DATABASE_VERSION + 1)
                .getWritableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(backup, "_MPoemData"));
        backup.close();
    }
}
