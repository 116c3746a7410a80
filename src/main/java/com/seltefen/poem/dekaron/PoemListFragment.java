/*
 * Shows the poem list for one textbook edition, with a tab for each edition and a button that
 * opens the side drawer. Once the view exists, loadData shows a progress dialog and starts
 * PoemLoadRunnable on a new thread. That runnable reads the stored edition into publishType and
 * posts code 102. PoemLoadHandler then calls setupList and closes the dialog. setupList queries
 * the rows for publishType, wraps them in PoemArrayAdapter and PoemSectionAdapter, and installs
 * them with a pinned header and a click listener. Tapping a tab stores the new edition and
 * rebuilds the list the same way.
 */
package com.seltefen.poem.dekaron;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem.model.PoemListItem;
import com.seltefen.poem.leaning.PinnedHeaderListView;
import com.seltefen.poem.utils.SQLiteHelper;
import com.seltefen.poem3.R;

/**
 * 一览列表显示
 */
@TargetApi(11)
public class PoemListFragment extends Fragment implements View.OnClickListener{
	/** 显示一览列表 */
	private PinnedHeaderListView listView;
	/** 打开侧滑菜单 */
	private ImageView menuButton;
	/** 主菜单的tab选项--人教版 */
	private TextView renjiaoTab;
	/** 主菜单的tab选项--苏教版 */
	private TextView sujiaoTab;
	/** 主菜单的tab选项--北师大版 */
	private TextView beishidaTab;
	/** 主菜单的tab选项--语文S版 */
	private TextView yuwensTab;
	/** 主菜单的tab选项--综合版 */
	private TextView zongheTab;
	/** poems for the array of a list */
	private PoemListItem[] poems;
	/** array adapter for a list */
	private PoemArrayAdapter adapter;
	/** poem section adapter */
	private PoemSectionAdapter sectionAdapter;
	/** 侧滑的父级画面 */
    private DrawerLayout drawerLayout;
    /**
     * Edition code: 1 to 5 for the tabs, and 0 after the menu button. The loader thread writes it
     * and the UI thread reads it.
     */
    int publishType = 1;
    private TextView titleView;
    /**
     * Shown by loadData and dismissed by PoemLoadHandler after setupList runs.
     */
    ProgressDialog loadingDialog;
    /**
     * Created in onViewCreated before loadData starts the thread that reads from it.
     */
    SQLiteHelper database;

