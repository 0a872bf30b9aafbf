package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorateApi;
import com.analytics.agent.AnalyticsAgent;

class ApplyDesignSubmitTask implements Runnable {

    final ApplyDesignFragment fragment;

    ApplyDesignSubmitTask(final ApplyDesignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AnalyticsAgent.onEvent(fragment.getContext(), "apply_free_design");
        Boolean result = DecorateApi.getInstance(fragment.getContext()).applyFreeDesign(fragment.requestParams);
        // Message 17 carries the Boolean result to ApplyDesignFragmentHandler, which shows the
        // toast and resets the form.
        fragment.handler.obtainMessage(17, result).sendToTarget();
    }
}
