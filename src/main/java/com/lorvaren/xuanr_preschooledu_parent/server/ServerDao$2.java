package com.lorvaren.xuanr_preschooledu_parent.server;

import android.os.Looper;
import android.widget.Toast;

class ServerDao$2
  implements Runnable
{
  final ServerDao serverDao;

  ServerDao$2(ServerDao serverDao)
  {
    this.serverDao = serverDao;
  }
  
  @Override
  public void run()
  {
    Looper.prepare();
    Toast.makeText(this.serverDao.context, "您的网络不给力，请耐心等待...", 0).show();
    Looper.loop();
  }
}
