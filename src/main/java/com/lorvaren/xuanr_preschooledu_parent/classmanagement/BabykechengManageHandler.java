/*
 * On message 1001, checks through MessageDao whether stored messages of type "10" and type "4"
 * exist and records each as a 0 or 1 flag in the manager's frameWidth and frameHeight. The
 * manager's currentPosition then decides the outcome: position 0 deletes the type "10" messages,
 * clears that flag and the drawable on button 0, position 2 does the same for type "4" and button
 * 2, and any other pending type gets arrowDrawable shown on its button.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.os.Handler;
import android.os.Message;
import android.widget.RadioButton;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

import org.json.JSONArray;

class BabykechengManageHandler extends Handler {
	final BabykechengManage manager;

	BabykechengManageHandler(BabykechengManage manage) {
		super();
		this.manager=manage;
	}

	public void handleMessage(Message msg) {

		switch (msg.what) {
		
		case 1001:{	
			
			// Both queries run before any deletion, so the flags describe what was stored when the
			// message arrived.
			JSONArray array10 = MessageDao.getInstance(manager).getMessagesOfType("10");
			JSONArray array4 = MessageDao.getInstance(manager).getMessagesOfType("4");
			
			if (array10.length() > 0) {
				manager.frameWidth = 1;
			} else {
				manager.frameWidth = 0;
			}
			if (array4.length() > 0) {
				manager.frameHeight = 1;
			} else {
				manager.frameHeight = 0;
			}

			
			// Position 1 matches neither type, so it only adds markers and deletes nothing;
			// positions other than 0, 1 and 2 do nothing.
			switch (manager.currentPosition) {
			case 0:
				if (manager.frameWidth == 1) {
					MessageDao.getInstance(manager).deleteMessagesOfType("10");

					// Resetting the flag keeps the manager's state in step with the messages just
					// deleted.
					manager.frameWidth = 0;
					((RadioButton) manager.findViewById(0)).setCompoundDrawables(null, null, null, null);
				}
				if (manager.frameHeight == 1) {
					((RadioButton) manager.findViewById(2)).setCompoundDrawables(null, null, manager.arrowDrawable, null);

					
				}
				break;
			case 1:
				if (manager.frameWidth == 1) {
					((RadioButton) manager.findViewById(0)).setCompoundDrawables(null, null, manager.arrowDrawable, null);

					
				}
				if (manager.frameHeight == 1) {
					((RadioButton) manager.findViewById(2)).setCompoundDrawables(null, null, manager.arrowDrawable, null);

					
				}
				break;
			case 2:
				if (manager.frameWidth == 1) {
					((RadioButton) manager.findViewById(0)).setCompoundDrawables(null, null, manager.arrowDrawable, null);

				}

				if (manager.frameHeight == 1) {
					MessageDao.getInstance(manager).deleteMessagesOfType("4");

					manager.frameHeight = 0;
					((RadioButton) manager.findViewById(2)).setCompoundDrawables(null, null, null, null);

				}
				
				break;

			}
		}	
			break;

		
		}
	}
}
