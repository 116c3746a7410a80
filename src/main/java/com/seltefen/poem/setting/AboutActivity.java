/*
 * Shows a static about screen: it inflates R.layout.about, gives each text view the shared
 * MainActivity.simliTypeFace and hides the ad area. It closes with the activity_in/activity_out
 * animation from both the on-screen back button and the hardware back key.
 */
package com.seltefen.poem.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem3.R;

/**
 * Implements OnClickListener itself so that back_btn can route its taps to onClick.
 */
public class AboutActivity extends MainActivity implements View.OnClickListener {
 
	//返回键
	private TextView back_btn;
	//title
	private TextView tittle_center;
	private TextView title_main;
	
	/**
	 * The version and company views and each X_name/X pair below are only looked up and styled in
	 * initview; nothing else in this class reads them.
	 */
	private TextView version;
	private TextView company;
	
	private TextView cehua_name;
	private TextView cehua;
	
	private TextView zhixing_name;
	private TextView zhixing;
	
	private TextView guwen_name;
	private TextView guwen;
	
	private TextView kaifa_name;
	private TextView kaifa;
	
	private TextView meigong_name;
	private TextView meigong;
	
	private TextView test_name;
	private TextView test;
	
	private TextView address;
	private TextView luntan;
	
	private RelativeLayout relative_ad;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// setContentView must come before initview, since findViewById returns null before a
		// layout is set and the setTypeface calls would then throw.
		setContentView(R.layout.about);
		
		initview();
		// relative_ad is assigned inside initview, so hiding it has to follow that call.
		relative_ad.setVisibility(View.GONE);
		
	}
	
	/******初始化控件*********************************************************************/
	private void initview() {
		
		relative_ad = (RelativeLayout) findViewById(R.id.relative_ad);
		//返回键
		back_btn=(TextView) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		back_btn.setTypeface(MainActivity.simliTypeFace);
		//title
		tittle_center=(TextView) findViewById(R.id.tittle_center);
		tittle_center.setTypeface(MainActivity.simliTypeFace);
		title_main=(TextView) findViewById(R.id.title_main);
		title_main.setTypeface(MainActivity.simliTypeFace);
		
		version=(TextView) findViewById(R.id.version);
		version.setTypeface(MainActivity.simliTypeFace);
		
		company=(TextView) findViewById(R.id.company);
		company.setTypeface(MainActivity.simliTypeFace);
		
		cehua_name=(TextView) findViewById(R.id.cehua_name);
		cehua_name.setTypeface(MainActivity.simliTypeFace);
		cehua=(TextView) findViewById(R.id.cehua);
		cehua.setTypeface(MainActivity.simliTypeFace);
		
		zhixing_name=(TextView) findViewById(R.id.zhixing_name);
		zhixing_name.setTypeface(MainActivity.simliTypeFace);
		zhixing=(TextView) findViewById(R.id.zhixing);
		zhixing.setTypeface(MainActivity.simliTypeFace);
		
		guwen_name=(TextView) findViewById(R.id.guwen_name);
		guwen_name.setTypeface(MainActivity.simliTypeFace);
		guwen=(TextView) findViewById(R.id.guwen);
		guwen.setTypeface(MainActivity.simliTypeFace);
		
		kaifa_name=(TextView) findViewById(R.id.kaifa_name);
		kaifa_name.setTypeface(MainActivity.simliTypeFace);
		kaifa=(TextView) findViewById(R.id.kaifa);
		kaifa.setTypeface(MainActivity.simliTypeFace);
	
		meigong_name=(TextView) findViewById(R.id.meigong_name);
		meigong_name.setTypeface(MainActivity.simliTypeFace);
		meigong=(TextView) findViewById(R.id.meigong);
		meigong.setTypeface(MainActivity.simliTypeFace);
		
		test_name=(TextView) findViewById(R.id.test_name);
		test_name.setTypeface(MainActivity.simliTypeFace);
		test=(TextView) findViewById(R.id.test);
		test.setTypeface(MainActivity.simliTypeFace);
		
		address=(TextView) findViewById(R.id.address);
		address.setTypeface(MainActivity.simliTypeFace);
		luntan=(TextView) findViewById(R.id.luntan);
		luntan.setTypeface(MainActivity.simliTypeFace);
	}
	
	
	
	/**
	 * Adds nothing beyond the superclass cleanup.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
	
	//当按下返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key so the superclass's default back handling does not
		// also run; exitActivity supplies the finish and the animation instead.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			//返回时进行跳转
			exitActivity();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/*****当点击返回键退出页面*****************************************************/
	private void exitActivity() {
		// overridePendingTransition is called right after finish so the custom exit animation
		// replaces the default one for this close.
		finish();
		overridePendingTransition(R.anim.activity_in,
				R.anim.activity_out);
	}
	/*****响应btn事件*******************************************************/
	@Override
	public void onClick(View v) {
		// Only back_btn registers this listener, so the default branch is not reached from this
		// screen's own views.
		switch (v.getId()) {
		case R.id.back_btn:// 左上角返回按钮
			exitActivity();
			break;
		default:
			break;
		}
	}


}
