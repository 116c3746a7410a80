/*
 * Shows the poems for one publish id in a pinned-header list and opens the exercise screen for a
 * tapped poem. On create it shows a progress dialog and starts PublishLoader on a new thread.
 * PublishLoader reads the stored id into publishId and posts message 102, and DekaronHandler
 * answers it by calling reloadData and closing the dialog. The five publish buttons store a new id
 * through dbHelper and rebuild the list. SectionItemClickListener then decides whether a row tap
 * opens exercises or the payment prompt.
 */
package com.seltefen.poem.dekaron;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem.model.PoemListItem;
import com.seltefen.poem.leaning.PinnedHeaderListView;
import com.seltefen.poem.utils.SQLiteHelper;
import com.seltefen.poem3.R;

public class DekaronActivity extends MainActivity implements View.OnClickListener{

	/**
	 * DekaronHandler calls Handler's no-argument constructor, so it uses the looper of the thread
	 * that builds the activity. Message 102 from PublishLoader is handled there.
	 */
	Handler handler=new DekaronHandler(this);
	/**
	 * Created in showLoading and dismissed by DekaronHandler after the first reloadData.
	 */
	ProgressDialog progressDialog;
	SQLiteHelper dbHelper;
	
	private TextView backButton,titleView,renjiaoButton,sujiaoButton,beishidaButton,yuwenButton,zongheButton;
	
