/*
 * Remote contract whose single method sends and receives an untyped map.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import java.io.Serializable;
import java.util.Map;

public interface UserLogAPI extends Serializable {

	public Map invokeService(Map maps);

}
