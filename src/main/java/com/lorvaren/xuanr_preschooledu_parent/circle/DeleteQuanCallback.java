/*
 * Handles the server reply to the delete request sent by DeleteQuanDialogListener. On code "0000"
 * it closes the confirmation dialog and finishes the activity. For any non-null reply it toasts
 * the server's description text.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

class DeleteQuanCallback
implements ServerDao.RequestListener
{

    DeleteQuanCallback(DeleteQuanDialogListener listener)
    {
        clickHandler = listener;
    }

    @Override
    public void requestListener(Map map)
    {
        String s;
        if(map != null && map.get("ERRORCODE").equals("0000"))
        {
            s = (String)map.get("ERRORDESTRIPTION");
            clickHandler.getDialog().cancel();
            clickHandler.activity.finish();
        }
        // The description is read again for success and failure alike, so it is also toasted after
        // the activity finishes. A null map shows nothing.
        s = map != null ? (String)map.get("ERRORDESTRIPTION") : null;
        if(s != null)
        {
            ToastUtil.show(clickHandler.activity, s);
        }
    }

    final DeleteQuanDialogListener clickHandler;
}
