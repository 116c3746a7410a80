package com.seltefen.poem.leaning;

import android.widget.SectionIndexer;

import java.util.Arrays;

public class PoemSectionIndexer implements SectionIndexer{
	private final String[] sections;
    private final int[] sectionPositions;
    private final int totalCount;

    /**
     * Constructor.
     * 节数（比“节”）和数量填充信息。 
     * @param sections
     *            section names节名称
     * @param counts
     *            corresponding counts相应的计数。
     */
    public PoemSectionIndexer(String[] sections, int[] counts) {
        if (sections == null || counts == null) {
            throw new NullPointerException();
        }
        if (sections.length != counts.length) {
            throw new IllegalArgumentException(
                    "The sections and counts arrays must have the same length");
        }
        this.sections = sections;
        this.sectionPositions = new int[counts.length];
        int position = 0;
        
        for (int i = 0; i < counts.length; i++) {
        	if(this.sections[i]==null){
        		this.sections[i]="";
        	}else{
	            this.sections[i] = this.sections[i].trim();
        	}
            this.sectionPositions[i] = position;
            position += counts[i];
        }
        this.totalCount = position;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
    	// 取得某节的起始项位置
        if (section < 0 || section >= sections.length) {
            return -1;
        }
        return sectionPositions[section];
    }

    @Override
    public int getSectionForPosition(int position) {
    	// 取得所在下标项的节序号
        if (position < 0 || position >= totalCount) {
            return -1;
        }
        int index = Arrays.binarySearch(sectionPositions, position);

        /*
         * Consider this example: section positions are 0, 3, 5; the supplied
         * position is 4. The section corresponding to position 4 starts at
         * position 3, so the expected return value is 1. Binary search will not
         * find 4 in the sections array, which will return
         * -insertionPosition - 1 where the insertionPosition is 2. So we need
         * to negate and subtract 2 to get the proper section position.
         * 只在已排序的数列中查找特定的数值
         */
        return index >= 0 ? index : -index - 2;
    }
}
