package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.MainActivity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.location.LocationClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;



/** Test steps for tab 3: the app started at MainActivity with a device position, tab 3 opened, rows found and tapped. */
public final class Tab3 {
    public final ActivityController<MainActivity> controller;
    public final MainActivity main;

    /** Hands the position to the location stand-in, starts MainActivity and taps the service tab. */
    public Tab3() throws Exception {
        LocationClient.setPosition(39.9100, 116.4040, "北京市", "北京市", "东城区", "东长安街", "北京市东城区东长安街");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        until(() -> main.getSharedPreferences("location", 0).getAll().size() > 0);
        main.findViewById(R.id.main_service).performClick();
        until(() -> page(2) != null);
    }

    /** Page 0..2 of the service tab once its view exists. */
    public Fragment page(int index) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment && f.getView() != null) {
                Fragment p = ((ServiceFragment) f).fragments.size() > index ? ((ServiceFragment) f).fragments.get(index) : null;
                return p != null && p.getView() != null ? p : null;
            }
        }
        return null;
    }

    /** Runs the looper, its clock and the background threads until the condition holds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        AppTestRunner.waitFor(() -> {
            AppTestRunner.advance(20);
            return condition.call();
        });
    }

    /** The shown TextView under root with exactly that text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView waitText(View root, String text) throws Exception {
        until(() -> text(root, text) != null);
        return text(root, text);
    }

    /** Taps what shows that text, as a finger does: the nearest view with a click listener, else the list's row. */
    public static void tapRow(View root, String text) throws Exception {
        View view = waitText(root, text);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.performClick()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        until(() -> true);
    }
}
