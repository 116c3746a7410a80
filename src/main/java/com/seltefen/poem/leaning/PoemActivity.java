/*
 * Main screen of the learning module: a drawer menu whose item positions pick the content fragment
 * placed in id_framelayout2 or open a share panel. onCreate builds the drawer and shows the
 * learning fragment; while payment_flug is 0 it also verifies payment through PaymentFileManager
 * and stores the result in succesPayment and trade_no. onStart loads an interstitial ad only while
 * unpaid, and the ad is shown when the ad library reports it loaded. Back must be pressed twice
 * within 2000 ms to finish the activity and end the process.
 */
package com.seltefen.poem.leaning;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem.dekaron.PoemListFragment;
import com.seltefen.poem.c.KnowledgeFragment;
import com.seltefen.poem.a.MenuAdapter;
import com.seltefen.poem.a.MenuItem;
import com.seltefen.poem.payment.PaymentFileManager;
import com.seltefen.poem.payment.PaymentFragment;
import com.seltefen.poem.setting.SettingFragment;
import com.seltefen.poem.walkman.WalkmanFragment;
import com.seltefen.poem3.R;
import com.sixth.adwoad.ErrorCode;
import com.sixth.adwoad.InterstitialAd;
import com.sixth.adwoad.InterstitialAdListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 古诗学习主界面，承载各个fragment。
 *
 */
