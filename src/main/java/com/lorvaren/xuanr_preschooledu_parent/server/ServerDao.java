package com.lorvaren.xuanr_preschooledu_parent.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.a.a.a.e;
import com.lorvaren.xuanr_preschooledu_parent.util.NetworkUtils;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerDao {

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Looper.prepare();
			Toast.makeText(context, "您的网络不给力，请耐心等待...", 0).show();
			Looper.loop();
		};
	};

	Context context;
	public volatile boolean exit = false;

	public ServerDao() {
		super();
	}

	public ServerDao(Context context, boolean networkavailable) {
		super();
		this.context = context;
		this.exit = networkavailable;
	}

	//暂停
	public void PauseSleep(int time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	
	public void netLink(UserLogAPI userLogAPI, Map para, RequestListener listener) {
		Map<String,String> results=null;
		if(NetworkUtils.isNetworkAvailable(context)){
			boolean netflag = false;
			int timesc = 0;
			int sendtimes = 0;
			//失败后重试，每连续失败5次等待1秒，并不时提示网络不给力
			while (!exit && netflag == false) {
				try {
					results=userLogAPI.invokeService(para);
					netflag = true;
				} catch (Exception e) {
					e.printStackTrace();
					timesc++;
					if (timesc < 5) {
						PauseSleep(50);
					} else {
						if (sendtimes % 3 == 0) {
							new Thread(new Runnable() {

								@Override
								public void run() {
									Message msg = new Message();
									handler.sendMessage(msg);
								}
							}).start();
						}
						sendtimes++;
						PauseSleep(1000);
						timesc = 0;
					}
				}
			}
			if(netflag){
				listener.requestListener(results);
			}
		}else{
			Looper.prepare();
			Toast.makeText(context, "网络未连接", Toast.LENGTH_LONG).show();
			Looper.loop();
		}
	}

	public void getBabyDetailDetailInfo(final String username, final String session,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABY-INFO");
					para.put("USERID", username);
					para.put("SESSION", session);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	public void getCentreNoticeListInfo(final String gettimes,
			final String unit_id, final String unit_type,final String username,final String session,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABYPARENT-NOT-LISTINFO");
					para.put("unit_id", unit_id);
					para.put("unit_type", unit_type);
					para.put("GETTIMES", gettimes);
					para.put("USERID", username);
					para.put("SESSION", session);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	public void getCentreNoticeDetailInfo(final String not_id,
			final String username, final String session,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABYPARENT-NOT-MOREINFO");
					para.put("ID", not_id);
					para.put("USERID", username);
					para.put("SESSION", session);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	public void getClassCircleList(final String username, final String session,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABYPARENT-CIRCLE");
					para.put("USERID", username);
					para.put("SESSION", session);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	public void getClassAndTeacherList(final String real_page,
			final String records, final String username,
			final String session, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "TEACHER-VALUATION-PAGE");
					para.put("USERID", username);
					para.put("SESSION", session);
					para.put("PAGE", real_page);
					para.put("RECORDS", records);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//获取活动列表
	public void getCentreActionListInfo(final String starttimes,
			final String c_id, final String username,final String session,
			final String endtimes, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABYPARENTACTION-LISTINFO");
					para.put("USERID", username);
					para.put("SESSION", session);
					para.put("act_id", c_id);
					para.put("STARTTIMES", starttimes);
					para.put("ENDTIMES", endtimes);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	//获取活动详细信息
	public void getCentreActionDetailTopInfo(final String username,
			final String session, final String act_id,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABY-ACTION-PLEASEINFO");
					para.put("USERID", username);
					para.put("SESSION", session);
					para.put("act_id",act_id);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//获取活动实详细信息
	public void getCentreActionDetailMidInfo(final String username,
			final String session, final String act_id,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABYACTIONDETAIL");
					para.put("USERID", username);
					para.put("SESSION", session);
					para.put("act_id",act_id);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	//获取活动报名名单和评论
	public void getCentreActionDetailBottomInfo(final String starttimes,
			final String c_id, final String username,final String session,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABYPARENT-ACTSIGN-COMMENT");
					para.put("USERID", username);
					para.put("SESSION", session);
					para.put("act_id", c_id);
					para.put("STARTTIMES", starttimes);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	public void getCentreActionBMInfo(final String starttimes, final String username,
			final String session, final String endtimes,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PARENT-SOMEACTION-OPPOSIT");
					para.put("USERID", username);
					para.put("SESSION", session);
					para.put("STARTTIMES", starttimes);
					para.put("ENDTIMES", endtimes);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//点击推荐
	public void getRecommendList(final String sub_id, final String main_id,  final String user_id,final String session,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABYPARENT-RECOMMEND");
					para.put("USERID", user_id);
					para.put("MAIN_ID", main_id);
					para.put("SESSION", session);
					para.put("SUB_ID", sub_id);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//添加原创推荐
	public void addFriendRecommend(final String username,final String session, final String head_url,
			final String recommend_url, final String mood, final String sex,
			final String nick_name, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABYPARENT-ADDRECOMMEND");
					para.put("USERID", username);
					para.put("SESSION", session);
					para.put("HEAD-URL", head_url);
					para.put("RECOMMEND-URL", recommend_url);
					para.put("MOOD", mood);
					para.put("SEX", sex);
					para.put("NICK-NAME", nick_name);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//获取推荐列表和动态信息
	public void getRecommendListInfo(final String times, final String start_times,
			final String end_times, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "TEACHER-PARENTRECOMLISTINFO");
					para.put("USERID", start_times);
					para.put("MAIN_ID", end_times);
					para.put("SESSION", times);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	//老师课程计划
	public void getTeacherPlanListInfo(final String times, final String start_times,
			final String end_times, final String page, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "TEACHER-CLASS-PLAN-LISTINFO");
					para.put("USERID", start_times);
					para.put("MAIN_ID", end_times);
					para.put("SESSION", times);
					para.put("PAGE", page);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//老师课程计划详细内容
	public void GetTeacherPlanMoreInfo(final String times,
			final String start_times, final String end_times,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "TEACHER-PLAN-MOREINFO");
					para.put("USERID", start_times);
					para.put("SESSION", times);
					para.put("MAIN_ID", end_times);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//期望课件添加记录
	public void addBabyRecord(final String marshmallow_value, final String times,
			final String start_times, final String end_times,
			final String key, final List<String> jpgphoto, final String woker,
			final String main_id,final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());
					Map<String,List<String>> photolist=new HashMap<String, List<String>>();
					photolist.put("PHOTOLIST", jpgphoto);
					Map<String,String> para=new HashMap<String,String>();
					para.put("WORK-KEY", key);
					para.put("JUDGEMETHOD", "BABYPARENT-WORK");
					para.put("TEACHER-NAME", woker);
					para.put("CONTENT", end_times);
					para.put("USERID", start_times);
					para.put("UPPER-ID", marshmallow_value);
					para.put("MAIN_ID", main_id);
					
					Map<String,String> results=userLogAPI.invokeLogin(para,photolist);
					listener.requestListener(results);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	//教师知识列表
	public void getTecherKnowledgeListInfo(final String site_id,
			final String phase, final String user_id, final String session,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "TEACHER-KNOWLEDGE-LISTINFO");
					para.put("USERID", phase);
					para.put("SESSION", user_id);
					para.put("SITE-ID", site_id);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//教师知识更多
	public void getTecherKnowledgeDetailInfo(final String phase,
			final String user_id, final String session,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "APPGETKNOWLEDGE-MOREINFO");
					para.put("USERID", phase);
					para.put("SESSION", user_id);
					para.put("MAIN_ID", session);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//获取期望分享内容
	public void valuateTeacherDetail(final String content, final String times,
			final String start_times, final String main_id,
			final String end_times, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PARVALUATESHARE");
					para.put("CONTENT", content);
					para.put("USERID", start_times);
					para.put("MAIN_ID", end_times);
					para.put("SESSION", times);
					para.put("TEACHER-ID", main_id);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//更多基本信息
	public void GetBabyDetailInfo(final String username, final String session,
			final String flag, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABY-MOREINFO");
					para.put("USERID", username);
					para.put("TAG", flag);
					para.put("SESSION", session);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//主要家长信息
	public void GetMainAccountDetailInfo(final String username, final String session,
			final String flag, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABY-MOMFATHER-MOREINFO");
					para.put("USERID", username);
					para.put("TAG", flag);
					para.put("SESSION", session);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//次要家长信息
	public void GetSubAccountDetailInfo(final String username, final String session,
			final String flag, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABY-BLONGPARENT-MOREINFO");
					para.put("USERID", username);
					para.put("TAG", flag);
					para.put("SESSION", session);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//修改基本信息
	public void UpdateAboutInfo(final String abouthim, final String phone,
			final String flag, final String session, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "NAME-ABOUTHIM");
					para.put("ABOUTHIM", abouthim);
					para.put("USERID", phone);
					para.put("SESSION", flag);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	//修改次级别家长昵称信息
	public void UpdateUserSubNickNameInfo(final String nickname, final String phone,
			final String username, final String session,final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "UPDATE-NICKNAME-INFO");
					para.put("NICK-NAME", nickname);
					para.put("PHONE-NUMBER", phone);
					para.put("USERID", username);
					para.put("SESSION", session);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//修改次级别家长联系信息
	public void UpdateUserSublinkWay(final String wechatNumber, final String qqNumber,
			final String phone, final String session, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "UPDATE-LINKWAY-INFO");
					para.put("WECHAT-NUMBER", wechatNumber);
					para.put("QQ-NUMBER", qqNumber);
					para.put("PHONE-NUMBER", phone);
					para.put("USERID", session);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	//修改次级信息
	public void UpdateUserSubMailAddress(final String info, final String mail,
			final String idcard, final String username,final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "UPDATE-MAILADDRESS-INFO");
					para.put("PLACE-INFO", info);
					para.put("MAIL-ADDRESS", mail);
					para.put("IDCARD", idcard);
					para.put("USERID", username);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//修改主级别密码
	public void UpdateUserMainPassWord(final String mainpw, final String finalpwone,
			final String finalpwtwo, final String main_id,final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "UPDATE-MAIN-PASSWORD");
					para.put("FIRST", mainpw);
					para.put("FINALONE", finalpwone);
					para.put("FINALTWO", finalpwtwo);
					para.put("MAIN_ID", main_id);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//修改次级别密码
	public void UpdateUserSubPassWord(final String id, final String realpw,
			final String finalpwone, final String finalpwtwo, final String phone,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "UPDATEUSERSUBPW");
					para.put("MAINPW", id);
					para.put("USERNAME", finalpwone);
					para.put("USERID", phone);
					para.put("SUBPW", realpw);
					para.put("NEWPW", finalpwtwo);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//用户登录
	public void UserLogin(final String accountone, final String passwordone,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PARENTLOGIN");
					para.put("USERID", accountone);
					para.put("PASSWORD", passwordone);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//添加待表扬列表
	public void addParentComment(final String pd_id, final String brief,
			final String send_times, final String score, final String username,
			final String sign, final String auth_status,
			final String auth_score, final String servicer,
			final String servicer_type, final ArrayList<String> expression,
			final ArrayList<String> filepath, final String main_id,
			final String session, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());
					Map<String,ArrayList<String>> parasone=new HashMap<String, ArrayList<String>>();
					parasone.put("EXPRESSION", expression);
					parasone.put("FILEPATH", filepath);
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PND");
					para.put("PD-ID", pd_id);
					para.put("BRIEF", brief);
					para.put("SEND-TIMES", send_times);
					para.put("SCORE", score);
					para.put("SIGN", sign);
					para.put("AUTH-STATUS", auth_status);
					para.put("AUTH-SCORE", auth_score);
					para.put("SERVICER-TYPE", servicer_type);
					para.put("SERVICER", servicer);
					para.put("USERID", username);
					para.put("SESSION", session);
					para.put("MAIN_ID", main_id);
					Map<String,String> results=userLogAPI.invokeLogin(para,parasone);
					listener.requestListener(results);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
		
	}

	//管理家庭成员
	public void MANAGEFAMILY(final String username, final String session,
			final String mainid, final String subid, final String phone,
			final String type, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "MANAGEFAMILY");
					para.put("USERID", username);
					para.put("SESSION", session);
					para.put("MAIN_ID", mainid);
					para.put("SUB-ID", subid);
					para.put("PHONE-NUMBER", phone);
					para.put("TYPE", type);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//家长和老师首页信息
	public void getHomeLifeListInfo(final String times, final String phone,
			final String starttimes, final String endtimes,
			final String address, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABY-HOMELIFE");
					para.put("TIMES", phone);
					para.put("SESSION", starttimes);
					para.put("USERID", endtimes);
					para.put("PLACEINFO", address);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
		
	}

	//首页信息更多
	public void getHomeLifeList(final String times, final String username,
			final String session, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "HOMELIFEMOREINFO");
					para.put("ID", times);
					para.put("USERID", username);
					para.put("SESSION", session);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
		
	}

	//宝宝成长记录列表
	public void getBabyRecordList(final String username, final String session,
			final String page, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABY-RECORD-LIST");
					para.put("USERID", username);
					para.put("SESSION", session);
					para.put("PAGE", page);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//宝宝成长记录列表详细信息
	public void getBabyRecordListInfo(final String username, final String session,
			final String page, final String records, final String starttimes,
			final String endtimes, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABY-RECORD-LISTINFO");
					para.put("USERID", username);
					para.put("SESSION", session);
					para.put("PAGE", page);
					para.put("RECORDS", records);
					para.put("STARTTIMES", starttimes);
					para.put("ENDTIMES", endtimes);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	public void setExit(boolean exit) {
		this.exit = exit;
	}

	public boolean isExit() {
		return exit;
	}

	//添加宝宝家庭生活信息
	public void addBabyHomeLife(final String homeinfo,final String askinfo,
			final ArrayList<String> picJpg, final ArrayList<String> picByte,
			final String userid, final String session, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					
					Map<String,Object> para=new HashMap<String,Object>();
					para.put("JUDGEMETHOD", "PARENTADD-BABY-LIFE-INFO");
					para.put("homeinfo", homeinfo);
					para.put("askinfo", askinfo);
					para.put("USERID", userid);
					para.put("SESSION", session);
					para.put("baby_picjpg", picJpg);
					para.put("baby_picbyte", picByte);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
		
	}

	//家长意见反馈信息
	public void getParentSubInfo(final String username,final String session,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PARENT-SUBINFO");
					para.put("USERID", username);
					para.put("SESSION", session);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//删除反馈
	public void DelectParentSubInfo(final String username, final String session,
			final String subid, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appDeleteUserServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "DELECT-PARENT-SUBINFO");
					para.put("USERID", username);
					para.put("SESSION", session);
					para.put("SUB-ID", subid);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	//删除家长圈内容
	public void DelectParentParentQuan(final String username, final String session,
			final String prosubid, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appDeleteUserServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "DELECT-PARENT-PARENTQUAN");
					para.put("USERID", username);
					para.put("SESSION", session);
					para.put("PRO-SUB-ID", prosubid);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//家长和老师班级圈详细内容
	public void classcirclehuatiinfo(final String username,final String session,
			final String subtype, final String parasubtype,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "CLASSCIRCLE-HUATI-INFO");
					para.put("USERID", username);
					para.put("SESSION", session);
					para.put("SUBTYPE", subtype);
					para.put("PARASUBTYPE", parasubtype);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
		
	}

	//教育的科目
	public void earlyedusubjects(final String times,
			final String username, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());				
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "EARLYEDUCATION-SUBJECTS-LIST");
					para.put("PHASE", times);
					para.put("USERID", username);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//获取父母幼兒园记录通知
	public void babyredhostorylistpage(final String parperschoolpage,
			final String parperschoolrecords, final String times,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());				
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PARENT-SCHOOLRECORD-PAGE");
					para.put("PAGE", parperschoolpage);
					para.put("RECORD", parperschoolrecords);
					para.put("USERID", times);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//获取父母幼兒园历史记录通知
	public void babyredlistpage(final String parperschoolpage,
			final String parperschoolrecords, final String times,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());				
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PARENT-SCHOOLHISTORY-PAGE");
					para.put("PAGE", parperschoolpage);
					para.put("RECORD", parperschoolrecords);
					para.put("USERID", times);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//请假申请
	public void applyleave(final String username,final String phone, final String leavereason,
			final String timestart, final String timeend, final String teacherid,
			final String emergencyperson, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());				
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PARENTS-SCHOOL-LEAVE");
					para.put("LEAVE-REASON", leavereason);
					para.put("TIME-START", timestart);
					para.put("TIME-END", timeend);
					para.put("TEACHER-ID", teacherid);
					para.put("EMERGENCY-PERSON", emergencyperson);
					para.put("USERID", username);
					para.put("SESSION", phone);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//点击报名
	public void babyActionSign(final String upperid, final String main_id,
			final String begintimes, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());				
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PARENTSELECTACTION");
					para.put("TIMES", upperid);
					para.put("USERID", main_id);
					para.put("SESSION", begintimes);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	//父母回答问卷调查
	public void parSchoolRecordAnswer(final String parsochoolunitid,
			final String parsochoolrecordid,final String unitid,
			final String recordid, final String username,
			final String session,
			final String content, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());				
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PARENTUNIT-SCHOOLRECORD-SOMEINFO");
					para.put("PARENTUNIT-ID", parsochoolunitid);
					para.put("PARENTRECORD-ID", parsochoolrecordid);
					para.put("UNIT", unitid);
					para.put("RECORD", recordid);
					para.put("USERID", username);
					para.put("SESSION", session);
					para.put("CONTENT", content);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//父母幼儿园资讯
	public void getParentZiXunListInfo(final String username,
			final String session, final String parperschoolpage,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());	
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PARENT-NEWSARTICLE");
					para.put("USERID", username);
					para.put("SESSION", session);
					para.put("PAGE", parperschoolpage);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//父母广告和活动
	public void getAdvertAndActivityListInfo(final String age,
			final String n, final String userid,final String session,final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());	
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABYPARENTADVERT-LIST");
					para.put("BABYUSERID", userid);
					para.put("SESSION", session);
					para.put("BABY-BIRTHDAY", n);
					para.put("BABY-SEX", age);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//父母广告更多信息
	public void getParentAdvertDetailInfo(final String times,
			final String phone, final String advertid,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());	
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PARENTADVERTISEMENTDETAIL");
					para.put("TIMES", times);
					para.put("USERID", phone);
					para.put("ADVERTISEMENT-ID", advertid);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//父母红花更多的信息
	public void GetParentRedFlowerInfo(final String phone, final String userid,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());	
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PARENT-RED-FLOWER");
					para.put("TIMES", phone);
					para.put("USERID", userid);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//父母点击想说的话
	public void UserBabyParentSuggest(final String usersuggest, final String userphone,
			final String realname, final String userid, final String session,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());	
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "USER-SUGGEST");
					para.put("SUGGEST", usersuggest);
					para.put("TELNUMBER", userphone);
					para.put("REALNAME", realname);
					para.put("SESSION", session);
					para.put("USERID", userid);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//更新儿童表扬次数和其他参数
	public void ParentSomePraise(final String userid, final String session,
			final String content, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());	
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PARENTPRAISE");
					para.put("TIMES", userid);
					para.put("SESSION", session);
					para.put("CONTENT", content);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//查询家长班级圈信息
	public void getParentCircleInfo(final String userid, final String session,
			final String lateversion, final String newversion,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());	
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "QUERYONROLLCLASSCIRCLE");
					para.put("USERID", userid);
					para.put("SESSION", session);
					para.put("LATERVERSION", lateversion);
					para.put("NEWVERSION", newversion);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//家长兑换儿童表扬
	public void ParentConvertChildMoney(final String tips, final String session,
			final String userid, final String remark,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());	
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PARENTCONVERTMONEY");
					para.put("TIPS", tips);
					para.put("SESSION", session);
					para.put("USERID", userid);
					para.put("REMARK", remark);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//获取兑换记录
	public void ParentConvertRecord(final String userid, final String session,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());	
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PARENTRECORD");
					para.put("SESSION", session);
					para.put("USERID", userid);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//父母获取儿童的表扬列表
	public void getParentChildMoney(final String mainid, final String times,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());	
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PARENTTOCURRENTCHILD");
					para.put("MAIN-ID", mainid);
					para.put("TIMES", times);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//更新主账户头像的内容
	public void UpdateParMainHeadPicture(final String headpicture, final String username,
			final String session, final String mainid,final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());	
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "UPDATE-MAIN-HEADPICTURE");
					para.put("HEAD-PICTURE", headpicture);
					para.put("MAIN_ID", mainid);
					para.put("SESSION", session);
					para.put("USERID", username);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//更新次主账户头像的内容
	public void UpdateParSubHeadPicture(final String headpicture, final String username,
			final String session, final String phone,final String mainid, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());	
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "UPDATE-SUB-HEADPICTURE");
					para.put("USERID", username);
					para.put("SESSION", session);
					para.put("PHONE-NUMBER", phone);
					para.put("HEAD-PICTURE",headpicture);
					para.put("MAIN_ID", mainid);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	//获取儿童早教表扬列表
	public void getParentSubjectSearch(final String mainid, final String times,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				e factory = new e();
				try {
					factory.a(false);
					factory.a(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.a(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());	
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "PARENTTOALLCHILD");
					para.put("MAIN-ID", mainid);
					para.put("TIMES", times);
					netLink(userLogAPI,para,listener);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}
	
	

}
