package com.lorvaren.xuanr_preschooledu_parent.img;

import java.util.List;

/** 相册信息 */
public class AlbumInfo {

    /** 相册名 */
    public String title;
    /** 相册下的图片路径 */
    @SuppressWarnings("rawtypes")
    public List paths;
    /** 相册图片数量 */
    public int count = 0;
}
