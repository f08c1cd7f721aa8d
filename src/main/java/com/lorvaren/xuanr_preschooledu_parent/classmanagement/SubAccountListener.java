/*
 * Handles the sub-account reply. Code 0000 appends SUBACCDETAILINFO to subAccountFields and posts
 * 1004, which makes the owner's handler give that list to its list adapter. Code 0001 posts 1001
 * and shows the error.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import java.util.List;
import java.util.Map;

import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

class SubAccountListener implements com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener
{
	final Class_babyinfo_List owner;

	SubAccountListener(Class_babyinfo_List class_babyinfo_List)
	{
		owner = class_babyinfo_List;
	}

	@Override
	public void requestListener(Map returnmap)
	{

		if ((returnmap != null) && (returnmap.get("ERRORCODE").equals("0000")))
		{
			List subAccDetailList = (List) returnmap.get("SUBACCDETAILINFO");
			owner.subAccountFields.addAll(subAccDetailList);
			owner.handler.sendEmptyMessage(1004);
		} else if ((returnmap != null) && (returnmap.get("ERRORCODE").equals("0001")))
		{
			String errorDs = (String) returnmap.get("ERRORDESTRIPTION");

			owner.handler.sendEmptyMessage(1001);
			if (errorDs != null)
			{
				// Unlike in the other two reply listeners, the toast text gets a fixed label in
				// front of the server's description.
				ToastUtil.show(owner, "子账号信息:" + errorDs);
			}
		}
	}
}
