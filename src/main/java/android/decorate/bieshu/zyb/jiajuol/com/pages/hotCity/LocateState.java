package android.decorate.bieshu.zyb.jiajuol.com.pages.hotCity;

/**
 * These are int codes passed to updateLocateState. fillView passes SUCCESS, or FAILED when no
 * town is saved.
 */
public class LocateState {
    /**
     * 定位中
     */
    public static final int LOCATING = 111;

    /**
     * 定位成功
     */
    public static final int SUCCESS = 888;

    /**
     * 定位失败
     */
    public static final int FAILED = 666;
}
