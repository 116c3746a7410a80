/*
 * Fills static fields in onCreate that every subclass screen and fragment reads, such as the
 * typefaces, package name and half screen height. Subclasses must call super.onCreate before they
 * use these fields.
 */
package com.seltefen.poem.b;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;

import com.seltefen.poem3.R;

import java.util.ArrayList;

/**
 * 所有界面的基类，在 onCreate 中准备各界面共用的静态数据。
 */
public class MainActivity extends Activity {

	// 标题、按钮用的字体
	public static Typeface simliTypeFace;
	// 诗文用的字体
	public static Typeface charTypeFace;
	// 是否已购买完整版
	public static boolean succesPayment = false;
	// 0:本次运行还没有检查支付文件; 1:已检查
	public static int payment_flug = 0;
	// 支付文件中的订单号
	public static String trade_no;
	// 学习列表中诗的id，诗词页面用来切换上一首/下一首
	public static ArrayList<String> all_poemID_list;
	// SD卡上应用的文件夹名
	public static String local_name;
	// 应用内部的数据文件夹
	public static String DATE_PATH;
	// 包名
	public static String PACKAGE_NAME;
	// 背景音乐开关 1:开 0:关
	public static int playFlug;
	// 屏幕高度的一半，用于滚动诗文
	public static int halfScreenHeigh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PACKAGE_NAME = getPackageName();
		local_name = getResources().getString(R.string.local_name);
		DATE_PATH = getFilesDir().getParent();
		// The typefaces are statics and outlive each activity, so the font file is loaded only on
		// the first onCreate and later screens reuse it.
		if (simliTypeFace == null) {
			simliTypeFace = Typeface.createFromAsset(getAssets(), "font/kaiti.ttf");
		}
		if (charTypeFace == null) {
			charTypeFace = Typeface.createFromAsset(getAssets(), "font/kaiti.ttf");
		}
		// Integer division: a display 1920 pixels tall gives 960.
		halfScreenHeigh = getResources().getDisplayMetrics().heightPixels / 2;
	}
}
