/*
 * Main-thread handler for the designer list. It receives each page fetched by
 * DesignerPageLoadTask, stores it as fetchedDesigners and then calls showDesigners.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DesignerInfo;
import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

import java.util.List;

class DesignerHandler extends WeakHandler<DesignerFragment> {

    public DesignerHandler(final DesignerFragment fragment){
        super(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void handleMessage(final DesignerFragment fragment, final Message msg) {
        fragment.fetchedDesigners = (List<DesignerInfo>) msg.obj;

        // Code 17 means a refresh, so the list already shown is emptied first. Any other code
        // leaves that list intact for showDesigners.
        switch (msg.what) {
            case 17:
                fragment.designers.clear();
                break;
        }
        fragment.showDesigners();
    }
}
