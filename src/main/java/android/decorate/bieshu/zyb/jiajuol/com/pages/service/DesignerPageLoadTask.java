package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DesignerService;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DesignerInfo;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;

import java.util.List;

class DesignerPageLoadTask implements Runnable {

    final DesignerFragment fragment;
    final int what;

    DesignerPageLoadTask(final DesignerFragment fragment, final int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void run() {
        // 17 restarts from page 1; any other what asks for the next page, e.g. "3" becomes "4".
        if (what == 17) {
            fragment.requestParams.put("page", "1");
        } else {
            int page;
            try {
                page = Integer.parseInt(fragment.requestParams.get("page"));
                ++page;
            } catch (Exception e) {
                LogUtil.error(DesignerFragment.TAG, e.toString());
                page = 1;
            }
            fragment.requestParams.put("page", Integer.toString(page));
        }
        List<DesignerInfo> fetched = DesignerService.getInstance(fragment.getActivity()).getDesigners(fragment.requestParams);
        // what is passed through so DesignerHandler can tell a refresh from an append; the fetch
        // goes with it, so only the main thread touches the fragment's lists.
        fragment.handler.obtainMessage(what, fetched).sendToTarget();
    }
}
