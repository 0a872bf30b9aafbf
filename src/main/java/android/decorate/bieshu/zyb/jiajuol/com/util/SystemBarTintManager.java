/*
 * Adds tint views behind a translucent status bar and navigation bar on KitKat and later. The
 * constructor checks whether the theme or the window flags request translucency, and builds a
 * SystemBarConfig with bar sizes and placement. It then adds one child View to the decor view for
 * each translucent bar. Both tint views start hidden with a semi-transparent black background. The
 * static block reads a system property once per class load, and SystemBarConfig uses it to decide
 * whether a navigation bar exists.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class SystemBarTintManager {

    static {
        // Reads the qemu.hw.mainkeys system property, which can override the presence of the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Reads a hidden platform class by reflection. Any failure is caught as Throwable
                // and leaves the property null, which makes SystemBarConfig fall back to the menu
                // key check.
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                hardwareKeysProperty = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                hardwareKeysProperty = null;
            }
        }
    }

    /**
     * The declaration has no initialiser, so it keeps the value set by the static block above it.
     * Adding "= null" here would overwrite that value, because static initialisers run in textual
     * order.
     */
    static String hardwareKeysProperty;

    private final SystemBarConfig config;
    /**
     * True when the theme or the window flags ask for translucency. translucentNavigation is
     * cleared later when the device has no navigation bar.
     */
    private boolean translucentStatus;
    private boolean translucentNavigation;
    /**
     * Each tint view stays null unless its flag was set during construction.
     */
    private View statusBarTintView;
    private View navBarTintView;
    private boolean statusBarShown;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public SystemBarTintManager(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Attribute order fixes the indexes read below: 0 is status and 1 is navigation. A
            // theme without the attribute gives false.
            TypedArray a = activity.obtainStyledAttributes(new int[] {
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                translucentStatus = a.getBoolean(0, false);
                translucentNavigation = a.getBoolean(1, false);
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                a.recycle();
            }

            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // Window flags can only turn translucency on. Either the theme or the flag is enough.
            if ((winParams.flags & bits) != 0) {
                translucentStatus = true;
            }

            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                translucentNavigation = true;
            }
        }

        config = new SystemBarConfig(activity, translucentStatus, translucentNavigation);
        // Without a navigation bar there is nothing to tint below.
        if (!config.hasNavigationBar()) {
            // This must run before addStatusBarTint, which reads translucentNavigation to decide
            // whether to reserve a side margin.
            translucentNavigation = false;
        }

        // Create statusBarTintView.
        if (translucentStatus) {
            addStatusBarTint(activity, decorViewGroup);
        }

        if (translucentNavigation) {
            addNavBarTint(activity, decorViewGroup);
        }
    }

    private void addStatusBarTint(Context activity, ViewGroup decorViewGroup) {
        statusBarTintView = new View(activity);
        // Spans the full width at the status bar's pixel height, pinned to the top of the decor
        // view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // E.g. a landscape phone with a 48 px side bar gets rightMargin 48, so the status tint
        // stops where the side bar starts.
        if (translucentNavigation && !config.isNavigationAtBottom()) {
            // Leave room for a navigation bar on the side.
            params.rightMargin = config.getNavigationBarWidth();
        }

        statusBarTintView.setLayoutParams(params);
        // ARGB colour: an alpha of 0x99 (153 of 255) over black.
        statusBarTintView.setBackgroundColor(0x99000000);
        // Hidden until setStatusBarEnabled(true) is called.
        statusBarTintView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarTintView);
    }

    private void addNavBarTint(Context activity, ViewGroup decorViewGroup) {
        navBarTintView = new View(activity);
        FrameLayout.LayoutParams params;
        // At the bottom the tint spans the full width at the bar's height. On the side it is the
        // bar's width, full height, aligned right.
        if (config.isNavigationAtBottom()) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(config.getNavigationBarWidth(),
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }

        navBarTintView.setLayoutParams(params);
        navBarTintView.setBackgroundColor(0x99000000);
        navBarTintView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarTintView);
    }


    public void setStatusBarColor(int color) {
        // The call does nothing when there is no status tint view, which also avoids touching a
        // null view.
        if (translucentStatus) {
            statusBarTintView.setBackgroundColor(color);
        }
    }

    public void setStatusBarEnabled(boolean enabled) {
        // The requested state is recorded even when no tint view exists.
        statusBarShown = enabled;
        if (translucentStatus) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sizes and placement of the system bars for the activity's current configuration.
     */
    public static class SystemBarConfig {
        /**
         * Pixel sizes read from framework dimensions; each is 0 when the platform does not define
         * it.
         */
        private final int statusBarHeight;
        private final int navigationBarHeight;
        private final int navigationBarWidth;
        private final boolean hasNavigationBar;
        private final boolean navigationAtBottom;

        public SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
            Resources res = activity.getResources();
            statusBarHeight = getDimension(res, "status_bar_height");
            navigationBarHeight = getDimension(res, "navigation_bar_height");
            navigationBarWidth = getDimension(res, "navigation_bar_width");
            // qemu.hw.mainkeys "1" means hardware keys and no bar, "0" forces a bar.
            if ("1".equals(hardwareKeysProperty)) {
                hasNavigationBar = false;
            } else if ("0".equals(hardwareKeysProperty)) {
                hasNavigationBar = true;
            } else {
                // With no property override, a device with a permanent menu key is assumed to have
                // no software navigation bar.
                hasNavigationBar = !ViewConfiguration.get(activity).hasPermanentMenuKey();
            }
            // Tablets and portrait phones keep the bar at the bottom; landscape phones at the side.
            Configuration config = res.getConfiguration();
            // E.g. a 600 dp tablet in landscape keeps the bar at the bottom, while a 360 dp phone
            // in landscape puts it at the side.
            navigationAtBottom = config.smallestScreenWidthDp >= 600
                    || config.orientation != Configuration.ORIENTATION_LANDSCAPE;
        }

        private static int getDimension(Resources res, String name) {
            // getIdentifier returns 0 for an unknown name. The id > 0 check turns that into 0 px
            // instead of asking for a dimension that does not exist.
            int id = res.getIdentifier(name, "dimen", "android");
            return id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        public boolean hasNavigationBar() {
            return hasNavigationBar;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public boolean isNavigationAtBottom() {
            return navigationAtBottom;
        }

        public int getNavigationBarWidth() {
            return navigationBarWidth;
        }

        public int getNavigationBarHeight() {
            return navigationBarHeight;
        }
    }
}