    /**
     * Created with the fragment, so it is bound to the Looper of the constructing thread; the 102
     * message that finishes loading is handled there.
     */
    Handler handler = new PoemLoadHandler(this);
    
    
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dekaron_poem, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
       super.onViewCreated(view, savedInstanceState);
		// The drawer is looked up in the host activity's layout, not in this fragment's view.
		drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.id_drawerlayout2);
		// The null check keeps one helper if the view is created again.
		if (database == null) {
			database = new SQLiteHelper(getActivity());
		}
		
		// Views must be bound before loading starts, because setupList, reached through the
		// handler, uses listView, the tabs and the title.
		bindViews(view);
		
		loadData();
		
       
	}

	/**
	 * Finds the title, tabs and list in the inflated view, gives the title and tabs MainActivity's
	 * typeface, and sends menu and tab clicks to onClick.
	 */
	private void bindViews(View view) {

        menuButton = (ImageView) view.findViewById(R.id.show_menu_button);
        menuButton.setOnClickListener(this);
        
		titleView = (TextView) view.findViewById(R.id.tittle_center); 
		titleView.setTypeface(MainActivity.simliTypeFace);
        
        renjiaoTab = (TextView) view.findViewById(R.id.renjiao);
        renjiaoTab.setTypeface(MainActivity.simliTypeFace);
        renjiaoTab.setOnClickListener(this);
        sujiaoTab = (TextView) view.findViewById(R.id.sujiao);
        sujiaoTab.setTypeface(MainActivity.simliTypeFace);
        sujiaoTab.setOnClickListener(this);
        beishidaTab = (TextView) view.findViewById(R.id.beishida);
        beishidaTab.setTypeface(MainActivity.simliTypeFace);
        beishidaTab.setOnClickListener(this);
        yuwensTab = (TextView) view.findViewById(R.id.yuwens);
        yuwensTab.setTypeface(MainActivity.simliTypeFace);
        yuwensTab.setOnClickListener(this);
        zongheTab = (TextView) view.findViewById(R.id.zonghe);
        zongheTab.setTypeface(MainActivity.simliTypeFace);
        zongheTab.setOnClickListener(this);
        
        listView = (PinnedHeaderListView) view.findViewById(R.id.section_view);		
	}
	
	/**
	 * Rebuilds the whole list for the current publishType. It highlights that tab, queries its
	 * rows and sets a new section adapter, which also acts as the scroll listener that moves the
	 * pinned header. PoemLoadHandler and onClick both call it.
	 */
	final void setupList() {
		updateTabColors(publishType);
		poems = database.getAllData(publishType);
		adapter = new PoemArrayAdapter(getActivity(), R.id.example_text_view, poems);
		sectionAdapter = new PoemSectionAdapter(getActivity().getLayoutInflater(), adapter);
		listView.setAdapter(sectionAdapter);
		listView.setOnScrollListener(sectionAdapter);
		// Inflating with listView as parent but without attaching lets the header's layout params
		// resolve against the list.
		listView.setPinnedHeaderView(getActivity().getLayoutInflater().inflate(R.layout.list_section, listView, false));
		listView.setOnItemClickListener(new PoemItemClickListener(this));
	}
	
	/**
	 * The progress dialog appears before the thread starts and stays up until the 102 message
	 * arrives.
	 */
	private void loadData() {
		
		loadingDialog = ProgressDialog.show(getActivity(), "请等待", "数据处理中...");
		new Thread(new PoemLoadRunnable(this)).start();
	}
	
	/**
	 * Opens ExercisesActivity with the row's poem id, publish id and flug 1. Rows with publish id
	 * "6", which PoemSectionAdapter draws grey, do nothing when tapped. The position indexes poems
	 * directly because the section adapter maps each position to itself.
	 */
	void openPoem(int position) {
		if (!poems[position].getPublishId().equals("6")) {
			Intent intent = new Intent(getActivity(),ExercisesActivity.class);
        	intent.putExtra("poemid",poems[position].getPoemId());//poemid的值为poemid
        	intent.putExtra("publishid", poems[position].getPublishId());
        	intent.putExtra("flug", 1);
    		getActivity().startActivity(intent);
    		getActivity().overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
		}
	}
	
	
    
    /**
     * 支付提示框
     */
    final void showPaymentDialog(){
    	// Confirm goes to PoemListPaymentDialogListener, which opens the payment screen; cancel
    	// only dismisses.
    	AlertDialog.Builder buider=new AlertDialog.Builder(getActivity());
		buider.setTitle("提示");
		buider.setMessage("支付后开通，是否支付?");
		buider.setPositiveButton("确定",new PoemListPaymentDialogListener(this));
		buider.setNegativeButton("取消",new PoemListDismissDialogListener(this));
		buider.show();	
    }

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.show_menu_button:
			// Zero skips the rebuild below, and publishType stays 0 until a tab is tapped.
			publishType = 0;
			drawerLayout.openDrawer(Gravity.LEFT);
			break;
		case R.id.renjiao:
			publishType = 1;
			break;
		case R.id.sujiao:
			publishType = 2;
			break;
		case R.id.beishida:
			publishType = 3;
			break;
		case R.id.yuwens:
			publishType = 4;
			break;
		case R.id.zonghe:
			publishType = 5;
			break;
		
		}
		if (publishType != 0) {
			// Saves the chosen edition through the helper, then drops the old adapters and rows
			// and rebuilds from scratch.
			database.updatePublish(publishType);
			adapter = null;
			sectionAdapter = null;
			poems = null;
			setupList();
		}
	}
	
	
	/**
	 * The selected tab turns white, the others get the dark colour, and the title shows the
	 * edition name. A code outside 1 to 5, such as 0, changes nothing.
	 */
	private void updateTabColors(int publishType) {
		switch(publishType) {
		case 1://人教版
			renjiaoTab.setTextColor(Color.WHITE);
			sujiaoTab.setTextColor(Color.parseColor("#0b364f"));
			beishidaTab.setTextColor(Color.parseColor("#0b364f"));
			yuwensTab.setTextColor(Color.parseColor("#0b364f"));
			zongheTab.setTextColor(Color.parseColor("#0b364f"));
			titleView.setText("人教版");
			break;
		case 2://苏教版
			renjiaoTab.setTextColor(Color.parseColor("#0b364f"));
			sujiaoTab.setTextColor(Color.WHITE);
			beishidaTab.setTextColor(Color.parseColor("#0b364f"));
			yuwensTab.setTextColor(Color.parseColor("#0b364f"));
			zongheTab.setTextColor(Color.parseColor("#0b364f"));
			titleView.setText("苏教版");
			break;
		case 3://北师大版
			renjiaoTab.setTextColor(Color.parseColor("#0b364f"));
			sujiaoTab.setTextColor(Color.parseColor("#0b364f"));
			beishidaTab.setTextColor(Color.WHITE);
			yuwensTab.setTextColor(Color.parseColor("#0b364f"));
			zongheTab.setTextColor(Color.parseColor("#0b364f"));
			titleView.setText("北师大版");
			break;
		case 4://语文S版
			renjiaoTab.setTextColor(Color.parseColor("#0b364f"));
			sujiaoTab.setTextColor(Color.parseColor("#0b364f"));
			beishidaTab.setTextColor(Color.parseColor("#0b364f"));
			yuwensTab.setTextColor(Color.WHITE);
			zongheTab.setTextColor(Color.parseColor("#0b364f"));
			titleView.setText("语文S版");
			break;
		case 5://综合版
			renjiaoTab.setTextColor(Color.parseColor("#0b364f"));
			sujiaoTab.setTextColor(Color.parseColor("#0b364f"));
			beishidaTab.setTextColor(Color.parseColor("#0b364f"));
			yuwensTab.setTextColor(Color.parseColor("#0b364f"));
			zongheTab.setTextColor(Color.WHITE);
			titleView.setText("综合版");
			break;
		
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
}
