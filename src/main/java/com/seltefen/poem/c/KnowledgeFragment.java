/*
 * Shows a fixed knowledge page. onCreateView inflates the layout, and onViewCreated sets the
 * shared typefaces from MainActivity and wires the menu button. A click on that button opens the
 * host activity's left drawer.
 */
package com.seltefen.poem.c;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem3.R;

/**
 * 基础知识页面
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class KnowledgeFragment extends Fragment implements View.OnClickListener {

	//父Activity的抽屉布局
	private DrawerLayout drawerLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.basic_knowlage, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Looked up in the host activity, not in this view, so the activity's layout must contain
		// id_drawerlayout2; otherwise this is null and a menu click fails.
		drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.id_drawerlayout2);

		//菜单按钮，打开左菜单
		TextView menuButton = (TextView) view.findViewById(R.id.show_menu_button);
		menuButton.setTypeface(MainActivity.simliTypeFace);
		menuButton.setOnClickListener(this);

		TextView titleView = (TextView) view.findViewById(R.id.tittle_center);
		titleView.setTypeface(MainActivity.simliTypeFace);

		TextView contentView = (TextView) view.findViewById(R.id.content);
		contentView.setTypeface(MainActivity.charTypeFace);
	}

	@Override
	public void onClick(View v) {
		// Only the menu button registers this listener, so any click opens the drawer without
		// checking which view was clicked.
		drawerLayout.openDrawer(Gravity.LEFT);
	}
}
