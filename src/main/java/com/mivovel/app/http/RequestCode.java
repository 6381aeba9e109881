/*
 * Holds string tags, one per kind of request, each a public static String whose value for most
 * fields is exactly the field's own name, so a tag seen in a log or callback maps straight back to
 * its field. The fields are not final, so any code can reassign one at run time and every later
 * reader sees the new text. Because they are not compile-time constants, none can be a case label
 * in a switch statement, so code that tells tags apart has to compare them with equals.
 */
package com.mivovel.app.http;

/**
 * Every member is static, so callers read the tags through the class name and never need an
 * instance.
 */
public class RequestCode {
	/**
	 * 登录请求路径
	 */
	public static String LoginHttp = "LoginHttp";
	
	/**
	 * Its value is the literal field name, like its documented neighbours; compare it with equals,
	 * since an equal string built at run time need not be the same object.
	 */
	public static String TimeOutHttp = "TimeOutHttp";
	/**
	 * token验证请求路径
	 */
	public static String InfoHttp = "InfoHttp";
	
	/**
	 * banner请求路径
	 */
	public static String BannerHttp = "BannerHttp";
	/**
	 * 获取个人信息请求路径
	 */
	public static String PersonalDetailHttp = "PersonalDetailHttp";
	/**
	 * String literals are interned, so any other literal with this text in the program is the same
	 * object as this value, as long as the field has not been reassigned.
	 */
	public static String CourseHttp = "CourseHttp";
	/**
	 * 点击获取验证码按钮请求路径
	 */
	public static String GetVerifyCodeHttp = "GetVerifyCodeHttp";
	/**
	 * 获取活动审核的验证码请求路径
	 */
	public static String YanZhengMaHttp = "YanZhengMaHttp";
	/**
	 * 回复问题提交请求路径
	 */
	public static String HuiFuQuanZiHttp = "HuiFuQuanZiHttp";
	/**
	 * 获取用户个人主页信息请求路径
	 */
	public static String UserPageHttp = "UserPageHttp";
	/**
	 * 活动类型请求路径
	 */
	public static String HuoDongLeixingHttp = "HuoDongLeixingHttp";
	/**
	 * 团队申请请求路径
	 */
	public static String MyAuthHttp = "MyAuthHttp";
	/**
	 * 申请校验码请求路径
	 */
	public static String ApplyYanZhengHttp = "ApplyYanZhengHttp";
	/**
	 * 意见反馈请求路径
	 */
	public static String MessageHttp = "MessageHttp";
	/**
	 * 个人活动页面请求路径
	 */
	public static String QiYeHuoDongHttp = "QiYeHuoDongHttp";
	/**
	 * Its text differs from QiYeHuoDongHttp just above, so under equals the two tags never match
	 * each other.
	 */
	public static String GeRenHuoDongHttp = "GeRenHuoDongHttp";
	
	/**
	 * 修改用户信息请求路径
	 */
	public static String EditUserInfoHttp = "EditUserInfoHttp";
	
	/**
	 * 课程首页请求路径
	 */
	public static String AutoViewPagerHttp = "AutoViewPagerHttp";
	/**
	 * 课程详情请求路径
	 */
	public static String CouserInfoHttp = "CouserInfoHttp";
	/**
	 * 课程信息请求路径
	 */
	public static String CouserInfoMessageHttp = "CouserInfoMessageHttp";
	/**
	 * 热门课程请求路径
	 */
	public static String CouserLableHttp = "CouserLableHttp";
	/**
	 * 课程分类请求路径
	 */
	public static String CouserFenLeiHttp = "CouserFenLeiHttp";
	/**
	 * 热门课程分类请求路径
	 */
	public static String FenLeiCouserHttp = "FenLeiCouserHttp";
	/**
	 * String comparison is case-sensitive: WxPayNotifyHttp.equals("WxPayNotifyHttp") is true while
	 * equals("wxPayNotifyHttp") is false.
	 */
	public static String WxPayNotifyHttp = "WxPayNotifyHttp";
	/**
	 * 支付宝支付请求路径
	 */
	
	public static String PayHttp = "PayHttp";
	/**
	 * 新的支付请求(捷付通)
	 */
	public static String PayNewHttp = "PayNewHttp";
	/**
	 * Its text differs from PayHttp and PayNewHttp, so a check for one pay tag does not accept the
	 * other two.
	 */
	public static String PayDataHttp = "PayDataHttp";
	
