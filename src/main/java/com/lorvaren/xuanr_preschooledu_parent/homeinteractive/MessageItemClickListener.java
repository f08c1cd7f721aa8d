/*
 * Toggles the expanded flag of the tapped row in PersonalMessageFragment's itemList, then asks
 * messageAdapter to redraw. On its next getView, MessageAdapter shows or hides that row's footer.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final PersonalMessageFragment fragment;

    MessageItemClickListener(PersonalMessageFragment personalMessageFragment) {
        this.fragment = personalMessageFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // position counts the list's header row, so the data index is one less
        if (this.fragment.itemList.get(position - 1)) {
            this.fragment.itemList.set(position - 1, false);
        } else {
            this.fragment.itemList.set(position - 1, true);
        }

        // Without this notify, the flag would change but the rows already on screen would keep
        // their old state.
        this.fragment.messageAdapter.notifyDataSetChanged();
    }

}
