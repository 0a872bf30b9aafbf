/*
 * Holder for one library cell; image is null until the adapter assigns it after inflation.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Caches the cell's image view. It is kept as the row's tag for reuse.
 */
class PhotoLibraryViewHolder {
    final PhotoLibraryAdapter adapter;

    PhotoLibraryViewHolder(PhotoLibraryAdapter adapter) {
        this.adapter = adapter;
    }

    SimpleDraweeView image;
}
