/*
 * Posts one entry to a circle as a "BABYPARENT-SPEAKCIRCLE" request. run builds a Hessian proxy
 * for UserLogAPI and copies every stored value except the DAO and listener into a map. These are
 * the credentials, ids, author, type fields, content, head picture and two picture lists. It then
 * passes the proxy, map and listener to ServerDao.netLink. The lists are held by reference, not
 * copied, so a caller that changes them after constructing the task and before run alters what is
 * sent.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class SpeakCircleTask implements Runnable {

    final ServerDao serverDao;


    private final String username;
    private final String session;
    private final String fileName;
    private final String aboveId;
    private final String circleId;
    private final String authorId;
    private final String authorName;
    private final String type;
    private final String contenttype;
    private final String content;
    private final String mantype;
    private final String headpicture;
    /**
     * This is a raw ArrayList with no element type, and its contents are sent as given under
     * baby_picjpg.
     */
    private final ArrayList babyPicJpg;
    /**
     * This list is sent under baby_picbyte, and its element type is not constrained here, so
     * Hessian must be able to serialize whatever it holds.
     */
    private final ArrayList babyPicByte;
    private final ServerDao.RequestListener mRequestListener;

    SpeakCircleTask(ServerDao serverDao, String username, String session, String fileName,
                 String aboveId, String circleId, String authorId,
                 String authorName, String type,
                 String contenttype, String content, String mantype,
                 String headpicture, ArrayList babyPicJpg,
                 ArrayList babyPicByte, ServerDao.RequestListener requestListener) {

        this.serverDao = serverDao;
        this.username = username;
        this.session = session;
        this.fileName = fileName;
        this.aboveId = aboveId;
        this.circleId = circleId;
        this.authorId = authorId;
        this.authorName = authorName;
        this.type = type;
        this.contenttype = contenttype;
        this.content = content;
        this.mantype = mantype;
        this.headpicture = headpicture;
        this.babyPicJpg = babyPicJpg;
        this.babyPicByte = babyPicByte;
        this.mRequestListener = requestListener;
    }

    @Override
    public void run() {
        HessianProxyFactory client = new HessianProxyFactory();
        UserLogAPI userlog;
        try {
            client.setOverloadEnabled(false);
            client.setReadTimeout(20000L);
            userlog = (UserLogAPI) client.create(UserLogAPI.class, "http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
                    serverDao.context.getClassLoader());

            Map map = new HashMap();
            map.put("JUDGEMETHOD", "BABYPARENT-SPEAKCIRCLE");
            map.put("USERID", username);
            map.put("SESSION", session);
            // The value stored as fileName is sent under ID, not under a file-related key.
            map.put("ID", fileName);
            map.put("above_id", aboveId);
            map.put("circle_id", circleId);
            map.put("author_id", authorId);
            map.put("author_name", authorName);
            map.put("type", type);
            map.put("contenttype", contenttype);
            map.put("content", content);
            map.put("mantype", mantype);
            map.put("headpicture", headpicture);
            // A null list is stored as a null entry, since HashMap allows null values.
            map.put("baby_picjpg", babyPicJpg);
            map.put("baby_picbyte", babyPicByte);

            serverDao.netLink(userlog, map, mRequestListener);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
