package com.lorvaren.xuanr_preschooledu_parent.server;

import java.util.Map;

public interface ServerDao$RequestListener {
	public void requestListener(Map result);
}