	/**
	 * 收藏课程请求路径
	 */
	public static String CouserCollectionHttp = "CouserCollectionHttp";
	/**
	 * 取消收藏请求路径
	 */
	public static String CouserCancleCollectionHttp = "CouserCancleCollectionHttp";
	/**
	 * 添加浏览记录请求路径
	 */
	public static String AddVisitHttp = "AddVisitHttp";
	/**
	 * 获取最近浏览请求路径
	 */
	public static String RecentVisitHttp = "RecentVisitHttp";
	/**
	 * 账户页面权限请求路径
	 */
	public static String QuanxianHttp = "QuanxianHttp";
	/**
	 * 我发布的活动请求路径
	 */
	public static String MyPublishHttp = "MyPublishHttp";
	/**
	 * 分享请求路径
	 */
	public static String ShareResultHttp = "ShareResultHttp";
	/**
	 * 我参加的活动请求路径
	 */
	public static String MyJoinHttp = "MyJoinHttp";
	/**
	 * 换手机获取验证码请求路径
	 */
	public static String ModifyPhoneHttp = "ModifyPhoneHttp";
	/**
	 * 获取二维码请求路径
	 */
	public static String QRCodeHttp = "QRCodeHttp";
	/**
	 * 支付宝购买成功后
	 */
	public static String PayNotifyHttp = "PayNotifyHttp";
	/**
	 * 活动搜索按钮请求路径
	 */
	public static String HomeSearchHttp = "HomeSearchHttp";
	
	
	/**
	 * 获取im身份验证码请求路径
	 */
	public static String IdentityStatusHttp = "IdentityStatusHttp";
	/**
	 * 添加好友请求路径
	 */
	public static String AddFriendsSeaechHttp = "AddFriendsSeaechHttp";
	/**
	 * 已关注请求路径
	 */
	public static String IsFriendHttp = "IsFriendHttp";
	/**
	 * 获取所有好友请求路径
	 */
	public static String AllHeaderHttp = "AllHeaderHttp";
	/**
	 * The literal repeats the field name, so renaming the field without editing the string lets
	 * the two drift apart and breaks the name-to-value mapping.
	 */
	public static String MyFriendsHttp = "MyFriendsHttp";
	/**
	 * 根据好友名字查询好友请求路径
	 */
	public static String SelectPeopleHttp = "SelectPeopleHttp";
	/**
	 * 删除好友请求路径
	 */
	public static String DeleteFriendsHttp = "DeleteFriendsHttp";
	/**
	 * 收藏活动请求路径
	 */
	public static String AddFavouriteHttp = "AddFavouriteHttp";
	/**
	 * 取消收藏请求路径
	 */
	public static String DelectFavouriteHttp = "DelectFavouriteHttp";
	
	
	
	/**
	 * 团队课程请求路径
	 */
	public static String TribeCourseHttp = "TribeCourseHttp";
	/**
	 * Each tag holds a distinct text, so a chain of equals checks picks out this one field and no
	 * neighbour.
	 */
	public static String TribePayInfoHttp = "TribePayInfoHttp";
	/**
	 * 我的加入页面请求路径
	 */
	public static String MyJoinGroupHttp = "MyJoinGroupHttp";
	/**
	 * 团队群组页面请求路径
	 */
	public static String TribeGroupHttp = "TribeGroupHttp";
	/**
	 * 咨询群组页面请求路径
	 */
	public static String ConsultationGroupHttp = "ConsultationGroupHttp";
	/**
	 * Because the field is public and not final, a stray assignment anywhere in the program
	 * changes this tag for every later reader.
	 */
	public static String ChatGroupHttp = "ChatGroupHttp";
	/**
	 * 创建群组页面请求路径
	 */
	public static String CreateGroupNumHttp = "CreateGroupNumHttp";
	/**
	 * 创建咨询群组请求路径
	 */
	public static String CreateGroupHttp = "CreateGroupHttp";
	/**
	 * 请求加入群组请求路径
	 */
	public static String IntoGroupHttp = "IntoGroupHttp";
	
