/*
 * Holder for one gallery cell. photoView is null until the adapter assigns it after inflating the
 * cell.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the thumbnail view of one gallery row; stored as that row's tag.
 */
class PhotoGalleryViewHolder {
    final PhotoGalleryAdapter adapter;

    SimpleDraweeView photoView;

    PhotoGalleryViewHolder(PhotoGalleryAdapter adapter) {
        this.adapter = adapter;
    }
}
