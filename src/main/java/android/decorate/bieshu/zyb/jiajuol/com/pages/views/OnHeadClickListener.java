/*
 * Callback the header view runs when one of its buttons or texts is tapped.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views;

import android.view.View;

public interface OnHeadClickListener {

	void onClick(View v);

}
