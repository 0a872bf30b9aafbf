/*
 * Sets up process-wide services when the app starts. onCreate publishes the instance through
 * static fields, then sets up chat, location, logging and analytics, and queues a background token
 * update. It then clears stored filters, prepares and cleans the photo and case lists, and
 * configures two image libraries. Other code reaches the application through getInstance or
 * appContext, and both stay null until onCreate runs. attachBaseContext installs MultiDex before
 * any other startup code, so classes from secondary dex files can load.
 */
package android.decorate.bieshu.zyb.jiajuol.com;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.decorate.bieshu.zyb.jiajuol.com.baiduMap.LocationHelper;
import android.decorate.bieshu.zyb.jiajuol.com.chat.ChatCenter;
import android.decorate.bieshu.zyb.jiajuol.com.util.LovedPhotos;
import android.decorate.bieshu.zyb.jiajuol.com.util.LikedCases;
import android.decorate.bieshu.zyb.jiajuol.com.util.FilterPrefs;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.support.multidex.MultiDex;

import com.analytics.agent.AnalyticsAgent;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

public class JApplication extends Application {

    public static String           defaultText = "";

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static JApplication   instance;

    /**
     * Created in onCreate from the application context, so it is null before onCreate runs.
     */
    public LocationHelper          locationHelper;

    public static Context         appContext;
    public static JApplication getInstance() {
        return instance;
    }

    /**
     * prepare runs for both stores before either clean call.
     */
    private void initUtils(JApplication application) {
        LovedPhotos.prepare(application);
        LikedCases.prepare(application);
        LovedPhotos.clean(application);
        LikedCases.clean(application);
    }

    /**
     * Analytics logging follows the manifest DEBUG flag, while analytics debug mode stays off in
     * every build.
     */
    private void configureDebug() {
        AnalyticsAgent.setDebugMode(false);
        AnalyticsAgent.setLogEnabled(isDebugBuild());

    }

    /**
     * Reads the "DEBUG" flag from the application's manifest meta-data.
     */
    private boolean isDebugBuild() {
        // If the package lookup throws, ai stays null and the method returns false instead of
        // failing startup.
        ApplicationInfo ai = null;
        try {
            ai = getPackageManager().getApplicationInfo(
                    getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        // A missing meta-data bundle or a missing DEBUG key also yields false.
        return ai != null && ai.metaData != null && ai.metaData.getBoolean(
                "DEBUG",
                false);
    }

    private void initServices() {
        FilterPrefs.clearFilters(this);
    }

    /**
     * Hands BackgroundInitTask to TaskExecutor's executor instead of running the token update
     * inline in onCreate.
     */
    private void startBackgroundTask() {
        TaskExecutor.getExecutor().execute(new BackgroundInitTask(this));
    }

    private void initImageLoader() {
        // Universal Image Loader gets an LRU memory cache of 10 MB (10 * 1024 * 1024 bytes) and a
        // disk cache capped at 100 MB or 200 files. Tasks run in FIFO order at thread priority 4,
        // and only one size of each image is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).threadPriority(4).tasksProcessingOrder(
                        QueueProcessingType.FIFO).denyCacheImageMultipleSizesInMemory().memoryCache(
                                new LruMemoryCache(10 * 1024 * 1024)).memoryCacheSize(
                                        10 * 1024 * 1024).memoryCacheSizePercentage(
                                                13).diskCacheSize(
                                                        100 * 1024 * 1024).diskCacheFileCount(
                                                                200).diskCacheFileNameGenerator(
                                                                        new HashCodeFileNameGenerator()).imageDecoder(
                                                                                new BaseImageDecoder(true)).writeDebugLogs().build();

        ImageLoader.getInstance().init(config);
        // Fresco is initialized as well, so both image libraries are ready before any screen loads
        // images.
        Fresco.initialize(this);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, right after the base context is attached, runs before onCreate and
        // before any class from a secondary dex is needed.
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // The static references are published first, so anything below that reads getInstance or
        // appContext sees this object.
        appContext = this;
        instance = this;
        ChatCenter.getInstance().init(this);
        locationHelper = new LocationHelper(getApplicationContext());
        LogUtil.init(this);
        configureDebug();
        startBackgroundTask();
        initServices();
        initUtils(this);
        initImageLoader();
    }

}
