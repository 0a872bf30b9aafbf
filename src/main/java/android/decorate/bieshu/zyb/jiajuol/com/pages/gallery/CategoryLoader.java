package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorationService;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.TypeList;

/**
 * Loads the filter categories and puts a 全部 entry with an empty id first in each list. typeBeans
 * indices 0, 1, 3 and 4 feed space, style, color and price, as the comments below mark;
 * FilterAdapterRefresher copies them into the option lists.
 */
class CategoryLoader implements Runnable {
    final BSGalleryFragment fragment;

    CategoryLoader(BSGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("act", "category_list");
        fragment.typeBeans = DecorationService.getInstance(fragment.getContext()).getTypes(requestParams);
        if (null != fragment.typeBeans) {
            // style
            TypeList typeList = new TypeList();
            typeList.setName("全部");
            // One TypeList instance is shared by all four lists, so changing it changes every 全部
            // entry.
            typeList.setId("");
            fragment.typeBeans.get(1).list.add(0, typeList);
            // price
            fragment.typeBeans.get(4).list.add(0, typeList);
            // color
            fragment.typeBeans.get(3).list.add(0, typeList);
            // space
            fragment.typeBeans.get(0).list.add(0, typeList);
        }
        // The option lists back bound adapters, so they are filled and refreshed on the UI thread,
        // even when loading failed and no options are added.
        fragment.activity.runOnUiThread(new FilterAdapterRefresher(this));
    }
}
