/*
 * Keeps ImageViewActivity's header and buttons in step with the photo pager. Each page selection
 * logs a swipe event, resets zoom on the adapter's current fragment, and updates the counter and
 * caption. It stores the new currentPosition, which the other listeners read, and sets the
 * favourite and subject controls for that photo. Scroll states are tracked so that a drag on the
 * first photo that ends without moving to another page closes the viewer.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.PhotoPagerAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.util.LovedPhotos;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.analytics.agent.AnalyticsAgent;

import org.apache.commons.lang3.StringUtils;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageViewActivity activity;

    ImagePageChangeListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A single-photo pager never closes this way. A swipe to another page passes through
        // settling before idle, so only a drag that goes straight from dragging to idle counts.
        if (activity.mViewPager.getAdapter().getCount() != 1
                && activity.lastScrollState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_IDLE
                && activity.currentPosition == 0) {

            activity.finish();
        }

        // The state is stored after the check, so the check compares against the previous state.
        activity.lastScrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LogUtil.log(BaseActivity.TAG, "position: " + position + ", positionOffset:" + positionOffset + ", positionOffsetPixels:" + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {

        if ("case".equals(activity.isfrom)) {
            AnalyticsAgent.onEvent(activity, "slideCasePicture");
        } else {
            AnalyticsAgent.onEvent(activity, "slideInspirationPicture");
        }
        ((PhotoPagerAdapter) activity.mViewPager.getAdapter()).getCurrentFragment().resetScale();
        // Position is zero-based, so the third of 12 photos shows as 3/12.
        activity.pagerFrom.setText((position + 1) + "/" + activity.photos.size());
        activity.titleText.setText(activity.photos.get(position).getDes());
        activity.currentPosition = position;

        // set love
        if (LovedPhotos.isLovedPhoto(activity.getApplicationContext(), activity.photos.get(activity.currentPosition).getId())) {
            activity.loveImage.setImageResource(R.mipmap.like);
        } else {
            activity.loveImage.setImageResource(R.mipmap.unlike2);
        }

        // 判断是否可点击收藏功能  如果没有主键ID，则收藏按钮不可用
        if (StringUtils.isBlank(activity.photos.get(activity.currentPosition).getId())) {
            activity.loveImage.setEnabled(false);
            // The icon is forced to unliked even when the loved check above chose the liked one.
            activity.loveImage.setImageResource(R.mipmap.unlike2);
        } else {
            activity.loveImage.setEnabled(true);
        }

        //关联专题
        if (activity.photos.get(activity.currentPosition).getSubjectInfoObj()!=null) {
            activity.subjectDetail.setVisibility(View.VISIBLE);
        } else  {
            activity.subjectDetail.setVisibility(View.GONE);
        }
    }

}
