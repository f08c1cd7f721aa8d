/*
 * Serializable holder of one raw Map; Java serialization of the holder also needs the map and
 * everything in it to be serializable.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import java.io.Serializable;
import java.util.Map;

/**
 * 随 Intent 传递一个 Map（如 "babyrecord"、"homelife"、"teacherinfo"、"dotmap"）。
 * 三个 set 方法与两个 get 方法读写同一个字段。
 */
@SuppressWarnings("rawtypes")
public class BabyRecordHolder implements Serializable {

	/**
	 * A fixed id keeps holders written earlier readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private Map map;

	public void setMap(Map map) {
		this.map = map;
	}

	public void setData(Map map) {
		this.map = map;
	}

	public void setInfo(Map map) {
		this.map = map;
	}

	public Map getMap() {
		return map;
	}

	public Map getData() {
		return map;
	}
}
