/*
 * Click handler for the liang rating: it shows the show_liang image in evaluation, hides you_ok
 * and shows liang_ok, sets the answer score to 40, and dismisses the activity's dialog.
 */
package com.seltefen.poem.dekaron;

import android.view.View;

import com.seltefen.poem3.R;

class ShowLiangClickListener implements View.OnClickListener {

    private final ExercisesActivity activity;

    ShowLiangClickListener(ExercisesActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
		activity.evaluation.setImageResource(R.drawable.show_liang);
		activity.evaluation.setVisibility(View.VISIBLE);
		activity.you_ok.setVisibility(View.GONE);
		activity.liang_ok.setVisibility(View.VISIBLE);
		activity.answers.setRatingScore(40);
    	activity.dialog.dismiss();

    }
}
