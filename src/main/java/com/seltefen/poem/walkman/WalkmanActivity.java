/*
 * Screen for a single play list. It loads the list's poems from SQLite using the id from the
 * Intent extras and plays each poem's bundled mp3 in order through one reused MediaPlayer.
 * playState (idle, playing or paused) and currentIndex are the shared state that the button
 * handlers, the completion callback and the next/previous methods read and change. Other classes
 * in this package receive this activity for the dialogs, the popup controls, the list clicks and
 * the background delete task; the package-visible methods and fields are what those classes can
 * reach. Ads are shown only when the inherited payment flag is false.
 */
package com.seltefen.poem.walkman;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem.model.PlayListPoem;
import com.seltefen.poem.utils.SQLiteHelper;
import com.seltefen.poem3.R;
import com.sixth.adwoad.AdwoAdView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 播放列表
 * 
 */
public class WalkmanActivity extends MainActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener {

	/**
	 * This button blinks continuously and opens the popup player controls.
	 */
	private TextView playerButton;

	/*list的名称*/
	private TextView titleView;

	private TextView backButton;

	/*适配器*/
	private WalkmanAdapter adapter;

	/*播放*/
	private TextView broadcastButton;

	/*播放列表中的古诗*/
	private ArrayList<PlayListPoem> poems;

	/*编集button */
	private TextView editButton;

	/*删除button*/
	private TextView deleteButton;

	/*视图*/
	private ListView listView;

	/*DatabaseHelper*/
	SQLiteHelper dbHelper;

	public AudioManager audioManager;

	private PlayerPopupWindow popupWindow;

	private RelativeLayout adContainer;

	/** 播放列表名称*/
	private String clickName = null;

	/** 播放列表id*/
	String clickId;

	/*播放的MediaPlayer*/
	MediaPlayer mediaPlayer = null;

	/**List中正在播放的位置*/
	private int currentIndex = 0;

	/*播放的状态*/
	private static final int STATE_IDLE = 0;// 1. 空闲状态
	private static final int STATE_PLAYING = 1;// 2.播放状态
	private static final int STATE_PAUSED = 2;// 3.暂停状态

	/**
	 * currentIndex can equal poems.size() after the last poem finishes, because onCompletion
	 * increments it before checking the bound.
	 */
	int playState = STATE_IDLE;
	ProgressDialog progressDialog;

	/**
	 * The views must be found before initList runs, because initList attaches the adapter and the
	 * item-click listener to listView.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.walkman);

		//返回
		clickName = getIntent().getStringExtra("clickname");
		clickId = getIntent().getStringExtra("clickid");
		backButton = (TextView) findViewById(R.id.back_btn);
		backButton.setTypeface(simliTypeFace);
		backButton.setOnClickListener(this);

		//title
		titleView = (TextView) findViewById(R.id.tittle_center);
		titleView.setTypeface(simliTypeFace);
		titleView.setText(clickName);

		//play 
		broadcastButton = (TextView) findViewById(R.id.broadcast);
		broadcastButton.setTypeface(simliTypeFace);
		broadcastButton.setOnClickListener(this);

		//edit
		editButton = (TextView) findViewById(R.id.edite_button);
		editButton.setTypeface(simliTypeFace);
		editButton.setOnClickListener(this);

		//delete
		deleteButton = (TextView) findViewById(R.id.delete_list);
		deleteButton.setTypeface(simliTypeFace);
		deleteButton.setOnClickListener(this);

		//list
		listView = (ListView) findViewById(R.id.listview);

		playerButton = (TextView) findViewById(R.id.player_button);
		//闪烁animator
		Animation anim = new AlphaAnimation(1, 0);
		anim.setDuration(2*1000); /// 2s
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);
		playerButton.startAnimation(anim);
		playerButton.setOnClickListener(this);

		//banner
		adContainer = (RelativeLayout) findViewById(R.id.relative_ad);
		// succesPayment and simliTypeFace come from MainActivity.
		if (!succesPayment) {
			adContainer.setVisibility(View.VISIBLE);
			showAd();
		} else {
			adContainer.setVisibility(View.GONE);
		}

		// Kept so it can be handed to the popup controls.
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		initList();
	}

	private void showAd() {
		RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		//居中显示
		mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		//背景透明
		boolean backGroundTransparentFlag = false;
		// The view is added centered horizontally inside the ad container, with the
		// background-transparency flag set to false.
		AdwoAdView mAdView = new AdwoAdView(this, getResources().getString(R.string.adwo_id), backGroundTransparentFlag, 20);
		//广告view
		adContainer.addView(mAdView, mLayoutParams);
	}

	/** 2. listview初始化显示 */
	private void initList() {
		// 查询播放的List内容
		if (dbHelper == null) {
			dbHelper = new SQLiteHelper(this);
		}
		// Every later size() or get() call on poems reads this list.
		poems = dbHelper.getBroadCastList(clickId);

		// 3. 内容写入List
		adapter = new WalkmanAdapter(this, poems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new WalkmanItemClickListener(this));
	}

