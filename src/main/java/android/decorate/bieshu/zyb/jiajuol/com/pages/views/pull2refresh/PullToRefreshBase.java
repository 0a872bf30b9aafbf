/*
 * Pull-to-refresh container that stacks the header, a FrameLayout holding the refreshable view and
 * any empty view, and the footer. pull starts a drag and scrolls this layout to follow the finger.
 * release either starts a refresh and calls the listener or slides back, and onRefreshComplete
 * slides back once the caller is done. refreshing blocks new pulls until then, and every animated
 * move goes through smoothScrollTo, which keeps at most one SmoothScrollRunnable running.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.internal.EmptyViewSetter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.internal.LoadingLayout;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Holds the refreshable view between a header (pull down) and a footer (pull up). Negative
 * padding keeps both just outside the visible area; scrolling this layout reveals them.
 * Modes are bits: 1 pull down, 2 pull up, 3 both; 4 sets neither, so pulling is off.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Bit values tested with & against mode, so 3 enables both directions and 4 enables neither.
	 */
	static final int MODE_PULL_DOWN = 1;
	static final int MODE_PULL_UP = 2;
	// The header moves half as far as the finger.
	private static final float FRICTION = 2.0f;

	T refreshableView;
	private final FrameLayout contentWrapper;
	private final LoadingLayout headerLayout;
	private final LoadingLayout footerLayout;
	/**
	 * Measured once, in the constructor. It also serves as the footer's offset and as the release
	 * distance in both directions.
	 */
	private final int headerHeight;
	private final int touchSlop;
	/**
	 * Bound to the thread that builds the view, so every scroll step runs there.
	 */
	private final Handler handler = new Handler();
	/**
	 * Kept so that the next smoothScrollTo can stop it first.
	 */
	private SmoothScrollRunnable smoothScrollRunnable;
	private int mode = MODE_PULL_DOWN;
	// Direction of the pull or refresh under way: MODE_PULL_DOWN or MODE_PULL_UP.
	private int currentMode;
	/**
	 * True from startRefreshing until onRefreshComplete; pull starts no new drag meanwhile.
	 */
	private boolean refreshing;
	private boolean beingDragged;
	/**
	 * Y at ACTION_DOWN; every pull distance is measured from this point.
	 */
	private float initialY;
	private PullRefreshListener onRefreshListener;
	private View emptyView;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerLayout = new LoadingLayout(context, MODE_PULL_DOWN, "松开刷新", "下拉刷新", "正在刷新…");
		footerLayout = new LoadingLayout(context, MODE_PULL_UP, "松开加载更多", "上拉加载更多", "正在加载…");
		headerLayout.resetLabel();
		footerLayout.resetLabel();
		// Called from this constructor, so a subclass's own fields are not yet initialised when
		// its createRefreshableView runs.
		refreshableView = createRefreshableView(context, attrs);
		// The inner view was built from this layout's attributes: its id and visibility stay ours.
		refreshableView.setId(android.R.id.list);
		// The wrapped view always starts out visible.
		refreshableView.setVisibility(VISIBLE);
		contentWrapper = new FrameLayout(context);
		contentWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(headerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Height 0 with weight 1 gives the content all the space that the header and footer leave.
		addView(contentWrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// UNSPECIFIED gives the header's natural height, which is needed now because layout has
		// not run yet.
		headerLayout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		headerHeight = headerLayout.getMeasuredHeight();
		// Negative padding of that height shifts the header above and the footer below the visible
		// area, so scrollY 0 shows only the content.
		setPadding(0, -headerHeight, 0, -headerHeight);
	}

	/**
	 * Builds the wrapped view from this layout's XML attributes.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	/**
	 * 1 pull down, 2 pull up, 3 both, 4 none. A refresh already under way is not affected.
	 */
	public final void setMode(int mode) {
		// Read only when a pull starts or when setRefreshing(true) picks a side.
		this.mode = mode;
	}

	public final void setOnRefreshListener(PullRefreshListener listener) {
		this.onRefreshListener = listener;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/**
	 * Shows the footer when the mode is pull up only, else the header. The listener is not
	 * called: the caller loads by itself. false ends the refresh.
	 */
	public final void setRefreshing(boolean refreshing) {
		if (!refreshing) {
			onRefreshComplete();
		} else if (!this.refreshing) {
			// Only mode 2 uses the footer; modes 1, 3 and 4 all show the header. A call made while
			// already refreshing does nothing.
			startRefreshing(mode == MODE_PULL_UP ? MODE_PULL_UP : MODE_PULL_DOWN);
		}
	}

	public final void onRefreshComplete() {
		// A second call, or a call with no refresh under way, does nothing.
		if (refreshing) {
			refreshing = false;
			headerLayout.resetLabel();
			footerLayout.resetLabel();
			// scrollY 0 hides the header and the footer again.
			smoothScrollTo(0);
		}
	}

	/**
	 * Replaces the previous empty view. A list shows it in its place while its adapter is empty.
	 */
	public final void setEmptyView(View newEmptyView) {
		if (emptyView != null) {
			contentWrapper.removeView(emptyView);
		}
		if (newEmptyView != null) {
			// A view can have only one parent, and addView throws IllegalStateException otherwise,
			// so the view is detached first.
			if (newEmptyView.getParent() instanceof ViewGroup) {
				((ViewGroup) newEmptyView.getParent()).removeView(newEmptyView);
			}
			// Added after the refreshable view, so the FrameLayout draws it on top of that view.
			contentWrapper.addView(newEmptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// null still reaches applyEmptyView, so the inner view can drop its old one.
		if (refreshableView instanceof EmptyViewSetter) {
			((EmptyViewSetter) refreshableView).applyEmptyView(newEmptyView);
		}
		emptyView = newEmptyView;
	}

	public final void setPullLabel(String pullLabel) {
		headerLayout.setPullLabel(pullLabel);
		footerLayout.setPullLabel(pullLabel);
	}

	public final void setReleaseLabel(String releaseLabel) {
		headerLayout.setReleaseLabel(releaseLabel);
		footerLayout.setReleaseLabel(releaseLabel);
	}

	public final void setRefreshingLabel(String refreshingLabel) {
		headerLayout.setRefreshingLabel(refreshingLabel);
		footerLayout.setRefreshingLabel(refreshingLabel);
	}

	/**
	 * Negative values reveal the header, positive ones the footer.
	 */
	final void setHeaderScroll(int y) {
		// Scrolls this layout's content: with a headerHeight of 60, -60 shows the whole header.
		scrollTo(0, y);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Each new touch starts the slop check again from this point.
				initialY = event.getY();
				beingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				pull(event.getY());
				break;
			default:
				break;
		}
		// Once a pull starts, the inner view gets a cancel and the rest comes to onTouchEvent.
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Only reached when no child took the touch, e.g. over the empty view.
				initialY = event.getY();
				// Returning true sends the moves and the up that follow to this method.
				return true;
			case MotionEvent.ACTION_MOVE:
				pull(event.getY());
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (beingDragged) {
					beingDragged = false;
					// Only a drag that really started is released; a plain tap does nothing.
					release();
				}
				return true;
			default:
				// Other actions, such as a second pointer going down, are left unhandled.
				return false;
		}
	}

	/**
	 * Starts a pull once the finger has moved past the touch slop with the view at its top (down)
	 * or at its end (up), then follows the finger.
	 */
	private void pull(float y) {
		// No new drag starts while a refresh runs or once a drag has already started.
		if (!beingDragged && !refreshing) {
			float dy = y - initialY;
			// canScrollVertically(-1) false means the view is at its top. With a slop of 16, a
			// drag starts only after more than 16 px of downward movement.
			if (dy > touchSlop && (mode & MODE_PULL_DOWN) != 0 && !refreshableView.canScrollVertically(-1)) {
				beingDragged = true;
				currentMode = MODE_PULL_DOWN;
			} else if (dy < -touchSlop && (mode & MODE_PULL_UP) != 0 && !refreshableView.canScrollVertically(1)) {
				beingDragged = true;
				currentMode = MODE_PULL_UP;
			}
		}
		if (beingDragged) {
			// Positive in the pull's direction. Moving back past the start is clamped to 0 below,
			// so the header never flips to the other side.
			float distance = currentMode == MODE_PULL_DOWN ? y - initialY : initialY - y;
			// Example: 120 px of finger travel gives a scroll of 60, which with headerHeight 60
			// shows the release label; 118 px gives 59 and the pull label.
			int scroll = Math.round(Math.max(distance, 0) / FRICTION);
			LoadingLayout layout = currentMode == MODE_PULL_DOWN ? headerLayout : footerLayout;
			if (scroll >= headerHeight) {
				layout.showReleaseLabel();
			} else {
				layout.showPullLabel();
			}
			setHeaderScroll(currentMode == MODE_PULL_DOWN ? -scroll : scroll);
		}
	}

	/**
	 * Released past the header's height: refresh and call the listener; else slide back.
	 */
	private void release() {
		// The same threshold that pull used to show the release label.
		if (Math.abs(getScrollY()) >= headerHeight) {
			// refreshing is set before the listener runs, so isRefreshing already returns true
			// inside the callback.
			startRefreshing(currentMode);
			if (onRefreshListener != null) {
				if (currentMode == MODE_PULL_DOWN) {
					onRefreshListener.onPullDownToRefresh();
				} else {
					onRefreshListener.onPullUpToRefresh();
				}
			}
		} else {
			smoothScrollTo(0);
		}
	}

	private void startRefreshing(int direction) {
		refreshing = true;
		currentMode = direction;
		if (direction == MODE_PULL_DOWN) {
			headerLayout.showRefreshingLabel();
			// Stops with the header fully shown for as long as the load runs.
			smoothScrollTo(-headerHeight);
		} else {
			footerLayout.showRefreshingLabel();
			smoothScrollTo(headerHeight);
		}
	}

	private void smoothScrollTo(int y) {
		if (smoothScrollRunnable != null) {
			// Stopping the running animation keeps two of them from moving the layout at once.
			smoothScrollRunnable.stop();
		}
		// When the layout is already at y, nothing is posted and the previous runnable stays
		// stopped.
		if (getScrollY() != y) {
			smoothScrollRunnable = new SmoothScrollRunnable(this, handler, getScrollY(), y);
			handler.post(smoothScrollRunnable);
		}
	}
}
