/*
 * Screen for choosing poems for a walkman playlist. With flag not 1 it creates a new list named by
 * the intent's title; with flag 1 it edits an existing list whose id and poems arrive in the
 * intent. loadData queries the selected tab's poems from SQLiteHelper, marks those found in
 * selectedPoems, and feeds them through ItemAdapter and WalkmanListAdapter to the pinned-header
 * list. Switching tabs first calls syncSelection to fold the visible checks into selectedPoems,
 * then reloads, so choices survive across tabs. The done buttons sync once more, write
 * selectedPoems to the database and leave through exitEditor.
 */
package com.seltefen.poem.walkman;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem.model.PlayListPoem;
import com.seltefen.poem.model.WalkmanEditItem;
import com.seltefen.poem.leaning.PinnedHeaderListView;
import com.seltefen.poem.utils.SQLiteHelper;
import com.seltefen.poem3.R;

import java.util.ArrayList;

public class WalkmanEditActivity extends MainActivity implements View.OnClickListener {

	private TextView beishidaTab;
	private TextView renjiaoTab; //人教版
	private TextView sujiaoTab; // 苏教版
	private TextView yuwensTab;
	private TextView zongheTab; // 综合

	private TextView backButton;
	private TextView titleEdit; // 专辑名称
	private TextView middleTitle;
	private TextView titleDoneButton;
	private TextView doneButton;

	private RelativeLayout container;
	private PinnedHeaderListView listView;
	private PinnedHeaderListView secondListView;
	private PinnedHeaderListView thirdListView;
	private View middleView;
	private String title; // 专辑名称
	/**
	 * A value of 1 means editing an existing list, which shows the lower panel and its done
	 * button. Any other value creates a new list and uses the title-bar done button instead.
	 */
	private int flag = 0; // 表示是否从智慧曼步走进来的
	private String currentPackage = null;
	/**
	 * Values 1 to 5 choose the tab passed to getWalkManEditDate. The value 0 marks a back or done
	 * click, which makes onClick skip the reload.
	 */
	private int selectedTab = 1;
	private ArrayList<PlayListPoem> selectedPoems = null; // 当前 已经选择的诗歌
	/**
	 * Set only when flag is 1; it serves as the list id for updateWalkmanItems and is passed back
	 * to WalkmanActivity on exit.
	 */
	private String clickedPoemId;
	
