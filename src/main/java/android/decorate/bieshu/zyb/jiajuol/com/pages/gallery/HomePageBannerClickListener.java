/*
 * Routes a home banner tap by the type string of the tapped banner entry. It logs a "banner"
 * analytics event and finds the entry by the index stored in the view tag. It then opens a web
 * page, switches MainActivity to the gallery or service section, or starts ShowFragmentActivity
 * with fragID 0 or 1.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.pages.MainActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.ShowFragmentActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.WebViewActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnBannerItemClickListener;
import android.view.View;

class HomePageBannerClickListener implements OnBannerItemClickListener {

    final HomePageFragment fragment;

    HomePageBannerClickListener(HomePageFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(int position, View view) {
        com.analytics.agent.AnalyticsAgent.onEvent(fragment.getContext(), "banner");
        // the banner view's tag holds its index in the banner list
        int index = (Integer) view.getTag();
        // An index outside bannerData.data throws; any type not listed below falls to default and
        // does nothing.
        switch (fragment.bannerData.data.get(index).getType()) {
            // Type "0" opens WebViewActivity, passing the banner's url and using its name as the
            // title.
            case "0": {
                String url = fragment.bannerData.data.get(index).getUrl();
                String name = fragment.bannerData.data.get(index).getName();
                Intent intent = new Intent();
                intent.setClass(fragment.getContext(), WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", name);
                fragment.startActivity(intent);
                break;
            }
            // Types "1" and "2" both switch to the gallery; the cast needs the fragment to be
            // hosted by MainActivity.
            case "1":
                ((MainActivity) fragment.getActivity()).showGallery();
                break;
            case "2":
                ((MainActivity) fragment.getActivity()).showGallery();
                break;
            // Types "3" and "5" both start ShowFragmentActivity and differ only in their analytics
            // event, fixed title string and fragID (0 or 1).
            case "3": {
                Intent intent = new Intent();
                com.analytics.agent.AnalyticsAgent.onEvent(fragment.getContext(), "case");
                intent.setClass(fragment.getContext(), ShowFragmentActivity.class);
                intent.putExtra("title", "\u6848\u4f8b");
                intent.putExtra("fragID", 0);
                fragment.startActivity(intent);
                break;
            }
            // Type "4" switches MainActivity to the service section.
            case "4":
                ((MainActivity) fragment.getActivity()).showService();
                break;
            case "5": {
                Intent intent = new Intent();
                com.analytics.agent.AnalyticsAgent.onEvent(fragment.getContext(), "designer");
                intent.setClass(fragment.getContext(), ShowFragmentActivity.class);
                intent.putExtra("title", "\u8bbe\u8ba1\u5e08");
                intent.putExtra("fragID", 1);
                fragment.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
