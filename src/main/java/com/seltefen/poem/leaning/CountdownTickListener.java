/*
 * Counts the owning Anticlockwise down once per chronometer tick: a positive remaining drops by
 * one and is redisplayed; at exactly zero the chronometer stops and completeListener, when set,
 * fires; a negative value is clamped to zero without firing.
 */
package com.seltefen.poem.leaning;

import android.widget.Chronometer;

class CountdownTickListener implements Chronometer.OnChronometerTickListener {

    private final Anticlockwise owner;

    CountdownTickListener(Anticlockwise anticlockwise) {
        owner = anticlockwise;
    }

    public void onChronometerTick(Chronometer chron) {
        if (owner.remaining <= 0) {
            if( owner.remaining == 0 ) {
                owner.stop();
                if( owner.completeListener != null )
                    owner.completeListener.onComplete(); //回调事件时间到
            }
            owner.remaining = 0;
            owner.updateDisplay();
        } else {
            --owner.remaining;
            owner.updateDisplay();
        }
    };
}
