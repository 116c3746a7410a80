/*
 * Runs a three-step poem exercise: filling blanks with handwritten characters, picking the poem's
 * author from four names, then recording and replaying a recitation. onCreate reads the intent
 * extras, binds views, opens SQLiteHelper and shows a progress dialog while LoadExercisesTask is
 * posted one second later; firstQuestion builds the blank cells from exercise. The next_question
 * button advances question_number, skipping the author step when exercise has no author, and saves
 * the filled blanks; past step 3 backBeforActivity scores everything into the database. The shared
 * Poem answers collects expected text, typed characters, author points, self-rating and recording
 * length across steps. clickRecgBtn and answer rely on mHwrIF and m_tegakiView set by initHwr, and
 * the recording and playing flags track what the next button press does to mRecorder and mPlayer.
 */
package com.seltefen.poem.dekaron;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem.d.Bookmark;
import com.seltefen.poem.d.Poem;
import com.seltefen.poem.d.TextHolder;
import com.seltefen.poem.model.ExerciseQuestion;
import com.seltefen.poem.utils.SQLiteHelper;
import com.seltefen.poem3.R;
import com.sixth.adwoad.AdListener;
import com.sixth.adwoad.AdwoAdView;
import com.sixth.adwoad.ErrorCode;

import corp.pux.license.LicenseInfo;
import corp.pux.rakuhira.rakuhira.HWR;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click, chronometer-tick and ad listener; onClick dispatches every button by view
 * id, while the tick and ad callbacks do nothing.
 */
public class ExercisesActivity extends MainActivity implements View.OnClickListener, Chronometer.OnChronometerTickListener,AdListener{
	
	private static final boolean IS_GOLDEN_MASTER = true;
	/*登録コードの最小値*/
	private static final int REG_CODE_MIN = 0x2460;
	/*登録コードの最大値*/
	private static final int REG_CODE_MAX = 0x2465;
	/*辞書登録の最大数*/
	private static final int MAX_DICT_REG_NUM = 5;
	
	/**
	 * Created once by scoreDialog together with view and reused on later presses of the score
	 * button.
	 */
	Dialog dialog=null;

	LinearLayout add_poem_relative;
	/**
	 * One horizontal row per poem line, rebuilt from scratch each time firstQuestion runs.
	 */
	ArrayList<LinearLayout> add_linear_array;
	/**
	 * One TextHolder per fill-in cell in reading order, skipping punctuation; writeLocation
	 * indexes into it.
	 */
	ArrayList<TextHolder> imageList;
	private TextView back_btn;
	private TextView tittle_center;
	private LinearLayout bottom_Linear;
	private RelativeLayout bottom_relative;
	private RelativeLayout recording_relative;
	
	private TextView choose_a;
	private TextView choose_b;
	private TextView choose_c;
	private TextView choose_d;
	
	private ImageView score;
	private ImageView you,liang;
	ImageView you_ok,liang_ok;
	private View view;
	
	/**
	 * Right or wrong marks beside the four author choices; chooseImageView blanks all but the one
	 * just picked.
	 */
	private ImageView right_a;
	private ImageView right_b;
	private ImageView right_c;
	private ImageView right_d;
	
	private TextView exercises_question_title;
	private ScrollView add_poem_scrollview;

	private Chronometer show_time;
	private ImageView start_stop;
	ImageView playing_view;
	SeekBar seekBar;
	ProgressDialog show_dialog;
	
	ImageView stop_star;
	ImageView evaluation;
	TextView selectedCell;
	
	private MediaRecorder mRecorder = null;       //音频录制
	MediaPlayer mPlayer = null;       //音频播放
	private MediaPlayer tonePlayer =null;		//答题提示音
	/**
	 * true means the next start_stop press starts a recording; onRecord sets it false while
	 * recording and back to true once stopped.
	 */
	boolean recording=true;
	/**
	 * true means the next playing press starts playback; onPlay flips it on each press.
	 */
	boolean playing=true;
	
	/**
	 * Directory set by createRecordingDir; each recording lives at path + "/" + poemId + ".amr".
	 */
	private String path=null;
	TextView tishi;
	
	boolean isChanging=false;//互斥变量，防止定时器与SeekBar拖动时进度冲突  
    Timer mTimer;  
    TimerTask mTimerTask;  
    private LinearLayout third_linear;
    private HWR mHwrIF; 
    /**
     * With 1, back() opens DekaronActivity before finishing; with 2, onCreate hides the ad area
     * instead of queuing the ad message.
     */
    private int activity_flug=0;//传入的是哪个activity
    /**
     * Index into imageList of the cell that receives the next recognized character; reset moves it
     * back to 0.
     */
    int writeLocation = 0;

    /**
     * 1 when a recording already exists, so start_stop asks for confirmation through repeatDialog;
     * 0 records straight away.
     */
    int repeat =1;
    private TegakiView m_tegakiView;
    private ImageView prompt;
    
    private ImageView clear;
    private ImageView reset;
    private TextView next_question;
    
	private RelativeLayout relative_ad;
	
	/**
	 * Lets only the first fill-in cell of the exercise start with the highlighted box_wu_n
	 * background.
	 */
	private boolean first_backgroud=true;
	/**
	 * Milliseconds already shown on show_time; onRecordStart subtracts it from the clock so the
	 * chronometer resumes from a pause or seek position.
	 */
	private long recordingTime=0l;
	/**
	 * true only while the seek bar is being dragged, so progress changes move the chronometer only
	 * during a drag.
	 */
	private boolean showTimeChange=false;
	SQLiteHelper db;
	 
	 /**
	  * Accumulates expected text, mark position, typed characters, author points, rating and
	  * recording length that backBeforActivity scores.
	  */
	 Poem answers=null;
	 String poem_ID;
	 String publish_ID;
	 private ArrayList<Bookmark> writeList;
	 
	ExerciseQuestion exercise=null;
	/**
	 * 1 is the fill-in step, 2 the author choice, 3 the recording; any larger value ends the
	 * exercise.
	 */
	private int question_number=1;
	private int answer_right=0;//存储回答正确的字数
	/**
	 * Set by the first prompt press so further presses do nothing while it stays true; message
	 * 1001 is queued two seconds after it is set.
	 */
	boolean promptFlug=false;
	
	/**
	 * Filled by registerInfo with the registered codes; zero entries are empty slots.
	 */
	private int[] m_dicRegCode;

