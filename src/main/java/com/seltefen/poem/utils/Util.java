/*
 * Collects helpers: dynasty and author names, playback of asset audio, one looping background
 * player owned by each instance, and recursive file deletion. startBackGroudMedia needs the
 * Context constructor; with the no-argument constructor, context stays null.
 */
package com.seltefen.poem.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.seltefen.poem.dekaron.PoemSectionAdapter;

import java.io.File;
import java.io.IOException;

/**
 * 工具类：朝代名称、作者名称、播放诗词音频和背景音乐、删除文件
 */
public class Util {

	// 诗词朗读音频和背景音乐在assets中的文件夹
	private static final String SOUND_DIR = "PoemSound/";

	private Context context;
	// 背景音乐播放器
	private MediaPlayer backgroundPlayer;

	public Util() {
	}

	public Util(Context context) {
		this.context = context;
	}

	/**
	 * 朝代编号(PERIOD_ID 1到11)转为朝代名称，其它值为""
	 */
	public String chooseDynasty(String code) {
		// Null and "" return early, before PoemSectionAdapter is asked.
		if (code == null || code.equals("")) {
			return "";
		}
		return PoemSectionAdapter.getDynastyName(code);
	}

	/**
	 * 出自诗集或民歌的诗显示集名，其它显示作者
	 */
	public String getOtherAuthor(String poemId, String author) {
		// The constant goes first in equals, so a null poemId falls through and returns author.
		if ("24".equals(poemId)) {//乐府诗集
			return "乐府诗集";
		} else if ("80".equals(poemId)) {//汉乐府诗集
			return "汉乐府诗集";
		} else if ("36".equals(poemId)) {//汉乐府民歌
			return "汉乐府民歌";
		} else if ("56".equals(poemId)) {//民歌
			return "民歌";
		}
		return author;
	}

	/**
	 * 播放 assets/PoemSound/ 下的音频，返回已开始播放的播放器
	 */
	public MediaPlayer Play(Context context, String fileName) {
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			AssetFileDescriptor afd = context.getAssets().openFd(SOUND_DIR + fileName);
			mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			// On an IOException the player is still returned, but it is unprepared and not
			// playing.
			e.printStackTrace();
		}
		return mediaPlayer;
	}

	/**
	 * 循环播放 assets/PoemSound/ 下的背景音乐，先结束正在放的
	 */
	public void startBackGroudMedia(String fileName) {
		// Releases any earlier player first, so an instance holds at most one background player.
		overBackground();
		backgroundPlayer = new MediaPlayer();
		try {
			AssetFileDescriptor afd = context.getAssets().openFd(SOUND_DIR + fileName);
			backgroundPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			backgroundPlayer.setLooping(true);
			backgroundPlayer.prepare();
			backgroundPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
			// The failed player is released and the field cleared, so backgroundIsPlaying reads
			// false and overBackground skips it.
			backgroundPlayer.release();
			backgroundPlayer = null;
		}
	}

	/**
	 * 停止背景音乐
	 */
	public void stopBackground() {
		// Stops without releasing; overBackground is the method that frees the player.
		if (backgroundPlayer != null && backgroundPlayer.isPlaying()) {
			backgroundPlayer.stop();
		}
	}

	/**
	 * 结束背景音乐并释放播放器
	 */
	public void overBackground() {
		if (backgroundPlayer != null) {
			stopBackground();
			backgroundPlayer.release();
			backgroundPlayer = null;
		}
	}

	public boolean backgroundIsPlaying() {
		return backgroundPlayer != null && backgroundPlayer.isPlaying();
	}

	/**
	 * 删除文件，或文件夹中的所有文件
	 * @param filePath 文件或文件夹路径
	 * @param deleteThisPath 是否也删除这个路径本身
	 */
	public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
		if (TextUtils.isEmpty(filePath)) {
			return;
		}
		File file = new File(filePath);
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			// listFiles returns null on an I/O error; then only the path itself may be deleted.
			if (files != null) {
				for (File child : files) {
					// Children are always deleted with true, so subfolders are emptied before they
					// are removed. The top path survives only when deleteThisPath is false:
					// ("cache", false) empties cache but leaves the folder.
					deleteFolderFile(child.getAbsolutePath(), true);
				}
			}
		}
		if (deleteThisPath) {
			file.delete();
		}
	}
}
