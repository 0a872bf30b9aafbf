/*
 * Forwards a banner tap to the adapter's listener and reduces the pager position modulo the banner
 * count. An empty banner list would make the modulo throw ArithmeticException.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views;

import android.view.View;

class BannerItemClickListener implements View.OnClickListener {

	final BannerPagerAdapter adapter;

	final int position;

	BannerItemClickListener(BannerPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(position % adapter.banners.size(), v);
	}

}