	/**
	 * Last recognized character; it stays null until the first recognition, which keeps onClick
	 * and back from saving empty blanks.
	 */
	public String handText=null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exercises_poem);
		// The flug extra defaults to 0 when the intent carries none.
		activity_flug=getIntent().getIntExtra("flug", 0);
		publish_ID=getIntent().getStringExtra("publishid");
		poem_ID=getIntent().getStringExtra("poemid");
		initView();
		initData();
		
		//延时加载广告
		if(!succesPayment&&activity_flug!=2){
			// Message 301 reaches mHandler two seconds later, after the layout is already set up.
			Message msg=new Message();
			msg.what=301;
			mHandler.sendMessageDelayed(msg, 2000);
		}else{
			relative_ad.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Adds one ad view, centred horizontally, to relative_ad, using the id from the adwo_id string
	 * resource and this activity as its listener.
	 */
	final void initAdwoAd(){
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	AdwoAdView adView = new AdwoAdView(this,getResources().getString(R.string.adwo_id), false, 30);
    	adView.setListener(this);
		relative_ad.addView(adView, params);
	}
	
	/**
	 * Binds layout views, applies simliTypeFace to the title bar texts and registers this activity
	 * as click listener, so onClick sorts events by view id.
	 */
	private void initView(){
		back_btn=((TextView)this.findViewById(R.id.back_btn));
		back_btn.setTypeface(simliTypeFace);
		back_btn.setOnClickListener(this);
		tittle_center=(TextView)this.findViewById(R.id.tittle_center);
		tittle_center.setTypeface(simliTypeFace);
		next_question=(TextView)this.findViewById(R.id.next_question);
		next_question.setTypeface(simliTypeFace);
		next_question.setOnClickListener(this);

		add_poem_relative=(LinearLayout)this.findViewById(R.id.add_poem_relative);
		
		prompt=(ImageView)this.findViewById(R.id.prompt);
		prompt.setOnClickListener(this);
		clear=(ImageView)this.findViewById(R.id.clear);
		clear.setOnClickListener(this);
		reset=(ImageView)this.findViewById(R.id.reset);
		reset.setOnClickListener(this);
		exercises_question_title=(TextView)this.findViewById(R.id.exercises_question_title);
		// Title for step 1 only; secondQuestion and thirdQuestion replace it.
		exercises_question_title.setText("默写诗句");
		
		bottom_relative=(RelativeLayout)this.findViewById(R.id.bottom_relative);
		bottom_Linear=(LinearLayout)this.findViewById(R.id.bottom_Linear);
		add_poem_scrollview=(ScrollView)this.findViewById(R.id.add_poem_scrollview);
		third_linear=(LinearLayout)this.findViewById(R.id.third_linear);
		choose_a=(TextView)this.findViewById(R.id.choose_a);
		choose_a.setOnClickListener(this);
		choose_b=(TextView)this.findViewById(R.id.choose_b);
		choose_b.setOnClickListener(this);
		choose_c=(TextView)this.findViewById(R.id.choose_c);
		choose_c.setOnClickListener(this);
		choose_d=(TextView)this.findViewById(R.id.choose_d);
		choose_d.setOnClickListener(this);
		start_stop=(ImageView)this.findViewById(R.id.start_stop);
		start_stop.setOnClickListener(this);
		right_a=(ImageView)this.findViewById(R.id.right_a);
		right_b=(ImageView)this.findViewById(R.id.right_b);
		right_c=(ImageView)this.findViewById(R.id.right_c);
		right_d=(ImageView)this.findViewById(R.id.right_d);
		seekBar=(SeekBar)this.findViewById(R.id.seekbar);
		seekBar.setOnSeekBarChangeListener(new SeekBarListener());
		
		recording_relative=(RelativeLayout)this.findViewById(R.id.recording_relative);
		show_time=(Chronometer)this.findViewById(R.id.show_time);
		show_time.setOnChronometerTickListener(this);
		show_time.setFormat("%s");
		stop_star=(ImageView)this.findViewById(R.id.stop_star);
		playing_view=(ImageView)this.findViewById(R.id.playing);
		playing_view.setOnClickListener(this);

		score=(ImageView)this.findViewById(R.id.score);
		score.setOnClickListener(this);
		evaluation=(ImageView)this.findViewById(R.id.evaluation);
		tishi=(TextView) this.findViewById(R.id.tishi);
		
		relative_ad=(RelativeLayout)this.findViewById(R.id.relative_ad);
	}
	
	/**
	 * Opens the database helper only if one does not exist yet, then starts loading the first
	 * question.
	 */
	private void initData(){
		if(db==null){
			db = new SQLiteHelper(this);
		}
		loadingFirstQuestion();
	}
	/**
	 * initialize HWR Char writing engine
	 */
	/*手写文字识别エンジンの初期化*/
	public void initHwr() {
		/*SDが挿入されているかどうかを確認*/
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// The handwriting view is bound only here, so answer, clear and reset depend on
			// initHwr having run on a mounted storage.
			m_tegakiView = (TegakiView)findViewById(R.id.tegaki_view);
			/*手書きウィジェットのサイズを取得*/
			int gridW = getResources().getDimensionPixelSize(R.dimen.challenge_grid_width);
			// The grid size in pixels is handed to the HWR constructor below.
			int gridH = getResources().getDimensionPixelSize(R.dimen.challenge_grid_height);
			/*手写文字エンジンの取得*/
			mHwrIF = new HWR(this, gridW , gridH);
			/*ライセンス*/
			mHwrIF.setLicenseFile(this, LicenseInfo.LICENSE_INFO, 240);
			mHwrIF.changeHwrDic(R.raw.chinese_simplified1_u);	

			// A non-zero result is an engine error code shown in an alert; the dialog does not
			// block, so the setup below still runs after it is shown.
			short s = mHwrIF.hwrInit();
			if (s != 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				/*初期化エラーの場合、エラーダイアログを表示*/
				builder.setTitle("Init Error");
				builder.setMessage("Error No." + s);
				builder.setPositiveButton("OK", new FinishClickListener(this));
				builder.create().show();
			}
			/* 辞書登録を初期化する */
			mHwrIF.registerInit((short) MAX_DICT_REG_NUM);
			/*モードの設定*/
			mHwrIF.hwrMode((short) 8191);
			/*手写文字入力ウィジェットのコールバック関数を指定する*/
			m_tegakiView.setHandler(mHandler);
			/*登録済みコードの取得*/
			m_dicRegCode = new int[MAX_DICT_REG_NUM];
			// After this call the array holds each already registered code, with 0 marking an
			// unused slot.
			mHwrIF.registerInfo(m_dicRegCode);
			/*登録済みコードから次の登録コードを求める*/
			for (int reg : m_dicRegCode) {
				// mRegCode ends as the last non-zero code plus one; for example {0x2460, 0x2461,
				// 0, 0, 0} gives 0x2462.
				if (reg != 0) {
					reg++;
					mRegCode = reg;
				}
			}

			// For example a last code of 0x2464 gives 0x2465, which equals REG_CODE_MAX and wraps
			// to 0x2460.
			if (mRegCode >= REG_CODE_MAX) {
				mRegCode = REG_CODE_MIN;
			}

		}else{//SDカードがないの場合、アラート（SDの挿入を促す）を出す
			// Without mounted storage mHwrIF stays null, so clickRecgBtn returns without changing
			// handText.
			new AlertDialog.Builder(ExercisesActivity.this)
					.setTitle("SD card")
					.setPositiveButton("OK", new ExitClickListener(this))
					.create().show();			
		}
	
	}

	/**
	 * Starts at REG_CODE_MIN and is only moved by the scan in initHwr.
	 */
	private int mRegCode = REG_CODE_MIN;

	/**
	 * Passes the strokes from the handwriting view to the engine, runs recognition and takes the
	 * first candidate, result[0], as a Unicode code point; toChars also handles code points above
	 * U+FFFF.
	 */
	final void clickRecgBtn() {
		/*認識エンジンのインスタンスがある場合*/
		if (mHwrIF != null) {
			/*手書きウィジェットから情報を取得して、認識エンジンに認識データを設定する*/
			mHwrIF.setRecgDataIdata(m_tegakiView.getInkDat());
			/*手写文字エンジンを実行する*/
			mHwrIF.hwrExec();
			/*手写文字エンジンから認識結果を取得する*/
			int[] result = mHwrIF.getRecgResult();
			/* コードポイントを文字に変換する */
			handText = new String(Character.toChars(result[0]));
		}

	}

	/**
	 * Receives message 301 from onCreate and 1001 from the prompt button, and is also handed to
	 * the handwriting view in initHwr.
	 */
	Handler mHandler = new ExerciseMessageHandler(this);

	/**
	 * The progress dialog is kept in show_dialog; the Handler created here uses the UI thread's
	 * looper, so LoadExercisesTask runs on that thread one second later.
	 */
	private void loadingFirstQuestion(){
		 show_dialog = ProgressDialog.show(this, "请等待", "数据加载中...");
		new Handler().postDelayed(new LoadExercisesTask(this), 1000);
	}
	
	/**
	 * Turns exercise content into rows of fixed text and blank cells; with no exercise loaded it
	 * shows a toast and builds nothing.
	 */
	final void firstQuestion() {
		if (exercise == null) {
			Toast.makeText(this, "运行出现异常，请返回重新进入", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// Non-empty popular content selects every line contained in it as a blank line; otherwise
		// exactly one line is chosen below.
		String answer = exercise.getPopularContent();
		String[] lines = exercise.getContent().split("\n");
		
		answers = new Poem();
		answers.setId(1);
		
		writeList=new ArrayList<Bookmark>();

		// Each newline-separated line becomes a Bookmark. Lines found inside the answer are marked
		// toFill, meaning they are rendered as blanks, and their text is appended to answers.
		for (int i = 0; i < lines.length; i++) {
			Bookmark book=new Bookmark();
			book.setText(lines[i]);
			if (answer != null && !answer.equals("")) {
				// The test is a substring match, so any line appearing anywhere in the answer text
				// becomes a blank line and its text is appended to answers.
				if (answer.contains(lines[i])) {
					answers.appendText(lines[i]);
					book.setToFill(true);
					book.setAnswer(lines[i]);
				}
			}
			writeList.add(book);
		}
		// With no popular content a stored write row is used unless it is null or "-1"; otherwise
		// a random non-empty row is drawn, e.g. four lines call getRowRandom(3) and draw from rows
		// 0 to 2.
		if (answer == null || answer.equals("")) {
			int writeRow = 0;
			if (exercise.getWriteRow() != null
					&& !exercise.getWriteRow().equals("-1")) {
				writeRow = Integer.parseInt(exercise.getWriteRow());
			} else {
				writeRow = getRowRandom(writeList.size() - 1);
				answers.setMarkPosition(writeRow);
			}
			writeList.get(writeRow).setToFill(true);
			writeList.get(writeRow).setAnswer(writeList.get(writeRow).getText());
			answers.appendText(writeList.get(writeRow).getText());
			// The chosen row is recorded so saveFillBlank can store it with the typed characters.
			answers.setMarkPosition(writeRow);
		}

		if (add_linear_array != null) {
			add_linear_array = null;
		}
		add_linear_array = new ArrayList<LinearLayout>();
		imageList=new ArrayList<TextHolder>();
		// 创建LinearLayout对象和相应的布局参数
		LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each character becomes its own TextView; on blank lines punctuation stays visible and
		// every other character becomes an empty cell.
		for (int i = 0; i < writeList.size(); i++) {
			
			LinearLayout add_linear = new LinearLayout(this);
			// 添加相应的设置
			lineParam.setMargins(0, 10, 0, 5);
			add_linear.setOrientation(LinearLayout.HORIZONTAL);
			add_linear.setLayoutParams(lineParam);
			TextView textView;
			char[] chars = writeList.get(i).getText().toCharArray();
			LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
					(int) getResources().getDimension(R.dimen.fillblank_size),
					(int) getResources().getDimension(R.dimen.fillblank_size));
			
			for (int j = 0; j < chars.length; j++) {
				LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				if (writeList.get(i).toFill) {
					// Full-width comma, full stop, colon, question and exclamation marks are shown
					// as text with a leading space and get no cell or TextHolder.
					if (String.valueOf(chars[j]).replace(" ", "").equals("，")
							|| String.valueOf(chars[j]).replace(" ", "")
									.equals("。")
							|| String.valueOf(chars[j]).replace(" ", "")
									.equals("：")
							|| String.valueOf(chars[j]).replace(" ", "")
									.equals("？")
							|| String.valueOf(chars[j]).replace(" ", "")
									.equals("！")) {
						textView = new TextView(this);
						textView.setTag("" + i + "" + j);
						textView.setLayoutParams(textParam);
						textView.setText(" " + chars[j]);
						textView.setTextSize(25);
						add_linear.addView(textView);
						continue;
					}
					layoutParam.gravity = Gravity.CENTER_VERTICAL;
					layoutParam.setMargins(2, 0, 0, 0);
					// 待填写的空格
					textView = new TextView(this);
					// Cell ids are row * 100 + column, e.g. row 2, column 5 gives 205; ids stay
					// distinct only while a row has fewer than 100 characters.
					textView.setId(i * 100 + j);
					textView.setGravity(Gravity.CENTER);
					textView.setLayoutParams(layoutParam);
					textView.setPadding(0, 0, 0, 0);
					textView.setTextSize(getResources().getDimension(
							R.dimen.fillblank_character_size));
					// Only the very first cell built gets the highlight, and writeLocation starts
					// on it.
					if(first_backgroud){
						writeLocation=0;
						textView.setBackgroundResource(R.drawable.box_wu_n);
						first_backgroud=false;
					}else{
						textView.setBackgroundResource(R.drawable.box_wu);
					}
					add_linear.addView(textView);
					// The holder keeps the view, its id, a row-column tag and the expected
					// character that the prompt button shows.
					TextHolder cell=new TextHolder();
					cell.setTextView(textView);
					cell.setIndex(i * 100 + j);
					cell.setText(""+i+""+j);
					cell.setAnswer(String.valueOf(chars[j]));
					imageList.add(cell);
					clickListener(textView);
				} else {
					// Lines that are not to be filled show each character as plain text with a
					// small left margin.
					textParam.setMargins(2, 0, 0, 0);
					textView = new TextView(this);
					textView.setTag("" + i + "" + j);
					textView.setLayoutParams(textParam);
					textView.setText("" + chars[j]);
					textView.setTextSize(25);
					add_linear.addView(textView);
				}
			}
			add_linear_array.add(add_linear);
		}
	}
	
	/**
	 * Draws in [0, rowLength) and redraws recursively on empty lines; rowLength must be positive
	 * for nextInt, and at least one non-empty line must lie in that range for the recursion to
	 * end.
	 */
	private int getRowRandom(int rowLength) {
		int location = new Random().nextInt(rowLength);
		if (writeList.get(location).getText().equals("")) {
			location = getRowRandom(rowLength);
		}
		return location;
	}
	
	private void clickListener(TextView textView){
		// CellClickListener gets this activity so a tapped cell can act on its state.
		textView.setOnClickListener(new CellClickListener(this));
	}
	
	/**
	 * Writes the recognized handText into the current blank. A match against the character at the
	 * same index of the answers' text raises answer_right and the right count.
	 */
	final void answer(){//填空题专用
		if (writeLocation < imageList.size()) {//用writeLocation记录当前写到第几个空
			// The cell shows handText even when it is wrong; only matches raise the right count.
			imageList.get(writeLocation).getTextView().setText(handText);
			// The last cell keeps its highlight because writeLocation does not move past it.
			if (writeLocation < imageList.size() - 1) {
				imageList.get(writeLocation).getTextView().setBackgroundResource(R.drawable.box_wu);
			}
			if (String.valueOf(answers.loadChars()[writeLocation]).equals(handText)) {
				answer_right+=1;
				answers.setRightCount(answer_right);
			}
			// Keywords are sized lazily to the cell count on the first answer, with one entry per
			// cell.
			if (answers.getKeywords() == null) {
				answers.setKeywords(new String[imageList.size()]);
			} 
			answers.getKeywords()[writeLocation] = handText;
			// On the last cell writeLocation stays put, so later recognitions overwrite that same
			// cell.
			if (writeLocation != imageList.size()-1) {//判断是不是最后一个
				writeLocation = writeLocation + 1;
			}
			// A cell that already holds text shows it in black in tishi so the user sees what they
			// are about to overwrite.
			if (!imageList.get(writeLocation).getTextView().getText().toString().equals("")) {
				tishi.setVisibility(View.VISIBLE);
				tishi.setTextColor(Color.BLACK);
				tishi.setText(imageList.get(writeLocation).getTextView().getText().toString());
			}
			imageList.get(writeLocation).getTextView().setBackgroundResource(R.drawable.box_wu_n);
			m_tegakiView.clear();			
		}
	}
	
	private String[] pickAuthorChoices(String[] wrongAuthors){
		Random rand = new Random();
		String[] choices=new String[4];
		ArrayList<Integer> numberList=new ArrayList<Integer>();
		// Picks three distinct indices from the distractors. The loop only ends if wrongAuthors
		// has at least three entries. The correct author goes in slot 3 before shuffling.
		for(int i = 0; i<3;i++){
		    int r = rand.nextInt(wrongAuthors.length);
		    while(numberList.contains(r)){
		        r = rand.nextInt(wrongAuthors.length);
		    }
		    numberList.add(r);
		    choices[i]=wrongAuthors[r];
		}
		// The correct author always goes in the last slot, so a distractor list with fewer than
		// three names leaves the loop above unable to finish.
		choices[3]=exercise.getAuthorName();
		return shuffle(choices);
	}
	
	/**
	 * Builds a random order by repeatedly drawing indexes and taking each non-null entry once,
	 * nulling it in the caller's array; every input entry must be non-null, which holds here
	 * because step 2 runs only when an author name exists.
	 */
	public String[] shuffle(String[] choices) {
	    String[] shuffled = new String[choices.length];
	    // Seeded from the current time in milliseconds, so two calls in the same millisecond give
	    // the same order.
	    Random random = new Random(new Date().getTime());
	    for (int i = 0; i < shuffled.length; i++) {
	        while (shuffled[i] == null) {
	            int index = random.nextInt(choices.length);
	            if (choices[index] != null) {
	                shuffled[i] = choices[index];
	                choices[index] = null;
	            }
	        }
	    }
	    return shuffled;
	}
	
	/**
	 * 第二个选择题问题，显示诗句，供选择诗句作者
	 */
	private void secondQuestion() {
		// Step 2 sets answers' author to the correct name so chooseAnswer can compare each pick
		// against it.
		exercises_question_title.setText("请选择《"+exercise.getTitle()+"》的作者");
		
		String content=exercise.getContent();
		
		String  similarAuthors=exercise.getSimilarAuthor();
		// answers is created here as well when step 1 never built it.
		if (answers == null) {
			answers = new Poem();
		}
		answers.setAuthor(exercise.getAuthorName());
		// similarAuthors is a comma-separated list of wrong-answer authors for the multiple-choice
		// question.
		String[] choices = similarAuthors.split(",");
		choices = pickAuthorChoices(choices);
		choose_a.setText(choices[0]);
		choose_b.setText(choices[1]);
		choose_c.setText(choices[2]);
		choose_d.setText(choices[3]);
		
		// The fill-in rows are removed and the whole poem is shown as one centred text block
		// instead.
		if (add_poem_relative.getChildCount() > 0) {
			add_poem_relative.removeAllViews();
		}
		// 创建LinearLayout对象和相应的布局参数
		LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lineParam.gravity = Gravity.CENTER_HORIZONTAL;// 设置居中
		TextView textView_text=new TextView(this);
		textView_text.setGravity(Gravity.CENTER);
		textView_text.setLayoutParams(lineParam);
		textView_text.setText(content);
		textView_text.setTextSize(25);
		add_poem_relative.addView(textView_text);
		
	}
	
	/**
	 * 第三个问题，读诗句并录音
	 */
	private void thirdQuestion() {
		// Releases the answer tone from step 2 before the recording step.
		if(tonePlayer!=null){
			tonePlayer.release();
		}
		exercises_question_title.setText(R.string.exercises_question_title2);
		next_question.setText(R.string.exercises_question3_over);
        // When a recording from an earlier visit exists, it is prepared for replay, the seek bar
        // spans its length in ms and the chronometer base is set back by the full duration, e.g.
        // 65000 ms shows 01:05.
        if (new File(path + "/" + exercise.getPoemId() + ".amr").exists()) {
        	
        	if (mPlayer == null) {
        		mPlayer = new MediaPlayer();
        	}
        	try {
        		mPlayer.reset();
        		mPlayer.setDataSource(path+"/"+exercise.getPoemId()+".amr");
        		mPlayer.prepare();
        		seekBar.setMax(mPlayer.getDuration());
        		//还原时间
        		show_time.setBase(SystemClock.elapsedRealtime()
        				- mPlayer.getDuration());
        		mPlayer.setOnCompletionListener(new PlaybackCompleteListener(this));
        	} catch (IOException e) {
        		Log.e("test", "prepare() failed");
        	} 
        	// A self-rating of "50" or "40" is shown as an image and stored as ratingScore, which
        	// backBeforActivity adds to the score.
        	if (exercise.getDataScore()!=null&&exercise.getDataScore().equals("50")) {
				evaluation.setImageResource(R.drawable.show_you);//优
				evaluation.setVisibility(View.VISIBLE);
				answers.setRatingScore(50);
			}else if(exercise.getDataScore()!=null&&exercise.getDataScore().equals("40")){
				evaluation.setImageResource(R.drawable.show_liang);
				evaluation.setVisibility(View.VISIBLE);
				answers.setRatingScore(40);
			}else{
				evaluation.setVisibility(View.INVISIBLE);
			}
        	start_stop.setImageResource(R.drawable.beisong_repeat);
        	seekBar.setVisibility(View.VISIBLE);
        	recording_relative.setVisibility(View.VISIBLE);
        	// repeat = 1 makes start_stop ask before recording over the saved file.
        	repeat = 1;
		} else {// 如果用户还没有录音
			// Without a recording only the start button shows and the first press records at once.
			start_stop.setImageResource(R.drawable.beisong_begin);
			seekBar.setVisibility(View.GONE);
			recording_relative.setVisibility(View.GONE);
			repeat = 0;
		}
		
	}
	
	/**
	 * Joins the cell texts with commas, writing ", " for an empty cell after the first; cells "床",
	 * "", "光" give "床, ,光".
	 */
	private void saveFillBlank(){
		String fill_blanks="";
			for(int i=0;i<imageList.size();i++){
				if(i==0){
					fill_blanks=imageList.get(i).getTextView().getText().toString();
				}else{
					if(imageList.get(i).getTextView().getText().toString().equals("")){
						fill_blanks+=", ";
						continue;
					}
					fill_blanks+=","+imageList.get(i).getTextView().getText().toString();
				}
			}
		// Stored with the poem id, data id and mark position chosen in firstQuestion.
		db.updateFillBlanks(exercise.getPoemId(), exercise.getDataId(), answers.getMarkPosition(), fill_blanks);
	}
	
	
	private void backBeforActivity(){
		// Reads the recording length first so answers carries it into the database update below.
		noteRecordingDuration();
		// getFillBlanks is scaled by 100 and compared with the bands below; a value outside 0 to
		// 100 leaves score at 0.
		double percentage=db.getFillBlanks(answers.getPlainText(),exercise.getPoemId())*100;
		
		//分数量度
		int score=0;
		int authorScore=answers.getAuthorScore();
		int ratingScore=answers.getRatingScore();
		// With an author question the fill-in band tops out at 40 so the author's 10 points fit;
		// without one it tops out at 50. For example 70% gives 20 with an author and 30 without.
		if (exercise.getAuthorName()!=null&&!exercise.getAuthorName().equals("")) {
			if(percentage==100){
				score=40;
			}else if(percentage>=80&&percentage<100){
				score=30;
			}else if(percentage>=60&&percentage<80){
				score=20;
			}else if(percentage>=40&&percentage<60){
				score=10;
			}else if(percentage>=0&&percentage<40&&percentage>0){
				score=5;
			}else if(percentage==0){
				score=0;
			}
		}else{
			if(percentage==100){
				score=50;
			}else if(percentage>=80&&percentage<100){
				score=40;
			}else if(percentage>=60&&percentage<80){
				score=30;
			}else if(percentage>=40&&percentage<60){
				score=20;
			}else if(percentage>=0&&percentage<40&&percentage>0){
				score=10;
			}else if(percentage==0){
				score=0;
			}
		}
		
		// A fully correct fill-in clears the mark position and typed characters.
		if (percentage==100) {//若是全部填对则存未显示
			answers.setMarkPosition(-1);
			answers.setKeywords(null);
		}
		if (answers.getKeywords()!=null) {//若存在null值则存“ ”（一个空格）
			for (int i = 0; i < answers.getKeywords().length; i++) {
				if (answers.getKeywords()[i]==null) {
					answers.getKeywords()[i]=" ";
				}
			}
		} 
		// Total = fill-in band + author points (authorScore, 10 or 0) + self-rating (ratingScore).
		// For example, 85% with a correct author and a "50" rating gives 30 + 10 + 50 = 90.
		int sum_score=score+authorScore+ratingScore;
		// Writes the total with the formatted recording length and the self-rating.
		db.updateQustionAnswer(exercise.getPoemId(), exercise.getPublishId(), sum_score, answers.getRecordTime(), ratingScore, exercise.getDataId());
	}
	
	/**
	 * Formats the recording length as zero-padded mm:ss, e.g. 125000 ms gives 125 s, then 2 min 5
	 * s, "02:05"; 45 s gives "00:45" and 750 s gives "12:30". Without a file, or if preparing
	 * fails, recordTime is left unset.
	 */
	private void noteRecordingDuration(){
		int minute=0;
		String timePoint="";
		if(new File(path + "/" + exercise.getPoemId() + ".amr").exists()){
			if (mPlayer == null) {
				mPlayer = new MediaPlayer();
			}
			try {
				mPlayer.reset();
				mPlayer.setDataSource(path+"/"+exercise.getPoemId()+".amr");
				mPlayer.prepare();
				int second=mPlayer.getDuration()/1000;
				if(second>=60){
					minute=second/60;
					second=second%60;
				}
				if(minute>9){
					if(second>9){
						timePoint=minute+":"+second;
					}else{
						timePoint=minute+":0"+second;
					}
				}else{
					if(second>9){
						timePoint="0"+minute+":"+second;
					}else{
						timePoint="0"+minute+":0"+second;
					}
				}
				answers.setRecordTime(timePoint);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		
		}
		}
	
	
	/**
	 * Step 2 shows the choice row and the poem view; step 3 hides both and shows the recording
	 * panel; step 1 keeps the layout from the XML.
	 */
	private void setLayout(){
		if(question_number==2){
			bottom_relative.setVisibility(View.GONE);
			bottom_Linear.setVisibility(View.VISIBLE);
        	add_poem_scrollview.setVisibility(View.VISIBLE);
		}else if(question_number==3){
			add_poem_scrollview.setVisibility(View.GONE);
        	bottom_relative.setVisibility(View.GONE);
        	bottom_Linear.setVisibility(View.GONE);
    		third_linear.setVisibility(View.VISIBLE);	
		}
	}
	
	private void nextQuestion(){
		setLayout();
		switch(question_number){
		case 2:
        	secondQuestion();
        	break;
        case 3:
        	thirdQuestion();
        	break;
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_btn:
			if(question_number<3){
				backDialog();
	        }else{
				back();
	        }
			break;
		case R.id.score:
			scoreDialog();
			break;
		case R.id.next_question:
			// With an author the steps go 1, 2, 3, then 4 ends; without one they go 1, 3, then 5
			// ends.
			if (exercise.getAuthorName()!=null&&!exercise.getAuthorName().equals("")) {//有选择题则进入下一题，否则跳过选择题
				question_number++;
			}else{
				question_number+=2;
			}
			if(question_number==3){
				// thirdQuestion, which runs just after through nextQuestion, replaces this label
				// with the exercises_question3_over string.
				next_question.setText("完成");
			}
			if (question_number>3) {//若大于3道题则直接返回
				backBeforActivity();
				back();
				break;
			}
			// Blanks are saved when leaving step 1 for step 2, or when jumping from 1 straight to
			// 3; leaving step 2 with an author saves nothing.
			if ((question_number==2||exercise.getAuthorName()==null||exercise.getAuthorName().equals(""))&&handText!=null) {//若是为第一道题或不是选择题则存储值
				saveFillBlank();
			}
			nextQuestion();
			break;
		case R.id.reset:
			// Empties every cell, highlights the first again and returns writeLocation to 0;
			// answer_right and the stored keywords are left as they are.
			m_tegakiView.clear();
			writeLocation = 0;
			tishi.setText("");
			tishi.setVisibility(View.GONE);
			for (int i = 0; i < imageList.size(); i++) {
				if (i==0) {
					imageList.get(i).getTextView().setBackgroundResource(R.drawable.box_wu_n);
				}else{
					imageList.get(i).getTextView().setBackgroundResource(R.drawable.box_wu);
				}
				imageList.get(i).getTextView().setText("");
			}
			break;
		case R.id.clear:
			// Clears the ink and only the cell at writeLocation; the position does not move.
			m_tegakiView.clear();
			imageList.get(writeLocation).getTextView().setText("");
			tishi.setText("");
			tishi.setVisibility(View.GONE);
			break;
		case R.id.prompt:
			// Shows the expected character of the current cell in red and queues message 1001 for
			// two seconds later.
			if (!promptFlug) {
				promptFlug=true;
				tishi.setVisibility(View.VISIBLE);
				tishi.setTextColor(Color.parseColor("#FF0000"));
				tishi.setText(imageList.get(writeLocation).getAnswer());	
				Message msg=new Message();
				msg.what=1001;
				mHandler.sendMessageDelayed(msg, 2000);
			}
			break;
		case R.id.choose_a:
			// Each pick marks its own row and blanks the other three, and chooseAnswer overwrites
			// the author score, so only the last pick counts.
			chooseAnswer(choose_a, right_a);
			chooseImageView(1);
			break;
		case R.id.choose_b:
			chooseAnswer(choose_b, right_b);
			chooseImageView(2);
			break;
		case R.id.choose_c:
			chooseAnswer(choose_c, right_c);
			chooseImageView(3);
			break;
		case R.id.choose_d:
			chooseAnswer(choose_d, right_d);
			chooseImageView(4);
			break;
		case R.id.start_stop:
			// repeat 1 asks before overwriting the recording; repeat 0 passes the recording flag,
			// so the same button starts and then stops a take.
			if (repeat == 1) {
				repeatDialog();
			}else if (repeat ==0) {
				onRecord(recording);
			}
			break;
		case R.id.playing:
			onPlay(playing);
			break;
		}
	}
	
	
	/**
	 * setImageResource(0) removes the image from the three rows other than the one picked.
	 */
	private  void chooseImageView(int intView){
		switch (intView) {
		case 1:
			right_b.setImageResource(0);
			right_c.setImageResource(0);
			right_d.setImageResource(0);
			break;
		case 2:
			right_a.setImageResource(0);
			right_c.setImageResource(0);
			right_d.setImageResource(0);
			break;
		case 3:
			right_b.setImageResource(0);
			right_a.setImageResource(0);
			right_d.setImageResource(0);
			break;
		case 4:
			right_b.setImageResource(0);
			right_c.setImageResource(0);
			right_a.setImageResource(0);
			break;
		}
	}
	
	/**
	 * A match with the author set in secondQuestion gives 10 author points and the matching tone;
	 * any other name gives 0.
	 */
	private void chooseAnswer(TextView choosex,ImageView right_x){//answers.getAuthor()是正确的答案
		if(choosex.getText().toString().equals(answers.getAuthor())){
			right_x.setImageResource(R.drawable.right);
			answers.setAuthorScore(10);
			try {
				playAnswerTone(true);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			right_x.setImageResource(R.drawable.wrong);
			answers.setAuthorScore(0);
			try {
				playAnswerTone(false);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Releases the previous tone player before creating one for the right or wrong sound, so only
	 * one tone player is held at a time.
	 */
	private void playAnswerTone(boolean right) throws IOException{
		if(tonePlayer!=null){
			tonePlayer.release();
		}
		if(right){
			tonePlayer=MediaPlayer.create(this, R.raw.es1027);
		}else{
			tonePlayer=MediaPlayer.create(this, R.raw.es1017);
		}
		tonePlayer.start();
		tonePlayer.setOnCompletionListener(new NoOpCompletionListener(this));
	}
	
	/**
	 * Builds path from the canonical external storage path plus local_name and creates that single
	 * directory if absent; without mounted storage path is left unchanged.
	 */
	final void createRecordingDir() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			//录音保存路径
			try {
				path = Environment.getExternalStorageDirectory()
						.getCanonicalPath().toString()
						+ "/" + local_name;
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdir();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Setting the base to now minus recordingTime makes the chronometer show recordingTime at
	 * once, e.g. 12000 ms paused resumes showing 00:12.
	 */
	public void onRecordStart(){
		show_time.setBase(SystemClock.elapsedRealtime() - recordingTime);
		show_time.start();
	}
	
	public void onRecordPause(){
		show_time.stop();
		// Keeps the elapsed milliseconds so the next onRecordStart continues from here.
		recordingTime=SystemClock.elapsedRealtime() - show_time.getBase();
	}
	
	public void onRecordStop(){
		show_time.stop();
		// Resets the offset so the next start counts from 00:00.
		recordingTime=0l;
	}
	
	/**
	 * Records AMR narrow-band audio to path/poemId.amr, replacing any earlier take; MediaRecorder
	 * needs source, then output format, then output file and encoder, before prepare and start.
	 */
	private void startRecording() {
		try {
			mRecorder = new MediaRecorder();  
	        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);  
	        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);  
	        mRecorder.setOutputFile(path+"/"+exercise.getPoemId()+".amr");  
	        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);  
			mRecorder.prepare();
			mRecorder.start();
			// Any player still holding the previous take is stopped and released; stopRecording
			// prepares a new one.
			if(mPlayer!=null){
				mPlayer.stop();
				mPlayer.release();
				mPlayer=null;
			}
			onRecordStart();   
		} catch (IOException e) {
			Log.d("test", "prepare() failed");
			// Nothing is recording, so the next press starts again rather than stopping.
			mRecorder.release();
			mRecorder = null;
			recording = true;
		}
	}

	private void stopRecording() {
		// Stops the clock and recorder, then prepares mPlayer on the new file so the play button
		// works without another prepare.
		onRecordStop();   
		mRecorder.stop();
		mRecorder.release();
		mRecorder = null;
		if (mPlayer == null) {
    		mPlayer = new MediaPlayer();
    	}
    	try {
    		mPlayer.reset();
    		mPlayer.setDataSource(path+"/"+exercise.getPoemId()+".amr");
    		mPlayer.prepare();
    		seekBar.setMax(mPlayer.getDuration());
    		mPlayer.setOnCompletionListener(new ResetPlaybackListener(this));
    	} catch (IOException e) {
    		Log.e("test", "prepare() failed");
    	} 
	}

	/**
	 * A null player is created and prepared from the recording file; an existing one, e.g. after
	 * stopPlaying, just resumes from its position.
	 */
	private void startPlaying() {
		if (mPlayer == null) {
			isChanging=false;
    		mPlayer = new MediaPlayer();
    		try {
    			mPlayer.reset();
        		mPlayer.setDataSource(path+"/"+exercise.getPoemId()+".amr");
    			mPlayer.prepare();
        		seekBar.setMax(mPlayer.getDuration());
    		} catch (IOException e) {
    			Log.e("test", "prepare() failed");
    		}
            mPlayer.setOnCompletionListener(new StopPlaybackListener(this));
    	}
        onRecordStart();   
        // ProgressTimerTask runs every 10 ms from now until stopPlaying or back cancels the timer.
        mTimer = new Timer();  
        mTimerTask = new ProgressTimerTask(this);  
        mTimer.schedule(mTimerTask, 0, 10); 
		mPlayer.start();
	}

	/**
	 * Acts only while audio is playing: pauses the clock keeping its offset, cancels the 10 ms
	 * timer and pauses the player; mPlayer must be non-null.
	 */
	private void stopPlaying() {
		if (mPlayer.isPlaying()) {//正在播放
			onRecordPause();
			if (mTimer != null) {  
                mTimer.cancel();  
                mTimer = null;  
                mTimerTask = null;  
            } 
			mPlayer.pause();
		}
	}

	/**
	 * Passing true starts a take and hides the playback controls; false stops it, shows them and
	 * sets repeat so the next start_stop press asks first.
	 */
	final void onRecord(boolean start) {
		if (start) {
			recording=false;
			start_stop.setImageResource(R.drawable.beisong_stop);
			stop_star.setImageResource(R.drawable.icon_luyin);
			seekBar.setVisibility(View.GONE);
        	recording_relative.setVisibility(View.GONE);
			startRecording();
		} else {
			start_stop.setImageResource(R.drawable.beisong_repeat);
			stop_star.setImageResource(R.drawable.icon_stop);
			seekBar.setVisibility(View.VISIBLE);
        	recording_relative.setVisibility(View.VISIBLE);
			stopRecording();
			recording=true;
			repeat=1;
		}
	}

	/**
	 * true starts or resumes playback and switches the icons to stop; false pauses and switches
	 * them back to play.
	 */
	private void onPlay(boolean start) {
		if (start) {
			startPlaying();
			playing=false;
			playing_view.setImageResource(R.drawable.btn_stop);
			stop_star.setImageResource(R.drawable.icon_bofang);
		} else {
			stopPlaying();
			playing=true;
			playing_view.setImageResource(R.drawable.btn_play);
			stop_star.setImageResource(R.drawable.icon_stop);
		}
	}
	
	/**
	 * Builds a new half-transparent confirmation dialog on each call, sized to the screen width
	 * minus 50 px and a third of its height, e.g. 1080 x 1920 gives 1030 x 640.
	 */
	private void repeatDialog(){
		Dialog dialog=new Dialog(this,R.style.exercises_dialog);
		View view=LayoutInflater.from(this).inflate(R.layout.exercises_dialog, null);
		ImageView cancel=(ImageView)view.findViewById(R.id.exercises_cancel);
		ImageView ok=(ImageView)view.findViewById(R.id.exercises_ok);
		cancel.setOnClickListener(new DismissDialogClickListener(this, dialog));
		ok.setOnClickListener(new RepeatDialogClickListener(this, dialog));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view);
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		Window win = dialog.getWindow();  
		WindowManager.LayoutParams lp = win.getAttributes();
		win.setGravity(Gravity.CENTER);
		lp.width = width-50;
		lp.height = height/3;
		lp.alpha = 0.5f;
		win.setAttributes(lp);
		dialog.show();
	}
	
	/**
	 * Reuses one dialog and view across calls but re-attaches the two rating listeners each time;
	 * it cannot be cancelled by touch or Back and takes the screen width minus 100 px by a fifth
	 * of its height.
	 */
	private void scoreDialog(){
		if(dialog==null){
			dialog=new Dialog(this,R.style.score_dialog);
			view=LayoutInflater.from(this).inflate(R.layout.score_dialog, null);
		}
		you=(ImageView) view.findViewById(R.id.choose_you);
		liang=(ImageView) view.findViewById(R.id.choose_liang);
		you_ok=(ImageView) view.findViewById(R.id.choose_you_ok);
		liang_ok=(ImageView) view.findViewById(R.id.choose_liang_ok);
		
		you.setOnClickListener(new ShowYouClickListener(this));
		liang.setOnClickListener(new ShowLiangClickListener(this));
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new SearchKeyListener(this));
		
		Window win = dialog.getWindow();  
		WindowManager.LayoutParams lp = win.getAttributes();
		win.setGravity(Gravity.CENTER);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		lp.width = screenWidth-100;
		lp.height =screenHeight/5;
		lp.alpha = 0.7f;
		
		win.setAttributes(lp);
		dialog.show();
	}
	
	/**
	 * Confirming runs BackClickListener; cancelling only closes the dialog.
	 */
	private void backDialog(){
		AlertDialog.Builder alert=new AlertDialog.Builder(this);
		alert.setTitle("挑战").setCancelable(true)
		.setMessage("确定放弃挑战，返回到列表吗？")
		.setPositiveButton("确定", new BackClickListener(this))
		.setNegativeButton("取消", new DialogDismissClickListener(this));
		alert.create().show();
	}
	
	/**
	 * Ties the chronometer to the seek bar: while dragging, the clock follows the progress in ms,
	 * and on release the player seeks there.
	 */
	class SeekBarListener implements SeekBar.OnSeekBarChangeListener{

		@Override
		public void onProgressChanged(final SeekBar seekBar, int progress,
				boolean fromUser) {
			// Progress is in ms because seekBar's max was set to the player's duration.
			if(showTimeChange){
				recordingTime=seekBar.getProgress();
				onRecordStart();   
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			isChanging=true;  
			showTimeChange=true;
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			if(mPlayer!=null){
				mPlayer.seekTo(seekBar.getProgress());
			}
			isChanging=false;  
			showTimeChange=false;
			// While playing the clock restarts from the new position; while paused the position is
			// only kept for the next onRecordStart.
			if(mPlayer!=null&&mPlayer.isPlaying()){
				onRecordStop(); 
				recordingTime=seekBar.getProgress();
				onRecordStart();
			}else if(mPlayer!=null){
				recordingTime=seekBar.getProgress();
			}
		}
		
	}
	
	@Override
	public void onChronometerTick(Chronometer chronometer) {
	}

	@Override
	public void onPause() {
		super.onPause();
		// A running recording is finished and a running playback paused first, so the flags, icons
		// and progress timer agree with the released objects when the user returns.
		if (!recording && mRecorder != null) {
			onRecord(false);
		}
		if (!playing && mPlayer != null) {
			onPlay(false);
		}
		// Both media objects are then released, so after returning startPlaying prepares a fresh
		// player from the file.
		if (mRecorder != null) {
			mRecorder.release();
			mRecorder = null;
		}
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}
	
	@Override
	public void onDestroy() {
		// Engine teardown runs in order: registrations, then the recognizer, then the license
		// file.
		if (mHwrIF != null) {
			/* 辞書登録をリリースする */mHwrIF.registerTerm();
			/*認識エンジンを終了する*/
			mHwrIF.hwrTerm();
			/*ライセンスファイルリソースを解放*/
			mHwrIF.releaseLicenseFile();
			
			mHwrIF = null;
		}
		// Drops the cell and line lists before the activity is destroyed.
		imageList=null;
		writeList=null;
		System.gc();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On questions 1 and 2 Back asks for confirmation; on question 3 it leaves at once.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(question_number<3){
				backDialog();
	        }else{
				back();
	        }
			// Returning true consumes Back so the activity does not finish on its own.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Stops the progress timer, playback, any recording and the tone, saves blanks if leaving from
	 * step 1 after a recognition, optionally opens DekaronActivity, then finishes with the custom
	 * transition.
	 */
	final void back() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
			mTimerTask = null;
		}
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
		if (mRecorder != null) {
			// mRecorder is non-null only while a take is running, since stopRecording and a failed
			// start both null it.
			mRecorder.stop();
			mRecorder.release();
			mRecorder = null;
		}
		if (tonePlayer != null) {
			tonePlayer.release();
		}
		if (question_number==1&&handText!=null) {
			saveFillBlank();
		}
		if (activity_flug==1) {
			startActivity(new Intent(this,DekaronActivity.class));
		}else if (activity_flug==2) {
		}
		
		finish();
		overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
	}

	/*******AD******/
	@Override
	public void onDismissScreen() {
	}

	/**
	 * The ad listener callbacks take no action, so ad load failures pass silently.
	 */
	@Override
	public void onFailedToReceiveAd(View view, ErrorCode errorCode) {
	}

	@Override
	public void onPresentScreen() {
	}

	@Override
	public void onReceiveAd(Object ad) {
	}
}
