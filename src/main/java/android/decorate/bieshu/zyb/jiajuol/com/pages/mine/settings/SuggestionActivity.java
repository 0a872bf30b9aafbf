/*
 * Feedback form with an optional email field and a required message field. A header back button
 * finishes the screen, a WordLimitWatcher is attached to the message box, and the submit button
 * calls submitSuggestion. That method checks the input on the UI thread and then hands the upload
 * to TaskExecutor. The edit fields and the button are package-private so SuggestionSubmitTask can
 * read them and post results back.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.settings;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import org.apache.commons.lang3.StringUtils;

public class SuggestionActivity extends BaseActivity {

    private HeadView headView;
    EditText emailEdit;
    EditText contentEdit;
    Button submitButton;

    private void initData() {

    }

    public static void start(Activity homeActivity) {
        Intent myIntent = new Intent(homeActivity, SuggestionActivity.class);
        homeActivity.startActivity(myIntent);
    }

    private void initHead() {
        LogUtil.debug(TAG, "initHead");
        this.headView = (HeadView) findViewById(R.id.head_view);
        this.headView.setBackgroundResource(R.color.color_headbackground);
        this.headView.setTitle(this.getString(R.string.suggestion));
        this.headView.setLeftBtn(R.mipmap.back_white, new SuggestionBackListener(this));
        this.headView.setRightOneBtnGone();
        this.headView.setRightTwoBtnGone();
    }

    private void initViews() {
        this.initHead();
        this.emailEdit = (EditText) this.findViewById(R.id.et_email);
        this.contentEdit = (EditText) this.findViewById(R.id.et_suggestion);
        this.contentEdit.addTextChangedListener(new WordLimitWatcher(this));
        this.submitButton = (Button) this.findViewById(R.id.btn_submit_suggestion);
    }

    private void bindListeners() {
        this.submitButton.setOnClickListener(new SuggestionSubmitListener(this));
    }

    /**
     * Checks run in order and stop at the first failure: a non-blank email must be valid, then the
     * message must not be blank. For example, email "" with message "hi" submits, email "abc"
     * shows the format toast, and a valid email with a blank message shows the suggestion tip.
     */
    final void submitSuggestion() {
        if(StringUtils.isNotBlank(this.emailEdit.getText().toString()) && !UserSession.isValidEmail(this.emailEdit.getText().toString())) {
            BottomToast.showToast(this.getApplicationContext(), this.getString(R.string.email_format_invalid));
        } else if(StringUtils.isBlank(this.contentEdit.getText().toString())) {
            BottomToast.showToast(this.getApplicationContext(), this.getString(R.string.input_suggestion_tip));
        } else {
            // The upload is queued on TaskExecutor's executor instead of running inside this click
            // handler.
            TaskExecutor.getExecutor().execute(new SuggestionSubmitTask(this));
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        this.setStatusBar(R.color.color_headbackground);
        initData();
        // initViews must come before bindListeners, which needs submitButton already assigned.
        initViews();
        bindListeners();
    }
}