	/*popupWindow的listener对象*/
	private View.OnClickListener popupClickListener = new PlayerControlsListener(this);

	@Override
	public void onDestroy() {
		// Stops playback if audio is playing, then releases the player and clears the reference,
		// so the native player does not outlive the screen.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so exitActivity's custom transition replaces the
		// default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	final void exitActivity() {
		finish();
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}

	final void runInBackground() {
		// The dialog is stored in a field so other classes in the package can reach it while
		// DeletePackageTask runs on its own thread.
		progressDialog = ProgressDialog.show(this, "请等待", "处理中...");
		new Thread(new DeletePackageTask(this)).start();
	}

	Handler handler = new DeleteResultHandler(this);

	private void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog can be dismissed, and the actual deletion is left to
		// ConfirmFinishDialogListener.
		builder.setTitle("随身听").setCancelable(true).setMessage("您确定要删除播放列表吗?").setPositiveButton("确定", new ConfirmFinishDialogListener(this))
				.setNegativeButton("取消", new CancelDialogListener(this));
		builder.create().show();
	}

	protected void showEnableDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("随身听");
		builder.setMessage("开启随身听功能并播放音频?").setPositiveButton("确定", new ConfirmStopDialogListener(this)).setNegativeButton("取消", new DismissDialogListener(this));
		builder.create().show();
	}

	private void  togglePlayback() {
		// Stop and pause are separate: stopping resets to idle and index 0, while pausing keeps
		// the prepared player so start resumes it.
		switch (playState) {
		case STATE_PAUSED: // 暂停转为播放
			mediaPlayer.start();
			playState = STATE_PLAYING;
			break;
		case STATE_IDLE:
			// 3.默认情况下转为播放
			currentIndex = 0;
			// No audio starts here; the enable dialog's listeners decide what happens next.
			showEnableDialog();
			break;
		case STATE_PLAYING:// 3.播放状态下转为停止
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			// The highlight is cleared before currentIndex is reset, so the row that was playing
			// is the one deselected.
			adapter.deselectItem(currentIndex);
			adapter.notifyDataSetChanged();
			playState = STATE_IDLE; // 转为空闲状态
			currentIndex = 0;
			broadcastButton.setText("播放");
			break;
		default:
			break;
		}
	}

	/*播放当前位置的古诗*/
	final void playCurrent() {
		// Returns without action for an empty list or for an index that has run past the end.
		if (poems.size() <= 0 || currentIndex >= poems.size()) {
			return;
		}
		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setOnCompletionListener(this);
			}
			// A poem id of 12 opens PoemSound/p12.mp3 from the APK assets.
			AssetFileDescriptor fileDescriptor = getResources().getAssets().openFd("PoemSound/p" + poems.get(currentIndex).getPoemId() + ".mp3");
			// The player is reused across poems, so it is reset to the idle state before it takes
			// a new source.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
			// The descriptor is closed once the player holds its source, and prepare then runs
			// synchronously before start.
			fileDescriptor.close();
			mediaPlayer.prepare();
			mediaPlayer.start();
			playState = STATE_PLAYING;
			broadcastButton.setText("停止");
			// 高亮
			adapter.selectItem(currentIndex);
			adapter.notifyDataSetChanged();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The result joins ids with commas: ids 3, 7 and 9 give "3,7,9", and an empty list gives an
	 * empty string.
	 */
	public String getPoemIds() {
		String poemIds = "";
		for (int i = 0; i < poems.size(); i++) {
			if (poemIds.equals("")) {
				poemIds = poems.get(i).getPoemId();
			} else {
				poemIds = poemIds + ',' + poems.get(i).getPoemId();
			}
		}
		return poemIds;
	}

	@Override
	public void onClick(View v) {
		boolean isPlaying = false;
		switch (v.getId()) {

		//back
		case R.id.back_btn:
			exitActivity();
			break;

		//play
		case R.id.broadcast:
			// Play is refused on an empty list, so togglePlayback never runs without poems.
			if (poems.size() == 0) {
				Toast.makeText(this, "无古诗可播放", Toast.LENGTH_SHORT).show();
			} else {
				togglePlayback();
			}
			break;

		//List Edit
		case R.id.edite_button:
			// The edit screen receives the list name, flag 1, the list id and the poem list. This
			// activity finishes, so returning does not come back to it.
			Intent intent = new Intent(WalkmanActivity.this, WalkmanEditActivity.class);
			intent.putExtra("edittext", clickName);
			intent.putExtra("walkmanflug", 1);
			intent.putExtra("clickpoem", clickId);
			intent.putExtra("poemList", poems);
			startActivity(intent);
			WalkmanActivity.this.finish();
			break;

		//delete List
		case R.id.delete_list:
			showDeleteDialog();
			break;

		//player
		case R.id.player_button:
			// The popup is told whether audio is currently playing.
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					isPlaying = true;
				}
			}
			// Each click builds a new popup; the completion and next/previous methods update
			// whichever popup was created last.
			popupWindow = new PlayerPopupWindow(this, popupClickListener, audioManager, isPlaying);
			popupWindow.showAtLocation((View) findViewById(R.id.listview), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		default:
			break;
		}
	}

	// 播放结束
	@Override
	public void onCompletion(MediaPlayer mp) {
		// With 3 poems, the end of poem 2 moves the index to 3, which fails the bound and sets
		// playback to idle.
		currentIndex++;
		if (currentIndex < poems.size()) {
			// 循环下一首
			this.playCurrent();
			if (popupWindow != null && popupWindow.getPlayPauseButton() != null) {
				popupWindow.getPlayPauseButton().setImageResource(R.drawable.pause);
			}
		} else {
			// 最后一首结束
			playState = STATE_IDLE;
			broadcastButton.setText("播放");
			Toast.makeText(this, "当前已经是最后一首古诗了", Toast.LENGTH_SHORT).show();
		}
	}

	/*播放下一首*/
	final void playNext() {
		// The index moves forward only when it is below the last position, so the last poem shows
		// a message instead.
		if (currentIndex < (poems.size() - 1)) {
			currentIndex++;
			this.playCurrent();
			if (popupWindow != null && popupWindow.getPlayPauseButton() != null) {
				popupWindow.getPlayPauseButton().setImageResource(R.drawable.pause);
			}
		} else {
			Toast.makeText(this, "当前已经是最后一首古诗了", Toast.LENGTH_SHORT).show();
		}
	}

	/*播放上一首*/
	final void playPrevious() {

		// After the last poem has finished, the index is 3 for 3 poems; it drops to 2 here, then
		// to 1 below, and poem 1 plays.
		if (currentIndex == poems.size()) {
			currentIndex--;
		}

		// 当前index大于0则可以移到上一个
		if ((currentIndex < poems.size()) && (currentIndex > 0)) {
			currentIndex--;

			this.playCurrent();

			if (popupWindow.getPlayPauseButton() != null) {
				popupWindow.getPlayPauseButton().setImageResource(R.drawable.pause);
			}
		} else if (currentIndex == 0) {
			Toast.makeText(this, "当前已经是第一首古诗了", Toast.LENGTH_SHORT).show();
		}
	}
}
