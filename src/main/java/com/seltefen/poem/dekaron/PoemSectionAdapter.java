package com.seltefen.poem.dekaron;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem.model.PoemListItem;
import com.seltefen.poem.leaning.PinnedHeaderListView;
import com.seltefen.poem.leaning.PoemSectionIndexer;
import com.seltefen.poem3.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a PoemArrayAdapter and groups its rows into sections by runs of equal grades (getLevelId).
 * Section headers are drawn inside each row, not added as extra rows.
 */
public class PoemSectionAdapter implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ListAdapter, SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter{
	/**
	 * Registered on the wrapped adapter so any data change re-runs countSections.
	 */
	private final DataSetObserver dataObserver = new AdapterChangeObserver(this);
	
	private int sectionCount = 0;
	
	private View placeholderView;

	private Map<String, View> sectionViewCache = new HashMap<String, View>();
	
	

	private AdapterView.OnItemClickListener itemClickListener;
	
	protected LayoutInflater inflater;
	
	private PoemArrayAdapter poemAdapter;
	
	/** audio directory **/
	private String audioDirectory = null;
	
	private SectionIndexer sectionIndexer;
	
	/** the number of view types **/
	private int viewTypeCount;
	
	/** the name of the sections */
	private String[] sectionTitles;
	
	/** the number of poems for the section */
	private int[] sectionCounts;
	
	
	
	
	/**
	 * countSections fills sectionTitles and sectionCounts and builds the indexer on them.
	 */
	public PoemSectionAdapter(LayoutInflater inflater, PoemArrayAdapter poemAdapter) {
		this.poemAdapter = poemAdapter;
		this.inflater = inflater;
		// get the audio directory
		
		try {
			// On IOException the directory stays null. The stack trace is printed and construction
			// carries on.
			audioDirectory = Environment.getExternalStorageDirectory()
					.getCanonicalPath().toString()
					+ "/" + MainActivity.local_name;
		} catch (IOException e) {

			e.printStackTrace();
		}
		
		poemAdapter.registerDataSetObserver(this.dataObserver);
		countSections();
	}
	
	
	/** Compare two strings for similarity checking allowing for null values, like a null section name */
	private boolean sameText(String a, String b) {
		return a == null?b == null:a.equals(b);
	}
	
	
	/**
	 * Fills one title and one row count per run of equal grades. Example: grades
	 * 1,1,2,2,2 give titles ["1","2"] and counts [2,3]. The arrays are sized by sectionCount, so
	 * countSections must set it first.
	 */
	private void buildSectionIndex() {
		this.sectionTitles = new String[sectionCount];
		this.sectionCounts = new int[sectionCount];
		int section = 0;
		String previousGrade = null;
		int runLength = 0;
		int len = this.poemAdapter.getCount();
		for (int i = 0; i < len; i++) {
			runLength++;
			String grade = this.poemAdapter.poems[i].getLevelId();
			if (i == 0 || !sameText(previousGrade, grade)) {
				sectionTitles[section] = grade;
				// The first section gets a provisional count of 1. It is overwritten when the next
				// run starts or at the last row.
				if (section==0) {
					sectionCounts[0] = 1;
				} else if (section!=0){
					// runLength has already been bumped for the row that opened the new run, so
					// the finished run holds runLength-1 rows.
					sectionCounts[section-1] = runLength-1;
				}
				if (i > 0) {
					runLength = 1;
				}
				section++;
				previousGrade = grade;
			}
			// The last run has no following change to close it, so its count is written here.
			if (i==len-1) {
				sectionCounts[section-1] = runLength;
			}
		}
	}
	
	
	/**
	 * Counts the sections afresh: the first row opens one, and each row whose grade differs from
	 * the previous row's opens another. A value that comes back later opens a new section rather
	 * than joining the earlier one. sameText treats two nulls as equal. The indexer is rebuilt on
	 * the new arrays.
	 */
	synchronized final void countSections() {
		String previousGrade = null;
		this.sectionCount = 0;
		// Reports one more view type than the wrapped adapter. getItemViewType passes through
		// unchanged, so its values stay within range.
		this.viewTypeCount = this.poemAdapter.getViewTypeCount()+1;
		int len = this.poemAdapter.getCount();
		for (int i = 0; i < len; i++) {
			PoemListItem poem = this.poemAdapter.getItem(i);
			if (i == 0 || !sameText(previousGrade, poem.getLevelId())) {
				this.sectionCount++;
				previousGrade = poem.getLevelId();
			}
		}
		buildSectionIndex();
		this.sectionIndexer = new PoemSectionIndexer(sectionTitles, sectionCounts);
	}
	
	
	@Override
	public synchronized int getCount() {
		return this.poemAdapter.getCount();
	}

