package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

/**
 * Runs on the UI thread after CategoryLoader has filled the option lists, so all four filter
 * adapters redraw together.
 */
class FilterAdapterRefresher implements Runnable {
    final CategoryLoader task;

    FilterAdapterRefresher(CategoryLoader task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.styleAdapter.notifyDataSetChanged();
        task.fragment.priceAdapter.notifyDataSetChanged();
        task.fragment.colorAdapter.notifyDataSetChanged();
        task.fragment.spaceAdapter.notifyDataSetChanged();
    }
}
