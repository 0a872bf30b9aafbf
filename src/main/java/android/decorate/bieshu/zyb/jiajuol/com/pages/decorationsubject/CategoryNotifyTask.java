package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

/**
 * Refreshes the style and price adapters on the UI thread after CategoryLoadTask has filled their
 * lists.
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
    this.loadTask.fragment.styleAdapter.notifyDataSetChanged();
    this.loadTask.fragment.priceAdapter.notifyDataSetChanged();
  }
}