	private WalkmanListAdapter listAdapter;
	private ItemAdapter itemAdapter;
	private SQLiteHelper dbHelper;
	private WalkmanEditItem[] items;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.walkman_edit);

		title = this.getIntent().getStringExtra("edittext");
		flag = this.getIntent().getIntExtra("walkmanflug", 0);
		if (flag == 1) {
			clickedPoemId = getIntent().getStringExtra("clickpoem");
			selectedPoems = (ArrayList<PlayListPoem>) getIntent().getSerializableExtra("poemList");
		}

		// bindViews must run before loadData, because loadData uses listView and highlightTab uses
		// the tab views that bindViews assigns.
		bindViews();

		loadData();

  }

	private void bindViews() {

		backButton = (TextView) findViewById(R.id.back_btn);
		backButton.setTypeface(simliTypeFace);
		backButton.setOnClickListener(this);

		titleEdit = (TextView) findViewById(R.id.tittle_edit);
		titleEdit.setTypeface(simliTypeFace);
		titleEdit.setText(title);

		titleDoneButton = (TextView) findViewById(R.id.tittle_over);
		titleDoneButton.setTypeface(simliTypeFace);
		titleDoneButton.setOnClickListener(this);

		renjiaoTab = (TextView) findViewById(R.id.renjiao);
		renjiaoTab.setTypeface(simliTypeFace);
		renjiaoTab.setOnClickListener(this);

		sujiaoTab = (TextView) findViewById(R.id.sujiao);
		sujiaoTab.setTypeface(simliTypeFace);
		sujiaoTab.setOnClickListener(this);

		beishidaTab = (TextView) findViewById(R.id.beishida);
		beishidaTab.setTypeface(simliTypeFace);
		beishidaTab.setOnClickListener(this);

		yuwensTab = (TextView) findViewById(R.id.yuwens);
		yuwensTab.setTypeface(simliTypeFace);
		yuwensTab.setOnClickListener(this);

		zongheTab = (TextView) findViewById(R.id.zonghe);
		zongheTab.setTypeface(simliTypeFace);
		zongheTab.setOnClickListener(this);

		

		middleTitle = (TextView) findViewById(R.id.middle_title);
		middleTitle.setTypeface(simliTypeFace);

		doneButton = (TextView) findViewById(R.id.over);
		doneButton.setTypeface(simliTypeFace);
		doneButton.setOnClickListener(this);

		container = (RelativeLayout) findViewById(R.id.relative);

		middleView = (View) findViewById(R.id.view_middle);

		// The two modes use different list views from the layout, so listView points at whichever
		// one this mode shows.
		if (flag == 1) {
			container.setVisibility(View.VISIBLE);
			middleTitle.setVisibility(View.VISIBLE);
			doneButton.setVisibility(View.VISIBLE);
			middleTitle.setVisibility(View.VISIBLE);
			listView = (PinnedHeaderListView) findViewById(R.id.section_list_view2);
			listView.setVisibility(View.VISIBLE);
			titleDoneButton.setVisibility(View.GONE);

		} else {
			container.setVisibility(View.GONE);
			middleTitle.setVisibility(View.GONE);
			doneButton.setVisibility(View.GONE);
			middleTitle.setVisibility(View.GONE);
			listView = (PinnedHeaderListView) findViewById(R.id.section_list_view1);
			listView.setVisibility(View.VISIBLE);
			titleDoneButton.setVisibility(View.VISIBLE);
		}
	}

	private void loadData() {
			if (dbHelper == null) {
				dbHelper = new SQLiteHelper(this);
				// currentPackage is built only on the first call, when dbHelper is created. It
				// stays null when flag is 1 or the title is empty.
				if (flag != 1) {
					if (!title.equals("")) {
						currentPackage = dbHelper.buildingPackage(title);
					}
				}
			}

			
			// 查询出来的列表
			highlightTab(selectedTab);
			items = dbHelper.getWalkManEditDate(selectedTab);

			if (selectedPoems != null) {  // 如果是第一次新建专辑的话，这里就是空的
				// Each item whose id appears in selectedPoems has its checked flag flipped, not
				// set. An item the query already returned checked becomes unchecked, and an id
				// listed twice flips twice and ends unchanged.
				int tailPos = items.length;
				
				for(int i=0;i<tailPos;i++){
					
					for(PlayListPoem poem:selectedPoems){
						Log.d("test", poem.getPoemId()+"+"+items[i].getPoemId());
						if(poem.getPoemId().equals(items[i].getPoemId())){
							
							if(items[i].isChecked()){
								items[i].setChecked(false);
								Log.d("test", items[i].getTitle());
							}else{
								items[i].setChecked(true);
							}
						}
						
					}
				}
			}

			// A fresh pair of adapters is built on every load; the header view is inflated with
			// the list as parent but not attached to it.
			itemAdapter = new ItemAdapter(this,
					R.id.example_text_view, items);
			listAdapter = new WalkmanListAdapter(getLayoutInflater(), itemAdapter);
			listView.setAdapter(listAdapter);
			listView.setOnScrollListener(listAdapter);
			listView.setPinnedHeaderView(getLayoutInflater().inflate(
					R.layout.list_section, listView, false));
	

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			selectedTab = 0;
			exitEditor();
			break;
		case R.id.renjiao:
			if(selectedTab!=1){
				selectedTab = 1;
				
			}
			break;
		case R.id.sujiao:
			
			if(selectedTab!=2){
				selectedTab = 2;
				
			}
			break;
		case R.id.beishida:
			if(selectedTab!=3){
				selectedTab = 3;
				
			}
			break;
		case R.id.yuwens:
			if(selectedTab!=4){
				selectedTab = 4;
				
			}
			break;
		case R.id.zonghe:
			if(selectedTab!=5){
				selectedTab = 5;
				
			}
			break;
		case R.id.tittle_over:
			selectedTab = 0;
			saveChanges();
			break;
		case R.id.over:
			selectedTab = 0;
			saveChanges();
			break;
		default:
			break;
		}

		// Any tab click, even on the tab already selected, syncs the current checks and reloads
		// that tab. Back and done clicks set the tab to 0 and skip this.
		if (selectedTab!=0) {
			syncSelection();
			itemAdapter = null;
			listAdapter = null;
			items = null;
			loadData();
		}

	}

	/**
	 * Syncing before the write makes the tab on screen count too. Flag 1 updates the list under
	 * clickedPoemId; otherwise the poems are saved under the title.
	 */
	private void saveChanges() {
		if (dbHelper == null) {
			dbHelper = new SQLiteHelper(this);
		}
		syncSelection();

		if (flag == 1) {
			dbHelper.updateWalkmanItems(clickedPoemId, selectedPoems);
		} else {
			dbHelper.saveWalkmanItems(title, selectedPoems);
		}
		
		exitEditor();
	}

	/**
	 * Only ids in the current tab's array are examined, so poems picked on other tabs stay in
	 * selectedPoems. On the first call the list is built from the checked rows alone. Later calls
	 * add checked rows that are missing and remove unchecked rows that are present. For example,
	 * with {A, B} selected, A unchecked and C checked on screen, the result is {B, C}.
	 */
	private void syncSelection() {
		int tailPos = itemAdapter.getItems().length;
		if (selectedPoems == null) {

			selectedPoems = new ArrayList<PlayListPoem>();
			for (int i = 0; i < tailPos; i++) {
				if (itemAdapter.getItems()[i].isChecked()) {
					PlayListPoem poem = new PlayListPoem();
					poem.setPoemId(itemAdapter.getItems()[i].getPoemId());
					poem.setPeriodId(itemAdapter.getItems()[i].getPeriodId());
					poem.setTitle(itemAdapter.getItems()[i].getTitle());
					poem.setAuthorName(itemAdapter.getItems()[i].getAuthorName());
					// New entries created here always take currentPackage, which is null when the
					// title is empty.
					poem.setPlayListId(currentPackage);
					poem.setDownloaded(true);
					selectedPoems.add(poem);
				}
			}
		} else {

			for (int i = 0; i < tailPos; i++) {
				if (itemAdapter.getItems()[i].isChecked()) {
					boolean bingo = false;
					for (PlayListPoem poem : selectedPoems) {
						if (itemAdapter.getItems()[i].getPoemId().equals(
								poem.getPoemId())) {
							bingo = true;
						}
					}
					if (!bingo) {
						PlayListPoem poem = new PlayListPoem();
						poem.setPoemId(itemAdapter.getItems()[i].getPoemId());
						poem.setPeriodId(itemAdapter.getItems()[i]
								.getPeriodId());
						poem.setTitle(itemAdapter.getItems()[i].getTitle());
						poem.setAuthorName(itemAdapter.getItems()[i].getAuthorName());
						// In edit mode new entries join the existing list by its id; otherwise
						// they join the list created in loadData.
						poem.setPlayListId(flag == 1 ? clickedPoemId : currentPackage);
						poem.setDownloaded(true);
						selectedPoems.add(poem);
					}
				} else {
					// If an id appears more than once in selectedPoems, only the last match is
					// removed in this pass.
					PlayListPoem pendingRemovePoem = null;
					boolean bingo = false;
					for (PlayListPoem poem : selectedPoems) {
						if (itemAdapter.getItems()[i].getPoemId().equals(
								poem.getPoemId())) {
							bingo = true;
							pendingRemovePoem = poem;
						}
					}
					if (bingo) {
						selectedPoems.remove(pendingRemovePoem);
					}
				}
			}
		}

	}

	
	
	/**
	 * Colours the chosen tab white and the other tabs dark. In edit mode it also clears the middle
	 * title. Tab 0 or any unknown value changes nothing.
	 */
	private void highlightTab(int i){
		switch (i) {
		case 1:
			renjiaoTab.setTextColor(Color.WHITE);
			sujiaoTab.setTextColor(Color.parseColor("#0b364f"));
			beishidaTab.setTextColor(Color.parseColor("#0b364f"));
			yuwensTab.setTextColor(Color.parseColor("#0b364f"));
			zongheTab.setTextColor(Color.parseColor("#0b364f"));
			if(flag==1){
				middleTitle.setText("");
			}
			break;
		case 2:
			renjiaoTab.setTextColor(Color.parseColor("#0b364f"));
			sujiaoTab.setTextColor(Color.WHITE);
			beishidaTab.setTextColor(Color.parseColor("#0b364f"));
			yuwensTab.setTextColor(Color.parseColor("#0b364f"));
			zongheTab.setTextColor(Color.parseColor("#0b364f"));
			if(flag==1){
				middleTitle.setText("");
			}
			break;
		case 3:
			renjiaoTab.setTextColor(Color.parseColor("#0b364f"));
			sujiaoTab.setTextColor(Color.parseColor("#0b364f"));
			beishidaTab.setTextColor(Color.WHITE);
			yuwensTab.setTextColor(Color.parseColor("#0b364f"));
			zongheTab.setTextColor(Color.parseColor("#0b364f"));
			if(flag==1){
				middleTitle.setText("");
			}
			break;
		case 4:
			renjiaoTab.setTextColor(Color.parseColor("#0b364f"));
			sujiaoTab.setTextColor(Color.parseColor("#0b364f"));
			beishidaTab.setTextColor(Color.parseColor("#0b364f"));
			yuwensTab.setTextColor(Color.WHITE);
			zongheTab.setTextColor(Color.parseColor("#0b364f"));
			if(flag==1){
				middleTitle.setText("");
			}
			break;
		case 5:
			renjiaoTab.setTextColor(Color.parseColor("#0b364f"));
			sujiaoTab.setTextColor(Color.parseColor("#0b364f"));
			beishidaTab.setTextColor(Color.parseColor("#0b364f"));
			yuwensTab.setTextColor(Color.parseColor("#0b364f"));
			zongheTab.setTextColor(Color.WHITE);
			if(flag==1){
				middleTitle.setText("");
			}
			break;

		default:
			break;
		}
		
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	/**
	 * Keeps its own reference to the array it was given, so getItems returns the same objects the
	 * rows display and toggle.
	 */
	public class ItemAdapter extends ArrayAdapter<WalkmanEditItem> {
		WalkmanEditItem[] items;

		public ItemAdapter(Context context, int textViewResourceId,
				WalkmanEditItem[] items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		public WalkmanEditItem[] getItems() {
			return items;
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves through exitEditor without syncing or saving, so unsaved checks are dropped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitEditor();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * In edit mode it opens WalkmanActivity with the list name and id before finishing. Otherwise
	 * it only finishes, using a custom transition.
	 */
	private void exitEditor() {
		
		if (flag == 1) {
			Intent intent = new Intent(WalkmanEditActivity.this, WalkmanActivity.class);
			intent.putExtra("clickname", title);
			intent.putExtra("clickid", clickedPoemId);
			startActivity(intent);
			finish();

		} else {
			finish();
			overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		}
	}
}
