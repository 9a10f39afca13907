/*
 * Builds the full HTTP addresses of the app's server API. It also holds shared storage paths,
 * image size limits and one JSON helper. Every endpoint is apiRoot plus a "v1/<module>/<action>"
 * path, and apiRoot is fixed from serverIp when the class is first initialized, so the host is
 * chosen once per process through the weiliao.server system property. The storage paths hang off
 * the external storage root, which is also read at initialization. parseStatus extracts the
 * "status" field from a server reply.
 */
package com.selvonix.weiliao.utils;

import android.annotation.SuppressLint;
import android.os.Environment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器接口常量
 */
@SuppressLint("SdCardPath")
public class ApiConfig {

	/**
	 * Read once, when the class is initialized: the weiliao.server system property if it is set,
	 * otherwise 203.0.113.10. The field is not final, but reassigning it later changes nothing,
	 * because baseUrl and every endpoint below have already been built from the old value. It must
	 * stay declared above baseUrl: static fields initialize in textual order, and using it before
	 * its declaration would not compile.
	 */
	public static String serverIp =  System.getProperty("weiliao.server", "203.0.113.10");
	public static              final String  baseUrl="http://"+serverIp+":1226/";
	/**
	 * The common prefix for every endpoint below, with the same value as baseUrl, so all API URLs
	 * share one host and port.
	 */
	public static                final String  apiRoot=baseUrl;
	
	public static             final String commentPraise    =apiRoot+"v1/topic/comment-praise"; //评论点赞
	public static             final String topicTrends    =apiRoot+"v1/topic/get-trends"; //好友动态
	/**
	 * topicCommentReply and topicComment carry nearly the same note but hit different paths,
	 * comment-reply and comment.
	 */
	public static             final String topicCommentReply    =apiRoot+"v1/topic/comment-reply"; //好友动态评论，回复
	public static             final String topicComment    =apiRoot+"v1/topic/comment"; //好友动态评论，回复,好友动态添加评论
	public static             final String topicList    =apiRoot+"v1/topic/get-list"; //话题列表
	public static             final String topicCategory    =apiRoot+"v1/topic/get-category"; //话题帖子分类
	public static             final String topicPraise    =apiRoot+"v1/topic/praise"; //话题点赞
	public static             final String topicPublish    =apiRoot+"v1/topic/publish"; //话题帖子发布
	public static             final String collectList    =apiRoot+"v1/collect/get-list"; //收藏列表
	/**
	 * This is the bare v1/collect path with no action segment, unlike collectList's
	 * v1/collect/get-list.
	 */
	public static             final String collect    =apiRoot+"v1/collect"; //收藏
	public static             final String gameTop    =apiRoot+"v1/game/get-top"; //游戏置顶
	public static             final String gameList    =apiRoot+"v1/game/get-list"; //游戏列表
	public static             final String gameCategory    =apiRoot+"v1/game/get-category"; //游戏分类
	public static             final String gameFromCategoryList    =apiRoot+"v1/game/get-from-category-list"; //从游戏分类进入，游戏列表
	public static                final String userCaptcha                   = apiRoot + "v1/user/get-captcha";
	public static                final String userSignup                    = apiRoot + "v1/user/signup";
	public static             final String gameOwnTop    =apiRoot+"v1/game/get-own-top"; //显示自己的最佳游戏排行
	public static             final String gameSubmitScore    =apiRoot+"v1/game/submit-score"; //提交游戏分数
	public static             final String userDetail    =apiRoot+"v1/user/get-detail"; //用户详细信息
	public static             final String userUpdateDetail    =apiRoot+"v1/user/update-detail"; //更新用户详细信息
	public static             final String userAddPermissionVisit    =apiRoot+"v1/user/add-permission-visit"; //用户增加权限的可见人
	public static             final String userFriendList    =apiRoot+"v1/user/get-friend-list"; //用户好友列表
	public static             final String taskList      =apiRoot+"v1/task/get-list"; //任务列表
		
