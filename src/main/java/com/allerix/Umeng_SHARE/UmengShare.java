/*
 * Each call builds one ACTION_SEND intent and wraps it in a chooser with no title, started from
 * the held activity.
 */
package com.allerix.Umeng_SHARE;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 分享：经系统的分享选择器发出，已存在的文件作为图片分享，其他字符串作为文字分享
 */
public class UmengShare {

	private Activity activity;

	public UmengShare(Activity activity) {
		this.activity = activity;
	}

	public void setSharecontent(int pro, String str) {
		Intent send = new Intent(Intent.ACTION_SEND);
		File file = new File(str);
		// isFile is false for a directory or a missing path, so a string like "3关" goes out as
		// text.
		if (file.isFile()) {
			send.setType("image/*");
			send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		} else {
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_TEXT, str);
		}
		activity.startActivity(Intent.createChooser(send, null));
	}
}
