// Stand-in for the WeChat SDK's image share content.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    /**
     * Nothing of the bitmap is kept, unlike the SDK's WXImageObject, which stores its image data.
     */
    public WXImageObject(Bitmap bitmap) {
    }
}
