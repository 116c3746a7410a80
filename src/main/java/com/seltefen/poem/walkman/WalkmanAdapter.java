/*
 * Feeds a ListView of playlist poems, one row per PlayListPoem showing its title, a dynasty and
 * author subtitle built through Util, and a flag icon shown only for items marked playing.
 * selectItem and deselectItem change that mark on the poems in the items list, which holds the
 * playing state. Neither method calls notifyDataSetChanged, so callers must notify the adapter
 * before rows redraw.
 */
package com.seltefen.poem.walkman;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltefen.poem.model.PlayListPoem;
import com.seltefen.poem.utils.Util;
import com.seltefen.poem3.R;

import java.util.ArrayList;

public class WalkmanAdapter extends BaseAdapter{
	
	private Context context ;  
	private ArrayList<PlayListPoem> items ;
	/**
	 * Reused across getView calls; between calls it only holds the views of the last row bound.
	 */
	private ItemHolder holder ;
	private Util util = null ;
	
	public WalkmanAdapter(Context context, ArrayList<PlayListPoem> items){
		this.context = context ;
		this.items = items ;
		util = new Util();
	}
	
	/**
	 * Marks only the item at position as playing and clears every other item. A position outside the
	 * list clears them all.
	 */
	public void selectItem(int position){
		for(int i=0;i<items.size();i++){
			if(i==position){
				items.get(i).setPlaying(true);
			}else{
				items.get(i).setPlaying(false);
			}
		}
	}
	
	/**
	 * Clears the mark at one position only; unlike selectItem, a position outside the list makes
	 * ArrayList.get throw IndexOutOfBoundsException.
	 */
	public void deselectItem(int position){
		items.get(position).setPlaying(false);
	} 

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position itself, not the poem.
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
		// Views are inflated and their children cached in the tag only for new rows; recycled rows
		// take the cached holder back from the tag.
		if(convertView==null){
			convertView = View.inflate(context, R.layout.walkman_adpter, null);
			holder = new ItemHolder();
			holder.title = (TextView) convertView.findViewById(R.id.walkman_item);
			holder.subtitle = (TextView) convertView.findViewById(R.id.walkman_sub);
			holder.flag = (ImageView) convertView.findViewById(R.id.image_flug);
			convertView.setTag(holder);
		}else{
			holder = (ItemHolder) convertView.getTag();
		}
		holder.title.setText(items.get(position).getTitle());
		// The subtitle joins the dynasty text found from the period id, a middle dot, and the
		// author text found from the poem id and author name.
		holder.subtitle.setText(util.chooseDynasty(items.get(position).getPeriodId())+"·"+util.getOtherAuthor(items.get(position).getPoemId(),items.get(position).getAuthorName()));
		
		// Visibility is set in both branches because a recycled row may still show the flag of the
		// item it displayed before.
		if(items.get(position).isPlaying()){
			holder.flag.setVisibility(View.VISIBLE) ;
		}else{
			holder.flag.setVisibility(View.GONE) ;
		}
		
		return convertView;
	}
	
	class ItemHolder{
		TextView title ;
		TextView subtitle ;
		ImageView flag ;
	}

}
