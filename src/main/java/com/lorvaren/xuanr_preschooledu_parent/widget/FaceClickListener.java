/*
 * Reads the asset path from the tapped cell's hidden child 1 and inserts it, wrapped in #[ and ]#,
 * into the edit text.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 点表情：在光标处插入 "#[face/png/表情名]#"。
 */
class FaceClickListener implements AdapterView.OnItemClickListener {

	private final EditText edit;

	FaceClickListener(EditText edit) {
		this.edit = edit;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = ((TextView) ((LinearLayout) view).getChildAt(1)).getText().toString();
		// With no cursor the selection start is -1, so max inserts the token at the start instead.
		edit.getText().insert(Math.max(edit.getSelectionStart(), 0), "#[" + name + "]#");
	}
}
