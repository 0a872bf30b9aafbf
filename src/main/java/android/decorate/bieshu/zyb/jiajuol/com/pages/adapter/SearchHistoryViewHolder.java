/*
 * Keeps the icon and keyword views of one history row, so SearchHistoryAdapter looks them up once
 * per inflated view.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SearchHistoryViewHolder {
    ImageView iconView;
    TextView wordView;

    final SearchHistoryAdapter adapter;

    SearchHistoryViewHolder(SearchHistoryAdapter a) {
        adapter = a;
    }
}
