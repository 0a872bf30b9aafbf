package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

/**
 * Passes background results to the image viewer. msg.obj must be a Boolean, and unknown codes are
 * ignored.
 */
class ImageViewHandler extends WeakHandler<ImageViewActivity> {

    public ImageViewHandler(ImageViewActivity owner) {
        super(owner);
    }

    @Override
    protected void handleMessage(ImageViewActivity activity, Message msg) {
        // 17 is a save result, 20 an added favourite and 19 a removed one; for these two arg1 is
        // the photo's position.
        switch (msg.what) {
            case 17:
                activity.showSaveResult((Boolean) msg.obj);
                break;
            case 20:
                activity.onAddLoveResult((Boolean) msg.obj, msg.arg1);
                break;
            case 19:
                activity.onRemoveLoveResult((Boolean) msg.obj, msg.arg1);
                break;
        }
    }

}
