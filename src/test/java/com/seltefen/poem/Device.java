package com.seltefen.poem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem.leaning.PoemActivity;
import com.seltefen.poem3.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The host's part (what Android's installer and the device give an app), shared by the tests and AppStart. */
public final class Device {
    public static final File APP_DATA = new File("/data/data/com.seltefen.poem3");

    private Device() {}

    /** A fresh device: the app's data folder empty, SD card mounted, audio with a duration, statics unset. */
    public static void fresh() {
        delete(APP_DATA);
        APP_DATA.mkdirs();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        MainActivity.payment_flug = 0;
        MainActivity.succesPayment = false;
        MainActivity.all_poemID_list = null;
    }

    static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null)
            for (File c : children)
                delete(c);
        f.delete();
    }

    /** Starts the app as the launcher does and waits until its learning list has loaded (on a thread). */
    public static ActivityController<PoemActivity> startApp() {
        ActivityController<PoemActivity> app = Robolectric.buildActivity(PoemActivity.class).setup();
        untilListed(app.get().findViewById(R.id.section_list_view));
        return app;
    }

    /** Waits until the list has rows: the app's lists load on a thread of their own. */
    public static void untilListed(ListView list) {
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    /** Picks a drawer entry and returns the page it shows. */
    public static Fragment drawer(Activity activity, int position) {
        ListView menu = activity.findViewById(R.id.id_lv);
        menu.performItemClick(menu.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.id_framelayout2);
    }

    /** Runs the main looper until the condition holds (background threads post to it). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting on the main looper");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays the view out at a phone's size. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The texts of the visible TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Draws the laid-out view into a PNG file. */
    public static void screenshot(View root, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
