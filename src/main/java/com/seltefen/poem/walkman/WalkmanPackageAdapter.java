/*
 * Adapter for the play list screen in which each row shows a list's name and a subtitle giving its
 * poem count. updateItems swaps in a new list and calls notifyDataSetChanged so the ListView
 * redraws. The fragment passes it the same list it keeps in walkmanList, so click positions match
 * rows.
 */
package com.seltefen.poem.walkman;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltefen.poem.model.PlayListInfo;
import com.seltefen.poem3.R;

import java.util.ArrayList;

public class WalkmanPackageAdapter extends BaseAdapter{
	private Context context ;
	private ArrayList<PlayListInfo> items ;
	private PackageHolder holder ;
	
	public WalkmanPackageAdapter(Context context,ArrayList<PlayListInfo> items){
		this.context = context ;
		this.items = items ;
	}
	
	/**
	 * Replaces the reference rather than copying, so later changes to the caller's list show up
	 * here too.
	 */
	public void updateItems(ArrayList<PlayListInfo> items){
		this.items = items ;
		notifyDataSetChanged();	
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position itself, not the play list.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows are inflated and get their views cached in the tag; recycled rows reuse
		// the cached holder.
		if(convertView==null){
			convertView = View.inflate(context, R.layout.walkmanpackage_adpter, null);
			holder = new PackageHolder();
			holder.title = (TextView) convertView.findViewById(R.id.walkman_item);
			holder.subtitle = (TextView) convertView.findViewById(R.id.walkman_sub);
			convertView.setTag(holder);
		}else{
			holder = (PackageHolder) convertView.getTag();
		}
		holder.title.setText(items.get(position).getName());
		// Example: a list holding 5 poems shows the subtitle 共5首古诗.
		holder.subtitle.setText("共"+items.get(position).getPoemCount()+"首古诗");
		
		return convertView;
	}
	
	class PackageHolder{
		TextView title ;
		TextView subtitle ;
	}
 }