	public static             final String achievementList =apiRoot+"v1/achievement/get-list"; //成就列表

	public static                final String userRegistration                    = apiRoot + "v1/user/registration";
	public static             final String userRegistrationList    =apiRoot+"v1/user/get-registration-list"; //用户注册信息列表
	public static             final String userGameRecordDetail    =apiRoot+"v1/user/get-game-record-detail"; //用户单机游戏记录详细
	public static             final String taskSubmit    =apiRoot+"v1/task/submit-task"; //任务提交
	public static             final String achievementSubmit    =apiRoot+"v1/achievement/submit-achievement"; //成就提交
	
	public static             final String userModifyPassword    =apiRoot+"v1/user/modify-password"; //修改密码
	public static             final String userMatchDirectory    =apiRoot+"v1/user/match-directory"; //匹配通讯录用户
	public static             final String gameUserScoreSixth    =apiRoot+"v1/game/get-user-score-sixth"; //用户当前六个最高游戏成绩
	public static             final String gameSingleGameData    =apiRoot+"v1/game/get-single-game-data"; //单机游戏数据
	public static             final String gamePkGameData    =apiRoot+"v1/game/get-pk-game-data"; //PK游戏数据
	public static             final String userLookZone    =apiRoot+"v1/user/look-user-zone"; //查看用户空间
	public static             final String userMobileResetPassword    =apiRoot+"v1/user/mobile-reset-password"; //重设用户密码
	public static             final String visitorLatelyVisitor    =apiRoot+"v1/visitor/get-user-lately-visitor"; //用户最近访客
	public static             final String userFindFriendList    =apiRoot+"v1/user/find-friend-list"; //用户加好友列表
	/**
	 * This is a different path from resetPasswordVerifyCode further down:
	 * get-reset-password-captcha versus reset-password-verify-code.
	 */
	public static                final String userResetPasswordCaptcha      = apiRoot + "v1/user/get-reset-password-captcha"; //重设用户密码 获取验证码
	public static             final String activityModifyAccountMessage    =apiRoot+"v1/activity/modify-account-message"; //修改结算帐号信息
	public static             final String activityWithdrawRecord    =apiRoot+"v1/activity/get-withdraw-record"; //提现记录
	public static             final String activityWithdraw    =apiRoot+"v1/activity/withdraw"; //提现
	public static             final String activityAccountMessage    =apiRoot+"v1/activity/get-account-message"; //结算帐号信息
	public static             final String activityUserIncome    =apiRoot+"v1/activity/get-user-income"; //用户收益
	public static             final String userInviteDirectoryFriend    =apiRoot+"v1/user/invite-directory-friend"; //邀请通讯录中好友帮助
	public static             final String feedbackAdd    =apiRoot+"v1/feedback/add-feedback"; //反馈意见
	public static             final String topicDelTopic    =apiRoot+"v1/topic/del-topic"; //删除话题
	public static             final String topicDelComment    =apiRoot+"v1/topic/del-comment"; //删除回复
	public static             final String uploadImage   =apiRoot+"v1/upload/image"; // 上传单张图片
	public static             final String uploadMoreImage   =apiRoot+"v1/upload/more-image"; //上传多张图片
	public static             final String apkDownloadUrl    =apiRoot+"v1/version-upgrade/get-apk-download-url"; //版本更新,下载地址
	/**
	 * signupVerifyCode (v1/user/signup-verify-code) and userCaptcha (v1/user/get-captcha) are
	 * separate paths.
	 */
	public static             final String signupVerifyCode    =apiRoot+"v1/user/signup-verify-code"; //注册验证码
	public static             final String resetPasswordVerifyCode    =apiRoot+"v1/user/reset-password-verify-code"; //找回密码验证码
	public static             final String addFriendRemark    =apiRoot+"v1/user/add-friend-remark"; //增加好友备注
	/**
	 * This resolves to exactly the same URL as gameCategory, so both constants reach one endpoint;
	 * editing the path of one leaves the other unchanged.
	 */
	public static             final String gameCategoryAlt    =apiRoot+"v1/game/get-category"; //游戏分类
	/**
	 * Same URL as gameFromCategoryList.
	 */
	public static             final String gameFromCategoryListAlt    =apiRoot+"v1/game/get-from-category-list"; //从游戏分类进入，游戏列表
	public static             final String gameSearch    =apiRoot+"v1/game/search"; //游戏搜索
	public static             final String userReportAdd    =apiRoot+"v1/user/report-add"; //增加用户举报记录
	public static             final String userGetDetails    =apiRoot+"v1/user/get-details"; //获取用户信息
	public static             final String gameHotRank    =apiRoot+"v1/game/hot-rank"; //游戏热门排行
	public static             final String topicCommentReadRecord    =apiRoot+"v1/topic/comment-read-record"; //查看评论记录
	public static             final String topicCommentReadList    =apiRoot+"v1/topic/comment-read-list"; //未查看评论列表
	public static             final String topicDelCommentReadRecord    =apiRoot+"v1/topic/del-comment-read-record"; //删除看评论记录
	public static             final String topicCommentReadRecordCount    =apiRoot+"v1/topic/get-comment-read-record-count"; //未读评论计数器
	public static             final String userPhotoUpload    =apiRoot+"v1/user-photo/upload-photo"; //上传用户相册图片
	public static             final String userPhotoDel    =apiRoot+"v1/user-photo/del-photo"; //删除用户相册图片
	public static             final String userPhotoList    =apiRoot+"v1/user-photo/get-photo-list"; //获取用户相册图片
	public static             final String gameCommitRecord    =apiRoot+"v1/game/commit-record"; //提交游戏记录
	public static             final String userNotSendMsg    =apiRoot+"v1/user/get-not-send-msg"; //推动消息列表
	public static             final String userTrends    =apiRoot+"v1/user/get-trends"; //个人动态
	public static             final String propSendFlower    =apiRoot+"v1/prop/send-flower"; //赠送鲜花
	public static             final String propSendFlowerRecord    =apiRoot+"v1/prop/get-send-flower-record"; //赠送鲜花记录
	public static             final String propFlowerPrice    =apiRoot+"v1/prop/get-flower-price"; //鲜花价格
	/**
	 * Same URL as gameSingleGameData.
	 */
	public static             final String gameSingleGameDataAlt    =apiRoot+"v1/game/get-single-game-data"; //单机游戏数据
	public static             final String topicPraiseList    =apiRoot+"v1/topic/get-topic-praise-list"; //话题点赞列表
	
