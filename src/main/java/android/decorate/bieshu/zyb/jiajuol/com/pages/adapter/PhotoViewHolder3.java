package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Caches the cell's image view. It is kept as the row's tag for reuse.
 */
class PhotoViewHolder3 {
    final PhotoLibraryAdapter adapter;

    PhotoViewHolder3(PhotoLibraryAdapter adapter) {
        this.adapter = adapter;
    }

    SimpleDraweeView image;
}
