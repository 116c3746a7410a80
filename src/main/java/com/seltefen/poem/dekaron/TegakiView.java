/*
 * Captures handwriting on a fixed-size bitmap and records each stroke's points for later
 * recognition or replay. A touch down starts a stroke, and each move adds a point once the finger
 * has moved at least 4 pixels on either axis. A touch up draws the smoothed path into the bitmap
 * and, with autoRegister on, schedules message 1 on the handler after 2 seconds; the next touch
 * down cancels that pending message. Points are kept in inkData, one row per stroke, as x,y
 * shorts, with -1 filling unused slots. setHandler must be called before the first touch, since
 * startStroke and endStroke use the handler.
 */
package com.seltefen.poem.dekaron;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.seltefen.poem3.R;

import java.util.Arrays;

/**
 * 手写输入视图，记录每一笔的轨迹点
 */
public class TegakiView extends View {
    /**
     * Once 32 strokes are finished, further touches neither draw nor store anything.
     */
    private final static int MAX_STROKES = 32;
    /**
     * Rows hold 512 + 2 shorts. Since continueStroke stops at pointCount 512, slots 512 and 513 of
     * a touch-recorded row always stay -1, which ends replayStrokes' inner loop.
     */
    private final static int MAX_POINTS =  512;
    /**
     * This is the minimum move on x or y before a point is added. For example, from (10,10) a move
     * to (12,13) is ignored, while a move to (14,10) is recorded.
     */
    private final static float TOUCH_SLOP = 4;
    /**
     * The size comes from the grid dimension resources, not from the measured view, and
     * onSizeChanged does not resize it.
     */
    private Bitmap bitmap = Bitmap.createBitmap(getResources().getDimensionPixelSize(R.dimen.challenge_grid_width), getResources().getDimensionPixelSize(R.dimen.challenge_grid_height), Bitmap.Config.ARGB_4444);

    /**
     * Finished strokes are drawn into the bitmap through this canvas. The stroke in progress
     * exists only in path and is drawn in onDraw.
     */
    private Canvas canvas = new Canvas(bitmap);
    private Path path = new Path();
    private Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
    private Paint strokePaint;

    private float lastX, lastY;

    // 每笔为 (x, y) 对的序列，未使用的位置为 -1
    private short inkData[][];

    /**
     * Next free slot in the current row, counted in shorts at 2 per point. It goes back to 0 at
     * each stroke end.
     */
    private int pointCount;
    /**
     * Counts finished strokes, and is also the row that the next stroke is written to.
     */
    private int strokeCount;
    /**
     * True between touch down and up. A second down before an up is ignored, and later moves
     * extend the same stroke.
     */
    private boolean drawing;
    private Handler handler;
    /**
     * When false, endStroke schedules no message.
     */
    private boolean autoRegister;

