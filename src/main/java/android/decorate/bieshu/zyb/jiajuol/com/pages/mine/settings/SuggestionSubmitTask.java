/*
 * Uploads one suggestion. run reads the message and email from the activity's fields, sends them
 * as the message and email params through DecorateApi.submitSuggestion, and uses the returned flag
 * to pick a success or failure task.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.settings;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorateApi;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;

class SuggestionSubmitTask implements Runnable {
    final SuggestionActivity owner;

    SuggestionSubmitTask(SuggestionActivity owner) {
        this.owner = owner;
    }

    public void run() {
        String contentString = this.owner.contentEdit.getText().toString();
        String emailString = this.owner.emailEdit.getText().toString();
        RequestParams params = new RequestParams();
        params.put("message", contentString);
        params.put("email", emailString);
        boolean ret = DecorateApi.getInstance(this.owner.getApplicationContext()).submitSuggestion(params);
        if(ret) {
            // submitButton.post queues the result task on the UI thread's message queue, where
            // views may be touched.
            this.owner.submitButton.post(new SuggestSuccessTask(this));
        } else {
            this.owner.submitButton.post(new SuggestFailureTask(this));
        }

    }
}
