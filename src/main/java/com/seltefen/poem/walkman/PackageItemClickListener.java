/*
 * Opens WalkmanActivity for the tapped play list, passing its name and id as the clickname and
 * clickid extras.
 */
package com.seltefen.poem.walkman;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltefen.poem3.R;

class PackageItemClickListener implements AdapterView.OnItemClickListener {
	final WalkmanFragment fragment ;
	PackageItemClickListener(WalkmanFragment fragment){
		this.fragment = fragment ;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(),WalkmanActivity.class);
		// position indexes walkmanList directly, so it must be the list the adapter shows;
		// refreshList hands the adapter the same list it stores.
		intent.putExtra("clickname", fragment.walkmanList.get(position).getName());
		intent.putExtra("clickid", fragment.walkmanList.get(position).getId());
		// Started from the host activity with request code 3, so the result arrives in that
		// activity rather than in the fragment.
		fragment.getActivity().startActivityForResult(intent, 3);
		fragment.getActivity().overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
	}

}
