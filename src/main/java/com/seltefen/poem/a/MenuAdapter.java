/*
 * Feeds a list of drawer rows from a list of MenuItem. getCount and getItem read the list
 * directly. getView inflates a row only when no recycled view is given, caches its views in a
 * MenuHolder stored as the view's tag, and on every call writes the item's name and the colours
 * for its selected or unselected state.
 */
package com.seltefen.poem.a;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem3.R;

import java.util.List;

/**
 * 侧边栏菜单的适配器：每行一个图标和名称，选中的一行高亮
 */
public class MenuAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Kept by reference, so changes to the list or to an item's selected flag show the next time
	 * the rows are redrawn.
	 */
	private List<MenuItem> items;

	public MenuAdapter(Context context, List<MenuItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row's position doubles as its id, so an id stays tied to an item only while the list
		// order is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.menu_adpter, parent, false);
			holder = new MenuHolder();
			holder.layout = (LinearLayout) convertView.findViewById(R.id.munu_linearlayout);
			holder.name = (TextView) convertView.findViewById(R.id.menu_name);
			// The typeface is set only when a row is inflated; a recycled row keeps it.
			holder.name.setTypeface(MainActivity.simliTypeFace);
			convertView.setTag(holder);
		} else {
			holder = (MenuHolder) convertView.getTag();
		}
		MenuItem item = items.get(position);
		holder.name.setText(item.getName());
		// 选中项：深色底白字；其它：浅色底深色字
		if (item.getSelected() == 1) {
			// Both branches set the background and text colour because a recycled row still
			// carries the colours of the item it showed before.
			holder.layout.setBackgroundColor(Color.parseColor("#0b364f"));
			holder.name.setTextColor(Color.WHITE);
		} else {
			holder.layout.setBackgroundColor(Color.parseColor("#f2efe6"));
			holder.name.setTextColor(Color.parseColor("#0b364f"));
		}
		return convertView;
	}

	class MenuHolder {
		LinearLayout layout;
		TextView name;
	}
}