	private PinnedHeaderListView listView;
	private PoemListItem[] items;
	private PoemArrayAdapter adapter;
	private PoemSectionAdapter pinnedAdapter;
	/**
	 * Ids 1 to 5 belong to the five publish buttons, and 0 marks the back button in onClick.
	 * PublishLoader overwrites this with the stored value before the first load.
	 */
	int publishId=1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_dekaron_poem);
		// dbHelper is created before showLoading because the loader thread reads from it.
		if(dbHelper==null){
			dbHelper=new SQLiteHelper(this);
		}
		initViews();
		// This must follow initViews, because the reloadData that the handler runs later uses
		// listView and the buttons.
		showLoading();
	}

	private void initViews() {
		backButton=(TextView)findViewById(R.id.back_btn);
		backButton.setTypeface(simliTypeFace);
		backButton.setOnClickListener(this);
		
		titleView=(TextView)findViewById(R.id.tittle_center);
		titleView.setTypeface(simliTypeFace);
		
		renjiaoButton=(TextView)findViewById(R.id.renjiao);
		renjiaoButton.setTypeface(simliTypeFace);
		renjiaoButton.setOnClickListener(this);
		
		sujiaoButton=(TextView)findViewById(R.id.sujiao);
		sujiaoButton.setTypeface(simliTypeFace);
		sujiaoButton.setOnClickListener(this);
		
		beishidaButton=(TextView)findViewById(R.id.beishida);
		beishidaButton.setTypeface(simliTypeFace);
		beishidaButton.setOnClickListener(this);
		
		yuwenButton=(TextView)findViewById(R.id.yuwens);
		yuwenButton.setTypeface(simliTypeFace);
		yuwenButton.setOnClickListener(this);
		
		zongheButton=(TextView)findViewById(R.id.zonghe);
		zongheButton.setTypeface(simliTypeFace);
		zongheButton.setOnClickListener(this);
		
		//初始化视图_诗数据
		listView=(PinnedHeaderListView)findViewById(R.id.section_view);
	}
	
    /**
     * 加载诗全文数据
     */
	final void reloadData(){
		//设置所有版本中，凸显正在使用的版本
		highlightPublish(publishId);
		// Each reload builds a new array, adapter and section adapter. The section adapter also
		// serves as the scroll listener, so the pinned header can follow scrolling.
		items=dbHelper.getAllData(publishId);
		adapter=new PoemArrayAdapter(this,R.id.example_text_view,items);
		pinnedAdapter=new PoemSectionAdapter(getLayoutInflater(),adapter);
		listView.setAdapter(pinnedAdapter);
		listView.setOnScrollListener(pinnedAdapter);
		// listView is passed only for layout parameters; with attachToRoot false the header is not
		// added to it.
		listView.setPinnedHeaderView(getLayoutInflater().inflate(R.layout.list_section,listView,false));
		listView.setOnItemClickListener(new SectionItemClickListener(this));
	}
	
	/**
	 * 数据加载过度显示
	 */
	private void showLoading(){
		progressDialog=ProgressDialog.show(this, "请等待","数据处理中...");
		new Thread(new PublishLoader(this)).start();
	}
	/**
	 * 打开所选诗的练习（版本为"6"时不打开）
	 * @param position 列表中的位置
	 */
	final void openExercises(int position) {
		// The id is compared with the string "6", and a tap on such a row does nothing. position
		// is used directly as an index into items.
		if(!items[position].getPublishId().equals("6")){
			Intent intent =new Intent(this,ExercisesActivity.class);
			intent.putExtra("poemid",items[position].getPoemId());
			intent.putExtra("publishid", items[position].getPublishId());
			intent.putExtra("flug",1);
			startActivity(intent);
			// finish() closes this list, so it is not kept under the exercise screen.
			finish();
			overridePendingTransition(R.anim.activity_back_in,R.anim.activity_back_out);
		}
	}
	/**
	 * 未开通课程时提示支付
	 */
	final void showPaymentDialog() {
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("支付后开通，是否支付?");
		// Confirm opens the payment screen through PaymentDialogListener, and cancel only
		// dismisses the dialog.
		builder.setPositiveButton("确定",new PaymentDialogListener(this));
		builder.setNegativeButton("取消",new DismissDialogListener(this));
		builder.show();
	}
	
	@Override
	public void onClick(View v) {
		// The back button sets publishId to 0 so the save-and-reload block below is skipped after
		// finish(). An id not listed here leaves publishId as it was and reloads that same list.
		switch(v.getId()){
			case R.id.back_btn:
				publishId=0;
				returnToPoem();
				break;
			case R.id.renjiao:
				publishId=1;
				break;
			case R.id.sujiao:
				publishId=2;
				break;
			case R.id.beishida:
				publishId=3;
				break;
			case R.id.yuwens:
				publishId=4;
				break;
			case R.id.zonghe:
				publishId=5;
				break;
		}
		if(publishId!=0){
			// The choice is saved through dbHelper before the list is rebuilt for the same id.
			dbHelper.updatePublish(publishId);
			adapter=null;
			pinnedAdapter=null;
			items=null;
			reloadData();
		}
	}
	/**
	 * Each case paints the chosen button white and the other four dark, and sets the matching
	 * title. Ids outside 1 to 5 change nothing, so the previous colours and title stay.
	 */
	private void highlightPublish(int publishId){
		switch (publishId) {
			case 1:
				renjiaoButton.setTextColor(Color.WHITE);
				sujiaoButton.setTextColor(Color.parseColor("#0b364f"));
				beishidaButton.setTextColor(Color.parseColor("#0b364f"));
				yuwenButton.setTextColor(Color.parseColor("#0b364f"));
				zongheButton.setTextColor(Color.parseColor("#0b364f"));
				titleView.setText("人教版");
				break;
			case 2:
				renjiaoButton.setTextColor(Color.parseColor("#0b364f"));
				sujiaoButton.setTextColor(Color.WHITE);
				beishidaButton.setTextColor(Color.parseColor("#0b364f"));
				yuwenButton.setTextColor(Color.parseColor("#0b364f"));
				zongheButton.setTextColor(Color.parseColor("#0b364f"));
				titleView.setText("苏教版");
				break;
			case 3:
				renjiaoButton.setTextColor(Color.parseColor("#0b364f"));
				sujiaoButton.setTextColor(Color.parseColor("#0b364f"));
				beishidaButton.setTextColor(Color.WHITE);
				yuwenButton.setTextColor(Color.parseColor("#0b364f"));
				zongheButton.setTextColor(Color.parseColor("#0b364f"));
				titleView.setText("北师大版");
				break;
			case 4:
				renjiaoButton.setTextColor(Color.parseColor("#0b364f"));
				sujiaoButton.setTextColor(Color.parseColor("#0b364f"));
				beishidaButton.setTextColor(Color.parseColor("#0b364f"));
				yuwenButton.setTextColor(Color.WHITE);
				zongheButton.setTextColor(Color.parseColor("#0b364f"));
				titleView.setText("语文S版");
				break;
			case 5:
				renjiaoButton.setTextColor(Color.parseColor("#0b364f"));
				sujiaoButton.setTextColor(Color.parseColor("#0b364f"));
				beishidaButton.setTextColor(Color.parseColor("#0b364f"));
				yuwenButton.setTextColor(Color.parseColor("#0b364f"));
				zongheButton.setTextColor(Color.WHITE);
				titleView.setText("综合版");
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
			// The back key and the back button share returnToPoem and its animation. Returning
			// true stops the default back handling.
			case KeyEvent.KEYCODE_BACK:
				// 返回图标对应的处理
				returnToPoem();
				result = true;
				break;
			default:
				result = super.onKeyDown(keyCode, event);
				break;
		}
		return result;
	}

	private void returnToPoem() {
		finish();
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}


}
