/*
 * TextWatcher that caps the feedback text held in the activity's contentEdit. After each edit it
 * weighs the text character by character. Once the weight passes 300, it cuts the text back, shows
 * a too-long toast, writes the shorter text into the field and moves the cursor to its end.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.settings;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.text.Editable;
import android.text.TextWatcher;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;

/**
 * 输入内容监听
 */
class WordLimitWatcher implements TextWatcher{
    final SuggestionActivity activity;
    private final int LIMIT = 300;

    WordLimitWatcher(SuggestionActivity activity) {
        this.activity = activity;
    }

    // 三字节字符计为 2，其余计为 1，超出上限时截断
    private String truncateToLimit(String text){
        int length = text.length();
        int count = 0;
        String character;
        for (int i = 0; i < length; i++) {
            character = text.substring(i, i + 1);
            try {
                int byteLength = character.getBytes("utf-8").length;
                if (byteLength == 3){
                    count += 2;
                }
                else {
                    count ++;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Example: 150 characters that each encode to three UTF-8 bytes reach exactly 300 and
            // are all kept. A 151st such character brings count to 302, so the text is cut to its
            // first 150 characters and the one that overflowed is dropped.
            if (count > LIMIT) {
                text = text.substring(0, i);
                break;
            }
        }
        return text;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (!StringUtils.isEmpty(text)){
            String truncated = truncateToLimit(text);
            if (!StringUtils.isEmpty(truncated) && ! truncated.equals(text)) {
                BottomToast.showToast(activity.getApplicationContext(), activity.getString(R.string.suggest_word_number_too_large));
                // setText fires afterTextChanged again, but the shortened text weighs at most 300.
                // It therefore comes back unchanged, and this branch is not entered a second time.
                activity.contentEdit.setText(truncated);
                activity.contentEdit.setSelection(truncated.length());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
