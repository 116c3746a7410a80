/*
 * Wraps the edit screen's ItemAdapter so a pinned-header list can show its poems grouped by grade,
 * each row with a check box. Most ListAdapter calls are passed straight to itemAdapter, including
 * observer registration. refresh() splits the items into runs of equal level id and hands the
 * titles and counts to a PoemSectionIndexer. getView, getPinnedHeaderState and
 * configurePinnedHeader all answer section questions through that indexer. onScroll feeds the
 * first visible position to PinnedHeaderListView so the pinned header follows the scroll.
 */
package com.seltefen.poem.walkman;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.seltefen.poem.leaning.PinnedHeaderListView;
import com.seltefen.poem.leaning.PoemSectionIndexer;
import com.seltefen.poem.model.WalkmanEditItem;
import com.seltefen.poem.utils.Util;
import com.seltefen.poem3.R;

/**
 * 随身听编辑页的列表：按年级分组（同 PoemSectionAdapter），分组标题固定在顶部，每行一个勾选框。
 */
public class WalkmanListAdapter implements AbsListView.OnScrollListener, ListAdapter, SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {

	/**
	 * Registered on itemAdapter in the constructor, before the first refresh().
	 */
	private final DataSetObserver dataObserver = new AdapterObserver(this);

	/**
	 * Holds the item data; this adapter keeps no list of its own.
	 */
	WalkmanEditActivity.ItemAdapter itemAdapter;

	private LayoutInflater inflater;

	private Util util = new Util();

	/**
	 * Rebuilt by every refresh() from sectionTitles and sectionCounts, so the three stay in step.
	 */
	private SectionIndexer sectionIndexer;

	/** 每组的年级(LEVEL_ID) **/
	private String[] sectionTitles;

	/** 每组的诗数 **/
	private int[] sectionCounts;

	public WalkmanListAdapter(LayoutInflater inflater, WalkmanEditActivity.ItemAdapter itemAdapter) {
		this.inflater = inflater;
		this.itemAdapter = itemAdapter;
		// Registers before refresh() so no change to itemAdapter can be missed once grouping has
		// been done.
		itemAdapter.registerDataSetObserver(dataObserver);
		refresh();
	}

	/**
	 * 按连续相同的年级重新分组
	 */
	synchronized void refresh() {
		// Two passes: the first counts the groups to size the arrays, the second fills them. For
		// levels 1,1,2,2,2 the result is titles {"1","2"} and counts {2,3}. An empty array gives
		// zero-length arrays.
		WalkmanEditItem[] items = itemAdapter.getItems();
		int sectionCount = 0;
		String last = null;
		for (int i = 0; i < items.length; i++) {
			// i == 0 always opens a group, so the first item's level counts even when it is null.
			// Only neighbours are compared, so a grade that comes back later opens a new group.
			if (i == 0 || !sameText(last, items[i].getLevelId())) {
				sectionCount++;
				last = items[i].getLevelId();
			}
		}
		sectionTitles = new String[sectionCount];
		sectionCounts = new int[sectionCount];
		// Starts at -1 because item 0 always opens a group and moves section to 0 before the first
		// count.
		int section = -1;
		for (int i = 0; i < items.length; i++) {
			if (i == 0 || !sameText(last, items[i].getLevelId())) {
				section++;
				sectionTitles[section] = items[i].getLevelId();
				last = items[i].getLevelId();
			}
			sectionCounts[section]++;
		}
		sectionIndexer = new PoemSectionIndexer(sectionTitles, sectionCounts);
	}

	/**
	 * Treats two nulls as equal, so a run of items without a level forms one group.
	 */
	private boolean sameText(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int getCount() {
		return itemAdapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return itemAdapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return itemAdapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.walkman_edit_list_item, parent, false);
		}
		// Reads getItems() directly by position, so position must be below the array length and
		// not only below getCount().
		WalkmanEditItem item = itemAdapter.getItems()[position];

		RelativeLayout headerParent = (RelativeLayout) convertView.findViewById(R.id.header_parent);
		TextView header = (TextView) convertView.findViewById(R.id.header);
		View middleView = convertView.findViewById(R.id.middle_view);
		TextView title = (TextView) convertView.findViewById(R.id.example_text_view);
		TextView author = (TextView) convertView.findViewById(R.id.author);
		ImageView checkBox = (ImageView) convertView.findViewById(R.id.checkbox_image);

		title.setText(item.getTitle());
		author.setText(util.chooseDynasty(item.getPeriodId()) + "·" + util.getOtherAuthor(item.getPoemId(), item.getAuthorName()));

		checkBox.setImageResource(item.isChecked() ? R.drawable.checkbox_on : R.drawable.checkbox);
		checkBox.setOnClickListener(new CheckBoxClickListener(this, item, position));

		// 分组的第一项显示年级标题
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			headerParent.setVisibility(View.VISIBLE);
			header.setText(getGradeLabel(sectionTitles[section]) + " (共" + sectionCounts[section] + "首)");
			// The spacer above a header is hidden on row 0, so nothing is drawn above the first
			// group.
			middleView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		} else {
			headerParent.setVisibility(View.GONE);
			middleView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 年级编号1到6转为"一年级"到"六年级"，其它为""
	 */
	private String getGradeLabel(String level) {
		String label = "";
		if (level != null && !level.equals("")) {
			switch (Integer.parseInt(level)) {
			case 1:
				label = "一年级";
				break;
			case 2:
				label = "二年级";
				break;
			case 3:
				label = "三年级";
				break;
			case 4:
				label = "四年级";
				break;
			case 5:
				label = "五年级";
				break;
			case 6:
				label = "六年级";
				break;
			}
		}
		return label;
	}

	@Override
	public int getItemViewType(int position) {
		return itemAdapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return itemAdapter.getViewTypeCount();
	}

	@Override
	public boolean hasStableIds() {
		return itemAdapter.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		return itemAdapter.isEmpty();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return itemAdapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return itemAdapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Observers of this adapter are attached to itemAdapter, so they hear its changes
		// directly.
		itemAdapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		itemAdapter.unregisterDataSetObserver(observer);
	}

	@Override
	public Object[] getSections() {
		return sectionIndexer.getSections();
	}

	@Override
	public int getPositionForSection(int section) {
		return sectionIndexer.getPositionForSection(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return sectionIndexer.getSectionForPosition(position);
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// A negative position or an empty list hides the pinned header before any section lookup
		// is made.
		if (position < 0 || getCount() == 0) {
			return STATE_HIDDEN;
		}
		// The start of the next section decides the state. With sections starting at 0 and 3,
		// position 2 is in section 0, the next start is 3, and 2 == 3 - 1, so the header is pushed
		// up. A -1 result means there is no next section.
		int nextSectionPosition = getPositionForSection(getSectionForPosition(position) + 1);
		if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
			return STATE_PUSHED_UP;
		}
		return STATE_VISIBLE;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		int section = getSectionForPosition(position);
		TextView headerText = (TextView) header.findViewById(R.id.header_text);
		// Same label as the inline header in getView, so the pinned and inline headers read alike.
		headerText.setText(getGradeLabel(sectionTitles[section]) + " (共" + sectionCounts[section] + "首)");
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView has a pinned header to move; other list views are ignored.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
		}
	}
}
