// Stand-in for the UMeng share SDK's ShareAction (com.umeng.socialize.ShareAction): records what is
// handed to it; open() shows no share board and reaches no platform, so no platform is picked and
// no listener is called. The last opened ShareAction stays readable (getLastOpened) for a test.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

	private static ShareAction lastOpened;

	private SHARE_MEDIA[] displayList;
	private String text;
	private String title;
	private String targetUrl;
	private UMImage media;

	public ShareAction(Activity activity) {
	}

	public ShareAction setDisplayList(SHARE_MEDIA... list) {
		displayList = list;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withTargetUrl(String url) {
		targetUrl = url;
		return this;
	}

	public ShareAction withMedia(UMImage image) {
		media = image;
		return this;
	}

	public ShareAction setListenerList(UMShareListener... listeners) {
		return this;
	}

	public void open() {
		lastOpened = this;
	}

	public static ShareAction getLastOpened() {
		return lastOpened;
	}

	public SHARE_MEDIA[] getDisplayList() {
		return displayList;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public UMImage getMedia() {
		return media;
	}
}
