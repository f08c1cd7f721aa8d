/*
 * Caches the text and image views of one detail row in the row's tag, so the adapter finds them
 * without new lookups.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.widget.ImageView;
import android.widget.TextView;

final class BaikeinfoViewHolder {
	final Baikeinfo owner;

	BaikeinfoViewHolder(Baikeinfo owner) {
		this.owner = owner;
	}

	public TextView text;

	public ImageView image;
}
