package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

/**
 * Runs on the UI thread after CategoryLoader has loaded the categories. It fills the option lists,
 * so all four filter adapters redraw together.
 */
class FilterAdapterRefresher implements Runnable {
    final CategoryLoader task;

    FilterAdapterRefresher(CategoryLoader task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (null != task.fragment.typeBeans) {
            // Options are appended to the existing lists, so each list must start empty for the 全部
            // entry to stay first.
            task.fragment.styleOptions.addAll(task.fragment.typeBeans.get(1).list);
            task.fragment.priceOptions.addAll(task.fragment.typeBeans.get(4).list);
            task.fragment.colorOptions.addAll(task.fragment.typeBeans.get(3).list);
            task.fragment.spaceOptions.addAll(task.fragment.typeBeans.get(0).list);
        }
        task.fragment.styleAdapter.notifyDataSetChanged();
        task.fragment.priceAdapter.notifyDataSetChanged();
        task.fragment.colorAdapter.notifyDataSetChanged();
        task.fragment.spaceAdapter.notifyDataSetChanged();
    }
}
