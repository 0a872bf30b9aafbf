/*
 * Caches the keyword TextView of one grid cell, plus the adapter that created it.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.widget.TextView;

class KeywordViewHolder {
    final KeywordAdapter adapter;

    KeywordViewHolder(KeywordAdapter adapter) {
        this.adapter = adapter;
    }

    TextView keywordText;
}
