/*
 * Hosts two pages, a GalleryLibraryFragment and a GalleryRankFragment, in a ViewPager, with a text
 * tab for each. The tab click listeners, the pager adapter and the page change listener are all
 * given this fragment and share its tab views, pager and fragments list. resetTabColors puts both
 * tabs on the same grey. refreshPage posts a GalleryTabRefreshRunnable to the pager. onResume and
 * onPause report this page's start and end to AnalyticsAgent.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class GalleryFragment extends Fragment {
    private static final String TAG = GalleryFragment.class.getSimpleName();
    TextView libraryTab;
    TextView rankTab;

    ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    GalleryLibraryFragment libraryFragment;
    GalleryRankFragment rankFragment;
    /**
     * Index 0 holds the library page and index 1 the rank page, in the order initViews adds them.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();


    /**
     * viewPager is null until initViews runs, so an earlier call such as onHiddenChanged before
     * onViewCreated does nothing. Posting defers the work to the pager's message queue.
     */
    final void refreshPage() {
        if (viewPager != null) {
            viewPager.post(new GalleryTabRefreshRunnable(this));
        }
    }

    /**
     * Both pages are added to fragments before the adapter, which is handed this fragment, is
     * attached to the pager. The adapter uses the child fragment manager, so the pages are nested
     * under this fragment.
     */
    private void initViews(View v) {
        rankTab = (TextView) v.findViewById(R.id.gallery_photo_rank);
        libraryTab = (TextView) v.findViewById(R.id.gallery_photo_library);
        libraryTab.setOnClickListener(new LibraryTabClickListener(this));
        rankTab.setOnClickListener(new RankTabClickListener(this));
        libraryFragment = new GalleryLibraryFragment();
        rankFragment = new GalleryRankFragment();
        fragments.add(libraryFragment);
        fragments.add(rankFragment);
        viewPager = (ViewPager) v.findViewById(R.id.id_viewpager);
        pagerAdapter = new GalleryPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new GalleryPageChangeListener(this));
    }

    /**
     * Resets both tabs to the same grey text color.
     */
    final void resetTabColors() {
        libraryTab.setTextColor(getResources().getColor(R.color.color_text_767676));
        rankTab.setTextColor(getResources().getColor(R.color.color_text_767676));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.log(TAG, "onHiddenChanged");
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a refresh, and hiding does nothing beyond the default.
        if (!hidden) {
            refreshPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.analytics.agent.AnalyticsAgent.onPageEnd("GalleryFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.analytics.agent.AnalyticsAgent.onPageStart("GalleryFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.log(TAG, "onStop");
    }

    /**
     * initViews must run before refreshPage so the post reaches a non-null pager on first show.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        refreshPage();
    }
}
