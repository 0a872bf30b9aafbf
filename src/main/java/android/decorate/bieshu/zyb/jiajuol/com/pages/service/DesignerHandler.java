package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

class DesignerHandler extends WeakHandler<DesignerFragment> {

    public DesignerHandler(final DesignerFragment fragment){
        super(fragment);
    }

    @Override
    protected void handleMessage(final DesignerFragment fragment, final Message msg) {

        switch (msg.what) {
            // A refresh clears the shown list first; other codes append, and every message
            // redraws.
            case 17:
                fragment.designers.clear();
                break;
        }
        fragment.showDesigners();
    }
}