	@Override
	public synchronized Object getItem(int position) {
		return this.poemAdapter.getItem(toDataPosition(position));
		
	}
	
	public synchronized String getSectionTitle(int dataPosition) {
		return null;
	}

	
	
	@Override
	public long getItemId(int position) {
		return this.poemAdapter.getItemId(toDataPosition(position));
	}
	

	/**
	 * Identity mapping: list rows and data rows line up one to one, because headers live inside
	 * the rows. Subclasses may override it.
	 */
	protected Integer toDataPosition(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		return this.poemAdapter.getItemViewType(toDataPosition(position));
	}
	
	protected void setHeaderText(String sectionTitle, View view) {
		TextView header = (TextView) view.findViewById(R.id.header);
		header.setText(sectionTitle);
	}
	
	
	/**
	 * Keyed by title, so put replaces any earlier view cached for the same title.
	 */
	protected synchronized void cacheHeaderView(String title,View sectionView) {
		if (sectionViewCache.containsKey(sectionView))
			sectionViewCache.remove(sectionView);
		sectionViewCache.put(title, sectionView);
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dekaron_item, null);
		}

		// Indexes the backing array directly with the list position.
		PoemListItem item = this.poemAdapter.poems[position];
		if (item != null) {
			
			
			TextView title = (TextView) convertView.findViewById(R.id.header);
			TextView exampleTextView = (TextView) convertView.findViewById(R.id.example_text_view);
			TextView author = (TextView) convertView.findViewById(R.id.author); 
		
			TextView scoreView = (TextView) convertView.findViewById(R.id.score);
			ImageView dvImageView= (ImageView)convertView.findViewById(R.id.dafen);//大V
			ImageView zgjImageView = (ImageView)convertView.findViewById(R.id.zhongguojie);//中国结
			
			View middle_view = convertView.findViewById(R.id.middle_view);
			RelativeLayout header_parent = (RelativeLayout)convertView.findViewById(R.id.header_parent);
			
			
			// Translation "6" marks a locked poem. openPoem refuses to open the same rows that are
			// greyed here.
			if (item.getPublishId().equals("6")) {//没有解锁的古诗
				exampleTextView.setTextColor(Color.parseColor("#C0C0C0"));
				author.setTextColor(Color.parseColor("#C0C0C0"));
			} else {//解锁的古诗
				exampleTextView.setTextColor(Color.BLACK);
				author.setTextColor(Color.parseColor("#2F2F4F"));
			}
			
			
			if (exampleTextView != null)
				exampleTextView.setText(item.getTitle().toString());
			
			//设置默写分数或者不显示
			if(scoreView != null){
				// The image name field holds the score as a decimal string. Any other non-"0" text
				// makes Integer.parseInt below throw NumberFormatException.
				if (item.getScore().toString().equals("0")) {//没有分数
					scoreView.setVisibility(View.VISIBLE);
					zgjImageView.setVisibility(View.GONE);
					scoreView.setText("");
				}else{
					scoreView.setText(item.getScore().toString()+"分");
					// Below 60 is shown in brown, 60 to 99 in red, and exactly 100 swaps the text
					// for the knot image.
					if(Integer.parseInt(item.getScore().toString()) >= 60 && Integer.parseInt(item.getScore().toString()) < 100){//分数在60到100之间
						scoreView.setVisibility(View.VISIBLE);
						zgjImageView.setVisibility(View.GONE);
						scoreView.setTextColor(Color.parseColor("#FF0000"));//默写分数颜色
					}else if(Integer.parseInt(item.getScore().toString()) < 60 ){//分数在0到60之间
						scoreView.setVisibility(View.VISIBLE);
						zgjImageView.setVisibility(View.GONE);
						scoreView.setTextColor(Color.parseColor("#A67D3D"));
					}else if (Integer.parseInt(item.getScore().toString()) == 100) {//满分
						scoreView.setVisibility(View.GONE);
						zgjImageView.setVisibility(View.VISIBLE);
					}
				}
			}
			
			//设置古诗是否有大V显示
			if (new File(audioDirectory+"/"+item.getPoemId()+".amr").exists()) {//先判断这篇古诗对应的音频文件是否存在
				// The audio file is looked up as <audio directory>/<author field>.amr.
				if (item.getDataScore()==null||item.getDataScore().equals("0")) {//再判断videoName是否为空或为0
					dvImageView.setVisibility(View.VISIBLE);//显示大V
				}else{
					dvImageView.setVisibility(View.GONE);
				}
			}else{
				dvImageView.setVisibility(View.GONE);
			}
			
			//设置年级标题以及首数
			if (title != null) {
				if (item.getLevelId()==null||item.getLevelId().equals("")) {//1.如果没有年级信息，则不显示年级标题
					title.setVisibility(View.GONE);
					header_parent.setVisibility(View.GONE);
				}else{//2.有年级信息，则显示年级以及首数
					title.setVisibility(View.VISIBLE);
					header_parent.setVisibility(View.VISIBLE);
					// Example: grade "3" and level count "12" give "三年级 (共12首)".
					title.setText(getGradeLabel(item.getLevelId())+" (共"+item.getLevelCount()+"首)");
				}
				
			}
			
			if (author != null) {//作者
				
				if (item.getPoemId().equals("24")) {//乐府诗集
					author.setText(getDynastyName(item.getPeriodId())+" · 乐府诗集");
				} else if (item.getPoemId().equals("80")) {//汉乐府诗集  汉
					author.setText(getDynastyName(item.getPeriodId())+" · 汉乐府诗集");
				} else if (item.getPoemId().equals("36")) {//汉乐府民歌   汉
					author.setText(getDynastyName(item.getPeriodId())+" · 汉乐府民歌");
				}else if (item.getPoemId().equals("56")) {//民歌
					author.setText(getDynastyName(item.getPeriodId())+" · 民歌");
				}else{
					
					if (item.getAuthorName()!=null) {
						author.setText(getDynastyName(item.getPeriodId())+" · "+item.getAuthorName());
					}else{
						author.setText("(作者不详)");
					}
					
				}

			}
			// Runs after the title block above and overrides its visibility. Only the first row of
			// a section keeps the header, and only if that block showed it (a row without a grade
			// keeps it hidden), so this block must stay last.
			if (position == getPositionForSection(getSectionForPosition(position))) {//分组的第一项显示标题
				if (item.getLevelCount() != null && title.getVisibility() == View.VISIBLE) {
					convertView.findViewById(R.id.header_parent).setVisibility(View.VISIBLE);
					title.setVisibility(View.VISIBLE);
				}
				// The very first row gets no spacer above its header.
				if (position == 0) {
					middle_view.setVisibility(View.GONE);
				}else{
					middle_view.setVisibility(View.VISIBLE);
				}

			} else {//不是分组的第一项时隐藏标题
				convertView.findViewById(R.id.header_parent).setVisibility(View.GONE);
				title.setVisibility(View.GONE);
				middle_view.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	
	
	/**
	 * Returns "" for null, empty or codes outside 1 to 6. Non-numeric text makes parseInt throw
	 * NumberFormatException.
	 */
	private String getGradeLabel(String grade) {
		String label = "";
		if (grade!=null&&!grade.equals("")) {
			switch(Integer.parseInt(grade)) {
			case 1://一年级
				label = "一年级";
				break;
			case 2://二年级
				label = "二年级";
				break;
			case 3://三年级
				label = "三年级";
				break;
			case 4://四年级
				label = "四年级";
				break;
			case 5://五年级
				label = "五年级";
				break;
			case 6://六年级
				label = "六年级";
				break;

			}
		}
		
		return label;
	}
	
	/**
	 * No null or empty check here. parseInt throws on either, and codes outside 1 to 11 give "".
	 */
	public static String getDynastyName(String author) {
		String label = "";
		switch(Integer.parseInt(author)) {
		case 1://汉代
			label = "汉代";
			break;
		case 2://三国
			label = "三国";
			break;
		case 3://魏晋
			label = "魏晋";
			break;
		case 4://南北朝
			label = "南北朝";
			break;
		case 5://唐代
			label = "唐代";
			break;
		case 6://宋代
			label = "宋代";
			break;
		case 7://元代
			label = "元代";
			break;
		case 8://明代
			label = "明代";
			break;
		case 9://清代
			label = "清代";
			break;
		case 10://近代
			label = "近代";
			break;
		case 11://当代
			label = "当代";
			break;
		}
		
		return label;
	}


	@Override
	public boolean areAllItemsEnabled() {
		return this.poemAdapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return this.poemAdapter.isEnabled(toDataPosition(position));
	}

	@Override
	public boolean hasStableIds() {
		return this.poemAdapter.hasStableIds();
	}

	@Override
	public int getViewTypeCount() {
		return this.viewTypeCount;
	}

	@Override
	public boolean isEmpty() {
		return this.poemAdapter.isEmpty();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Observers go straight to the wrapped adapter, so list views are notified by its changes
		// directly.
		this.poemAdapter.registerDataSetObserver(observer);
	}
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		this.poemAdapter.unregisterDataSetObserver(observer);
	}
	
	public int previousPosition(int position) {
		return position - 1;
	}
	
	
	public synchronized View getPlaceholderView() {
		if (this.placeholderView == null) {
			
		}
		return this.placeholderView;
	}
	
	protected void onSectionChanged(String sectionTitle) {
	}

	


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (this.itemClickListener != null) {
			this.itemClickListener.onItemClick(parent, view, toDataPosition(position), id);
		}
	}
	
	/**
	 * @param itemClickListener listen to item click to forward item click to listeners
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	@Override
	public int getPinnedHeaderState(int position) {
		// Hidden with no index or a negative position, pushed up on the last row of a section, and
		// visible otherwise. Example: with sections of 2 and 3 rows, position 1 is pushed up.
		if (sectionIndexer == null || position < 0) {
			return STATE_HIDDEN;
		}
		int nextSectionPosition = getPositionForSection(getSectionForPosition(position)+1);
		if (nextSectionPosition != -1 && position == nextSectionPosition-1) {
			// last row of its section
			return STATE_PUSHED_UP;
		}
		return STATE_VISIBLE;
	}
	
	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		// The section is found from the top visible position; its title is the raw grade code.
		String stringSection = (String) sectionIndexer.getSections()[getSectionForPosition(position)];
		

		if (stringSection==null|| stringSection.equals("")) {//1.如果没有年级信息，则不显示年级标题
			((TextView) header.findViewById(R.id.header_text)).setVisibility(View.GONE);
			header.findViewById(R.id.bottom_xian).setVisibility(View.GONE);//底部线条
		}else{
			((TextView) header.findViewById(R.id.header_text)).setVisibility(View.VISIBLE);
			// The total is read from the row at position rather than from the section's first row.
			// Every row's source must carry its section total, or the pinned header and the in-row
			// header will disagree.
			header.findViewById(R.id.bottom_xian).setVisibility(View.VISIBLE);//底部线条
			((TextView) header.findViewById(R.id.header_text)).setText(getGradeLabel(stringSection)+" (共"+ poemAdapter.getItem(position).getLevelCount()+"首)");
		}
		
		
	}

	
	@Override
	public Object[] getSections() {
		// Without an indexer there is a single empty section.
		return sectionIndexer == null ? new String[] {""} : sectionIndexer.getSections();
	}

	
	
	@Override
	public int getPositionForSection(int section) {
		return sectionIndexer == null ? -1 : sectionIndexer.getPositionForSection(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return sectionIndexer == null ? -1 : sectionIndexer.getSectionForPosition(position);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The pinned header is refreshed on every scroll event, but only for a
		// PinnedHeaderListView.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView)view).updatePinnedHeader(firstVisibleItem);
		}
		
	}
	
	
	
	

}