	/**
	 * 创建动态页面请求路径
	 */
	public static String FabuQuanZiHttp ="FabuQuanZiHttp";
	/**
	 * 动态点赞请求路径
	 */
	public static String QuanZiDianZanHttp ="QuanZiDianZanHttp";
	/**
	 * The middle letters are capitalised differently from QuanZiDianZanHttp and QuanZiFenleiHttp,
	 * and since comparison is case-sensitive only this exact text matches.
	 */
	public static String QuanZICommHttp = "QuanZICommHttp";
	/**
	 * Its text differs from QuanZICommHttp above in letter case as well as ending, so the two
	 * never compare equal.
	 */
	public static String QuanZiFenleiHttp = "QuanZiFenleiHttp";
	/**
	 * 动态点评式链接请求路径
	 */
	public static String COMMENTARTICLE ="COMMENTARTICLE";
	/**
	 * 动态页面基金黑箱及活动的点击事件请求路径
	 */
	public static String MENGXSDETAIL ="MENGXSDETAIL";
	/**
	 * 动态页面点击评论请求路径
	 */
	public static String LOADINGCOMMENT ="LOADINGCOMMENT";
	/**
	* 动态页面删除评论请求路径
	* */
	public static String DELETECOMMENT ="DELETECOMMENT";
	/**
	 * 动态点评论请求路径
	 */
	public static String AddCommentActivity ="AddCommentActivity";
	/**
	 * 时间类别筛选选择请求路径
	 */
	public static String ShaixuanHttp ="ShaixuanHttp";
	/**
	 * Its text is a prefix of CityDanHttp's only up to "City", so startsWith("CityHttp") would not
	 * match that field, but startsWith("City") would match both.
	 */
	public static String CityHttp = "CityHttp";
	/**
	 * 设置搜索的筛选团队城市请求路径
	 */
	public static String CityDanHttp = "CityDanHttp";
	/**
	 * 得到活动信息请求路径
	 */
	public static String HuodongXinxiHttp = "HuodongXinxiHttp";
	/**
	 * 得到首页中的投资项目请求路径
	 */
	public static String XiangmuHttp = "XiangmuHttp";
	/**
	 * 首页中投资项目的搜索
	 */
	public static String SearchXiangmuHttp = "SearchXiangmuHttp";
	/**
	 * 得到首页中的基金黑箱请求路径
	 */
	public static String ZijinHttp = "ZijinHttp";
	/**
	 * 首页中基金黑箱的搜索
	 */
	public static String SearchJingyingHttp = "SearchJingyingHttp";
	/**
	 * 首页中投顾名家的搜索
	 */
	public static String SearchJigouHttp = "SearchJigouHttp";
	/**
	 * 点击活动页面中的请求路径
	 */
	public static String SearchHuodongHttp = "SearchHuodongHttp";
	/**
	 * 获取机构所有发布的所有活动请求路径
	 */
	public static String AllUserinGroupHttp = "AllUserinGroupHttp";
	/**
	 *发布职位页面之类别页面请求路径
	 */
	public static String PagTypeHttp = "PagTypeHttp";
	/**
	 *发布职位页面之学历页面请求路径
	 */
	public static String ExpTagHttp = "ExpTagHttp";
	/**
	 *发布职位页面之薪资请求路径
	 */
	public static String PositionXinziHttp = "PositionXinziHttp";
	/**
	 * Like every tag here, this value is an ordinary string with no link to any URL; the field
	 * holds only the text shown.
	 */
	public static String PositionJingyanHttp = "PositionJingyanHttp";
	/**
	 *发布职位页面之福利请求路径
	 */
	public static String PositionFuliHttp = "PositionFuliHttp";
	/**
	 *发布职位页面之职位福利请求路径
	 */
	public static String PositionFuliAddHttp = "PositionFuliAddHttp";
	/**
	 *发布职位页面之职位市场请求路径
	 */
	public static String PositionShichangHttp = "PositionShichangHttp";
	/**
	 *发布职位页面之职位亮点价格请求路径
	 */
	public static String PositionLiangdianHttp = "PositionLiangdianHttp";
	/**
	 *发布职位页面之职位亮点添加请求路径
	 */
	public static String PositionLiangdianAddHttp = "PositionLiangdianAddHttp";
	/**
	 * Its text equals its field name, so String.valueOf or logging this tag prints exactly
	 * "PositionToudiHttp".
	 */
	public static String PositionToudiHttp = "PositionToudiHttp";
	/**
	 *获取我的认证的按钮控制请求路径
	 */
	public static String JurisdictionHttp = "JurisdictionHttp";
	public static String LiveStateHttp = "";
	/**
	 * 我关注的老师请求路径
	 */
	public static String PengyouHttp = "PengyouHttp";
	/**
	 * 退出群组请求路径
	 */
	public static String QuitGroupHttp = "QuitGroupHttp";
	/**
	 *发起群投功能到完成度批复界面请求路径
	 */
	public static String QueryGroupHttp = "QueryGroupHttp";
	/**
	 *我的认证页面删除Group请求路径
	 */
	public static String DestroyGroupHttp = "DestroyGroupHttp";
	/**
	 *我的认证删除或添加小秘书信息请求路径
	 */
	public static String AddEduExpHttp = "AddEduExpHttp";
	/**
	 * These four tags each hold their own field name as text, so none of them equals another.
	 */
	public static String AddWorkExpHttp = "AddWorkExpHttp";
	public static String BeiZhuHttp = "BeiZhuHttp";
	public static String GetBeizhuListHttp = "GetBeizhuListHttp";

