/*
 * Settings page with a background-music switch, a payment row and an about row. On view creation
 * it loads the stored switch state from SQLiteHelper, binds the views and their listeners, and
 * hides the ad area. Flipping the switch writes 1 or 0 to the database and mirrors it in
 * MainActivity.playFlug. The listeners in this package reach back through drawerLayout and
 * getActivity().
 */
package com.seltefen.poem.setting;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem.utils.SQLiteHelper;
import com.seltefen.poem3.R;

/**
 * Marks the use of android.app.Fragment, which exists from API 11.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SettingFragment extends Fragment implements WiperSwitch.OnChangedListener{
	
	//父Activity的抽屉布局
	DrawerLayout drawerLayout;
	//菜单按钮
	private ImageView show_menu_button;
	
	//标题
	private TextView tittle_center;
	//音乐播放控制
	private TextView background_music_text;
	
	//支付
	private TextView payment;
	
	private TextView payment_sub;
	
	//关于我们
	private TextView about_us;
	//ad的布局
	private RelativeLayout relative_ad;
	//支付的布局
	private RelativeLayout payment_relative;
	//介绍页布局
	private RelativeLayout include_relative_about_us;
	//当前switcg状态
	private int status=-1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							Bundle savedInstanceState) {
		return inflater.inflate(R.layout.setting, container,false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The order below matters: drawerLayout must be set before MenuClickListener can be
		// tapped, loadStatus must fill status before bindViews sets the switch from it, and
		// relative_ad is only assigned inside bindViews.
		super.onViewCreated(view, savedInstanceState);
		//与父Activity上面交互接受其成员变量
		drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.id_drawerlayout2);
		//加载switch状态
		loadStatus();
		//注册View
		bindViews(view);
		//将ad布局置为隐藏
		relative_ad.setVisibility(View.GONE);
	}
	
	
	/**
	 * This is created lazily in loadStatus and reused; onChanged relies on it, which holds because
	 * the switch listener is registered only after loadStatus ran.
	 */
	private SQLiteHelper dbHelper;
	/*******注册View**********************************************/
	private void bindViews(View view) {
		
		relative_ad = (RelativeLayout) view.findViewById(R.id.relative_ad);
		
		//菜单按钮，打开左菜单
		show_menu_button = (ImageView) view.findViewById(R.id.show_menu_button);
		show_menu_button.setOnClickListener(new MenuClickListener(this));
		
		//标题
		tittle_center = (TextView) view.findViewById(R.id.tittle_center);
		tittle_center.setTypeface(MainActivity.simliTypeFace);
		
		//数据显示的背景音乐
		background_music_text = (TextView) view.findViewById(R.id.background_music_text);
		background_music_text.setTypeface(MainActivity.simliTypeFace);
		
		//支付
		payment=(TextView) view.findViewById(R.id.payment);
		payment.setTypeface(MainActivity.simliTypeFace);
		
		payment_sub=(TextView) view.findViewById(R.id.payment_sub);
		payment_sub.setTypeface(MainActivity.simliTypeFace);
		//payment布局，跳转至pay页
		payment_relative=(RelativeLayout) view.findViewById(R.id.payment_relative);
		payment_relative.setOnClickListener(new PaymentClickListener(this));
		
		
		//关于我们的布局
		include_relative_about_us=(RelativeLayout) view.findViewById(R.id.include_relative_about_us);
		include_relative_about_us.setOnClickListener(new AboutClickListener(this));
		
		//关于我们
		about_us=(TextView) view.findViewById(R.id.about_us);
		about_us.setTypeface(MainActivity.simliTypeFace);
		
		//处理WiperSwitch
		//使用自定义View
		WiperSwitch wiperSwitch = (WiperSwitch) view.findViewById(R.id.wiperSwitch);
		// If getStatus returns anything other than 0 or 1, status stays at that value, neither
		// branch runs, and the switch keeps its default unchecked state.
		if(status==1)
		{
			wiperSwitch.setChecked(true);
		}else if(status==0)
		{
			wiperSwitch.setChecked(false);
		}
		
		// 菜单view，和接口
		wiperSwitch.setOnChangedListener(this);
		
	}
	/*****加载switch状态*********************************************/
	/**
	 * @desc:加载软件状态
	 */
	private void loadStatus() {
		if(dbHelper==null)
		{
			//打开数据库
		dbHelper = new SQLiteHelper(
				getActivity());
		}
		//查询背景音乐的状态
		status=dbHelper.getStatus();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * 接口事件回调函数
	 */
	@Override
	public void onChanged(WiperSwitch wiperSwitch, boolean checkState) {
		Log.d("test", "checkState= " + checkState);
		// WiperSwitch calls this on every finger release, even when the state did not change, so
		// the same value may be written again.
		if (checkState) {
			// 开
			dbHelper.refreshStatus(1);
			// playFlug is a static on MainActivity, so any code reading it sees the new setting at
			// once.
			MainActivity.playFlug=1;
		} else {
			// 关
			dbHelper.refreshStatus(0);
			MainActivity.playFlug=0;
		}
	}
	
	
}
