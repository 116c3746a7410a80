/*
 * Runnable that sets up the exercise screen in a fixed order: after initHwr it loads exercise from
 * db by publish_ID and poem_ID, calls firstQuestion, creates the recording directory, and only
 * then posts what=201 to mHandler.
 */
package com.seltefen.poem.dekaron;

import android.os.Message;

class LoadExercisesTask implements Runnable {

    private final ExercisesActivity activity;

    LoadExercisesTask(ExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        /*手写识别初始化*/
        activity.initHwr();
        activity.exercise = activity.db.getExercisesQuestion(activity.publish_ID,activity.poem_ID);
        activity.firstQuestion();
        activity.createRecordingDir();
        Message msg = new Message();
        msg.what = 201;
        activity.mHandler.sendMessage(msg);
    }
}
