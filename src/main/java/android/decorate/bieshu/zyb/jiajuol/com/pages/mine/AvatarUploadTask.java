/*
 * Pushes avatar bytes to the chat profile through the ChatCenter singleton. It is built with the
 * fragment and the data, and it blocks the thread that runs it for the length of the upload.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.decorate.bieshu.zyb.jiajuol.com.chat.ChatCenter;

/**
 * Uploads the avatar bytes to the chat profile. Any exception from the upload is ignored.
 */
class AvatarUploadTask implements Runnable {
	private final MineFragment fragment;
	private final byte[] data;

	AvatarUploadTask(MineFragment fragment, byte[] data) {
		this.fragment = fragment;
		this.data = data;
	}

	@Override
	public void run() {
		try{
			ChatCenter.getInstance().getProfileManager().uploadAvatar(this.data);
		}catch (Exception e) {

		}
	}
}
