/*
 * Hosts one list fragment beneath a titled header, chosen by the launching intent. onCreate sets
 * the layout and status bar colour, then reads title and fragID from the extras, places the
 * fragment in main_content and sets up the header, whose back button closes the screen. fragID 0
 * gives the case list, 1 the designer list with city choice on, and 2 the nearby list.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.CaseFragment;
import android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.NearFragment;
import android.decorate.bieshu.zyb.jiajuol.com.pages.service.DesignerFragment;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class ShowFragmentActivity extends BaseActivity {
	//fragment管理器
	private FragmentManager fragmentManager;
	private String title;
	/**
	 * Any value other than 0, 1 or 2 adds no fragment; the transaction commits empty and
	 * main_content stays blank.
	 */
	private int fragId = 0;//0为案例列表页,1为设计师列表页,2为附近列表页
	private HeadView headView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_fragment);
		setStatusBar(R.color.color_headbackground);
		loadIntentData();
	}

	private void loadIntentData() {
		// The extras bundle must be present. A missing title extra leaves the header title null,
		// and a missing fragID reads as 0, the case list.
		Bundle bundle = getIntent().getExtras();
		title = bundle.getString("title");
		fragId = bundle.getInt("fragID");
		setupFragment();
		initHead();
	}

	/**
	 * 添加fragment
	 */
	private void setupFragment() {
		fragmentManager = getSupportFragmentManager();
		// Recreated after a rotation, the activity gets its fragment back by itself.
		if (fragmentManager.findFragmentById(R.id.main_content) != null) {
			return;
		}
		// 开启事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		switch (fragId){
			case 0:
				CaseFragment caseFragment = new CaseFragment();
				// 添加
				transaction.add(R.id.main_content, caseFragment, "homePageFragment");
				transaction.show(caseFragment);
				break;
			case 1:
				DesignerFragment designerFragment = new DesignerFragment();
				//设置设计师列表页是否显示城市选择
				Bundle bundleDesigner = new Bundle();
				bundleDesigner.putBoolean("showChooseCity",true);
				designerFragment.setArguments(bundleDesigner);
				transaction.add(R.id.main_content, designerFragment, "designerFragment");
				transaction.show(designerFragment);
				break;
			case 2:
				NearFragment nearFragment = new NearFragment();
				transaction.add(R.id.main_content, nearFragment, "nearFragment");
				transaction.show(nearFragment);
				break;
		}
		// 提交事务
		transaction.commit();
	}

	/**
	 * 初始化顶部标题
	 */
	private void initHead() {
		LogUtil.log(TAG, "initHead");
		// 标题
		headView = (HeadView) findViewById(R.id.head_view);
		// The header background uses the same colour given to setStatusBar in onCreate, so the
		// status bar and header form one strip.
		headView.setBackgroundResource(R.color.color_headbackground);
		headView.setTitle(title);

		// 返回
		headView.setLeftBtn(R.mipmap.back_white, new ShowCloseListener(this));
	}

	public HeadView getHeadView(){
		return headView;
	}
}
