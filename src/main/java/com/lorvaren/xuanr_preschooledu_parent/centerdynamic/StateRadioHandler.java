/*
 * On message 1001, rereads stored messages of types "7" and "8". It sets scrollOffset and
 * indicatorOffset to 1 when their type has any messages and to 0 when not, then updates the tab
 * badges according to the selected tab index. Other message codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.os.Handler;
import android.os.Message;
import android.widget.RadioButton;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

import org.json.JSONArray;

class StateRadioHandler extends Handler
{
	final CentreStateActivity01 activity;

	StateRadioHandler(CentreStateActivity01 activity01)
	{
		super();
		activity = activity01;
	}

	public void handleMessage(Message message)
	{
		switch (message.what)
		{
			case 1001:
			    JSONArray ja1 = MessageDao.getInstance(activity).getMessagesOfType("7");
			    JSONArray ja2 = MessageDao.getInstance(activity).getMessagesOfType("8"); 
			    
			    // The three branches give the same result as setting each flag from its own count;
			    // e.g. 2 type "7" messages and none of type "8" give scrollOffset 1 and
			    // indicatorOffset 0.
			    if(ja1.length() > 0 && ja2.length() > 0)
				{
					activity.scrollOffset = 1;
					activity.indicatorOffset = 1;
				}
				else if(ja1.length() <= 0 && ja2.length() <= 0)
				{
					activity.scrollOffset = 0;
					activity.indicatorOffset = 0;
				}
				else
				{
					if(ja1.length() > 0)
						activity.scrollOffset = 1;
					else
						activity.scrollOffset = 0;
					
					if(ja2.length() > 0)
						activity.indicatorOffset = 1;
					else
						activity.indicatorOffset = 0;
				}
							
				// The selected tab's messages are deleted and its badge cleared, while the other
				// tab gets a badge; an index other than 0 or 1 changes no badge.
				switch (activity.index)
				{
					case 0:
						if(activity.scrollOffset == 1)
						{
							MessageDao.getInstance(activity).deleteMessagesOfType("7");
							activity.scrollOffset = 0;
						    // As in StatePageChangeListener, the tab buttons are found by view ids
						    // 0 and 1.
						    RadioButton radioButton = (RadioButton)activity.findViewById(0);
						    radioButton.setCompoundDrawables(null, null, null, null);
						}
						if(activity.indicatorOffset == 1)
						{
							RadioButton radioButton = (RadioButton)activity.findViewById(1);
						    // setCompoundDrawables draws nothing unless editImg already has its
						    // bounds set.
						    radioButton.setCompoundDrawables(null, null, activity.editImg, null);
						}
						break;
					case 1:
						if(activity.scrollOffset == 1)
						{
							RadioButton radioButton = (RadioButton)activity.findViewById(0);
						    radioButton.setCompoundDrawables(null, null, activity.editImg, null);
						}
						if(activity.indicatorOffset == 1)
						{
							MessageDao.getInstance(activity).deleteMessagesOfType("8");
							activity.indicatorOffset = 0;
						    RadioButton radioButton = (RadioButton)activity.findViewById(1);
						    radioButton.setCompoundDrawables(null, null,null, null);
						}
						break;
				}
				break;
		}
	}
}