	/*群聊*/	public static String GroupIntroudceHttp = "GroupIntroudceHttp";//简介/
	/*群聊*/public static String UpdateGroupHttp = "UpdateGroupHttp";//修改/
	/*首页*/public static String PengyouGengduoHttp = "PengyouGengduoHttp";
	/*首页*/public static String ZijinGengduoHttp = "ZijinGengduoHttp";
	/*首页*/public static String XiangmuGengduoHttp = "XiangmuGengduoHttp";
	/*首页*/public static String XiangmuXinxiHttp = "XiangmuXinxiHttp";

	/*动态*/public static String QingKongYingpinHttp = "QingKongYingpinHttp";//清空通告/
	/*动态*/public static String QingKongZhiweiHttp = "QingKongZhiweiHttp";//清空职位/
	/*群聊*/public static String ApplyUnreadHttp = "ApplyUnreadHttp";//未读申请

	/*申请*/public static String ApplyHttp = "ApplyHttp";

	/*群聊*/public static String AcceptApplyHttp = "AcceptApplyHttp";//申请

	/*群聊*/public static String JigouXinxiHttp = "JigouXinxiHttp";
	/*群聊*/public static String GongsiXinxiHttp = "GongsiXinxiHttp";
	/*群聊*/public static String ZhiweiXinxiHttp = "ZhiweiXinxiHttp";

	//==========首页
	public static String SucessHttp = "SucessHttp";

	/**
	 * Its text has the same spelling as the field, including the letters as written, so a search
	 * for the literal finds this field.
	 */
	public static String DangqinaZhiweiListHttp = "DangqinaZhiweiListHttp";//当前认证身份对应得职位名称
	/**
	 * The value is plain text and carries no network state of its own; it is only a tag like the
	 * others.
	 */
	public static String NoNetHttp = "NoNetHttp";
	public static String ProjectRepleaseHttp = "ProjectRepleaseHttp";
	public static String ProjectWoDeBPHttp = "ProjectWoDeBPHttp";

	//=========投家原创
	public static String TouGuanJiaHttp = "TouGuanJiaHttp";

	/**
	 * Each Project tag in this run holds a different text, so comparisons with equals tell them
	 * apart one by one.
	 */
	public static String ProjectHangyeDaHttp="ProjectHangyeDaHttp";

	public static String ProjectLiangdianSelectHttp="ProjectLiangdianSelectHttp";

	public static String ProjectJieduanHttp="ProjectJieduanHttp";

	public static String ProjectLunciHttp="ProjectLunciHttp";

	public static String ProjectLiangdianHttp = "ProjectLiangdianHttp";

	/**
	 * Its text extends ProjectLiangdianHttp's, so startsWith("ProjectLiangdian") is true for both
	 * and for ProjectLiangdianSelectHttp, while equals matches only one.
	 */
	public static String ProjectLiangdianAddHttp="ProjectLiangdianAddHttp";
//im注册
	public static  String messageHaoyouQingqiuHttp="messageHaoyouQingqiuHttp";
	/**
	 * Unlike the field name, its value starts with a lowercase h, so equals against
	 * "HaoyouShengqingHttp" is false; read the field instead of retyping the text.
	 */
	public static  String HaoyouShengqingHttp="haoyouShengqingHttp";
	/*群聊*/public static String IntoGroupFailHttp = "IntoGroupFailHttp";
	/*群聊*/public static String TcVodCourseIntroduceHttp = "TcVodCourseIntroduceHttp";//所有课程标签
	/**
	 * These four tags share the prefix "MessageZhiwei", so any prefix test on that text would
	 * match all of them; equals keeps them apart.
	 */
	public static String MessageZhiweiListHttp = "MessageZhiweiListHttp";//求职信息应聘
	public static String MessageZhiweiZhaopinListHttp = "MessageZhiweiZhaopinListHttp";//求职信息招聘
	public static String MessageZhiweiShoucangHttp = "MessageZhiweiShoucangHttp";//求职信息收藏
	public static String MessageZhiweiJiluListHttp = "MessageZhiweiJiluListHttp";//求职信息历史记录

	/*动态*/public static String SetMealFeeHttp = "SetMealFeeHttp";//发布职位时设置定位服务


	//==========================
	//===========直播
	public static String LivePlayHttp = "LivePlayHttp";//获取直播预览

	/*动态*/public static String RepleasePosition = "RepleasePosition";//发布职位

	/*招聘*/public static String SearchZhiweiHttp = "SearchZhiweiHttp";//搜索职位

}
