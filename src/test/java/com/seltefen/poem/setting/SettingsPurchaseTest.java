/*
 * Exercises the settings page, the about screen, the basic-knowledge page, sharing and the back
 * key on the main screen, each reached from a fresh start through Device.drawer with its entry's
 * drawer index. Settings state is checked both on screen, through the switch's private checked
 * field, and where it is stored, in SQLiteHelper and MainActivity.playFlug. Timed behaviour such
 * as the drawer slide and the back-key window is driven by idling Robolectric's main looper for
 * set durations.
 */
package com.seltefen.poem.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.seltefen.poem.Device;
import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem.c.KnowledgeFragment;
import com.seltefen.poem.leaning.PoemActivity;
import com.seltefen.poem.payment.ExternalPartner;
import com.seltefen.poem.utils.SQLiteHelper;
import com.seltefen.poem3.R;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** Settings, about, basic knowledge, share and the main screen's back key. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPurchaseTest {
    @Before
    public void setUp() {
        Device.fresh();
    }

    /** Picks a drawer entry and returns the page then on screen. */
    private static void touch(View v, int action, float x) {
        // One pointer event at the given x and at y 1, with down time 0; it is recycled once
        // dispatched, so down and up each need their own call.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 1, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static boolean switchShowsOn(Activity activity) {
        // Reads the private field checked of the wiperSwitch view by reflection.
        return ReflectionHelpers.getField(activity.findViewById(R.id.wiperSwitch), "checked");
    }

    @Test
    public void musicSwitchShowsTheStoredStateAndStoresAChange() {
        PoemActivity activity = Device.startApp().get();
        // Index 4 is the 设置 entry of the drawer.
        Device.drawer(activity, 4);
        assertFalse(switchShowsOn(activity)); // shipped MSet.PLAY_VEDIO = 0

        View wiper = activity.findViewById(R.id.wiperSwitch);
        // A press at x 1 and a release at x 1000 drag across the switch, which turns it on and
        // stores 1.
        touch(wiper, MotionEvent.ACTION_DOWN, 1);
        touch(wiper, MotionEvent.ACTION_UP, 1000);
        assertEquals(1, new SQLiteHelper(activity).getStatus());
        assertEquals(1, MainActivity.playFlug);

        // Leaving for the learning page and coming back rebuilds the settings page, so the switch
        // must now show the stored state rather than the one just touched.
        Device.drawer(activity, 0);
        // The learning page loads under a modal dialog, so a user leaves it only once its list is in.
        Device.untilListed(activity.findViewById(R.id.section_list_view));
        Device.drawer(activity, 4);
        assertTrue(switchShowsOn(activity));
    }

    @Test
    public void paymentRowOpensThePurchaseScreenWithFlug2() {
        PoemActivity activity = Device.startApp().get();
        Device.drawer(activity, 4);
        activity.findViewById(R.id.payment_relative).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExternalPartner.class.getName(), intent.getComponent().getClassName());
        // Reading flug with default 0 makes a missing extra fail the check instead of passing by
        // chance.
        assertEquals(2, intent.getIntExtra("flug", 0));
        ExternalPartner partner = Robolectric.buildActivity(ExternalPartner.class, intent).setup().get();
        // Built from the recorded intent, the screen shows the same product and price as the
        // drawer's payment page, with the pay button in its unpaid state.
        List<String> texts = Device.texts(partner.findViewById(android.R.id.content));
        assertTrue(texts.toString(), texts.contains("商品：古诗学习完整版") && texts.contains("价格：6.00元")
                && texts.contains("立即支付"));
    }

    @Test
    public void aboutRowOpensAboutWhichShowsItsTextsAndGoesBack() {
        PoemActivity activity = Device.startApp().get();
        Device.drawer(activity, 4);
        activity.findViewById(R.id.include_relative_about_us).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        List<String> texts = Device.texts(about.findViewById(android.R.id.content));
        assertTrue(texts.toString(), texts.contains("关于我们") && texts.contains("古诗学习") && texts.contains("策划："));
        // Going back means AboutActivity finishes itself.
        about.findViewById(R.id.back_btn).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void knowledgeShowsItsPageAndTheMenuButtonOpensTheDrawer() {
        PoemActivity activity = Device.startApp().get();
        Fragment page = Device.drawer(activity, 2);
        assertTrue(page instanceof KnowledgeFragment);
        List<String> texts = Device.texts(page.getView());
        // The page title is among the texts, and the body text, read last, starts with its first
        // section.
        assertTrue(texts.toString(), texts.contains("基础知识") && texts.get(texts.size() - 1).startsWith("一、古体诗与近体诗"));

        DrawerLayout drawerLayout = activity.findViewById(R.id.id_drawerlayout2);
        // The drawer used to pick the page may still be closing, so the menu click waits until it
        // is fully hidden.
        Device.until(() -> !drawerLayout.isDrawerVisible(Gravity.LEFT));
        page.getView().findViewById(R.id.show_menu_button).performClick();
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        View decor = activity.getWindow().getDecorView();
        Device.layout(decor);
        // At most 50 frames of 20 ms, one second of slide in all; the loop stops as soon as the
        // drawer reports fully open.
        for (int frame = 0; frame < 50 && !drawerLayout.isDrawerOpen(Gravity.LEFT); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas); // the slide moves on as frames are drawn
        }
        assertTrue(drawerLayout.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void shareHandsTheShareTextTitleLinkAndIconAndThePageStays() {
        PoemActivity activity = Device.startApp().get();
        Fragment before = activity.getFragmentManager().findFragmentById(R.id.id_framelayout2);
        // Drawer index 5, 推荐, shares rather than switching pages, so the fragment in
        // id_framelayout2 is the same object afterwards.
        assertSame(before, Device.drawer(activity, 5));

        // getLastOpened returns the action the page opened, whose text, title, target, icon bitmap
        // and five display targets are then checked.
        ShareAction share = ShareAction.getLastOpened();
        assertNotNull(share);
        assertEquals("和我一起读古诗、背古诗吧！", share.getText());
        assertEquals("古诗学习", share.getTitle());
        assertEquals("http://example.com/", share.getTargetUrl());
        assertNotNull(share.getMedia().getBitmap());
        assertEquals(5, share.getDisplayList().length);
    }

    @Test
    public void backOnTheMainScreenWarnsFirstAndWarnsAgainAfterTwoSeconds() {
        PoemActivity activity = Device.startApp().get();
        // The second press within 2 s calls System.exit(0): this test never makes it.
        assertFalse(ReflectionHelpers.getStaticField(PoemActivity.class, "backPressed"));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // At 1900 ms the flag is still set; 100 ms later, at 2 s, it is cleared, so a press then
        // warns again rather than exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue("a press now would exit", ReflectionHelpers.getStaticField(PoemActivity.class, "backPressed"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(ReflectionHelpers.getStaticField(PoemActivity.class, "backPressed"));
        // Clearing the toasts makes the next assertion see only the toast from this second press.
        ShadowToast.reset();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Lets the 2 s window opened by the second press run out before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
