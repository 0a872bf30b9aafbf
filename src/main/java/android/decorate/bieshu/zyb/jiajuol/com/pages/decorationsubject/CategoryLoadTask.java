package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorationService;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.TypeList;

/**
 * Fetches the category lists off the main thread and puts a "全部" entry first in the style and
 * price lists; CategoryNotifyTask then fills the option lists from them.
 */
class CategoryLoadTask
  implements Runnable
{
  final BSCaseFragment fragment;
  
  CategoryLoadTask(BSCaseFragment f)
  {
    this.fragment = f;
  }
  
  @Override
  public void run()
  {
    RequestParams params = new RequestParams();
    params.put("act", "category_list");
    
    this.fragment.typeBeans = DecorationService.getInstance(this.fragment.activity).getTypes(params);
    // A null response leaves both option lists unchanged, but the adapters are still notified.
    if (this.fragment.typeBeans != null) {
      TypeList quanbu = new TypeList();
      quanbu.setName("全部");
      // This empty id is what the item listeners send when "全部" is picked.
      quanbu.setId("");
      this.fragment.typeBeans.get(1).list.add(0, quanbu);
      this.fragment.typeBeans.get(4).list.add(0, quanbu);
    }
    // The option lists back bound adapters, so CategoryNotifyTask fills them on the UI thread.
    this.fragment.activity.runOnUiThread(new CategoryNotifyTask(this));
  }
}