public class PoemActivity extends MainActivity
        implements AdapterView.OnItemClickListener, InterstitialAdListener {

    /**
     * Static, so a value set here applies to every instance; passed to setDesireAdForm when the ad
     * object is first built.
     */
    public static byte adFormat=0;           // 广告样式.
    /**
     * Created lazily in onCreate and used only for the payment check.
     */
    private PaymentFileManager paymentManager;
    private InterstitialAd interstitialAd;   // 插屏广告信息.
    private DrawerLayout drawerLayout;       // 抽屉
    private ListView drawerList;             // 处理抽屉点击事件的listview，实现选中效果
    private FragmentManager fragmentManager; // 获取Fragment管理器
    private List<MenuItem> menuItems;        // 侧边栏菜单项
    private MenuAdapter menuAdapter;
    /**
     * Kept so onStart can refresh the walkman list while page 3 is shown.
     */
    private WalkmanFragment walkmanFragment;

    /**
     * Position of the last menu choice, 0 to 6; onStart reads it to decide whether to refresh
     * walkmanFragment.
     */
    private int currentPage = 0;             //当前页面
    /**
     * Share targets offered by share(), in display order.
     */
    final SHARE_MEDIA[] sharePlatforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poem_main);
        setupDrawer();
        // Must follow setupDrawer, which is where fragmentManager is assigned; before that call
        // the field is null.
        fragmentManager.beginTransaction().replace(R.id.id_framelayout2, new PoemLeaningFragment()).commit();

        // Payment is checked only while payment_flug is 0; setting it to 1 afterwards skips the
        // file sync and verification on later passes.
        if (payment_flug==0) {
            if (paymentManager==null)
                paymentManager = new PaymentFileManager();
            // Sync runs before verifyPayment; a pass stores getStatus() in trade_no, while a fail
            // leaves trade_no as it was.
            paymentManager.syncFiles();
            if (paymentManager.verifyPayment()) {
                succesPayment = true;
                trade_no = paymentManager.getStatus();
            }  else
                succesPayment = false;
            payment_flug = 1;
         }
    }

    /**
     * 设置抽屉
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupDrawer() {
        //侧滑菜单
        drawerLayout = (DrawerLayout) findViewById(R.id.id_drawerlayout2);
        drawerLayout.setDrawerListener(new DrawerStateListener(PoemActivity.this));

        //左侧边栏
        drawerList = (ListView) findViewById(R.id.id_lv);
        // buildMenuItems also stores the list in menuItems, which onItemClick changes before
        // calling notifyDataSetChanged.
        menuAdapter = new MenuAdapter(this, buildMenuItems());
        drawerList.setAdapter(menuAdapter);
        drawerList.setOnItemClickListener(this);
        //fragment管理器，进行fragment之间的切换
        fragmentManager = getFragmentManager();
    }

    /**
     * 创建边栏菜单作为数据源
     * @return  菜单listview所需母体数据
     */
    private List<MenuItem> buildMenuItems() {
        // The order sets the positions 0 to 6 that onItemClick switches on; a change here must be
        // mirrored there.
        menuItems = new ArrayList<>();
        menuItems.add(new MenuItem("我要学习", 1, 0));
        menuItems.add(new MenuItem("练习挑战", 0, 1));
        menuItems.add(new MenuItem("基础知识", 0, 2));
        menuItems.add(new MenuItem("随身听", 0, 3));
        menuItems.add(new MenuItem("设置", 0, 4));
        menuItems.add(new MenuItem("推荐", 0, 5));
        menuItems.add(new MenuItem("购买完整版", 0, 6));
        return menuItems;
    }

    /**
     *监听点击了哪一个选项，并进行页面切换
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each case except 5 replaces the content fragment; any other position changes nothing
        // here but still updates the selection below.
        switch (position) {
            case 0:
                currentPage = 0;
                fragmentManager.beginTransaction().replace(R.id.id_framelayout2, new PoemLeaningFragment()).commit();
                break;
            case 1:
                currentPage = 1;
                fragmentManager.beginTransaction().replace(R.id.id_framelayout2, new PoemListFragment()).commit();
                break;
            case 2:
                currentPage = 2;
                fragmentManager.beginTransaction().replace(R.id.id_framelayout2, new KnowledgeFragment()).commit();
                break;
            case 3:
                currentPage = 3;
                // Reference kept for the refresh in onStart.
                walkmanFragment = new WalkmanFragment();
                fragmentManager.beginTransaction().replace(R.id.id_framelayout2, walkmanFragment).commit();
                break;
            case 4:
                currentPage = 4;
                fragmentManager.beginTransaction().replace(R.id.id_framelayout2, new SettingFragment()).commit();
                break;
            case 5:
                // Sharing opens a share panel over the current fragment without replacing it, yet
                // item 5 still becomes the selected item and currentPage.
                currentPage = 5;
                share();
                break;
            case 6:
                currentPage = 6;
                fragmentManager.beginTransaction().replace(R.id.id_framelayout2, new PaymentFragment()).commit();
                break;
        }

        //更新菜单选中状态
        for (int i = 0; i < menuItems.size(); i++) {
            if (i == position)
                menuItems.get(i).setSelected(1);
            else
                menuItems.get(i).setSelected(0);
        }
        menuAdapter.notifyDataSetChanged();
        drawerLayout.closeDrawers();   //相应点击后自动关闭drawer

    }

    /**
     * The handler clears it 2000 ms after the first press.
     */
    static boolean backPressed = false;  //点两次退出

    @Override
    protected void onStart() {
        super.onStart();
        //未付费时加载插屏广告
        if (!succesPayment) {
            Log.d("test", "onStart()");
            if (interstitialAd == null) {  // 初始化interstitialAd并读取广告配置参数
                interstitialAd = new InterstitialAd(this, getResources().getString(R.string.adwo_id), false, this);
                interstitialAd.setDesireAdForm(adFormat);
                interstitialAd.setDesireAdType((byte) 0);
            }
            interstitialAd.prepareAd();
        }

        // Refreshes the walkman list on return to the activity while page 3 is shown.
        if (currentPage==3&&walkmanFragment!=null)
            walkmanFragment.refreshList();
    }

    /**
     * 进行分享--
     */
    private void share(){
        // Share payload: the app icon image with text, title and target URL taken from string
        // resources.
        UMImage image = new UMImage(this,BitmapFactory.decodeResource(getResources(), R.drawable.icon_144));
        new ShareAction(PoemActivity.this)
                .setDisplayList( sharePlatforms )
                .withText(getResources().getString(R.string.share_text))
                .withTitle(getResources().getString(R.string.share_title))
                .withTargetUrl(getResources().getString(R.string.share_url))
                .withMedia(image)
                .setListenerList(shareListener, shareListener)
                .open();
    }

    /**
     * All three callbacks are empty, so share outcomes are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to UMShareAPI so the share flow started in share()
        // receives them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message clears the flag, whatever its what value.
            PoemActivity.backPressed = false;
        }
    };

    @Override
    protected void onDestroy() {
        // Dismissed and set to null, so onLoadAdComplete cannot display it after destruction.
        if (interstitialAd != null) {
            interstitialAd.dismiss();
            interstitialAd = null;
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * 退出确认
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控返回键
            // Example: a press at 0 ms sets the flag and shows a toast; a second press before 2000
            // ms finishes and exits, while one after 2000 ms starts over.
            if (!backPressed) { // 用于是否退出判断，backPressed默认为false
                PoemActivity.backPressed = true;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessageDelayed(0, 2000);
            } else { // 退出程序
                this.finish();
                // System.exit ends the whole process, not just this activity.
                System.exit(0);
            }
            // Back never reaches super.onKeyDown, so the default back handling is skipped.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /********下面是插屏广告回调函数****/

    /**
     * 广告展示.
     */
    @Override
    public void OnShow() {
    }

    /**
     * 加载广告成功的回调函数，在此展示广告.
     */
    @Override
    public void onLoadAdComplete() {
        // Null after onDestroy, so a late callback shows nothing.
        if (interstitialAd != null) {
            try {
                interstitialAd.displayAd();
            } catch (Exception e) {
                // Display failures are logged and not rethrown, so the activity keeps running.
                Log.i("test", e.getMessage());
            }
        }
    }

    /**
     * 请求接收到广告的回调函数.
     */
    @Override
    public void onReceiveAd() {
    }

    /**
     * 请求接受广告失败回调函数.
     */
    @Override
    public void onFailedToReceiveAd(ErrorCode errcode) {

    }

    /**
     * 广告关闭回调函数.
     */
    @Override
    public void onAdDismiss() {
    }
}
