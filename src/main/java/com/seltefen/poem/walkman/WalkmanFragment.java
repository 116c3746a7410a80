/*
 * Lists the saved play lists read from the SQLite helper, lets the user open one, and lets the
 * user start a new one by name. onViewCreated wires the menu button to open the host activity's
 * left drawer and the add button to a name dialog, then loadList fills the ListView and the ad bar
 * is hidden. walkmanList is shared with PackageItemClickListener, which reads it by tapped
 * position. refreshList reloads it from the database and hands the same list to the adapter.
 */
package com.seltefen.poem.walkman;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem.model.PlayListInfo;
import com.seltefen.poem.utils.SQLiteHelper;
import com.seltefen.poem3.R;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class WalkmanFragment extends Fragment implements View.OnClickListener{

	private RelativeLayout adLayout ;
	private ImageView menuButton ;
	private ListView listView ;
	private TextView addButton ;
	private TextView titleView ;
	private DrawerLayout drawer ;
	/**
	 * Package-visible so the item click listener can map a tapped position to its play list; it is
	 * replaced on each load or refresh.
	 */
	ArrayList<PlayListInfo> walkmanList ;
	/**
	 * Stays null when the first load gets a null list.
	 */
	public WalkmanPackageAdapter adapter ;
	/**
	 * Created lazily by loadList or refreshList, whichever runs first, and reused afterwards.
	 */
	private SQLiteHelper dbHelper ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.walkmanpackage,container,false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Looked up in the activity's view tree, not the fragment's, because the drawer belongs to
		// the host layout.
		drawer = (DrawerLayout)getActivity().findViewById(R.id.id_drawerlayout2);
		// 广告栏
		adLayout = (RelativeLayout)view.findViewById(R.id.relative_ad);
		
		// 标题
		menuButton = (ImageView)view.findViewById(R.id.show_menu_button);
		titleView = (TextView)view.findViewById(R.id.tittle_center);
		// Uses the typeface held statically by MainActivity, as the add button does.
		titleView.setTypeface(MainActivity.simliTypeFace);
	
		menuButton.setOnClickListener(this);
		
		// 添加列表
		addButton = (TextView)view.findViewById(R.id.add_list);
		addButton.setTypeface(MainActivity.simliTypeFace);
		addButton.setOnClickListener(this);
		
		listView = (ListView)view.findViewById(R.id.walkman_listview);
		loadList();
		
		adLayout.setVisibility(View.GONE) ;
	}
	
	private void loadList(){
		if(dbHelper==null){
			dbHelper = new SQLiteHelper(getActivity());
		}
		walkmanList=dbHelper.getAllWalkmanList();
		// A null result leaves the ListView without an adapter or click listener, and adapter
		// stays null.
		if(walkmanList!=null){
			adapter = new WalkmanPackageAdapter(getActivity(),walkmanList);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new PackageItemClickListener(this));
		}
	}
	
	public void refreshList(){
		if(dbHelper==null){
			dbHelper=new SQLiteHelper(getActivity());
		}
		walkmanList=dbHelper.getAllWalkmanList();
		// Requires an adapter set by an earlier loadList that got a list from the database.
		adapter.updateItems(walkmanList);
	}
	
	private void showAddDialog(){
		final Dialog dialog = new Dialog(getActivity(),R.style.dialog);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View contentView = inflater.inflate(R.layout.walkman_dialog, null);
		final EditText nameInput = (EditText)contentView.findViewById(R.id.definition_name);
		ImageView cancelButton = (ImageView)contentView.findViewById(R.id.walkman_cancel);
		ImageView saveButton = (ImageView)contentView.findViewById(R.id.walkman_save);
		
		// Both listeners get the same dialog so that either one can close it.
		cancelButton.setOnClickListener(new CancelClickListener(this,dialog));
		saveButton.setOnClickListener(new SaveClickListener(this,nameInput,dialog));
		
		// Touching outside does not close the dialog; only cancel or a save with a non-empty name
		// does.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(contentView);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		 int screenWidth = metrics.widthPixels;
		 int screenHeight = metrics.heightPixels;
		 // Example: on a 1080 by 1920 pixel screen the dialog is 1000 pixels wide and 640 tall,
		 // drawn at 70% opacity.
		 lp.width = screenWidth-80;
		 lp.height = screenHeight/3;
		 lp.alpha = 0.7f;
		 dialogWindow.setAttributes(lp);
		 dialog.show();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this fragment as listener, so the view id selects the action.
		switch (v.getId()) {
		case R.id.show_menu_button:
			drawer.openDrawer(Gravity.LEFT);
			break;
		case R.id.add_list:
			showAddDialog();
			break;
		}
	}
}
