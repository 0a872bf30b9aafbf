/*
 * Delivers finished province loads to LocationforApplyDesignActivity. Message 17 calls
 * showProvinces on the handler's thread, and any other message code is ignored.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.os.Message;

import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;

class ProvinceHandler extends WeakHandler<LocationforApplyDesignActivity> {

    public ProvinceHandler(LocationforApplyDesignActivity owner) {
        super(owner);
    }

    @Override
    protected void handleMessage(LocationforApplyDesignActivity activity, Message msg) {
        switch (msg.what) {
            case 17:
                activity.showProvinces();
                break;

            default:
                break;
        }
    }
}
