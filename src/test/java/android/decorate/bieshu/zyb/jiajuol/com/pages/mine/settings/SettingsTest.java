package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.settings;

import android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.widget.EditText;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SettingsTest {

    private static SuggestionActivity openSuggestion() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rl_suggestion).performClick();
        return Robolectric.buildActivity(SuggestionActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }


    @Test
    public void suggestionReachesBackendAndEmptyOneIsRefused() throws Exception {
        SuggestionActivity activity = openSuggestion();
        activity.findViewById(R.id.btn_submit_suggestion).performClick();
        assertEquals(activity.getString(R.string.input_suggestion_tip), toast());

        ((EditText) activity.findViewById(R.id.et_suggestion)).setText("希望多一些中式案例");
        ((EditText) activity.findViewById(R.id.et_email)).setText("lily@example.com");
        activity.findViewById(R.id.btn_submit_suggestion).performClick();
        AppTestRunner.waitFor(activity::isFinishing);
        List<Map<String, String>> received = BackendServer.current().suggestions();
        assertEquals(1, received.size());
        assertEquals("希望多一些中式案例", received.get(0).get("message"));
        assertEquals("lily@example.com", received.get(0).get("email"));
        assertEquals(activity.getString(R.string.suggest_success), toast());
    }

    @Test
    public void wordLimitCutsTheEditedText() {
        SuggestionActivity activity = openSuggestion();
        EditText content = activity.findViewById(R.id.et_suggestion);
        content.setText(StringUtils.repeat("a", 301));
        assertEquals(300, content.getText().length());
        assertEquals(activity.getString(R.string.suggest_word_number_too_large), toast());
        // a three-byte character counts 2
        content.setText(StringUtils.repeat("装", 150));
        assertEquals(150, content.getText().length());
        content.append("修");
        assertEquals(150, content.getText().length());
    }
}
