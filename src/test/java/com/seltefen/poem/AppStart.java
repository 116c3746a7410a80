package com.seltefen.poem;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.seltefen.poem.leaning.PoemActivity;
import com.seltefen.poem3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app in its host (Robolectric) on a fresh device, prints what the first screen shows and
 * writes a screenshot. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Device.fresh();
        Activity activity = Device.startApp().get();
        View root = activity.getWindow().getDecorView();
        Device.layout(root);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        for (String text : Device.texts(activity.findViewById(R.id.id_framelayout2)))
            System.out.println(text);
        File png = new File(System.getProperty("screenshot", "target/screenshot.png"));
        Device.screenshot(root, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
