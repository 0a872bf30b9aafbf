/*
 * Gives its subclasses the hosting activity as a field, captured in onAttach so that background
 * code can use it without calling getActivity.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * activity is the hosting activity, set when the fragment is attached; background tasks of the
 * subclasses read it.
 */
public class BaseFragment extends Fragment {

	public Activity activity;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The field stays null before the first attach and is not cleared afterwards.
		activity = getActivity();
	}
}
