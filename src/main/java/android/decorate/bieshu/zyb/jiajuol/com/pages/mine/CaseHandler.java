/*
 * Turns a load message for the liked-case fragment into a redraw. The fragment arrives as the
 * first argument of handleMessage, code 17 empties likedSubjects first, and every code ends in
 * updateList.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

class CaseHandler extends WeakHandler<MineLikeCaseFragment> {
	public CaseHandler(MineLikeCaseFragment fragment) {
		super(fragment);
	}

	@Override
	protected void handleMessage(MineLikeCaseFragment fragment, Message msg) {
		// A reload (17) clears the shown cases before updateList, and other codes keep them.
		switch (msg.what) {
		case 17:
			fragment.likedSubjects.clear();
			break;
		}
		fragment.updateList();
	}
}
