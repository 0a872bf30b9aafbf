/*
 * A title bar inflated from head_view with a left icon, left text, a title, two right icons and
 * right text. Each setter makes its view visible, fills it in, and wraps the caller's
 * OnHeadClickListener in a small click class for that button, which holds a reference to this
 * view. The hide methods differ: the left button, left text and first right button become
 * INVISIBLE and keep their space, while the right text and second right button become GONE and
 * give their space up.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HeadView extends LinearLayout {

	/**
	 * Read by HeadLeftClickListener, which finishes it as an Activity when no listener is given.
	 */
	Context context;

	private ImageView leftBtn;

	private TextView titleView;

	private ImageView rightOneBtn;

	private ImageView rightTwoBtn;

	private LinearLayout leftTextLayout;

	private TextView leftText;

	private TextView rightText;

	/**
	 * Only this constructor inflates the layout and looks up the child views; every getter and
	 * setter here relies on the fields it sets, and the other two constructors set none of them.
	 */
	public HeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.head_view, this);
		initViews();
	}

	public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public HeadView(Context context) {
		super(context);
	}

	private void initViews() {
		leftBtn = (ImageView) findViewById(R.id.head_left_img);
		titleView = (TextView) findViewById(R.id.head_text_title);
		rightOneBtn = (ImageView) findViewById(R.id.head_right_img1);
		rightTwoBtn = (ImageView) findViewById(R.id.head_right_img2);
		rightText = (TextView) findViewById(R.id.head_right_text);
		leftTextLayout = (LinearLayout) findViewById(R.id.head_ll_left_text);
		// Searched inside the left-text layout, so head_left_text must be a child of
		// head_ll_left_text.
		leftText = (TextView) leftTextLayout.findViewById(R.id.head_left_text);
	}

	public ImageView getLeftBtn() {
		return leftBtn;
	}

	/**
	 * Returns the whole layout rather than the text view, and makes it visible as a side effect.
	 */
	public LinearLayout getLeftText() {
		leftTextLayout.setVisibility(View.VISIBLE);
		return leftTextLayout;
	}

	/**
	 * Also forces the button to be visible before returning it.
	 */
	public ImageView getRightOneBtn() {
		rightOneBtn.setVisibility(View.VISIBLE);
		return rightOneBtn;
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
	}

	public void setLeftBtn(int resourceId, OnHeadClickListener listener) {
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setImageResource(resourceId);
		// With a null listener, a tap finishes the hosting Activity instead of calling back.
		leftBtn.setOnClickListener(new HeadLeftClickListener(this, listener));
	}

	public void setLeftBtnGone() {
		leftBtn.setVisibility(View.INVISIBLE);
	}

	public void setLeftText(String text, OnHeadClickListener listener) {
		leftTextLayout.setVisibility(View.VISIBLE);
		leftText.setText(text);
		// The listener goes on the inner text view, so only taps on the text itself reach it, not
		// taps on the rest of the layout.
		leftText.setOnClickListener(new HeadLeftTextClickListener(this, listener));
	}

	public void setLeftTextGone() {
		leftTextLayout.setVisibility(View.INVISIBLE);
	}

	public void setRightOneBtn(int resourceId, OnHeadClickListener listener) {
		rightOneBtn.setVisibility(View.VISIBLE);
		rightOneBtn.setImageResource(resourceId);
		rightOneBtn.setOnClickListener(new HeadRightOneClickListener(this, listener));
	}

	public void setRightOneBtnGone() {
		rightOneBtn.setVisibility(View.INVISIBLE);
	}

	public void setRightText(String text, OnHeadClickListener listener) {
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(text);
		rightText.setOnClickListener(new HeadRightTextClickListener(this, listener));
	}

	public void setRightTextGone() {
		rightText.setVisibility(View.GONE);
	}

	public void setRightTwoBtn(int resourceId, OnHeadClickListener listener) {
		rightTwoBtn.setVisibility(View.VISIBLE);
		rightTwoBtn.setImageResource(resourceId);
		rightTwoBtn.setOnClickListener(new HeadRightTwoClickListener(this, listener));
	}

	public void setRightTwoBtnGone() {
		rightTwoBtn.setVisibility(View.GONE);
	}

	public void setTitle(String title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
	}

	public void setTitleColor(int color) {
		// Takes a color resource ID, not a color value, and resolves it through this view's
		// resources.
		titleView.setTextColor(getResources().getColor(color));
	}

}
