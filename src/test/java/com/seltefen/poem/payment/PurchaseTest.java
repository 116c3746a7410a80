/*
 * Drives the purchase of the full version end to end under Robolectric, with
 * BillingService.setPaid choosing whether the payment screen gets a paid answer. The tests reach
 * the payment screen from the drawer or from a locked poem. They check the toasts, MainActivity's
 * static payment fields and the record PaymentFileManager writes, then what start-up and later
 * clicks do with that record. Shared static state is reset around each test: Device.fresh runs
 * before and the billing answer is reset after, and one test clears MainActivity's fields itself
 * so it can start the app a second time. The file test edits the stored payment file directly to
 * see verifyPayment refuse it.
 */
package com.seltefen.poem.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.seltefen.poem.Device;
import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem.dekaron.ExercisesActivity;
import com.seltefen.poem.leaning.PoemActivity;
import com.seltefen.poem.leaning.PoemMessageActivity;
import com.seltefen.poem.walkman.WalkmanActivity;
import com.seltefen.poem3.R;
import com.sixth.adwoad.AdwoAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import billing.BillingService;

/** Buying the full version, the payment files and what start-up and the pages do with them. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @Before
    public void setUp() {
        Device.fresh();
    }

    @After
    public void tearDown() {
        // BillingService keeps its answer in static state, so a test that sets a paid answer would
        // otherwise leave later tests paid.
        BillingService.setPaid(false);
    }

    private static ListView learningList(Activity activity) {
        return activity.findViewById(R.id.section_list_view);
    }

    private static File primary() {
        // The payment record under the app's data path; secondary() is the same relative path
        // under external storage, and syncFiles copies that one back when this one is missing.
        return new File(MainActivity.DATE_PATH + "/" + MainActivity.local_name + "/pay/payment.sys");
    }

    private static File secondary() {
        return new File(Environment.getExternalStorageDirectory() + "/" + MainActivity.local_name + "/pay/payment.sys");
    }

    /** Whether the banner stand-in is in the poem, exercise and walkman pages, each opened as the app opens it. */
    private static List<Boolean> banners(PoemActivity main) {
        learningList(main).performItemClick(null, 0, 0);
        // The click only records the intent; the poem page is then built from that same intent so
        // it gets the extras the learning list puts in.
        Intent poem = shadowOf(main).getNextStartedActivity();
        ActivityController<PoemMessageActivity> poemPage = Robolectric.buildActivity(PoemMessageActivity.class, poem).setup();
        ViewGroup rows = poemPage.get().findViewById(R.id.poem_linear);
        Device.until(() -> rows.getChildCount() > 0); // its rows load on a thread of their own
        // The exercise and walkman pages are opened with hand-built intents carrying the extras
        // named here.
        Intent exercise = new Intent(main, ExercisesActivity.class)
                .putExtra("poemid", "1").putExtra("publishid", "1").putExtra("flug", 1);
        Activity exercisePage = Robolectric.buildActivity(ExercisesActivity.class, exercise).setup().get();
        Intent walkman = new Intent(main, WalkmanActivity.class).putExtra("clickname", "我的列表").putExtra("clickid", "1");
        Activity walkmanPage = Robolectric.buildActivity(WalkmanActivity.class, walkman).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100)); // poem and exercise pages add it after 2 s
        // All three pages are checked after the single 2.1 s idle, which is 100 ms past their 2 s
        // delay.
        List<Boolean> shown = Arrays.asList(hasBanner(poemPage.get()), hasBanner(exercisePage), hasBanner(walkmanPage));
        poemPage.pause().stop().destroy(); // else its progress timer thread outlives the test
        return shown;
    }

    private static boolean hasBanner(Activity page) {
        ViewGroup ad = page.findViewById(R.id.relative_ad);
        // Only direct children of relative_ad are looked at; an AdwoAdView nested deeper is not
        // counted.
        for (int i = 0; i < ad.getChildCount(); i++)
            if (ad.getChildAt(i) instanceof AdwoAdView)
                return true;
        return false;
    }

    @Test
    public void payingWhileUnpaidSaysSoAndEveryLockStays() {
        PoemActivity activity = Device.startApp().get();
        // Drawer index 6 is the last entry, 购买完整版, in the order StartTest checks.
        Fragment page = Device.drawer(activity, 6);
        assertTrue(page instanceof PaymentFragment);
        List<String> texts = Device.texts(page.getView());
        assertTrue(texts.toString(), texts.contains("商品：古诗学习完整版") && texts.contains("价格：6.00元"));

        page.getView().findViewById(R.id.zhifu_button).performClick();
        assertEquals("支付未成功，未开通完整版", ShadowToast.getTextOfLatestToast());
        // The failed payment must leave both the static flag and the stored record unpaid, and the
        // button keeps its pay label.
        assertFalse(MainActivity.succesPayment);
        assertFalse(new PaymentFileManager().verifyPayment());
        assertEquals("立即支付", ((TextView) page.getView().findViewById(R.id.zhifu_button)).getText().toString());

        Device.drawer(activity, 0);
        // Switching to the learning page rebuilds it, so its list is waited for before position 5
        // is clicked.
        Device.untilListed(learningList(activity));
        learningList(activity).performItemClick(null, 5, 5);
        // Position 5 is locked while unpaid: the click only asks in a dialog and starts no
        // activity.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付后开通，是否支付?", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPaidAnswerSavesThePaymentAndOpensTheLocks() {
        PoemActivity activity = Device.startApp().get();
        learningList(activity).performItemClick(null, 5, 5);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button leads to ExternalPartner; idling the main looper lets the start be
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExternalPartner.class.getName(), intent.getComponent().getClassName());
        ExternalPartner partner = Robolectric.buildActivity(ExternalPartner.class, intent).setup().get();

        // The paid answer is set only now, so the dialog and the partner screen were reached
        // unpaid and the success comes from this click alone.
        BillingService.setPaid(true);
        partner.findViewById(R.id.zhifu_button).performClick();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.succesPayment);
        TextView button = partner.findViewById(R.id.zhifu_button);
        assertEquals("已开通完整版", button.getText().toString());
        assertFalse(button.isEnabled());
        PaymentFileManager files = new PaymentFileManager();
        assertTrue(files.verifyPayment());
        // The saved record's status is the order number the payment put in MainActivity.trade_no.
        assertEquals(MainActivity.trade_no, files.getStatus());

        // The same activity is used without a restart, so the unlock takes effect at once:
        // position 5 now opens PoemMessageActivity with location 5.
        learningList(activity).performItemClick(null, 5, 5);
        Intent poem = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoemMessageActivity.class.getName(), poem.getComponent().getClassName());
        assertEquals(5, poem.getIntExtra("location", -1));
    }

    @Test
    public void startUnpaidChecksThePaymentFilesPreparesTheInterstitialAndShowsBanners() {
        PoemActivity activity = Device.startApp().get();
        // An unpaid start sets payment_flug to 1, creates both pay directories but writes no
        // record, and prepares an interstitial ad.
        assertEquals(1, MainActivity.payment_flug);
        assertFalse(MainActivity.succesPayment);
        assertTrue(primary().getParentFile().isDirectory() && secondary().getParentFile().isDirectory());
        assertFalse(primary().exists());
        assertNotNull(ReflectionHelpers.getField(activity, "interstitialAd"));
        assertEquals(Arrays.asList(true, true, true), banners(activity));
    }

    @Test
    public void startAfterAPaidPurchaseFindsItAndShowsNoAds() {
        PoemActivity first = Device.startApp().get();
        BillingService.setPaid(true);
        // Buys through drawer entry 6 with a paid answer, which writes the payment record; the
        // statics are then cleared so the second startApp has only that record to go on.
        Device.drawer(first, 6).getView().findViewById(R.id.zhifu_button).performClick();
        String order = MainActivity.trade_no;
        BillingService.setPaid(false);
        MainActivity.payment_flug = 0; // a new run of the app
        MainActivity.succesPayment = false;
        MainActivity.trade_no = null;

        PoemActivity activity = Device.startApp().get();
        // The second start reads the record back: the paid flag and the same order number return,
        // no interstitial is prepared and none of the three pages gets a banner.
        assertTrue(MainActivity.succesPayment);
        assertEquals(order, MainActivity.trade_no);
        assertNull(ReflectionHelpers.getField(activity, "interstitialAd"));
        assertEquals(Arrays.asList(false, false, false), banners(activity));
    }

    @Test
    public void paymentFileCheckRefusesAMissingOrAlteredFileAndRestoresTheSdCopy() throws Exception {
        Device.startApp().get();
        PaymentFileManager files = new PaymentFileManager();
        // A fresh start has no record, so verification fails before anything is saved.
        assertFalse("no file", files.verifyPayment());
        files.savePayment("20260101120000123", MainActivity.PACKAGE_NAME);
        assertTrue("the file savePayment wrote", new PaymentFileManager().verifyPayment());

        // Deleting the internal copy and syncing must bring it back from the SD copy, and the
        // restored file must verify.
        assertTrue(primary().delete());
        new PaymentFileManager().syncFiles();
        assertTrue("internal file restored from the SD card", primary().exists() && new PaymentFileManager().verifyPayment());

        try (RandomAccessFile f = new RandomAccessFile(primary(), "rw")) {
            // XOR with 0x5a always changes a byte, so the file now differs from what savePayment
            // wrote in exactly its last byte.
            f.seek(f.length() - 1);
            int last = f.read();
            f.seek(f.length() - 1);
            f.write(last ^ 0x5a);
        }
        assertFalse("altered file", new PaymentFileManager().verifyPayment());

        // The expected fields written as plain comma-separated text do not pass verifyPayment, so
        // a record must be in the form savePayment writes.
        try (FileOutputStream out = new FileOutputStream(primary())) {
            out.write(("1," + MainActivity.PACKAGE_NAME + ",支付成功," + MainActivity.PACKAGE_NAME).getBytes("UTF-8"));
        }
        assertFalse("a record written in plain text", new PaymentFileManager().verifyPayment());

        // savePayment with another package name writes a record verifyPayment refuses, so the
        // record's package name is checked against this app's.
        files.savePayment("20260101120000123", "com.other.app");
        assertFalse("a record for another app", new PaymentFileManager().verifyPayment());
    }
}
