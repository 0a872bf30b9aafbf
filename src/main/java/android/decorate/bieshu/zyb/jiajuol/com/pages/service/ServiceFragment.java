/*
 * Hosts the service tab: a three-page ViewPager holding the apply-design, designers and
 * NearFragment pages, switched by three text tabs, plus the city picker in the host's shared
 * header. The pages live in fragments and are served by ServicePagerAdapter through the child
 * fragment manager. Because of that, DesignerFragment sees this fragment as its parent and
 * forwards picked cities here. updateHead sets the city text and posts HeadUpdateTask to fit the
 * header to the current page. It runs on creation, on each page change and whenever the tab is
 * shown again.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.baiduMap.LocationBean;
import android.decorate.bieshu.zyb.jiajuol.com.pages.MainActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.NearFragment;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.SharedPreferencesUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class ServiceFragment extends Fragment {
    private static final String TAG = ServiceFragment.class.getSimpleName();

    TextView applyFreeDesignTab;
    TextView designersTab;
    TextView hotTab;

    private FragmentPagerAdapter pagerAdapter;
    ViewPager viewPager;

    private ApplyDesignFragment applyDesignFragment;
    private DesignerFragment designerFragment;
    private NearFragment nearFragment;
    private SharedPreferencesUtils preferences;
    private LocationBean location;

    /**
     * The order sets the page index: 0 is apply design, 1 is designers and 2 is NearFragment. The
     * tab listeners and HeadUpdateTask rely on it.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The host MainActivity's header, fetched in updateHead and shared with the other tabs.
     */
    HeadView headView;

    /**
     * Header text for the picker: the saved town, the default label, or a picked city cut to 3
     * characters when it is longer than 4.
     */
    private String city = "";

    public ServiceFragment() {

    }

    final void updateHead() {
        LogUtil.debug(TAG, "initHead");
        if (getActivity() != null) {
            headView = ((MainActivity) getActivity()).getHeadView();
            // HeadUpdateTask keeps this city picker only on the designers page.
            headView.setRightText(city, new DesignerCityPickerListener(designerFragment));
        }
        // Posting lets the page-specific header changes run after the current work on the main
        // thread, using the page that is current then. When called from onCreateView the pager
        // does not exist yet, so only the text is set; onViewCreated calls this again.
        if (viewPager != null) {
            viewPager.post(new HeadUpdateTask(this));
        }
    }

    private void initViews(View rootView) {

        applyFreeDesignTab = (TextView) rootView.findViewById(R.id.service_apply_free_design);
        designersTab = (TextView) rootView.findViewById(R.id.service_designers);
        hotTab = (TextView) rootView.findViewById(R.id.service_hot);

        applyFreeDesignTab.setOnClickListener(new FirstTabClickListener(this));
        designersTab.setOnClickListener(new SecondTabClickListener(this));
        hotTab.setOnClickListener(new ThirdTabClickListener(this));

        applyDesignFragment = new ApplyDesignFragment();
        designerFragment = new DesignerFragment();
        nearFragment = new NearFragment();

        fragments.add(applyDesignFragment);
        fragments.add(designerFragment);
        fragments.add(nearFragment);

        viewPager = (ViewPager) rootView.findViewById(R.id.id_viewpager);
        // With three pages, a limit of 3 keeps every page alive from any other page, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);

        pagerAdapter = new ServicePagerAdapter(this, getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ServicePageChangeListener(this));
    }

    /**
     * Resets all three tabs to white; onPageSelected then colors only the selected one.
     */
    final void updateTabColors() {
        applyFreeDesignTab.setTextColor(getResources().getColor(R.color.color_white));
        designersTab.setTextColor(getResources().getColor(R.color.color_white));
        hotTab.setTextColor(getResources().getColor(R.color.color_white));
    }

    /**
     * Does nothing until onViewCreated has built the pager.
     */
    public void selectTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The full name goes to designerFragment before the header copy is shortened; a
        // 6-character name, for example, shows its first 3 characters.
        if (data != null && data.getStringExtra("picked_city") != null) {
            city = data.getStringExtra("picked_city");
            designerFragment.setCity(city);
            if (city.length() > 4) {
                city = city.substring(0, 3);
            }
            updateHead();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_service, container, false);
        preferences = new SharedPreferencesUtils(getContext(), "location");
        // Same default-city rule as DesignerFragment: the saved town, or else the default label.
        location = preferences.getObject("userLocation", LocationBean.class);
        if (location != null) {
            city = location.getTown();
        }
        if (StringUtils.isEmpty(city)) {
            city = "全国";
        }
        updateHead();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.debug(TAG, "onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateHead();
        } else if (headView != null) {
            // The city picker belongs to this tab only; the other tabs share the header.
            headView.setRightTextGone();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.debug(TAG, "onStop");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        updateHead();
    }
}
