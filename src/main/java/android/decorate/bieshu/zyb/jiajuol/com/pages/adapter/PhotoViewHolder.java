package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the thumbnail view of one gallery row; stored as that row's tag.
 */
class PhotoViewHolder {
    final PhotoGalleryAdapter adapter;

    SimpleDraweeView photoView;

    PhotoViewHolder(PhotoGalleryAdapter adapter) {
        this.adapter = adapter;
    }
}
