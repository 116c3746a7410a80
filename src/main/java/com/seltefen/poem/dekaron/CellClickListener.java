/*
 * Handles a tap on one grid cell of the exercise screen. The tapped TextView becomes the
 * activity's selected cell, and its index in imageList becomes writeLocation. Every other listed
 * cell gets the plain box background.
 */
package com.seltefen.poem.dekaron;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.seltefen.poem3.R;

class CellClickListener implements View.OnClickListener {
	final ExercisesActivity activity;

	CellClickListener(ExercisesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectedCell=(TextView)v;//点击的格子
		for(int i=0;i<activity.imageList.size();i++){
			// A cell is matched by comparing its view id with each item's getIndex(). If nothing
			// matches, writeLocation keeps its previous value.
			if(activity.selectedCell.getId()==activity.imageList.get(i).getIndex()){
				activity.writeLocation=i;
				activity.selectedCell.setBackgroundResource(R.drawable.box_wu_n);
				// Only a cell that already holds text copies that text into tishi, in black. An
				// empty cell leaves tishi unchanged.
				if(!activity.selectedCell.getText().toString().equals("")){
					activity.tishi.setVisibility(View.VISIBLE);
					activity.tishi.setTextColor(Color.BLACK);
					activity.tishi.setText(activity.selectedCell.getText().toString());
				}
			}else{
				activity.imageList.get(i).getTextView().setBackgroundResource(R.drawable.box_wu);
			}
		}
	}
}