    public TegakiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapPaint.setColor(Color.RED);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(15);
        // Filling every slot with -1 lets hasInk and replayStrokes find where the stored data
        // ends.
        inkData = new short[MAX_STROKES][MAX_POINTS + 2];
        for (int i=0;i<MAX_STROKES;i++){
            Arrays.fill(inkData[i], (short)-1);
        }
        pointCount = 0;
        strokeCount = 0;
        drawing = false;
        autoRegister = true;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        // The bitmap is drawn first so the live path appears on top of it.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        }
        canvas.drawPath(path, strokePaint);
    }

    private void startStroke(float x, float y){
        if (strokeCount >= MAX_STROKES){
            return;
        }
        if (drawing){
            return;
        }
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
        // Stored at 0 or more, so a touch just past the left or top edge is not read as the -1 end
        // or -2 stroke-break marker.
        inkData[strokeCount][pointCount + 0] = (short)Math.max(lastX, 0);
        // The cast drops the fraction, so an x of 12.7 is stored as 12.
        inkData[strokeCount][pointCount + 1] = (short)Math.max(lastY, 0);
        pointCount += 2;
        drawing = true;
        // This cancels the delayed message 1 left by the previous stroke, so it fires only 2
        // seconds after the last stroke ends.
        handler.removeMessages(1);
    }

    private void continueStroke(float x, float y){
        if (!drawing){
            return;
        }
        if (strokeCount >= MAX_STROKES){
            return;
        }
        // Once a row reaches 512 shorts (256 points), further moves add no points and no curve
        // segments.
        if (pointCount >= MAX_POINTS){
            return;
        }
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= TOUCH_SLOP|| dy >= TOUCH_SLOP){
            // The curve uses the previous point as its control and the midpoint as its end. For
            // example, going from last (0,0) to (10,20) ends this segment at (5,10).
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            inkData[strokeCount][pointCount + 0] = (short)Math.max(lastX, 0);
            inkData[strokeCount][pointCount + 1] = (short)Math.max(lastY, 0);
            pointCount += 2;
        }
    }

    private void endStroke(){
        if (!drawing) return;
        // The path ends at the last midpoint, so this line reaches the last recorded point before
        // the path is drawn into the bitmap.
        path.lineTo(lastX, lastY);
        canvas.drawPath(path, strokePaint);
        path.reset();
        drawing = false;
        pointCount = 0;
        strokeCount += 1;
        if (autoRegister){
            // 2 秒后发送自动识别消息
            handler.sendEmptyMessageDelayed(1, 2000L);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // The action is not masked, so secondary-pointer actions, which carry extra bits, fall
        // through to default.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                endStroke();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(x, y);
                invalidate();
                break;
            default:
                break;
        }
        // Returning true keeps the move and up events coming to this view after the down.
        return true;
    }

    /**
     * 清除笔迹
     */
    public void clear(){
        pointCount = 0;
        strokeCount = 0;
        for (int i=0;i<MAX_STROKES;i++){
            Arrays.fill(inkData[i], (short)-1);
        }
        // CLEAR mode sets every bitmap pixel to transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    /**
     * 写字轨迹返回
     */
    public short[][] getInkDat() {
        // The field itself is returned, not a copy, so changes made by the caller show up in later
        // replays.
        return inkData;
    }
    /**
     * 复制轨迹，-2 表示换笔，-1 表示结束
     */
    public void setInkDat(short[] inkDat) {
        // The input is read in pairs until a -1 at an even index, and a -2 pair starts the next
        // row. For example, {10,20,30,40,-2,-2,50,60,-1} fills row 0 with (10,20),(30,40) and row
        // 1 with (50,60). Older data beyond the copied points stays, and strokeCount is left for
        // replayStrokes to recount.
        int i = 0;
        int j = 0;
        for (int k=0;inkDat[k] != -1;k += 2){
            if(inkDat[k] == -2){
                i += 1;
                j = 0;
            }else{
                inkData[i][j++] = inkDat[k + 0];
                inkData[i][j++] = inkDat[k + 1];
            }
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setAutoRegFlg(boolean autoRegister) {
        this.autoRegister = autoRegister;
    }

    /**
     * 重新绘制轨迹
     */
    public void replayStrokes(){
        //目的：防止由于下次重新绘制导致的轨迹数据递增问题
        strokeCount = 0;
        // Rows are read in order until one whose first x is -1, or to the last of the 32 rows.
        for (int j=0;j<MAX_STROKES;j++){
            // A row whose first x is -1 marks the end of the stored strokes.
            if (inkData[j][0] == -1){
                break;
            }
            float x = inkData[j][0];
            float y = inkData[j][1];
            int k = 2;
            path.reset();
            path.moveTo(x, y);
            float lastX = x;
            float lastY = y;
            // Pairs are read until the -1 end marker, rebuilding the same midpoint curve as
            // continueStroke.
            for (;;){
                if (inkData[j][k] == -1){
                    break;
                }
                x = inkData[j][k + 0];
                y = inkData[j][k + 1];
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                k += 2;
            }
            // x and y hold the last point here, so the stroke closes exactly as endStroke closes
            // it.
            path.lineTo(x, y);
            canvas.drawPath(path, strokePaint);
            path.reset();
            strokeCount += 1;
        }
        invalidate();
    }

    public boolean hasInk() {
        // Only the first x of row 0 is checked. clear() resets it to -1, and startStroke sets it
        // to 0 or more.
        return inkData[0][0] != -1;
    }

    /**
     * 返回笔迹图片的副本
     */
    public Bitmap getBitmap() {
        // The copy is ARGB_8888 and immutable, so later drawing or clear() does not change what
        // the caller holds.
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
