/*
 * Header view for pull-to-refresh. It inflates a layout holding a text label and a progress bar,
 * then switches the label between the pull, release and refreshing texts as the show methods are
 * called. Two 150 ms rotations are built around the view's centre, one from 0 to -180 degrees and
 * one back, sharing one linear interpolator. The label texts can be replaced through the setters,
 * which take effect on the next show call.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.internal;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下拉刷新头部
 */
public class LoadingLayout extends RelativeLayout {
	private final TextView textView;
	private final ProgressBar progressBar;
	private final Animation flipAnimation;
	private final Animation resetAnimation;
	private String pullLabel;
	private String releaseLabel;
	private String refreshingLabel;
	private boolean released;
	
	public LoadingLayout(Context context,final int mode,String releaseLabel,String pullLabel,String refreshingLabel) {
		super(context);
		// Inflating with this as root attaches the layout to this view and returns this view, so
		// the lookups below search the header's own children.
		ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
		this.textView=(TextView) header.findViewById(R.id.pull_to_refresh_text);
		this.progressBar=(ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
		final Interpolator interpolator = new LinearInterpolator();
		this.flipAnimation=new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		this.flipAnimation.setInterpolator(interpolator);
		this.flipAnimation.setDuration(150);
		// Fill-after keeps the view at the final angle once the animation ends, instead of
		// snapping back to its starting rotation.
		this.flipAnimation.setFillAfter(true);
		
		this.resetAnimation=new RotateAnimation(-180,0,RotateAnimation.RELATIVE_TO_SELF, 0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		this.resetAnimation.setInterpolator(interpolator);
		this.resetAnimation.setDuration(150);
		this.resetAnimation.setFillAfter(true);
		//放开刷新标签
		this.releaseLabel=releaseLabel;
		//下拉刷新标签
		this.pullLabel=pullLabel;
		//正在刷新标签
		this.refreshingLabel=refreshingLabel;
	}
	
	/**
	 * 下拉刷新
	 */
	public void showPullLabel() {
		textView.setText(pullLabel);
		// The released flag is set true here and false in showRefreshingLabel; showReleaseLabel
		// and resetLabel leave it as it is.
		released = true;
	}
	
	/**
	 * 放开刷新
	 */
	public void showReleaseLabel() {
		textView.setText(releaseLabel);
	}
	
	/**
	 * 正在刷新
	 */
	public void showRefreshingLabel() {
		textView.setText(refreshingLabel);
		released = false;
	}
	
	/**
	 * Shows the same text as showPullLabel but does not touch the released flag.
	 */
	public void resetLabel() {
		textView.setText(pullLabel);
	}
	
	/**
	 * 修改下拉刷新标签
	 * @param pullLabel
	 */
	public void setPullLabel(String pullLabel) {
		// Changing a label does not update the text on screen; the new text appears only when the
		// matching show method is next called.
		this.pullLabel = pullLabel;
	}
	
	/**
	 * 修改刷新标签
	 * @param refreshingLabel
	 */
	public void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}
	
	/**
	 * 修改放开刷新标签
	 * @param releaseLabel
	 */
	public void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}
	
	/**
	 * 修改文字颜色
	 * @param color
	 */
	public void setTextColor(int color) {
		this.textView.setTextColor(color);
	}
}