	public static             final String friendRecommendList =apiRoot+"v1/friend/get-recommend-list"; //好友推荐列表
	public static             final String constellationMatch =apiRoot+"v1/constellation/match"; //星座配对
	public static             final String taskReceiveReward =apiRoot+"v1/task/receive-task-reward"; //领取任务奖励
	public static             final String taskCompleteCount =apiRoot+"v1/task/get-complete-count"; //获取完成子任务数量
	public static             final String topHotList =apiRoot+"v1/top/get-hot-list"; //热门排行
	public static             final String pushMessage =apiRoot+"v1/push/push-message"; //推送消息
	public static             final String thirdOrderSign =apiRoot+"v1/thirb-order/generate-sign"; //获取第三方签名
	public static             final String vipPrivilege =apiRoot+"v1/vip/get-privilege"; //vip特权列表
	public static             final String rechargeGoodList =apiRoot+"v1/recharge-good/get-list"; //充值产品列表
	public static             final String rechargeGoodOrderSign =apiRoot+"v1/recharge-good/generate-order-sign"; //充值商品支付定单生成签名
	public static             final String giftShopList =apiRoot+"v1/gift/get-shop-list"; //礼品商店
	public static             final String giftConvert =apiRoot+"v1/gift/convert"; //礼品商店兑换礼品
	public static             final String giftConvertRecord =apiRoot+"v1/gift/get-convert-record"; //礼品商店兑换记录
	public static             final String giftConvertRatio =apiRoot+"v1/gift/get-convert-ratio"; //礼品商店兑换比例
	public static             final String propList =apiRoot+"v1/prop/get-list"; //道具列表（购物袋）
	public static             final String propSend =apiRoot+"v1/prop/send"; //赠与道具
	public static             final String propTotalDetail =apiRoot+"v1/prop/get-total-detail"; //总体道具明细
	public static             final String giftDetail =apiRoot+"v1/gift/get-detail"; //礼品详细
	public static             final String propRecordList =apiRoot+"v1/prop/get-record-list"; //道具记录列表
	public static             final String achievementRewardReceive = apiRoot + "v1/achievement/receive-achievement-reward"; // 领取成就奖励
	public static             final String vipList =apiRoot+"v1/vip/get-list"; //vip列表
	public static             final String gameHomePage =apiRoot+"v1/game/get-home-page"; //游戏首页
	public static             final String gameRandList =apiRoot+"v1/game/get-rand-list"; //游戏随机
	
