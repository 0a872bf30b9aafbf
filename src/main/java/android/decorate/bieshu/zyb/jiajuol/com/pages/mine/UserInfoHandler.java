/*
 * Built on WeakHandler, it routes worker-thread results back to the activity. Code 17 shows the
 * loaded user, 18 reports an update result, and 19 reports a logout result.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.decorate.bieshu.zyb.jiajuol.com.util.LoadingDialog;
import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

class UserInfoHandler extends WeakHandler<UserInfoActivity> {
	public UserInfoHandler(UserInfoActivity activity) {
		super(activity);
	}

	@Override
	protected void handleMessage(UserInfoActivity activity, Message message) {
		switch(message.what){
        case 17:
            activity.showUserInfo();
            break;
        case 18:
            activity.onUpdateResult(message.obj);
            break;
        case 19:
            activity.onLogoutResult((Boolean) message.obj);
            break;
        default:
            break;
        }
		// Runs after every message, including unknown codes, which closes the dialog that submit
		// showed.
		LoadingDialog.dismiss();
	}
}
