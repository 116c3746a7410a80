/*
 * Counterpart of ShowLiangClickListener for the you rating: it shows show_you in evaluation, makes
 * you_ok visible and liang_ok gone, sets the answer score to 50, then dismisses the dialog.
 */
package com.seltefen.poem.dekaron;

import android.view.View;

import com.seltefen.poem3.R;

class ShowYouClickListener implements View.OnClickListener {

    private final ExercisesActivity activity;

    ShowYouClickListener(ExercisesActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
		activity.evaluation.setImageResource(R.drawable.show_you);
		activity.evaluation.setVisibility(View.VISIBLE);
		activity.you_ok.setVisibility(View.VISIBLE);
		activity.liang_ok.setVisibility(View.GONE);
		activity.answers.setRatingScore(50);
    	activity.dialog.dismiss();

    }
}
