/*
 * Holds one recommendation row's views so a reused row skips repeated findViewById lookups.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder
{
  TextView statusText;
  TextView timeText;
  TextView telText;
  ImageView checkIcon;
  TextView nameText;
}
