/*
 * Sends requests to a remote Hessian service and hands each result back through a callback. Every
 * public request method starts its own thread. That thread either builds a UserLogAPI proxy
 * inline, fills a parameter map whose JUDGEMETHOD entry names the server operation, and calls
 * netLink, or it runs a separate task object that is given this instance. netLink checks
 * connectivity once, then retries invokeService until it succeeds or the volatile exit flag is
 * set, and passes the result map to the caller's RequestListener. context must be supplied through
 * the two-argument constructor before any request, because the network check, the toasts and the
 * proxy class loader all read it.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.caucho.hessian.client.HessianProxyFactory;
import com.lorvaren.xuanr_preschooledu_parent.util.NetworkUtils;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerDao {

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that creates this
	 * ServerDao, so instances must be created on a thread that has a Looper, such as the main
	 * thread. Every message it receives shows the slow-network toast.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Toast.makeText(context, "您的网络不给力，请耐心等待...", Toast.LENGTH_SHORT).show();
		};
	};

	/**
	 * Used by NetworkUtils for the connectivity check, by every Toast, and as the class loader
	 * source for each Hessian proxy. It stays null when the no-argument constructor is used, and
	 * any request then fails where it is read.
	 */
	Context context;
	/**
	 * Volatile because worker threads read it in netLink's retry loop while another thread may set
	 * it. Once it is true, no loop makes another attempt, and a loop stopped this way never calls
	 * its listener.
	 */
	public volatile boolean exit = false;

	/**
	 * Leaves context null, so an instance built this way cannot run the request methods.
	 */
	public ServerDao() {
		super();
	}

	/**
	 * Passing exit as true creates an instance whose netLink never calls invokeService and never
	 * notifies a listener until setExit(false) is called.
	 */
	public ServerDao(Context context, boolean exit) {
		super();
		this.context = context;
		this.exit = exit;
	}

	//暂停
	public void PauseSleep(int time) {
		// Blocks the calling worker thread. An interrupt is only printed and does not end
		// netLink's retry loop, so only the exit flag can stop retries.
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Runs entirely on the caller's thread and blocks it until the call succeeds or exit is set.
	 * The listener is called only after a successful invokeService. If there is no network, or if
	 * exit stops the loop, the listener is not called at all.
	 */
	public void netLink(UserLogAPI userLogAPI, Map para, RequestListener listener) {
		// Stays null if invokeService itself returns null, and in that case the listener receives
		// null.
		Map<String,String> results=null;
		// Connectivity is checked only once. If the connection drops later, the loop keeps
		// retrying instead of returning to this branch.
		if(NetworkUtils.isNetworkAvailable(context)){
			boolean netflag = false;
			int timesc = 0;
			int sendtimes = 0;
			//失败后重试，每连续失败5次等待1秒，并不时提示网络不给力
			while (!exit && netflag == false) {
				try {
					results=userLogAPI.invokeService(para);
					// Reached only if invokeService returned without throwing, so any exception,
					// including a read timeout, leaves netflag false and leads to another attempt.
					netflag = true;
				} catch (Exception e) {
					e.printStackTrace();
					timesc++;
					// timesc counts consecutive failures within the current five-failure cycle.
					if (timesc < 5) {
						PauseSleep(50);
					} else {
						// sendtimes counts completed five-failure cycles. The toast appears on
						// cycles 0, 3, 6 and so on, which is roughly once every 3.6 seconds of
						// constant failure.
						if (sendtimes % 3 == 0) {
							// Posted to the main Looper because this loop runs on a worker thread,
							// and Toast needs a Looper thread.
							new Handler(Looper.getMainLooper()).post(new SlowNetworkToast(this));
						}
						sendtimes++;
						PauseSleep(1000);
						// Resetting the counter makes the next cycle start again with 50 ms
						// pauses.
						timesc = 0;
					}
				}
			}
			// netflag is false here only when exit stopped the loop, and then the result is
			// dropped without notifying anyone.
			if(netflag){
				// The listener runs on the worker thread, so any UI work inside it has to be moved
				// to the main thread.
				listener.requestListener(results);
			}
		}else{
			// This branch also runs on a worker thread, so the "no connection" toast is posted to
			// the main Looper.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, "网络未连接", Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	/**
	 * Each call creates its own thread and its own proxy factory, so concurrent requests share no
	 * proxy state. They share only context and exit.
	 */
	public void getBabyDetailDetailInfo(final String username, final String session,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				HessianProxyFactory factory = new HessianProxyFactory();
				try {
					// With overloading disabled, Hessian sends the plain method name
					// invokeService. The 20000 ms read timeout turns a stalled reply into an
					// exception, which netLink counts as a failure and retries.
					factory.setOverloadEnabled(false);
					factory.setReadTimeout(20000L);
					// create throws MalformedURLException only for a malformed URL. If it does,
					// the catch below prints the error and the listener is never called.
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.create(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					// JUDGEMETHOD selects the server-side operation. The other entries are that
					// operation's arguments, keyed exactly as the server reads them.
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

	/**
	 * Same flow as getBabyDetailDetailInfo, but the unit id, unit type and GETTIMES are added to
	 * the parameters.
	 */
	public void getCentreNoticeListInfo(final String gettimes,
			final String unit_id, final String unit_type,final String username,final String session,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				HessianProxyFactory factory = new HessianProxyFactory();
				try {
					factory.setOverloadEnabled(false);
					factory.setReadTimeout(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.create(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					Map<String,String> para=new HashMap<String,String>();
					para.put("JUDGEMETHOD", "BABYPARENT-NOT-LISTINFO");
					para.put("unit_id", unit_id);
					para.put("unit_type", unit_type);
					// gettimes is forwarded unchanged as GETTIMES. Its format is set by the caller
					// and the server.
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

	/**
	 * Fetches one notice. The notice id is sent under the key ID.
	 */
	public void getCentreNoticeDetailInfo(final String not_id,
			final String username, final String session,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				HessianProxyFactory factory = new HessianProxyFactory();
				try {
					factory.setOverloadEnabled(false);
					factory.setReadTimeout(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.create(UserLogAPI.class,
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

	/**
	 * Sends only the user and session, so the server works out the circle from them.
	 */
	public void getClassCircleList(final String username, final String session,
			final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				HessianProxyFactory factory = new HessianProxyFactory();
				try {
					factory.setOverloadEnabled(false);
					factory.setReadTimeout(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.create(UserLogAPI.class,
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

	/**
	 * Paged request. PAGE and RECORDS are strings forwarded unchanged, and any validation is left
	 * to the server.
	 */
	public void getClassAndTeacherList(final String real_page,
			final String records, final String username,
			final String session, final RequestListener listener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				HessianProxyFactory factory = new HessianProxyFactory();
				try {
					factory.setOverloadEnabled(false);
					factory.setReadTimeout(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.create(UserLogAPI.class,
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
		// Delegated to a task object that receives this instance, so it can reach the same context
		// and exit flag that netLink uses.
		new Thread(new CentreActionListTask(this, starttimes, c_id, session, username, endtimes, listener)).start();
	}

	//获取活动详细信息
	public void getCentreActionDetailTopInfo(final String username,
			final String session, final String act_id,
			final RequestListener listener) {
		// Same delegation pattern as above. Only the task class and its arguments change.
		new Thread(new BabyActDetailTask(this, username, session, act_id, listener)).start();
	}

	//获取活动实详细信息
	public void getCentreActionDetailMidInfo(final String username,
			final String session, final String act_id,
			final RequestListener listener) {
		new Thread(new BabyActMoreInfoTask(this, username, session, act_id, listener)).start();
	}

	//获取活动报名名单和评论
	public void getCentreActionDetailBottomInfo(final String starttimes,
			final String c_id, final String username,final String session,
			final RequestListener listener) {
		// The task receives c_id before starttimes, which is the reverse of this method's
		// parameter order. Keep that order when editing either side.
		new Thread(new BabyActJoinInfoTask(this, c_id, starttimes, username, session, listener)).start();
	}

	public void getCentreActionBMInfo(final String starttimes, final String username,
			final String session, final String endtimes,
			final RequestListener listener) {
		// The task is given username before starttimes, which differs from the order of this
		// method's parameters.
		new Thread(new BabyActJoinDetailInfoTask(this, username, starttimes, session, endtimes, listener)).start();
	}

	//点击推荐
	public void getRecommendList(final String sub_id, final String main_id,  final String user_id,final String session,
			final RequestListener listener) {
		new Thread(new FriendRecommendedPageTask(this, user_id, session, sub_id, main_id, listener)).start();
	}

	//添加原创推荐
	public void addFriendRecommend(final String username,final String session, final String head_url,
			final String recommend_url, final String mood, final String sex,
			final String nick_name, final RequestListener listener) {
		// The task receives the arguments in its own order: sex and nick_name first, head_url
		// last.
		new Thread(new AddFriendRecommendTask(this, sex, nick_name, username, session, recommend_url, mood, head_url, listener)).start();
	}

	//获取推荐列表和动态信息
	public void getRecommendListInfo(final String times, final String start_times,
			final String end_times, final RequestListener listener) {
		// Sends no user or session, only the three time arguments.
		new Thread(new RecommendListTask(this, times, start_times, end_times, listener)).start();
	}

	//老师课程计划
	public void getTeacherPlanListInfo(final String times, final String start_times,
			final String end_times, final String page, final RequestListener listener) {
		new Thread(new TeacherPlanListTask(this, times, start_times, end_times, page, listener)).start();
	}

	//老师课程计划详细内容
	public void GetTeacherPlanMoreInfo(final String times,
			final String start_times, final String end_times,
			final RequestListener listener) {
		new Thread(new TeacherPlanDetailTask(this, times, start_times, end_times, listener)).start();
	}

	//期望课件添加记录
	public void addBabyRecord(final String marshmallow_value, final String times,
			final String start_times, final String end_times,
			final String key, final List<String> jpgphoto, final String woker,
			final String main_id,final RequestListener listener) {
		// Unlike the select requests above, this one targets the appInfoUpdateServer endpoint.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				HessianProxyFactory factory = new HessianProxyFactory();
				try {
					factory.setOverloadEnabled(false);
					factory.setReadTimeout(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.create(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoUpdateServer",
					                context.getClassLoader());
					// The values are Objects because PHOTOLIST holds a List, which Hessian
					// serializes alongside the strings.
					Map<String,Object> para=new HashMap<String,Object>();
					para.put("PHOTOLIST", jpgphoto);
					para.put("WORK-KEY", key);
					para.put("JUDGEMETHOD", "BABYPARENT-WORK");
					para.put("TEACHER-NAME", woker);
					// The keys take their values from differently named parameters: CONTENT from
					// end_times, USERID from start_times and UPPER-ID from marshmallow_value. Keep
					// this mapping exact, because the server reads the keys.
					para.put("CONTENT", end_times);
					para.put("USERID", start_times);
					para.put("UPPER-ID", marshmallow_value);
					para.put("MAIN_ID", main_id);
					
					netLink(userLogAPI,para,listener);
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
		// The task receives site_id and phase ahead of the user and session.
		new Thread(new TeacherKnowledgeListTask(this, site_id, phase, user_id, session, listener)).start();
	}

	//教师知识更多
	public void getTecherKnowledgeDetailInfo(final String phase,
			final String user_id, final String session,
			final RequestListener listener) {
		new Thread(new TeacherKnowledgeDetailTask(this, phase, user_id, session, listener)).start();
	}

	//获取期望分享内容
	public void valuateTeacherDetail(final String content, final String times,
			final String start_times, final String main_id,
			final String end_times, final RequestListener listener) {
		// Five strings are forwarded unchanged to the task, in the same order as this method's
		// parameters.
		new Thread(new ValuateTeacherTask(this, content, times, start_times, main_id, end_times, listener)).start();
	}

	//更多基本信息
	public void GetBabyDetailInfo(final String username, final String session,
			final String flag, final RequestListener listener) {
		new Thread(new BabyDetailTask(this, username, session, flag, listener)).start();
	}

	//主要家长信息
	public void GetMainAccountDetailInfo(final String username, final String session,
			final String flag, final RequestListener listener) {
		new Thread(new MainAccountDetailTask(this, username, session, flag, listener)).start();
	}

	//次要家长信息
	public void GetSubAccountDetailInfo(final String username, final String session,
			final String flag, final RequestListener listener) {
		new Thread(new SubAccountDetailTask(this, username, session, flag, listener)).start();
	}

	//修改基本信息
	public void UpdateAboutInfo(final String abouthim, final String phone,
			final String flag, final String session, final RequestListener listener) {
		// flag is passed through unchanged, and its meaning lies with the task and the server.
		new Thread(new UpdateUserInfoTask(this, abouthim, phone, flag, session, listener)).start();
	}

	//修改次级别家长昵称信息
	public void UpdateUserSubNickNameInfo(final String nickname, final String phone,
			final String username, final String session,final RequestListener listener) {
		new Thread(new UpdateSubNickNameTask(this, nickname, phone, username, session, listener)).start();
	}

	//修改次级别家长联系信息
	public void UpdateUserSublinkWay(final String wechatNumber, final String qqNumber,
			final String phone, final String session, final RequestListener listener) {
		new Thread(new UpdateSubLinkWayTask(this, wechatNumber, qqNumber, phone, session, listener)).start();
	}

	//修改次级信息
	public void UpdateUserSubMailAddress(final String info, final String mail,
			final String idcard, final String username,final RequestListener listener) {
		new Thread(new UpdateSubMailAddressTask(this, info, mail, idcard, username, listener)).start();
	}

	//修改主级别密码
	public void UpdateUserMainPassWord(final String mainpw, final String finalpwone,
			final String finalpwtwo, final String main_id,final RequestListener listener) {
		// Both new-password copies go to the task, and this method does not compare them.
		new Thread(new UpdateMainPasswordTask(this, mainpw, finalpwone, finalpwtwo, main_id, listener)).start();
	}

	//修改次级别密码
	public void UpdateUserSubPassWord(final String id, final String realpw,
			final String finalpwone, final String finalpwtwo, final String phone,
			final RequestListener listener) {
		// The task receives finalpwone before realpw, an order unlike this method's parameters.
		new Thread(new UpdateSubPasswordTask(this, id, finalpwone, realpw, finalpwtwo, phone, listener)).start();
	}

	//用户登录
	public void UserLogin(final String accountone, final String passwordone,
			final RequestListener listener) {
		// The account and password go only to the task, and this method stores neither.
		new Thread(new LoginTask(this, accountone, passwordone, listener)).start();
	}

	//添加待表扬列表
	public void addParentComment(final String pd_id, final String brief,
			final String send_times, final String score, final String username,
			final String sign, final String auth_status,
			final String auth_score, final String servicer,
			final String servicer_type, final ArrayList expression,
			final ArrayList filepath, final String main_id,
			final String session, final RequestListener listener) {
		// The task takes main_id and session first, then the remaining arguments in roughly their
		// declared order. The two raw ArrayLists are passed without copying.
		new Thread(new SpeakCircleTask(this, main_id, session, pd_id, brief, send_times, score, username, sign, auth_status, auth_score, servicer, servicer_type, expression, filepath, listener)).start();
	}

	//管理家庭成员
	public void MANAGEFAMILY(final String username, final String session,
			final String mainid, final String subid, final String phone,
			final String type, final RequestListener listener) {
		// type is forwarded as given, and it is the task and the server that decide what it means.
		new Thread(new ManageFamilyTask(this, username, session, mainid, subid, phone, type, listener)).start();
	}

	//家长和老师首页信息
	public void getHomeLifeListInfo(final String times, final String phone,
			final String starttimes, final String endtimes,
			final String address, final RequestListener listener) {
		new Thread(new HomeLifeListInfoTask(this, times, phone, starttimes, endtimes, address, listener)).start();
	}

	//首页信息更多
	public void getHomeLifeList(final String times, final String username,
			final String session, final RequestListener listener) {
		new Thread(new HomeLifeListTask(this, times, username, session, listener)).start();
	}

	//宝宝成长记录列表
	public void getBabyRecordList(final String username, final String session,
			final String page, final RequestListener listener) {
		new Thread(new BabyRecordListTask(this, username, session, page, listener)).start();
	}

	//宝宝成长记录列表详细信息
	public void getBabyRecordListInfo(final String username, final String session,
			final String page, final String records, final String starttimes,
			final String endtimes, final RequestListener listener) {
		new Thread(new BabyRecordListInfoTask(this, username, session, page, starttimes, records, endtimes, listener)).start();
	}

	/**
	 * Setting true stops every in-flight retry loop of this instance after its current attempt or
	 * sleep. Nothing in this class resets it, so later requests on the same instance give up
	 * immediately without calling their listeners.
	 */
	public void setExit(boolean exit) {
		this.exit = exit;
	}

	public boolean isExit() {
		return exit;
	}

	//添加宝宝家庭生活信息
	public void addBabyHomeLife(final String homeinfo,final String askinfo,
			final List<String> picJpg, final ArrayList<String> picByte,
			final String userid, final String session, final RequestListener listener) {
		// Builds the request inline like addBabyRecord, but sends it to the appInfoSelectServer
		// endpoint.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				HessianProxyFactory factory = new HessianProxyFactory();
				try {
					factory.setOverloadEnabled(false);
					factory.setReadTimeout(20000L);
					UserLogAPI userLogAPI = (UserLogAPI) factory
							.create(UserLogAPI.class,
									"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					                context.getClassLoader());
					
					// Carries both picture lists: baby_picjpg as a List and baby_picbyte as an
					// ArrayList, each serialized by Hessian as it stands.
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
		new Thread(new ParentSubInfoTask(this, username, session, listener)).start();
	}

	//删除反馈
	public void DelectParentSubInfo(final String username, final String session,
			final String subid, final RequestListener listener) {
		// subid identifies the feedback entry that the task asks the server to delete.
		new Thread(new DeleteSubInfoTask(this, username, session, subid, listener)).start();
	}

	//删除家长圈内容
	public void DelectParentParentQuan(final String username, final String session,
			final String prosubid, final RequestListener listener) {
		new Thread(new DeleteHuatiTask(this, username, session, prosubid, listener)).start();
	}

	//家长和老师班级圈详细内容
	public void classcirclehuatiinfo(final String username,final String session,
			final String subtype, final String parasubtype,
			final RequestListener listener) {
		new Thread(new ClassHuatiInfoTask(this, username, session, subtype, parasubtype, listener)).start();
	}

	//教育的科目
	public void earlyedusubjects(final String times,
			final String username, final RequestListener listener) {
		// Two string arguments and the listener are handed to LeaveHistoryTask.
		new Thread(new LeaveHistoryTask(this, times, username, listener)).start();
	}

	//获取父母幼兒园记录通知
	public void babyredhostorylistpage(final String parperschoolpage,
			final String parperschoolrecords, final String times,
			final RequestListener listener) {
		// The page and records values are forwarded as strings. The next method passes the same
		// arguments to a different task.
		new Thread(new BabyRedHistoryListPageTask(this, parperschoolpage, parperschoolrecords, times, listener)).start();
	}

	//获取父母幼兒园历史记录通知
	public void babyredlistpage(final String parperschoolpage,
			final String parperschoolrecords, final String times,
			final RequestListener listener) {
		new Thread(new BabyRedListPageTask(this, parperschoolpage, parperschoolrecords, times, listener)).start();
	}

	//请假申请
	public void applyleave(final String username,final String phone, final String leavereason,
			final String timestart, final String timeend, final String teacherid,
			final String emergencyperson, final RequestListener listener) {
		// username is moved to the end of the task's argument list.
		new Thread(new ApplyLeaveTask(this, phone, leavereason, timestart, timeend, teacherid, emergencyperson, username, listener)).start();
	}

	//点击报名
	public void babyActionSign(final String upperid, final String main_id,
			final String begintimes, final RequestListener listener) {
		new Thread(new ActionSignUpTask(this, upperid, main_id, begintimes, listener)).start();
	}

	//父母回答问卷调查
	public void parSchoolRecordAnswer(final String parsochoolunitid,
			final String parsochoolrecordid,final String unitid,
			final String recordid, final String username,
			final String session,
			final String content, final RequestListener listener) {
		// The task takes session and content first. Keep the two unit/record id pairs in the order
		// shown when editing.
		new Thread(new SchoolRecordAnswerTask(this, session, content, parsochoolrecordid, unitid, recordid, username, parsochoolunitid, listener)).start();
	}

	//父母幼儿园资讯
	public void getParentZiXunListInfo(final String username,
			final String session, final String parperschoolpage,
			final RequestListener listener) {
		new Thread(new ZiXunListTask(this, username, session, parperschoolpage, listener)).start();
	}

	//父母广告和活动
	public void getAdvertAndActivityListInfo(final String age,
			final String n, final String userid,final String session,final RequestListener listener) {
		// age and n are forwarded unchanged, along with the user and session.
		new Thread(new AdvertActivityListTask(this, age, n, userid, session, listener)).start();
	}

	//父母广告更多信息
	public void getParentAdvertDetailInfo(final String times,
			final String phone, final String advertid,
			final RequestListener listener) {
		new Thread(new AdvertDetailTask(this, times, phone, advertid, listener)).start();
	}

	//父母红花更多的信息
	public void GetParentRedFlowerInfo(final String phone, final String userid,
			final RequestListener listener) {
		new Thread(new RedFlowerTask(this, phone, userid, listener)).start();
	}

	//父母点击想说的话
	public void UserBabyParentSuggest(final String usersuggest, final String userphone,
			final String realname, final String userid, final String session,
			final RequestListener listener) {
		new Thread(new ParentSuggestTask(this, usersuggest, userphone, realname, userid, session, listener)).start();
	}

	//更新儿童表扬次数和其他参数
	public void ParentSomePraise(final String userid, final String session,
			final String content, final RequestListener listener) {
		new Thread(new SomePraiseTask(this, userid, session, content, listener)).start();
	}

	//查询家长班级圈信息
	public void getParentCircleInfo(final String userid, final String session,
			final String lateversion, final String newversion,
			final RequestListener listener) {
		// Two version strings are sent, and how they are compared is left to the task and the
		// server.
		new Thread(new ClassCircleInfoTask(this, userid, session, lateversion, newversion, listener)).start();
	}

	//家长兑换儿童表扬
	public void ParentConvertChildMoney(final String tips, final String session,
			final String userid, final String remark,
			final RequestListener listener) {
		new Thread(new ConvertChildMoneyTask(this, tips, session, userid, remark, listener)).start();
	}

	//获取兑换记录
	public void ParentConvertRecord(final String userid, final String session,
			final RequestListener listener) {
		new Thread(new ConvertRecordTask(this, userid, session, listener)).start();
	}

	//父母获取儿童的表扬列表
	public void getParentChildMoney(final String mainid, final String times,
			final RequestListener listener) {
		new Thread(new ChildMoneyTask(this, mainid, times, listener)).start();
	}

	//更新主账户头像的内容
	public void UpdateParMainHeadPicture(final String headpicture, final String username,
			final String session, final String mainid,final RequestListener listener) {
		// headpicture is passed as a String, and its encoding is set by the caller.
		new Thread(new UpdateMainHeadPictureTask(this, headpicture, username, session, mainid, listener)).start();
	}

	//更新次主账户头像的内容
	public void UpdateParSubHeadPicture(final String headpicture, final String username,
			final String session, final String phone,final String mainid, final RequestListener listener) {
		new Thread(new UpdateSubHeadPictureTask(this, headpicture, username, session, phone, mainid, listener)).start();
	}

	//获取儿童早教表扬列表
	public void getParentSubjectSearch(final String mainid, final String times,
			final RequestListener listener) {
		// Same parameters as getParentChildMoney, but routed to a different task.
		new Thread(new SubjectSearchTask(this, mainid, times, listener)).start();
	}
	
	

	/**
	 * Callback for request results. The inline methods reach it through netLink, which calls it at
	 * most once per request, only after success, and on the worker thread.
	 */
	public interface RequestListener {
		public void requestListener(Map result);
	}
}