	/**
	 * Same URL as collectList.
	 */
	public static             final String collectListAlt =apiRoot+"v1/collect/get-list";// 收藏列表
	public static             final String propPlacardList =apiRoot+"v1/prop/get-prop-placard-list";// 道具公告列表
	
	public static             final String userNotSendMessageCount =apiRoot+"v1/user/get-not-send-message-count";  // 未读消息数
	public static             final String messageWarnList =apiRoot+"v1/message-warn/get-list";  // 消息告警列表

	/**
	 * The string ends in "code=", so callers append the OAuth authorization code; all the other
	 * query parameters are fixed in the string. The field is not final, so code can replace the
	 * whole URL at runtime.
	 */
	public static String weiboAccessTokenUrl = "https://api.weibo.com/oauth2/access_token?client_id=YOUR_WEIBO_APP_KEY&client_secret=YOUR_WEIBO_APP_SECRET&grant_type=authorization_code&redirect_uri=http://redirect.example/&code=";

	/**
	 * Callers append the user id after "uid=".
	 */
	public static String weiboUserShowUrl = "https://api.weibo.com/2/users/show.json?uid=";

	/**
	 * Evaluated once at class initialization through Environment, so touching any endpoint
	 * constant also queries external storage. The resulting path has no trailing slash, which is
	 * why appDirPath begins with one.
	 */
	public static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

	//SDcard目录
	public static final String appDirPath = externalStoragePath+"/dsx/";
	//缓存图片目录
	public static final String imageCacheDirPath = appDirPath+"cache/images/";
	
	/**
	 * appDirPath ends in a slash, so this becomes <external storage>/dsx/QrShareImage.png;
	 * imageCacheDirPath likewise becomes <external storage>/dsx/cache/images/.
	 */
	public static final String qrShareImagePath = appDirPath+"QrShareImage.png";

	/**
	 * These are public and non-final, so any assignment changes the value for every later reader;
	 * nothing in this class reads them.
	 */
	public static int maxImageWidth = 800;

	public static int maxImageHeight = 480;

	public static float imageScale = 1.5f;

	/**
	 * Returns the "status" member as a string. {"status":1} gives "1", because optString converts
	 * non-string values. A reply without status, such as {}, gives an empty string. Text that is
	 * not a JSON object, such as "abc", makes the JSONObject constructor throw; the exception is
	 * caught and the method returns null. Callers must therefore handle both null and empty.
	 */
	public static String parseStatus(String json){
		JSONObject object;
		String status = null;
		try {
			object = new JSONObject(json);
			status = object.optString("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return status;
	}
}
