/*
 * Reloads the filter categories from PhotoService into the fragment's shared categories list,
 * which is left empty when the service returns null. It then sends message 19 so that
 * GalleryLibraryHandler refreshes the filter views.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.biz.PhotoService;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Category;

import java.util.List;

class LoadCategoriesRunnable implements Runnable {

    final GalleryLibraryFragment fragment;

    LoadCategoriesRunnable(GalleryLibraryFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        List<Category> data = PhotoService.getInstance(fragment.getActivity()).getCategories();
        fragment.categories.clear();
        if (data != null) {
            fragment.categories.addAll(data);
        }
        fragment.handler.obtainMessage(19).sendToTarget();
    }
}
