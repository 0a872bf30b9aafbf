/*
 * Runnable that reruns the activity's loadDetail, so the detail load can be posted or scheduled as
 * a task.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

class DesignerDetailRefreshTask
  implements Runnable
{
  final DesignerDetailActivity activity;
  
  DesignerDetailRefreshTask(DesignerDetailActivity a)
  {
    this.activity = a;
  }
  
  @Override
  public void run()
  {
    this.activity.loadDetail();
  }
}
