/*
 * Shows one poem loaded from SQLite and drives its study modes. A read-along tab animates each row
 * as the narration reaches that row's timestamp, and three text tabs are filled from the poem
 * record. A follow-along tab pauses the voice track at each row's end with a waiting animation,
 * then records and replays the user's voice. Rows are ViewState objects in textItems or geduItems,
 * and the shared cursor curIndex walks whichever list is active, using times that bindTextTimes
 * and bindGenduTimes copy from the poem's timeline string. Delayed messages on handler and
 * periodic tickers move playback from row to row, flags such as syncEnabled, trackingEnabled and
 * seekingFlag are cleared on the stop and exit paths before players are released, and previous and
 * next step through poemIdList.
 */
package com.seltefen.poem.leaning;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem.d.PoemDetail;
import com.seltefen.poem.d.ViewState;
import com.seltefen.poem.dekaron.ExercisesActivity;
import com.seltefen.poem.utils.SQLiteHelper;
import com.seltefen.poem.utils.Util;
import com.seltefen.poem3.R;
import com.sixth.adwoad.AdwoAdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PoemMessageActivity extends MainActivity implements View.OnClickListener,Chronometer.OnChronometerTickListener{
  
	//seekbar音量
	 private SeekBar volumeSeekBar;
		//最大音量
	  private int  maxVolume;
	 //当前音量
	  private int curVolume; 
      //广告布局
	  private  RelativeLayout  adLayout;
	  //音频管理器
	  public  AudioManager  audioManager;
	  //诗名列表
	  private ArrayList<String> poemIdList;
	  //诗文
	  ArrayList<ViewState>    textItems;
      //跟读
	  ArrayList<ViewState>    geduItems;
  
	  /**
	   * The icon animation most recently started on a follow-along row; play, wait and stop steps
	   * stop it before pointing it at a new drawable.
	   */
	  AnimationDrawable  animDrawable;
	  /**
	   * Loading dialog opened by showLoadingPoem or showLoadingGendu while a loader runs on a
	   * background thread.
	   */
	  ProgressDialog progressDialog;
	  /**
	   * Created once in onCreate and used for asset playback, dynasty and author text and
	   * background music; onDestroy sets it to null, so nothing may use it afterwards.
	   */
	  Util util;
	  // 更新进度条
	  private Timer timer;
	  /**
	   * Paired with timer; both are created together by startTimer.
	   */
	  private TimerTask timerTask;
	   //载入广告
	  private AdwoAdView adView;
	  /**
	   * Id from the launching intent, used only for the first database read; previous and next
	   * load records by poemIdList entries instead.
	   */
	  private String poemId;
	  /**
	   * Disabled at either end of poemIdList by swapping to the *_no image and removing the click
	   * listener, not by setEnabled.
	   */
	  private ImageView prevBtn,nextBtn;
	  /**
	   * Shared by every ColorTrackView built here, carrying the asset font and text colour.
	   */
	  private Paint  paint;
	  //总时长
	  long    maxTime;
	  
	  //标题控件
	  private TextView backBtn, titleView;
      //选项卡
	  private TextView xinshangTab,yiwenTab,zhushiTab,zuozheTab,genduTab;
	  //底部挑战按钮
	  private  TextView  dekaronBtn;
	  //诗布局和跟读布局
	  LinearLayout   poemLayout,genduLayout;
	  //选项卡里的内容
	  private TextView contentView;
	  /**
	   * Emptied and refilled by the three text tabs each time one of them is chosen.
	   */
	  private LinearLayout  tabContentLayout;
	  
	  /**
	   * Created lazily in loadPoem and kept for the previous and next lookups.
	   */
	  private SQLiteHelper  dbHelper;
	  //诗词详细信息
	  PoemDetail  poemMessage;
	  /**
	   * poemScroll is visible in tabs 1 and 5 and is also what follow-along rows scroll;
	   * genduScroll is shown for tabs 2 to 4.
	   */
	  private ScrollView    poemScroll,   genduScroll;
	  /**
	   * Position of the main player in milliseconds; its maximum is the audio duration set in
	   * playPoemSound.
	   */
	  SeekBar progressSeekBar;
	  /**
	   * Playback panel, toggled by taps on the poem or by the menu key in tab 1 and hidden on
	   * entering any other tab.
	   */
	  private RelativeLayout playerLayout;
      /**
       * Counts up elapsed play time; its base is moved whenever the progress bar changes.
       */
      Chronometer  	addTimeView;
      //记录时间控件
      Anticlockwise reduceTimeView;
      /**
       * Switches between the play and pause images in togglePlay and onAppreciationTab.
       */
      ImageView  startStopBtn;
      //标题、作者、诗句的字号
      int  titleSize;
      int  authorSize;
      int  contentSize;
      
	  /**
	   * Main player for the whole narration; it lives as long as the activity and is released and
	   * set to null only in onDestroy.
	   */
	  MediaPlayer  player=new MediaPlayer();
	  
	  /**
	   * Follow-along voice player; null means playGenduSound creates a new one from the poem's
	   * audio asset.
	   */
	  MediaPlayer  voicePlayer=null;//朗读
	  /**
	   * Replays the user's recording for the current row; reset and reused between rows.
	   */
	  private MediaPlayer  recordPlayer = null;//录音播放
	  /**
	   * Reused across rows; stopRecording must run before reset and is guarded by the recording
	   * flag.
	   */
	  private MediaRecorder recorder = null;//录音
	  
	  /**
	   * Latest follow-along ticker Runnable posted by startPlayThread.
	   */
	  private Runnable  playThread=null;
	  
	  /**
	   * Scratch reference reused while building rows; after a build it points at the last row's
	   * view.
	   */
	  private ColorTrackView  currentTrack;
	  /**
	   * Cleared on entering tab 1 or tab 5.
	   */
	  ColorTrackView  selectedTrack=null;
	  //背景音乐状态
	  private int   status=0;
      /**
       * Passed on as a string to the exercises screen.
       */
      private   int    publishId=0;
      /**
       * location is this poem's index in poemIdList; lastLocation is the index whose follow-along
       * rows were last built, which startGendu compares, together with loadedFlag, to decide
       * whether to rebuild.
       */
      private   int    location=-1,lastLocation=-1;
      //选项卡.   
      private int     tabMode=1;
      //诗词是否被添加布局
      private  int   loadedFlag=0;
      //全局索引
      int   curIndex=0;
      /**
       * stopAllAudio stops the recording player when this is 0, also stops the recorder and voice
       * when it is 1, and with -1 stops only the animation.
       */
      int     playMode=-1;
      /**
       * 1 while in tab 5; onAppreciationTab changes 1 to 2, and togglePlay then restarts narration
       * from the beginning and sets 0.
       */
      private int   playState=0;
      /**
       * Folder for recordings, set by createRecordDir only when external storage is mounted; null
       * until then.
       */
      private String recordDir=null;
      //诗词名
      private  String  poemKey=null;
      /**
       * Cleared on the stop, seek-start and exit paths and set again when narration plays, resumes
       * or is seeked.
       */
      boolean  syncEnabled=true;
      /**
       * Set to true only by startPlayThread; cleared when a row's end pauses the voice and on the
       * stop and exit paths.
       */
      boolean  trackingEnabled=true;
      /**
       * When true, the next playGenduSound call starts the paused voice again; it is cleared after
       * use and on resets.
       */
      private  boolean resumeAfterWait=false;
      /**
       * Reset to false on entering tab 5 and at each row's end.
       */
      boolean  audioPaused=false;
      /**
       * Set while narration timing is not valid (drag in progress, stop, tab change or exit) and
       * cleared once playback restarts.
       */
      boolean seekingFlag=false;
      //暂停标志
      boolean  pausedFlag=false;
      
      /**
       * Read by togglePlay on resume: when set, timing restarts from zero; reloadPoem clears it.
       */
      boolean  restartFlag=false;
      //离开标志
      boolean  leavingFlag=false;
      //播放时拖动进度条标志
      boolean  seekedFlag=false;
     //暂停开始时间
      private  long pauseStartTime=0;
      /**
       * Milliseconds spent paused, summed in togglePlay from elapsedRealtime; reset together with
       * pauseStartTime and basePosition on tab 1 and on reload.
       */
      private  long pausedTotal=0;
      /**
       * Chronometer base in elapsedRealtime milliseconds; ProgressListener derives it from the bar
       * position.
       */
      long   basePosition=0;
      long  baseTime=0;
      /**
       * What-codes for handler; removeAllMessages cancels codes 1 to 8, which includes these
       * three.
       */
      static  final  int    MESSAGE_PLAY_POEM=1;
      static final  int    MESSAGE_WAIT_END=2;
      static final  int    MESSAGE_RECORDE_END=3;
     
      
      /**
       * Activity-wide handler for all delayed steps; playGenduAnimation clears everything queued
       * on it, including message 401.
       */
      public   Handler     handler=new PoemMessageHandler(this);
      
      /**
       * Guards so that a row's start and its end are each handled once, even if syncGenduItem is
       * called repeatedly inside the same ±0.15 s window; startPlayThread resets both to -1.
       */
      int  lastPlayedIndex=-1;
	  int  lastWaitIndex=-1;
      /**
       * Set after recorder.start; stopRecording checks it because MediaRecorder rejects stop on a
       * recorder that is not running.
       */
      boolean  recording=false;
      
      int cursor=0;
      
	/**
	 * Setup order matters: poemIdList is copied before bindPlayerViews reads it, views are bound
	 * before loadPoem calls selectTab, and volumeSeekBar is looked up in bindPlayerViews before
	 * the volume code uses it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poem_message);
		
		// Missing extras give publish id 0 and location -1; with -1 the previous button stays
		// enabled.
		poemId=getIntent().getStringExtra("poemid");
		publishId=getIntent().getIntExtra("publish_ID",0);
		
		location=getIntent().getIntExtra("location",-1);
		// Starting lastLocation equal to location while loadedFlag is still 0 makes the first
		// visit to tab 5 build its rows.
		lastLocation=location;
		//赋诗名id列表值
		if(all_poemID_list!=null) {
			// If the list is null, the next button later gets no listener.
			poemIdList=all_poemID_list;
		}
		// 使图片不失真
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.parseColor("#010101"));
		// Asset font used for the text of every row.
		paint.setTypeface(Typeface.createFromAsset(getAssets(), "font/kaiti.ttf"));
		
		// 构建util对象
		if (util == null) {
			util = new Util(this);
		}
		bindTabViews();
		bindPlayerViews();

		//从数据库载入诗词
		loadPoem();

		audioManager = (AudioManager) getSystemService (Context.AUDIO_SERVICE);
		//获取最大音量
		maxVolume = audioManager.getStreamMaxVolume(  AudioManager.STREAM_MUSIC);
		//设置滚动条最大值
		volumeSeekBar.setMax(maxVolume);
		//获取当前音量
		curVolume=   audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Writes back the volume just read, so the level is unchanged; flags 0 requests no extra
		// behaviour.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,curVolume, 0);
		volumeSeekBar.setProgress(curVolume);
		//拖动事件
		volumeSeekBar.setOnSeekBarChangeListener(new VolumeListener());
	}
    
	 //选项卡
	private void bindTabViews() {
		
		// Binds the title, tab buttons, exercises button and layouts, with every button routed to
		// onClick; of the two scroll views only poemScroll starts visible.
		backBtn=(TextView)findViewById(R.id.back_btn);
		backBtn.setTypeface(simliTypeFace);
		backBtn.setOnClickListener(this);
		titleView=(TextView)findViewById(R.id.tittle_center);	
		titleView.setTypeface(simliTypeFace);
		
		xinshangTab=(TextView)findViewById(R.id.xinshang);
		xinshangTab.setTypeface(simliTypeFace);
		xinshangTab.setOnClickListener(this);
		
		yiwenTab=(TextView)findViewById(R.id.yiwen);
		yiwenTab.setTypeface(simliTypeFace);
		yiwenTab.setOnClickListener(this);
		
		zhushiTab=(TextView)findViewById(R.id.zhushi);
		zhushiTab.setTypeface(simliTypeFace);
		zhushiTab.setOnClickListener(this);
		
		zuozheTab=(TextView)findViewById(R.id.zuozhe);
		zuozheTab.setTypeface(simliTypeFace);
		zuozheTab.setOnClickListener(this);
		
		genduTab=(TextView)findViewById(R.id.gendu);
		genduTab.setTypeface(simliTypeFace);
		genduTab.setOnClickListener(this);
		
		
		dekaronBtn=(TextView)findViewById(R.id.dekaron);
		dekaronBtn.setTypeface(simliTypeFace);
		dekaronBtn.setOnClickListener(this);
		
		poemLayout=(LinearLayout)findViewById(R.id.poem_linear);
		poemLayout.setOnClickListener(this);
		genduLayout=(LinearLayout)findViewById(R.id.gendu_linear);
		
		poemScroll=(ScrollView)findViewById(R.id.scrollview1);
		 poemScroll.setVisibility(View.VISIBLE);
		genduScroll=(ScrollView)findViewById(R.id.scrollview2);
		genduScroll.setVisibility(View.GONE);
		tabContentLayout=(LinearLayout)findViewById(R.id.three_linear);
		 
		playerLayout=(RelativeLayout)findViewById(R.id.include_player);
		
		adLayout=(RelativeLayout)findViewById(R.id.relative_ad);
		// Without payment the ad area is shown and message 401 goes to handler after 2000 ms;
		// onDestroy removes that message if it is still pending.
		if (succesPayment == false) {
			adLayout.setVisibility(View.VISIBLE);
			Message message = new Message();
			message.what = 401;
			handler.sendMessageDelayed(message, 2000);
		}else{
			adLayout.setVisibility(View.GONE);
		}
	}
	
	
   final  void addAdView() {
	    
	    // Centers the ad view horizontally; the view is created once and kept in adView.
	    RelativeLayout.LayoutParams layout=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
	 	if(adView==null){
	 		adView = new AdwoAdView(this, this.getResources().getString(R.string.adwo_id), false, 30);
	 	  }
	 	adLayout.addView(adView,layout);
	  }

	private void bindPlayerViews() {
		// Must run after location and poemIdList are set, since the previous and next buttons are
		// enabled from them.
		addTimeView=(Chronometer)findViewById(R.id.add_time);
		addTimeView.setOnChronometerTickListener(this);
		reduceTimeView=(Anticlockwise)findViewById(R.id.reduce_time);
		progressSeekBar=(SeekBar)findViewById(R.id.precess_seekbar);
		progressSeekBar.setOnSeekBarChangeListener(new ProgressListener());

		prevBtn=(ImageView)findViewById(R.id.previous);
		// At index 0 the previous button gets the disabled image and no listener.
		if(location==0) {
			prevBtn.setImageResource(R.drawable.prev_no);
			prevBtn.setOnClickListener(null);
		}else {
			prevBtn.setImageResource(R.drawable.prev);
			prevBtn.setOnClickListener(this);
		}
		
		nextBtn=(ImageView)findViewById(R.id.next);	
		
		if(poemIdList!=null) {
			// For a list of 10 poems, location 9 disables next.
			if(location==poemIdList.size()-1) {
				nextBtn.setImageResource(R.drawable.next_no);
				nextBtn.setOnClickListener(null);
			}else {
				nextBtn.setImageResource(R.drawable.next);
				nextBtn.setOnClickListener(this);
			}
		}
		startStopBtn=(ImageView)findViewById(R.id.start_stop);
		startStopBtn.setOnClickListener(this);
        volumeSeekBar=  (SeekBar)findViewById(R.id.music_seekbar);
	}
	
	private void loadPoem(){
		// selectTab runs before the record is read and styles the tabs for the current tabMode,
		// which is 1 on first load.
		if(dbHelper==null) dbHelper=new SQLiteHelper(this);
		selectTab(tabMode);
		//得到诗词详细信息
		poemMessage=dbHelper.getPoemMessage(poemId);
		//状态
		 status=dbHelper.getStatus();
		//诗词名字
	     poemKey=poemMessage.getPoemId();
		// status 1 starts background music chosen by the poem's style.
		if(status==1) {
			playBackgroundMusic();
		}
		showLoadingPoem();
	}
	//显示正在加载中的对话框
	private void showLoadingPoem() {
		progressDialog=ProgressDialog.show(this,"请等待","古诗提取中...");
		// The loader gets this activity and runs on a plain new thread, so any view change it
		// makes has to be posted back to the main thread.
		new Thread(new TextSizeLoader(this)).start();
	}
	//显示正在加载的对话框
	private  void showLoadingGendu() {
		progressDialog=ProgressDialog.show(this, "请等待", "提取中...");
		new Thread(new PoemLayoutLoader(this)).start();
	}
	 /**
	  * The handler starts the poem audio one second later.
	  */
	 final  void postDelayedPlay() {
		 Message msg=new Message();
		    msg.what=MESSAGE_PLAY_POEM;
		        //1秒后向handler发送一次消息
		    handler.sendMessageDelayed(msg, 1000);
	  }
	//为每一行设置时间
    final void bindTextTimes() {
    	 // Timeline segments are separated by "/" and handed out in order to non-blank rows only,
    	 // so blank rows take no segment. Example: rows title, author, line, blank, line with
    	 // "0,1.2/1.5,3/3.4,6/6.5,9" get 0.1–1.2, 1.5–3, 3.4–6, nothing, 6.5–9. There must be at
    	 // least one segment per non-blank row; extra segments are ignored, and a null or empty
    	 // timeline leaves all times unset.
    	 String timeStr=poemMessage.getTimeLine();
    	if(timeStr==null||timeStr.equals("")) return;
    	String[]  timeSegs=timeStr.split("/");
    	int index=0;
    	for (int i=0;i<textItems.size();i++) {
    		//跳过空行
    		if(!textItems.get(i).isBlank()) {
    			String[]  segs=timeSegs[index].split(",");
    			float start=Float.parseFloat(segs[0]);
    			float end=Float.parseFloat(segs[segs.length-1]);
    			// For example, segment "2.5,4.0" gives start 2.5, end 4.0 and duration 1.5 s,
    			// and a one-value segment "3" gives duration 0. A start of 0 is stored as 0.1.
    			if(start==0) {
    				textItems.get(i).setStartTime(0.1f);
    			}else{
    				textItems.get(i).setStartTime(start);
    			}
    			textItems.get(i).setEndTime(end);
    			textItems.get(i).setDuration(end-start);
    			index++;
    		}
    	}
    }
	/**
	 * Parses the timeline the same way as bindTextTimes, but onto geduItems; it also rewinds
	 * curIndex and clears resumeAfterWait, so it must run before follow-along playback starts.
	 */
	final void bindGenduTimes() {
		String timeStr=poemMessage.getTimeLine();
	    if(timeStr==null||timeStr.equals("")) return;
		String[]  timeSegs=timeStr.split("/");
		int index=0;
		for (int i=0;i<geduItems.size();i++) {
			if(!geduItems.get(i).isBlank()) {
				String[]  segs=timeSegs[index].split(",");
				float start=Float.parseFloat(segs[0]);
    			float end=Float.parseFloat(segs[segs.length-1]);
    			if(start==0) {
    				geduItems.get(i).setStartTime(0.1f);
    			}else{
    				geduItems.get(i).setStartTime(start);
    			}
    			geduItems.get(i).setEndTime(end);	
				geduItems.get(i).setDuration(end-start);
				index++;
			}
		}
		curIndex=0;
		resumeAfterWait=false;
	}
	//整体播放
	public void playPoemSound(String soundName){
			 
	   try {
			   // Read from the app's assets; openFd needs the file stored uncompressed, and the
			   // start offset and length select it inside the package.
			   String path = "PoemSound/"+soundName;
			   AssetFileDescriptor afd =   this.getResources().getAssets().openFd(path);
			   if(player.isPlaying()){
			   	 player.stop();
			   }
			   // reset returns the player to its idle state, so setDataSource is allowed even
			   // after earlier playback.
			   player.reset();
			   player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
			   afd.close();
			   // Synchronous prepare; an IOException skips every later step, leaving timers and
			   // labels untouched.
			   player.prepare();
			   progressSeekBar.setMax(player.getDuration());
			   // Countdown length in seconds with 2 s added: a 45,300 ms track becomes 47,300 ms
			   // and toPlayTime gives 47.
			   maxTime=toPlayTime(player.getDuration()+2000);
			   seekingFlag=false;
			   syncEnabled=true;
			   // Narration always starts from the first row.
			   curIndex=0;
			   startTimer();
			   player.start();
			   startUpdateLoop();
			   baseTime=0;
			   pauseStartTime=0;
			   addTimeView.setBase(baseTime);
			   addTimeView.start();
			   reduceTimeView.setTime(maxTime);
		       reduceTimeView.restart();
			   player.setOnCompletionListener(new MainAudioCompletionListener(this));
			  
		} catch (IOException e) {
			e.printStackTrace();
		  
		}
	} 
	// 意象分解播放 ****************************
    final  void  playGenduSound() {
    	// Nothing happens once curIndex is past the last row.
    	if(curIndex>geduItems.size()-1) return;
    	if(voicePlayer==null) {
    		// Uses the same asset name as the full narration.
    		voicePlayer=util.Play(this,"p"+poemMessage.getPoemId()+".mp3");
    	}
    	
    	voicePlayer.setOnCompletionListener(new  SubAudioCompletionListener(this));
    	 
    	// Only a voice paused at a row's end is restarted here; otherwise this call just attaches
    	// the listener and restarts row tracking.
    	if(resumeAfterWait) {
    		voicePlayer.start();
    		resumeAfterWait=false;
    	}
    	
     	startPlayThread();
    	
    }
    private void startUpdateLoop() {
		// The Handler binds to the calling thread's looper, and the Thread object serves only as a
		// Runnable: postDelayed runs its run method on that looper and never starts a new thread.
		// Each call posts one more ProgressTicker.
		Handler  handler=new Handler();
		handler.postDelayed(new Thread(new ProgressTicker(this,handler)),0);
	}
    
	@SuppressLint("NewApi")
	final void  syncTextItem(String second) {
		// Takes the playback position in seconds as text; nothing happens while paused.
		if(pausedFlag) return;
		//如果指针超过数组size，停止
		if(curIndex>textItems.size()-1) return;
		//跳过空行
		if(textItems.get(curIndex).isBlank()) {
			curIndex++;
			if(curIndex>textItems.size()-1) return;
		}
		//判断时间是否在允许范围内
		if(Double.parseDouble(second)-0.15f<=textItems.get(curIndex).getStartTime()
				&&textItems.get(curIndex).getStartTime()<=Double.parseDouble(second)+0.15f){
			//将进度通过动画显示出来
			textItems.get(curIndex).getTrackView().setCostTime(textItems.get(curIndex).getDuration()*1000);
			 // Animation length is the row's duration in milliseconds, e.g. 2.6 s gives 2600 ms.
			 textItems.get(curIndex).getTrackView().toggleAnimation();
			 //手机屏幕高，还没显示出的动画通过向下滚动显示
			 if(halfScreenHeigh<textItems.get(curIndex).getTrackView().getY()) {
					poemScroll.scrollBy(0, 100);
				}
			curIndex++;
		}
	}
	final void buildTextItems() {
		// Null or empty content returns before textItems is replaced, so the old rows stay.
		if (poemMessage.getContent() == null || poemMessage.getContent().equals("")) {
			return;
		}
		if (textItems != null) {
			textItems = null;
		}
		textItems = new ArrayList<ViewState>();
		if (currentTrack != null) {
			currentTrack = null;
		}
		//文字标题
		String tittle = poemMessage.getTitle();
		// Poem id "138" uses the fixed title size 50 rather than titleSize.
		if (poemMessage.getPoemId().equals("138")) {
			currentTrack = new ColorTrackView(this, tittle, 50,paint, 1);
		} else {
			currentTrack = new ColorTrackView(this, tittle, titleSize,paint, 1);
		}

		currentTrack.setId(0);
		//底部
		currentTrack.setPadding(0, 0, 0,(int) getResources().getDimension(R.dimen.poem_title_pading_bottom));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(2,(int) getResources().getDimension(R.dimen.poem_title_top), 2,(int)  getResources().getDimension(R.dimen.poem_title_bottom));
		params.gravity = Gravity.CENTER_HORIZONTAL;
		currentTrack.setLayoutParams(params);
		//监听事件方法
		setTrackClickListener(currentTrack);
		// Row layout of textItems: title (id 0, position 0, index 1), author (id 1, position 1,
		// index 2), then content row i (id i+2, position i+2, index i+3); rows are built here but
		// not added to any layout.
		ViewState state = new ViewState();
		state.setText(tittle);
		state.setTrackView(currentTrack);
		state.setPosition(0);
		state.setIndex(1);
		textItems.add(state);
		//作者信息
		String author = poemMessage.getAuthorName();
		//朝代信息
		String dyasty = poemMessage.getPeriodId();
		// The author row shows dynasty · author, but its ViewState text keeps only the author
		// name.
		String detail = util.chooseDynasty(dyasty) + "·"+ util.getOtherAuthor(poemMessage.getPoemId(), author)+ "";
		currentTrack = new ColorTrackView(this, detail, authorSize,paint, 1);
		currentTrack.setId(1);
		//底部间距
		currentTrack.setPadding(0, 0, 0, 10);
	    params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		//GRAVITY相对于父容器
		params.setMargins(0,(int) getResources().getDimension(R.dimen.poem_author_top), 0,(int) getResources().getDimension(R.dimen.poem_author_bottom));
		params.gravity = Gravity.CENTER_HORIZONTAL;
		currentTrack.setLayoutParams(params);
		//监听事件
		setTrackClickListener(currentTrack);
		state = new ViewState();
		state.setText(author);
		state.setTrackView(currentTrack);
		state.setPosition(1);
		state.setIndex(2);
		textItems.add(state);
		//截取诗句
		String[] paras = poemMessage.getContent().split("\n");
		// One LayoutParams object is shared by all content rows, so changing it changes every row.
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		//第一句左边高度
		params.setMargins(20,(int) getResources().getDimension(R.dimen.poem_top), 0, 0);
		//遍历每一句
		for (int i = 0; i < paras.length; i++) {
			//动画文字
			currentTrack = new ColorTrackView(this, paras[i], contentSize,paint, 2);
			currentTrack.setId(i + 2);			//GRAVITY相对于本身,会自动换行，并且只支持一个gravity参数
			currentTrack.setGravity(Gravity.RIGHT);  //端对齐
			currentTrack.setPadding(0, 0, 0,(int) getResources().getDimension(R.dimen.poem_pading_bottom));
			currentTrack.setLayoutParams(params);
			setTrackClickListener(currentTrack);
			//集合对象
			state = new ViewState();
			state.setText(paras[i]);
			state.setTrackView(currentTrack);
			state.setPosition(i + 2);
			state.setIndex(i + 3);
			//空格
			if (paras[i] == null || paras[i].equals("") || paras[i].equals(" ")) {
				state.setBlank(true);
			}
			textItems.add(state);
		}
	}
	//跟读
	final void buildGenduItems() {
		// Builds rows for tab 5: each one is a horizontal container holding an icon, later used
		// for the play or waiting animation, followed by the text view. Ids 500, 501 and 502+i
		// keep them apart from the textItems ids, while index numbering matches textItems and
		// names the recording files.
		if (poemMessage.getContent() == null
				|| poemMessage.getContent().equals(""))
			return;
		if (geduItems != null) {
			geduItems = null;
		}
		geduItems = new ArrayList<ViewState>();
		LinearLayout subContainer = new LinearLayout(this);
		LayoutParams llayout = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		llayout.setMargins(0,(int) getResources().getDimension(R.dimen.poem_title_top), 0,(int) getResources().getDimension(R.dimen.poem_title_bottom));
		subContainer.setGravity(Gravity.CENTER);
		subContainer.setOrientation(LinearLayout.HORIZONTAL);
		subContainer.setLayoutParams(llayout);
		ImageView imgView = new ImageView(this);
		LayoutParams ivLayout = new LayoutParams((int) getResources().getDimension(R.dimen.gendu_pictrue_size),
				(int) getResources().getDimension(R.dimen.gendu_pictrue_size));
		ivLayout.gravity = Gravity.CENTER_VERTICAL;
		ivLayout.setMargins(0, 0, 15, 0);
		imgView.setLayoutParams(ivLayout);
		subContainer.addView(imgView);

		String tittle = poemMessage.getTitle();
		if (poemMessage.getPoemId().equals("138")) {
			currentTrack = new ColorTrackView(this, tittle, 50, paint, 1);
		} else {
			currentTrack = new ColorTrackView(this, tittle, titleSize, paint, 1);
		}
		currentTrack.setId(500);
		currentTrack.setPadding(0, 0, 0,(int) getResources().getDimension(R.dimen.poem_title_pading_bottom));
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		currentTrack.setLayoutParams(lp);
		subContainer.addView(currentTrack);
		setGenduClickListener(currentTrack);
		ViewState state = new ViewState();
		state.setText(tittle);
		state.setTrackView(currentTrack);
		state.setPosition(500);
		state.setIcon(imgView);
		state.setIndex(1);
		// The container is kept on the state so the row can be placed later; nothing here adds it
		// to genduLayout.
		state.setContainer(subContainer);
		geduItems.add(state);

		subContainer = new LinearLayout(this);
		llayout = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		llayout.setMargins(0,
				(int) getResources().getDimension(R.dimen.poem_author_top), 0,
				(int) getResources().getDimension(R.dimen.poem_author_bottom));
		subContainer.setGravity(Gravity.CENTER_HORIZONTAL);
		subContainer.setOrientation(LinearLayout.HORIZONTAL);
		subContainer.setLayoutParams(llayout);
		imgView = new ImageView(this);
		ivLayout = new LayoutParams(
				(int) getResources().getDimension(R.dimen.gendu_pictrue_size),
				(int) getResources().getDimension(R.dimen.gendu_pictrue_size));
		ivLayout.gravity = Gravity.CENTER_VERTICAL;
		ivLayout.setMargins(0, 0, 15, 0);
		imgView.setLayoutParams(ivLayout);
		subContainer.addView(imgView);

		String author = poemMessage.getAuthorName();
		String dyasty = poemMessage.getPeriodId();
		String detail = util.chooseDynasty(dyasty) + "·"+ util.getOtherAuthor(poemMessage.getPoemId(), author);
		currentTrack = new ColorTrackView(this, detail, authorSize, paint, 1);
		currentTrack.setId(501);
		currentTrack.setPadding(0, 0, 0, 8);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		currentTrack.setLayoutParams(lp);
		subContainer.addView(currentTrack);
		setGenduClickListener(currentTrack);
		state = new ViewState();
		state.setText(author);
		state.setTrackView(currentTrack);
		state.setPosition(501);
		state.setIcon(imgView);
		state.setIndex(2);
		state.setContainer(subContainer);
		geduItems.add(state);

		String[] paras = poemMessage.getContent().split("\n");
		LayoutParams iconParams = new LayoutParams((int) getResources().getDimension(R.dimen.gendu_pictrue_size),(int) getResources().getDimension(R.dimen.gendu_pictrue_size));
		LayoutParams lineParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		 int topDis = (int) getResources().getDimension(R.dimen.poem_top);
		for (int i = 0; i < paras.length; i++) {
			subContainer = new LinearLayout(this);
			// rowParams, iconParams and lineParams are each shared by all poem rows.
			rowParams.setMargins(20, topDis, 0, 0);
			subContainer.setGravity(Gravity.CENTER);
			subContainer.setOrientation(LinearLayout.HORIZONTAL);
			subContainer.setLayoutParams(rowParams);
			imgView = new ImageView(this);
			iconParams.gravity = Gravity.CENTER_VERTICAL;
			iconParams.setMargins(0, 0, 15, 0);
			imgView.setLayoutParams(iconParams);
			subContainer.addView(imgView);
			currentTrack = new ColorTrackView(this, paras[i], contentSize,paint, 2);
			currentTrack.setId(i + 502);
			currentTrack.setPadding(5, 0, 5,(int) getResources().getDimension(R.dimen.poem_pading_bottom));
			currentTrack.setLayoutParams(lineParams);
			subContainer.addView(currentTrack);
			setGenduClickListener(currentTrack);
			state = new ViewState();
			state.setText(paras[i]);
			state.setTrackView(currentTrack);
			state.setPosition(i + 502);
			state.setIcon(imgView);
			state.setIndex(i + 3);
			state.setContainer(subContainer);

			if (paras[i] == null || paras[i].equals("")|| paras[i].equals(" ")) {
				state.setBlank(true);
			}
			geduItems.add(state);
		}
	}
	 //监听事件
	private void  setTrackClickListener(ColorTrackView  clickView){
		// Each appreciation row's click goes to a new SegmentClickListener.
		if(curIndex>=0)  clickView.setOnClickListener(new  SegmentClickListener(this));
	}
	 /**
	  * Replays one row's animation; any pending message 8 is removed first, so only the latest
	  * tap's end message arrives, after the row duration (2.6 s → 2600 ms).
	  */
	 final void playItemAt(float time,int position) {
		 if(animDrawable!=null) {
			 animDrawable.stop();
		 }
		
		 textItems.get(position).getTrackView().setCostTime(textItems.get(position).getDuration()*1000);
		 textItems.get(position).getTrackView().restartAnimation();
		 Message msg=new Message();
		 msg.what=8;
		 handler.removeMessages(8);
		 handler.sendMessageDelayed(msg, (int)(textItems.get(position).getDuration()*1000));
	 }
	//跟读监听事件
	private void setGenduClickListener(ColorTrackView trackView) {
		trackView.setOnClickListener(new GenduSegmentClickListener(this));
	}
	final   void  playGenduAnimation() {
		 if(animDrawable!=null) {
			 animDrawable.stop();
		 }
		 // Clears every pending message and callback on the activity handler, including 401 and
		 // any wait or record timeouts; the tickers posted to their own Handlers are untouched.
		 handler.removeCallbacksAndMessages(null);
		 // ImageView ignores a repeat of the same resource id, so setting 0 first forces the
		 // animation list to reload and start fresh.
		 geduItems.get(curIndex).getIcon().setImageResource(0);
	     geduItems.get(curIndex).getIcon().setImageResource(R.drawable.gendu_animation);
	     if(animDrawable!=null) animDrawable.stop();
		 // The cast requires the icon drawable to be an animation list.
		 animDrawable = (AnimationDrawable) geduItems.get(curIndex).getIcon().getDrawable();
    	 animDrawable.start(); 
    	 // Example: duration 2.0 s gives a 2500 ms text animation and message 7 at 2800 ms, 300 ms
    	 // after the text finishes.
    	 geduItems.get(curIndex).getTrackView().setCostTime(geduItems.get(curIndex).getDuration()*1000+500);
		 geduItems.get(curIndex).getTrackView().restartAnimation();
		 Log.d("test", "time = "+geduItems.get(curIndex).getDuration());
		 Message  msg=new   Message();
		 msg.what=7;
		 Log.d("test", "sendtime = "+(int)(geduItems.get(curIndex).getDuration()*1000+800));
		 handler.sendMessageDelayed(msg, (int)(geduItems.get(curIndex).getDuration()*1000+800));
	}
	final   void     showWaitingAnimation() {
		// Requires animDrawable to be set by an earlier play step, since it is stopped below
		// without a null check.
		if(voicePlayer!=null &&voicePlayer.isPlaying()){
    		voicePlayer.pause();
    	}
		animDrawable.stop();
		//分段播放的是多张图片
		geduItems.get(curIndex).getIcon().setImageResource(R.drawable.waiting);
		animDrawable = (AnimationDrawable) geduItems.get(curIndex).getIcon().getDrawable();
    	animDrawable.start();
    	leavingFlag=false;
    	//3秒后发送等待结束消息
		 Message  msg=new Message();
		 msg.what=MESSAGE_WAIT_END;
		 handler.sendMessageDelayed(msg,3000);
	}
	 //按钮触发 播放  暂停事件
	@Override
	public void onClick(View v) {
		// After the switch, selectTab styles the chosen tab; back (tabMode 0) and the early
		// returns skip it.
		switch(v.getId()){
		case R.id.back_btn:
			  tabMode=0;
			  exitActivity();
			  break;
		case  R.id.start_stop:
			  togglePlay();
			  break;		
		//点击上一页
		case R.id.previous:
			   // Moving back always leaves next enabled, since a later poem now exists.
			   if(location>0){
				   location--;
				   if(location==0){
					   prevBtn.setImageResource(R.drawable.prev_no);
		 			  prevBtn.setOnClickListener(null);
		 			  nextBtn.setImageResource(R.drawable.next);
					  nextBtn.setOnClickListener(this);
				   }else{ 
				       prevBtn.setImageResource(R.drawable.prev);
				       prevBtn.setOnClickListener(this);
				       nextBtn.setOnClickListener(this);
				       nextBtn.setImageResource(R.drawable.next);
				   }
				   // Only poemMessage is replaced; reloadPoem then resets playback and rebuilds
				   // from it.
				   poemMessage=dbHelper.getPoemMessage(poemIdList.get(location));
				   reloadPoem();
			     }
			    break;
			//点击下一页按钮
		case R.id.next:
			// Unpaid users cannot move past index 4 and get a toast instead.
			if(succesPayment == false && location == 4){
				Toast.makeText(this, "请在设置中支付费用,才可开通其它古诗", Toast.LENGTH_SHORT).show();
			}else{
			    if(location<poemIdList.size()-1){
			    	location++;
					if(location==poemIdList.size()-1){
						nextBtn.setImageResource(R.drawable.next_no);
						nextBtn.setOnClickListener(null);
						prevBtn.setImageResource(R.drawable.prev);
						prevBtn.setOnClickListener(this);
					}else {
	             	   nextBtn.setImageResource(R.drawable.next);
	             	   nextBtn.setOnClickListener(this);
	             	   prevBtn.setImageResource(R.drawable.prev);
	             	   prevBtn.setOnClickListener(this);
					}
	                poemMessage=dbHelper.getPoemMessage(poemIdList.get(location));
	    	        reloadPoem();
	           }
			}
			   break;
		case  R.id.dekaron:
			openExercises();
			  break;
		case  R.id.poem_linear:
			  // Tapping the poem area toggles the player panel only on tab 1.
			  if(tabMode==1) {
				  if  (playerLayout.getVisibility()==View.VISIBLE) {
					  playerLayout.setVisibility(View.GONE);
				  }else {
					  playerLayout.setVisibility(View.VISIBLE);
				  }
			  }
			  break;
		case  R.id.xinshang:
			  // Choosing tab 1 again returns early and skips selectTab.
			  if(tabMode!=1) {
				  tabMode=1;
				  selectedTrack=null;
				  onAppreciationTab();
			  }else {
				  return;
			  }
			break;
		case R.id.yiwen:
			tabMode=2;
			if(playerLayout.getVisibility()==View.VISIBLE) {
				 playerLayout.setVisibility(View.GONE);
			}
			// Tabs 2 to 4 release the follow-along players and recorder before showing their text.
			resetPlayback();
			showQuestionTab();
			break;  
		case R.id.zhushi:
			tabMode=3;
			if(playerLayout.getVisibility()==View.VISIBLE) {
				 playerLayout.setVisibility(View.GONE);
			}
			resetPlayback();
			showNotesTab();
			break;
		case  R.id.zuozhe:
			tabMode=4;
			if(playerLayout.getVisibility()==View.VISIBLE) {
				 playerLayout.setVisibility(View.GONE);
			}
			resetPlayback();
			showAuthorTab();
			break;
		case  R.id.gendu:
			// Entering tab 5 hides the player, prepares the recording folder, drops any pending
			// message 8 from row taps, then starts follow-along.
			if(tabMode!=5) {
				  tabMode=5;
				  playState=1;
				  if(playerLayout.getVisibility()==View.VISIBLE) {
						 playerLayout.setVisibility(View.GONE);
					}
				  audioPaused=false;
				  seekingFlag=true;
				  selectedTrack=null;
				  // 创建存文件的文件夹
				  createRecordDir();
				  handler.removeMessages(8);
				  startGendu();
			  }else {
				  return;
			  }
			   break;
		}
		//不处于返回
		if(tabMode!=0) selectTab(tabMode);
	}
	@Override
    protected void onStart() 
	{
     	 // Runs on every return to the screen, including after the exercises screen; if tab 5 was
     	 // showing, follow-along restarts through the same steps as the tab click.
     	 super.onStart();
        //处于跟读选项卡时重新开始跟读
         if(tabMode==5) {
        	 playState=1;
 			  if  (playerLayout.getVisibility()==View.VISIBLE) {
 				  playerLayout.setVisibility(View.GONE);
 			  }
        	 audioPaused=false;
        	 seekingFlag=true;
        	 selectedTrack=null;
        	 // 创建存文件的文件夹
			createRecordDir();
			   handler.removeMessages(8);
			   startGendu();
         }
     }
	//创建线程执行跟读
	private   void    startPlayThread() {
        // Like startUpdateLoop, the ticker runs on the calling thread's looper; resetting
        // lastPlayedIndex and lastWaitIndex lets the current row fire again after a resume.
        Handler     handler=new       Handler();
		if(playThread!=null) playThread=null;
		trackingEnabled=true;
		lastPlayedIndex=-1;
    	lastWaitIndex=-1;
    	playThread=new Thread(new GenduProgressTicker(this,handler));
    	handler.postDelayed(playThread, 0);
	}
	@SuppressLint("NewApi")
	final void  syncGenduItem(String second) {
	       // Each row has two ±0.15 s windows: near its start the icon and text animate, near its
	       // end the voice pauses and a waiting icon shows for 3 s. Example: row 3.4–6.0 starts at
	       // a tick of 3.3 and pauses at 5.9. curIndex is not advanced here, and a row whose start
	       // equals its end only ever takes the first branch.
	       if(curIndex>geduItems.size()-1)  return;
	       //跳过空行
	       if(geduItems.get(curIndex).isBlank()) {
				 curIndex++;
				 if(curIndex>geduItems.size()-1)  return;
	       }
	     //判断时间是否在允许范围内
	       if(Double.parseDouble(second)-0.15f<=geduItems.get(curIndex).getStartTime()
					&&geduItems.get(curIndex).getStartTime()<=Double.parseDouble(second)+0.15f)
	       {
	    	  //同一行只处理一次
	    	   if(lastPlayedIndex!=curIndex) {
	    	           geduItems.get(curIndex).getIcon().setImageResource(R.drawable.gendu_animation);
	    	           animDrawable = (AnimationDrawable) geduItems.get(curIndex).getIcon().getDrawable();
	    	           animDrawable.start(); 	
	    	           geduItems.get(curIndex).getTrackView().setCostTime(geduItems.get(curIndex).getDuration()*1000);
	    	           geduItems.get(curIndex).getTrackView().restartAnimation();
	    	           if(halfScreenHeigh<geduItems.get(curIndex).getTrackView().getY()) {
							poemScroll.scrollBy(0, 100);
						}
		    		   lastPlayedIndex=curIndex;
                }
	       }else if(Double.parseDouble(second)-0.15f<=geduItems.get(curIndex).getEndTime()
					&&geduItems.get(curIndex).getEndTime()<=Double.parseDouble(second)+0.15f) {
				 if(lastWaitIndex!=curIndex) {
					// Stops ticker work until startPlayThread runs again.
					trackingEnabled=false;
				    if(animDrawable!=null) {
					     animDrawable.stop();
					}
		    		 // Requires voicePlayer to be non-null.
		    		 voicePlayer.pause();

		    		 // Lets playGenduSound resume the paused voice rather than leave it stopped.
		    		 resumeAfterWait=true;
		    		 audioPaused=false;
		    		 geduItems.get(curIndex).getIcon().setImageResource(R.drawable.waiting);
			    	 animDrawable = (AnimationDrawable) geduItems.get(curIndex).getIcon().getDrawable();
			    	 animDrawable.start();
			    	 lastWaitIndex =curIndex;
			    	 Message  msg=new Message();
			    	 msg.what=MESSAGE_WAIT_END;
			    	 handler.sendMessageDelayed(msg, 3000);
				}
			} 
	}
	private void createRecordDir() {
    	// Builds external root / local_name / poemKey and creates only the last folder: File.mkdir
    	// makes one level, so a missing parent leaves it uncreated. When storage is not mounted,
    	// recordDir keeps its old value.
    	String  sdcardState=Environment.getExternalStorageState();
    	//判断SD卡是否可用
	    if (sdcardState.equals(Environment.MEDIA_MOUNTED))
	    {
	    	try {
	    	      //得到SD卡根目录
			       recordDir=Environment.getExternalStorageDirectory()
			                    .getCanonicalPath().toString()+"/"+getResources().getString(R.string.local_name)
			                    +"/"+poemKey;
			       File     fileDir=new   File(recordDir);
			       if(!fileDir.exists()){			// 判断文件目录是否存在       
			           fileDir.mkdir();  
			       }
			} catch (IOException e) {
				e.printStackTrace();   
			}		    	
	    }
    }
	 private   void   togglePlay() {
			// Three cases: while playing it pauses; after leaving tab 5 (playState 2) it restarts
			// narration from the beginning; otherwise it resumes.
			if(player!=null&&player.isPlaying()) {
				player.pause();
				addTimeView.stop();
				reduceTimeView.pause();
				pausedFlag=true;
				//当前元素动画在执行，可取消
				if(curIndex>0) textItems.get(curIndex-1).getTrackView().toggleAnimation();
				pauseStartTime=SystemClock.elapsedRealtime();
				startStopBtn.setImageResource(R.drawable.xinshang_play);
				Log.d("test", "0000000");
			}else if(player!=null){
				if(playState==2) {
           		    playPoemSound("p"+poemMessage.getPoemId()+".mp3");
           		    playState=0;
				}else {
					// Example: paused at 10,000 ms and resumed at 13,500 ms adds 3,500 ms.
					pausedTotal+=SystemClock.elapsedRealtime()-pauseStartTime;//继续播放，再加进来
					pausedFlag=false;
					player.start();
					basePosition=baseTime+pausedTotal;//继续播放，再加进来
					//如果是从头播放，需要处理标志位
					if(restartFlag) {
						baseTime=0;
						pauseStartTime=0;
						// A seek made while paused has already set curIndex, so it is kept.
						if(!seekedFlag) curIndex=0;
						seekingFlag=false;
						addTimeView.setBase(baseTime);
						restartFlag=false;
						syncEnabled=true;
						startUpdateLoop();
						Log.d("test", "111111");
					}else{//暂停的时候取消了，要重新开始
						// If pausing cancelled the row's animation, it is toggled back on and the
						// chronometer base moves to basePosition.
						if(curIndex>0&&textItems.get(curIndex-1).getTrackView().isCancelled()){
							textItems.get(curIndex-1).getTrackView().toggleAnimation();
							addTimeView.setBase(basePosition);
							Log.d("test", "2222222");
						}
						syncEnabled=true;
						startUpdateLoop();
						seekingFlag=false;
						startTimer();
						Log.d("test", "3333333");	
					}	
					addTimeView.start();
					reduceTimeView.resume();
					startStopBtn.setImageResource(R.drawable.pause);
				}	
			}else if(player==null){
				playPoemSound("p"+poemMessage.getPoemId()+".mp3");
				startStopBtn.setImageResource(R.drawable.pause);
			}
	}
	 //停止播放音乐
	 final void stopAllAudio() {
		 // Clears the sync flags first, then stops only the players that playMode uses; errors in
		 // the playMode 1 branch are ignored so the animation still stops.
		 resumeAfterWait=false;
		 syncEnabled=false;
		 trackingEnabled=false;		
		 seekingFlag=true;
		 if(playMode==0) {
			 if(recordPlayer!=null){
				 if(recordPlayer.isPlaying())recordPlayer.pause();
				 recordPlayer.stop();				
			 }	
		 }else if(playMode==1) {
			 stopRecording();
			 try {
				if(voicePlayer!=null && voicePlayer.isPlaying()){
					voicePlayer.pause();				
	    		}
				if(recordPlayer!=null){
					 if(recordPlayer.isPlaying()) recordPlayer.pause();	
					 recordPlayer.stop();			
				 }
			} catch (Exception e) {
			 
			}				
		 } 
		if(animDrawable!=null) animDrawable.stop();
	 }
	   //开始录音
	   final  void  startRecording() {
			// A reused recorder is stopped and reset first, since MediaRecorder must be back in
			// its initial state before setAudioSource; setup then follows MediaRecorder's order of
			// source, format, file, encoder, prepare, start.
			try{
				if(recorder==null) {
			         recorder=new MediaRecorder();
				}else {
					 stopRecording();
					 recorder.reset();
				}  
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
	            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
	            // One file per row: for poemKey "12" and a row with index 5 this is recordDir +
	            // "/12_5.amr", and playRecording reads the same name.
	            recorder.setOutputFile(recordDir+"/"+poemKey+"_"+geduItems.get(curIndex).getIndex()+".amr");
	            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
	            recorder.prepare();
				recorder.start();
				recording=true;
				Message  msg=new Message();
				msg.what=MESSAGE_RECORDE_END;
				// Recording ends by message after the duration plus 300 ms, e.g. 2.5 s gives 2800
				// ms.
				handler.sendMessageDelayed(msg, (int)Math.ceil(geduItems.get(curIndex).getDuration()*1000+300));
				}catch (IOException e) {
					Log.d("test", "prepare() failed");
					// If prepare fails, the same end message is still sent, so the follow-along
					// sequence continues.
					handler.sendEmptyMessageDelayed(MESSAGE_RECORDE_END, (int)Math.ceil(geduItems.get(curIndex).getDuration()*1000+300));
				}
	    }
	     //停止录音
		final void  stopRecording() {
			if(recording) {
				recorder.stop();
			    recording=false;
			}
		}
	    //释放声音播放器
		private    void    releaseVoicePlayer() {

			// Exceptions are ignored so the exit and tab-change paths keep going; if stop or
			// release throws, voicePlayer keeps its old reference.
			try {
	    	  if (voicePlayer != null) {
					if(voicePlayer.isPlaying())  voicePlayer.pause();	
					voicePlayer.stop();
					voicePlayer.release();
					// Set to null so playGenduSound creates a fresh player next time.
					voicePlayer=null;
				}
			} catch (Exception e) {
				
			}
		}
		//播放录音

	    final  void  playRecording() {
	           // Plays the file startRecording wrote for the current row, so curIndex must not
	           // move between recording and playback.
	           if(recordPlayer==null) {
	        	   recordPlayer=new MediaPlayer();
	           }
	           try {
				// reset lets a reused player accept a new data source.
				recordPlayer.reset();
				recordPlayer.setDataSource(recordDir+"/"+poemKey+"_"+geduItems.get(curIndex).getIndex()+".amr");
			   recordPlayer.prepare();
			   recordPlayer.start();
			} catch (IOException e) {
			Log.e("test", "prepare() failed");
			// With no recording to play, the row ends as SegmentCompletionListener would end it.
			handler.sendEmptyMessage(4);
			}
			// Attached on both the success and the failure path.
			recordPlayer.setOnCompletionListener(new SegmentCompletionListener(this));
		}
	    //释放录音播放器
		private void releaseRecordPlayer() {
			// Setting it to null makes playRecording create a new player.
			if(recordPlayer!=null){
				 if(recordPlayer.isPlaying())recordPlayer.pause();	
				 recordPlayer.stop();
				 recordPlayer.release();
				 recordPlayer=null;
			 }
			
		} 
		
		final void startTimer() {
	   	      // Neither timer nor timerTask is ever set back to null, so only the first call
	   	      // schedules the task; it then runs every 100 ms until onDestroy cancels the timer.
	   	      if(timer==null||timerTask==null){
	                  timer=new Timer();
	                  timerTask=new ProgressTimerTask(this);
	                  //0ms后，每次间隔100   0.1s
	                  timer.schedule(timerTask,0,100);
	   	       }
		}
		private   long  toPlayTime(int playTime) {
			// Converts milliseconds to whole seconds. Example: 47,300 gives millis 300 and point
			// 0.3, then 47 + 0.3 = 47.3, and the int cast yields 47.
			long   millis=playTime%1000;
	        double   point=(double) (millis/100)*0.1;
			return   (int) (playTime/1000+point);
		}
		//播放背景音乐
	
		private   void    playBackgroundMusic() {
			// poemStyle 1 to 8 picks one asset track; other numbers and null play nothing, and a
			// non-numeric value throws NumberFormatException.
			String   bMusic=poemMessage.getPoemStyle();	
	        if(bMusic!=null) {
		        switch(Integer.parseInt(bMusic)) {
				case  1:
					util.startBackGroudMedia("yunshuichanxin.mp3");
					break;
				case  2:
					util.startBackGroudMedia("wangjiangnan.mp3");
					break;
				case  3:
					util.startBackGroudMedia("xingyunliushui.mp3");
					 break;
				case  4:
					util.startBackGroudMedia("sixiangqu.mp3");
					break;
				 case  5:
					util.startBackGroudMedia("meihuasannong.mp3");
					 break;
				 case  6:
		    		util.startBackGroudMedia("shimianmaifu.mp3");
		    		break;
		    	 case  7:
		    		util.startBackGroudMedia("bieyinan.mp3");
		    		break;
		    	 case  8:
		    		util.startBackGroudMedia("mulanshi.mp3");
		    		break;
		   		}
	        }	
		}
	    @Override
	    public boolean onPrepareOptionsMenu(Menu menu) {
			  // The menu key toggles the player panel only on tab 1.
			  if   (tabMode==1) {
			       if  (playerLayout.getVisibility()==View.VISIBLE) {
			    	  playerLayout.setVisibility(View.GONE);
			       }else {
				      playerLayout.setVisibility(View.VISIBLE);
			      }
			  }
		    return true;
	    }	
	    //跳转到出题界面,功能标志:出题答案
	    private   void  openExercises() {
	    	 // Stops follow-along audio, background music and the message steps before opening the
	    	 // exercises screen; this activity stays open underneath, and the main player is only
	    	 // paused.
	    	 removeAllMessages();
	    	 seekingFlag=true;
	    	 resumeAfterWait=false;
	    	 syncEnabled=false;
	    	 trackingEnabled=false;	
	    	 leavingFlag=true;
	    	 if(animDrawable!=null) animDrawable.stop();
	    	 util.overBackground();
	    	 releaseVoicePlayer();
	    	 // A recorder that is recording is only stopped and kept; an idle one is released and
	    	 // dropped.
	    	 if(recorder!=null && recording) {
	    		 stopRecording();
	    	 }else if(recorder!=null){
	    		 recorder.release();
	    		 recorder=null;
	    	 }
	    	 releaseRecordPlayer();
	    	 if(player!=null && player.isPlaying()) {
	    		 player.pause();
	    	 }

		 	 Intent  intent=new Intent(this ,ExercisesActivity.class);	
		 	 intent.putExtra("poemid",poemMessage.getPoemId());
		 	 intent.putExtra("publishid",String.valueOf(publishId));
		 	 intent.putExtra("location",location);
		 	 // Extras: poem id, publish id as a string, location and flug 2.
		 	 intent.putExtra("flug",2);
		 	 startActivity(intent);	
		 	 overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
	}
		@Override
		protected void onActivityResult(int requestCode, int resultCode,Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
		}  
	   //加载诗人信息
	   private   void   showAuthorTab() {
		   // The layout is emptied before re-adding because the reused contentView can have only
		   // one parent.
		   String    messageStr=null;
		   SpannableString ss=null;
		   tabContentLayout.removeAllViews();
		   messageStr=poemMessage.getDetailName();
		   if(   messageStr!=null) {
			   //第一个逗号换成换行，前面部分标红色
			   messageStr=messageStr.replaceFirst("，", "\n");
			   ss=new SpannableString(messageStr);
		       ss.setSpan(new ForegroundColorSpan(Color.RED), 0, messageStr.indexOf("\n")+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		       ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, messageStr.indexOf("\n")+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE); 
		   }
		   if(contentView==null) contentView=new TextView(this);
		   contentView.setTag(200);
		   contentView.setTextSize(25);
		   contentView.setTypeface(charTypeFace);
		   contentView.setGravity(Gravity.CENTER_VERTICAL);
		   contentView.append("\n");           
		   // A null detail shows a red placeholder instead.
		   if(messageStr==null){
			   contentView.setText("没有作者数据");
			   contentView.setTextColor(Color.RED);
		   }else {
			   contentView.setText(ss);
		   }
		   LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		   layoutParams.setMargins(10, 10, 10, 0);
		   contentView.setLayoutParams(layoutParams);
		   tabContentLayout.addView(contentView);
	    }
	   private void showQuestionTab(){
		   
		    // Resets the colour to black because the shared contentView may still be red from the
		    // author tab.
		    tabContentLayout.removeAllViews();
		    if(contentView==null) contentView=new TextView(this);
		    contentView.setTag(200);
		    contentView.setTextSize(25);
		    contentView.setTypeface(charTypeFace);
		    contentView.setGravity(Gravity.CENTER_VERTICAL);
		    contentView.setText(poemMessage.getDetail());
		    contentView.setTextColor(Color.BLACK);
		    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		    layoutParams.setMargins(10, 15, 10, 0);
		    contentView.setLayoutParams(layoutParams);
		    tabContentLayout.addView(contentView);
		    
	   }
	   //注释
	   private void   showNotesTab() {
			SpannableString  ss=null;
			tabContentLayout.removeAllViews();
			// Each note is numbered from 1 and bolded up to its first full-width colon: "A：B" at
			// i=0 becomes "1.A：B" with "1.A：" in bold. A note without that colon gets no bold, and
			// empty or null notes leave the tab blank.
			if(  poemMessage.getNote()!=null && !poemMessage.getNote().equals("")){
				String[]  noteItems=poemMessage.getNote().split("\n");
				for (int i = 0; i < noteItems.length; i++) {
					String note= (i + 1) + "." + noteItems[i];
					ss=new SpannableString(note);
					ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,note.indexOf("：") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);		
					TextView noteView=new TextView(this);
					noteView.setTag(100 + i);
					noteView.setTextSize(25);
					noteView.setTypeface(charTypeFace);
					noteView.setGravity(Gravity.CENTER_VERTICAL);
			        noteView.setText(ss);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(10, 15, 10, 0);
					noteView.setLayoutParams(layoutParams);
					tabContentLayout.addView(noteView);					
				  }
			}
	   }
	   private void  resetPlayback(){
		   // Used by tabs 2 to 4; leaves the main player untouched.
		   trackingEnabled=false;
		   leavingFlag=true;
		   releaseVoicePlayer();
		   stopRecording();
		   releaseRecordPlayer();
	   }
	   private  void   onAppreciationTab() {
		   // Coming back from tab 5 resets the player panel and sets playState 2, so the next play
		   // press restarts narration; background music resumes only if enabled and not already
		   // playing.
		   trackingEnabled=false;
		   seekingFlag=true;
		   leavingFlag=true;			 
		   pauseStartTime=0;
		   pausedTotal=0;
		   basePosition=0;
		   if(playState==1) {
			   progressSeekBar.setProgress(5);
        	   addTimeView.stop();
        	   reduceTimeView.setTime(maxTime);
        	   reduceTimeView.stop();
               startStopBtn.setImageResource(R.drawable.xinshang_play);
			   playState=2;
		   }
		   releaseVoicePlayer();
		   stopRecording();
		   releaseRecordPlayer();		   
		   if(status==1&&!util.backgroundIsPlaying()) {
			    playBackgroundMusic();		
		   }		   
	   }
	   //重新加载诗词
	   private void  reloadPoem() {
		   // The caller must set poemMessage first; this resets timing and the row cursor,
		   // releases follow-along audio, restarts background music for the new poem if enabled,
		   // clears the old rows and runs the loader again.
		   restartFlag=false;
		   syncEnabled=false;
		   trackingEnabled=false;
		   curIndex=0;
		   seekingFlag=true;
		   pauseStartTime=0;
		   pausedTotal=0;
		   basePosition=0;
		   releaseVoicePlayer();
		   stopRecording();
		   releaseRecordPlayer();
		   util.stopBackground();
		   if(player!=null && player.isPlaying()) {
			   player.pause();
			   player.stop();
		   }
		   if(status==1) {
			    playBackgroundMusic();
		   }			   
		   poemLayout.removeAllViews();
		   showLoadingPoem();
	   }
	   private void   startGendu() {
		   // Follow-along rows are rebuilt only when the location changed: the same location with
		   // loadedFlag set reuses geduItems after clearing every icon. Example: build at location
		   // 3, leave, return → reuse; move to location 4 → rebuild.
		   syncEnabled=false;
		   util.stopBackground();
		   if(player!=null && player.isPlaying()) {
			   player.pause();
		   }
		   leavingFlag=false;	     
		   if(lastLocation==location&& loadedFlag!=0) {
			  curIndex=0;
			  resumeAfterWait=false;
			  for (ViewState  state:geduItems) {
					state.getIcon().setImageResource(0);
			  }
			 playGenduSound();			 
		   }else {
			  //显示正在提取跟读的对话框		
			  showLoadingGendu();
			  loadedFlag=1;
			  lastLocation=location;
		   }		   
	   }
	   private void  selectTab(int choice) {
		   // Tabs 1 and 5 show poemScroll with poemLayout or genduLayout respectively; tabs 2 to 4
		   // show genduScroll; other values change nothing.
		   switch(choice) {
			 case   1:
				  this.xinshangTab.setTextColor(Color.WHITE);	
				  this.xinshangTab.setBackgroundResource(R.drawable.tab_button_on);	
				  yiwenTab.setTextColor(Color.BLACK);
				  yiwenTab.setBackgroundResource(R.drawable.tab_button);
				  zhushiTab.setTextColor(Color.BLACK);
				  zhushiTab.setBackgroundResource(R.drawable.tab_button); 
				  zuozheTab.setTextColor(Color.BLACK);   
				  zuozheTab.setBackgroundResource(R.drawable.tab_button);
				  genduTab.setTextColor(Color.BLACK);   
				  genduTab.setBackgroundResource(R.drawable.tab_button);
				  poemScroll.setVisibility(View.VISIBLE);
				  genduLayout.setVisibility(View.GONE);
				  poemLayout.setVisibility(View.VISIBLE);
				  genduScroll.setVisibility(View.GONE);
				  break;
			 case   2:
				  this.xinshangTab.setTextColor(Color.BLACK);	
				  xinshangTab.setBackgroundResource(R.drawable.tab_button);	
				  this.yiwenTab.setTextColor(Color.WHITE);
				  this.yiwenTab.setBackgroundResource(R.drawable.tab_button_on);
				  zhushiTab.setTextColor(Color.BLACK);
				  zhushiTab.setBackgroundResource(R.drawable.tab_button); 
				  zuozheTab.setTextColor(Color.BLACK);   
				  zuozheTab.setBackgroundResource(R.drawable.tab_button);
				  genduTab.setTextColor(Color.BLACK);   
				  genduTab.setBackgroundResource(R.drawable.tab_button);
				  genduScroll.setVisibility(View.VISIBLE);
				  poemScroll.setVisibility(View.GONE);
				  break;
			 case   3:
				  this.xinshangTab.setTextColor(Color.BLACK);	
				  xinshangTab.setBackgroundResource(R.drawable.tab_button);	
				  this.yiwenTab.setTextColor(Color.BLACK);
				  this.yiwenTab.setBackgroundResource(R.drawable.tab_button);
				  zhushiTab.setTextColor(Color.WHITE);
				  zhushiTab.setBackgroundResource(R.drawable.tab_button_on); 
				  zuozheTab.setTextColor(Color.BLACK);   
				  zuozheTab.setBackgroundResource(R.drawable.tab_button);
				  genduTab.setTextColor(Color.BLACK);   
				  genduTab.setBackgroundResource(R.drawable.tab_button);
				  genduScroll.setVisibility(View.VISIBLE);
				  poemScroll.setVisibility(View.GONE);
				  break;
			 case   4:
				  this.xinshangTab.setTextColor(Color.BLACK);	
				  xinshangTab.setBackgroundResource(R.drawable.tab_button);	
				  this.yiwenTab.setTextColor(Color.BLACK);
				  this.yiwenTab.setBackgroundResource(R.drawable.tab_button);
				  zhushiTab.setTextColor(Color.BLACK);
				  zhushiTab.setBackgroundResource(R.drawable.tab_button); 
				  zuozheTab.setTextColor(Color.WHITE);   
				  zuozheTab.setBackgroundResource(R.drawable.tab_button_on);
				  genduTab.setTextColor(Color.BLACK);   
				  genduTab.setBackgroundResource(R.drawable.tab_button);
				  genduScroll.setVisibility(View.VISIBLE);
				  poemScroll.setVisibility(View.GONE);
				  break;
			case    5:
				  this.xinshangTab.setTextColor(Color.BLACK);	
				  xinshangTab.setBackgroundResource(R.drawable.tab_button);	
				  this.yiwenTab.setTextColor(Color.BLACK);
				  this.yiwenTab.setBackgroundResource(R.drawable.tab_button);
				  zhushiTab.setTextColor(Color.BLACK);
				  zhushiTab.setBackgroundResource(R.drawable.tab_button); 
				  zuozheTab.setTextColor(Color.BLACK);   
				  zuozheTab.setBackgroundResource(R.drawable.tab_button);
				  genduTab.setTextColor(Color.WHITE);   
				  genduTab.setBackgroundResource(R.drawable.tab_button_on);
				  poemScroll.setVisibility(View.VISIBLE);
				  genduLayout.setVisibility(View.VISIBLE);
				  poemLayout.setVisibility(View.GONE);
				  genduScroll.setVisibility(View.GONE);
				  break;
		   }
	   }
	   @Override
	   public   void  onDestroy() {
		    // Cancels the ad message and the 100 ms timer, releases every player and the recorder,
		    // then drops the row views and lists; util becomes null here, so no later callback may
		    // use it.
		    handler.removeMessages(401);
		    if (adView != null) {
				adView = null;
			}
			seekingFlag=true;
			resumeAfterWait=false;
			syncEnabled=false;
			trackingEnabled=false;
			util.overBackground();
			if(timer!=null) timer.cancel();
	    	if(player!=null) { 
		    	 if(player.isPlaying()){
		    	    player.stop();
		    	 }
		    	 player.release();
		    	 player=null;
		    }
	    	releaseVoicePlayer();
	    	if(recorder!=null) recorder.release();
	    	releaseRecordPlayer();
	    	if(animDrawable!=null) animDrawable.stop();
		    if(textItems!=null){
		    	 for(ViewState state:textItems){
		    	      state.setTrackView(null);
		    	 }
		     }
		    if(geduItems!=null){
		    	 for(ViewState state:geduItems){
		    		  state.setTrackView(null);
		    	 }
		    }
		    textItems=null;geduItems=null;
		    poemIdList=null;
		    paint=null;util=null;
		    System.gc();
		    super.onDestroy();
	 }
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
    	boolean flag=false;
		// Back is consumed and routed to exitActivity so cleanup and the exit animation run; other
		// keys keep their default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			 exitActivity();
			 flag=true;
	    }else{
			 flag=super.onKeyDown(keyCode,event);
	    }
		return   flag;		
	}
	private void  exitActivity(){
		// Also clears the shared all_poemID_list before finishing.
		removeAllMessages();
		seekingFlag=true;
		resumeAfterWait=false;
    	syncEnabled=false;
    	trackingEnabled=false;
    	leavingFlag=true;
    	if(animDrawable!=null) animDrawable.stop();
		releaseVoicePlayer();
		if(recorder!=null && recording) {
    		recorder.stop();  
    	}else if(recorder!=null){
    		recorder.release();
    		recorder=null;
    	}
		releaseRecordPlayer();
		all_poemID_list=null;
		finish();
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}
	private void  removeAllMessages() {
		// Removes what codes 1 to 8 only; message 401 survives.
		handler.removeMessages(1);
		handler.removeMessages(2);
		handler.removeMessages(3);
		handler.removeMessages(4);
		handler.removeMessages(5);
		handler.removeMessages(6);
		handler.removeMessages(7);
		handler.removeMessages(8);
	}
	//诗的适配器，匹配每一首诗
	public class PoemAdapter extends ArrayAdapter<PoemDetail> {
			/**
			 * Keeps the array it was given in items; otherwise it is a plain ArrayAdapter.
			 */
			PoemDetail[] items;
			public PoemAdapter(Context context, int textViewResourceId,
					PoemDetail[] objects) {
				super(context, textViewResourceId, objects);
				this.items=objects;
			}
        }
     class  ProgressListener  implements SeekBar.OnSeekBarChangeListener{
    	    //当拖动条的滑块位置发生改变时触发该方法     		
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				 // Runs for user drags and code changes alike. The base is now minus progress, so
				 // the chronometer shows the position: now 100,000 ms with progress 12,000 gives
				 // base 88,000, displayed as 00:12.
				 baseTime=SystemClock.elapsedRealtime();
				 basePosition=baseTime-progressSeekBar.getProgress();
			     addTimeView.setBase(basePosition);
			     if(player!=null && player.isPlaying()) {
			    	   addTimeView.start();
			     }
			}

			@Override//当滑块被触点击时触发该方法
			public void onStartTrackingTouch(SeekBar seekBar) {
				seekingFlag=true;
				syncEnabled=false;
			}

			@Override   //当滑块从触点放开时触发该方法
			public void onStopTrackingTouch(SeekBar seekBar) {
		         //通过遍历来判断标志索引
		     for (int i = 0; i < textItems.size(); i++) {
			      if (i > 0) {
				     int preTime = seekBar.getProgress() / 1000;
				     int palyTime = preTime+ (int) (((double)(seekBar.getProgress() % 1000 / 100) * 0.1));
				     if (textItems.get(i-1).getStartTime()<palyTime&& palyTime <textItems.get(i).getStartTime()){
					    curIndex = i;
				   }
			  }
		   }
		if(player!=null && player.isPlaying()){
	    	 player.seekTo(seekBar.getProgress());
	    	 seekingFlag=false; 
	    	
	    	 reduceTimeView.stop();
	    	 // The countdown gets the remaining whole seconds, e.g. 47 - 7 = 40.
	    	 reduceTimeView.setTime(maxTime-seekBar.getProgress()/1000);
	    	 reduceTimeView.restart();
	    	 syncEnabled=true;
	    	 startUpdateLoop();
	    }else if(player!=null) {
	    	 player.seekTo(seekBar.getProgress());
	    	 seekingFlag=false; 
	    	 reduceTimeView.stop();
	    	 reduceTimeView.setTime(maxTime-seekBar.getProgress()/1000);
	    	 reduceTimeView.restart();
	    	 // While paused the countdown is paused again, and seekedFlag keeps the new curIndex
	    	 // for the resume.
	    	 reduceTimeView.pause();
	    	 syncEnabled=true;
	    	 seekedFlag=true;
	    }
       }
    }
     
	   class   VolumeListener implements SeekBar.OnSeekBarChangeListener{

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// The bar is set to the volume the system reports back, in case it differs from
				// the requested step.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				//音量大小
		        curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		        volumeSeekBar.setProgress(curVolume);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		}

	@Override
	public void onChronometerTick(Chronometer chronometer) {
	}
}
