/*
 * Runs exercise-screen UI work on the handler's thread, picked by message code. Code 1 calls
 * clickRecgBtn then answer. Code 1001 clears promptFlug and hides tishi. Code 301 calls
 * initAdwoAd. Code 201 attaches the prepared rows, writes each written answer into its box and
 * colours the box, then closes show_dialog.
 */
package com.seltefen.poem.dekaron;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.seltefen.poem3.R;

class ExerciseMessageHandler extends Handler {
	final ExercisesActivity activity;
	
	ExerciseMessageHandler(ExercisesActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		if (msg.what == 1) {
			activity.clickRecgBtn();
			activity.answer();
			
		} else if (msg.what == 1001) {
			activity.promptFlug = false;
			activity.tishi.setText("");
			activity.tishi.setVisibility(View.GONE);
			
		} else if (msg.what == 301) {
			activity.initAdwoAd();
		}
		else if (msg.what == 201) {
			// Rows from add_linear_array are attached in list order, so they appear in that order
			// under add_poem_relative.
			for (LinearLayout vLayout : activity.add_linear_array) {
				activity.add_poem_relative.addView(vLayout);
			}

			// Assumes getWritePoems has at least as many entries as imageList. Each box is marked
			// correct when its answer equals the written one, and the first box uses the "_n"
			// drawables.
			if (activity.exercise.getWritePoems() != null) {
				for (int i = 0; i < activity.imageList.size(); i++) {
					
					

					activity.imageList.get(i).getTextView().setText(
							activity.exercise.getWritePoems()[i]);
					if (activity.imageList.get(i).getAnswer().equals(
							activity.exercise.getWritePoems()[i])) {
						if (i == 0) {
							activity.imageList.get(i).getTextView().setBackgroundResource(
									R.drawable.box_wu_n);
						} else {
							activity.imageList.get(i).getTextView().setBackgroundResource(
									R.drawable.box_wu);
						}
					} else {
						if (i == 0) {
							
							activity.imageList.get(i).getTextView().setBackgroundResource(
									R.drawable.box_wrong_n);
						} else {
							activity.imageList.get(i).getTextView().setBackgroundResource(
									R.drawable.box_wrong);
						}

					}
				}
			}

			// The dialog closes only after the rows are attached and the boxes filled, so it
			// covers that work. It also closes when getWritePoems is null.
			activity.show_dialog.dismiss();
		} 
	}
}
