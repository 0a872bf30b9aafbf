/*
 * Common base for the app's fragment-capable screens. It supplies the TAG used in logging and a
 * helper that tints the status bar with a colour resource.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.decorate.bieshu.zyb.jiajuol.com.util.SystemBarTintManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

public class BaseActivity extends FragmentActivity {
	public static String TAG = BaseActivity.class.getSimpleName(); //以类名作为TAG

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void setStatusBar(int res){
		// The translucent-status window flag exists only from KitKat on; older versions skip it
		// and go straight to the tint manager.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		SystemBarTintManager systemBarTintManager = new SystemBarTintManager(this);
		systemBarTintManager.setStatusBarEnabled(true);
		systemBarTintManager.setStatusBarColor(getResources().getColor(res));
	}
}
