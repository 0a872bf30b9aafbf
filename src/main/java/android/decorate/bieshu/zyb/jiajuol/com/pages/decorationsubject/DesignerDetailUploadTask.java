/*
 * Passes the byte array to the chat manager's upload along with the activity's designerId and
 * designerName; any exception thrown is caught here, so nothing reaches the caller.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.chat.ChatCenter;

class DesignerDetailUploadTask
  implements Runnable
{
  final DesignerDetailActivity activity;
  final byte[] data;
  
  DesignerDetailUploadTask(DesignerDetailActivity a, byte[] d)
  {
    this.activity = a;
    this.data = d;
  }
  
  @Override
  public void run()
  {
    try {
      ChatCenter.getInstance().getChatManager().upload(this.data, this.activity.designerId, this.activity.designerName);
    }
    catch (Exception e) {}
  }
}
