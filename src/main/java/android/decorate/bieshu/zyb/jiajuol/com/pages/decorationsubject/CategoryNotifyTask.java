package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

/**
 * Fills the style and price option lists on the UI thread from what CategoryLoadTask fetched, and
 * refreshes their adapters.
 */
class CategoryNotifyTask
  implements Runnable
{
  final CategoryLoadTask loadTask;
  
  CategoryNotifyTask(CategoryLoadTask task)
  {
    this.loadTask = task;
  }
  
  @Override
  public void run()
  {
    // The entries at indexes 1 and 4 feed styleOptions and priceOptions. The response needs at
    // least five entries, or get throws.
    if (this.loadTask.fragment.typeBeans != null) {
      this.loadTask.fragment.styleOptions.addAll(this.loadTask.fragment.typeBeans.get(1).list);
      this.loadTask.fragment.priceOptions.addAll(this.loadTask.fragment.typeBeans.get(4).list);
    }
    this.loadTask.fragment.styleAdapter.notifyDataSetChanged();
    this.loadTask.fragment.priceAdapter.notifyDataSetChanged();
  }
}
