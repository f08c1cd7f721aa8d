/*
 * Shows a short toast saying the network is slow and asking the user to wait, using ServerDao's
 * context.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import android.widget.Toast;

class SlowNetworkToast
  implements Runnable
{
  final ServerDao serverDao;

  SlowNetworkToast(ServerDao serverDao)
  {
    this.serverDao = serverDao;
  }
  
  @Override
  public void run()
  {
    Toast.makeText(this.serverDao.context, "您的网络不给力，请耐心等待...", Toast.LENGTH_SHORT).show();
  }
}
