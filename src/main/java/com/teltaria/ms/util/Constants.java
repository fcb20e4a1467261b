/*
 * Holds the app's shared values: a storage path, a mutable login flag, server URLs, the JSON field
 * names and value codes used in request bodies, and the command codes sent under the cmd key.
 * Every field except isLogin is a static final String. Codes are kept as strings, not ints, so
 * they fit JsonRequest.put directly.
 */
package com.teltaria.ms.util;

import android.os.Environment;

/**
 *  @项目名：  ms 
 *  @包名：    com.teltaria.ms.util
 *  @文件名:   Constants
 */
public class Constants {
	/**
	 * Built once, when the class loads, by joining the external storage directory with a fixed
	 * folder name; it is not recomputed later.
	 */
	public static final String FILE_PATH = Environment.getExternalStorageDirectory()+"/jf-mixin-ms";
	
	/**
	 * The only non-final field. It is process-wide state that any code can change, and it starts
	 * false each time the process starts.
	 */
	public static boolean isLogin = false;
	
	//默认请求发送头像地址
	public static final String PHOTO_URL_DEFAULT = "http://www.service.example/images/im.png";
	// 服务器默认的儿童头像
	public static final String PHOTO_URL_DEFAULT_CHILD = "http://www.service.example/pres/photo/flower.png";
	//正式服务器
	public static final String JSON_SERVICE = "http://www.service.example/jsonclients";
	//测试服务器
	public static final String JSON_SERVICE_TEST = "http://www.service.example:9280/pbc/jsonclient";
	//测试服务器
	public static final String JSON_SERVICE_TEST_JU = "http://192.168.1.58:8080/pbc/jsonclient";
	// json字段
	public static final String JSON_CMD = "cmd";                  // 命令
	public static final String JSON_USER_ID = "userid";		      // 用户名
	public static final String JSON_PWD = "pwd";     	          // 密码
	public static final String JSON_NAME = "name";     	          // 姓名
	public static final String JSON_MOBILE = "mobile";            // 手机号码
	/**
	 * Key for the operator role. JsonRequest fills it with JSON_OPER_DEFAULT_STUDENT unless a
	 * caller overrides it.
	 */
	public static final String JSON_OPER = "oper";
	/**
	 * JsonRequest sets this key to JSON_CT_DEFAULT in every new request.
	 */
	public static final String JSON_CT = "ct";                    // 客户端类型
	public static final String JSON_CODE = "code";                // 验证码
	public static final String JSON_TID = "tid";                  // 班级ID
	public static final String JSON_UUID = "uuid";                // 设备号
	public static final String JSON_ACTION = "action";            // 点赞类型
	public static final String JSON_CTYPE = "ctype";               
    public static final String JSON_CID = "cid";                   // 当前周
    
    public static final String JSON_GET_SMS_TYPE = "type";               // 获取验证码类型
	// 操作类型
	public static final String JSON_CT_DEFAULT = "a";			 // 客户端默认操作类型
	/**
	 * A new JsonRequest sends "3" under oper. A caller switches to the parent value "1" by putting
	 * JSON_OPER_DEFAULT_PARENT under the same key.
	 */
	public static final String JSON_OPER_DEFAULT_STUDENT = "3";  // 学生
	public static final String JSON_OPER_DEFAULT_PARENT = "1";   // 家长
	// 操作类型
	public static final String OPERATE_QUERY = "1";
	/**
	 * Operation codes run from "1" for query to "5" for upload, one code for each kind of action.
	 */
	public static final String OPERATE_ADD = "2";
	public static final String OPERATE_UPDATE = "3";
	public static final String OPERATE_DEL = "4";
     public static final String OPERATE_UPLOAD = "5";
	
	/**
	 * Binding state is "0" for unbound and "1" for bound, compared as strings.
	 */
	public static final String BIND_STATE_NO = "0";
	public static final String BIND_STATE_YES = "1";
	
	//定位类型
	public static final String LOC_TYPE_JI = "0";
	/**
	 * LOC_TYPE_JI is "0" and GPS is "1".
	 */
	public static final String LOC_TYPE_GPS = "1";
	
	
	
	/**
	 * Equals CMD_ALARM's "7", so the value alone does not show which constant produced it.
	 */
	public static final String ACTION_PRAISE = "7";//点赞
	
	//发布命令发送
	public static final String CMD_LOGIN = "1"; // 登录
	public static final String CMD_CALLOUT_SETTING = "2";
	public static final String CMD_CALLIN_SETTING = "3";
	public static final String CMD_WAKE = "4"; // 唤醒
	public static final String CMD_CLASS_MODE = "5";
	public static final String CMD_RING = "6"; // 上课铃和放学铃
	public static final String CMD_ALARM = "7";
	public static final String CMD_PASSWORD = "8"; // 黄卡/白卡临时密码
	public static final String CMD_FEEDBACK = "9"; // 用户反馈
	public static final String CMD_POSITION = "10"; // 定位
	public static final String CMD_FOOTPRINT = "11"; // 足迹
	public static final String CMD_MANAGER = "12";
	public static final String CMD_REGISTER = "13"; // 注册       
	public static final String CMD_GROUP_SEARCH = "14";  //黄彩副卡搜索小组
	public static final String CMD_VICECARD = "15";  
	/**
	 * Breaks the run "1" to "15" above; the codes in the 70s further down must not reuse "73".
	 */
	public static final String CMD_FENCE = "73"; // 新增-电子围栏的管理
	
	// CMD命令发送
	public static final String CMD_QUERY_INFO = "115"; //查询后台推送 展示在信息中心
	/**
	 * Codes in this group are not in numeric order, and several values in this class are already
	 * shared. Search the whole class for a value before adding a new code.
	 */
	public static final String CMD_UPLOAD_CHILD_LOCATION = "105"; // 当前位置上传
	public static final String CMD_GROWUP = "103"; //成长记录
	public static final String CMD_MOVIES = "77"; // 观影-家长下载观影文件
	public static final String CMD_FAMOUS_SCHOOL = "76"; // 名园-
	public static final String CMD_TEACHER = "75"; // 名师-
	public static final String CMD_DAILY_EN = "74"; // 每日一句
	public static final String CMD_FIND_AD = "71"; //发现广告
	/**
	 * Same "71" as CMD_FIND_AD, so a cmd value of "71" alone cannot tell these two requests apart.
	 */
	public static final String CMD_CHANGE_GPSTYPE = "71"; // 根据家长定位自动切换定位方式
	/**
	 * Same "70" as CMD_SYSMESSAZGE further down, so either name sends the identical command.
	 */
	public static final String CMD_SIGNUP = "70"; // 系统消息 预约报名

	public static final String CMD_SHOP_TYPE = "68"; // 获取商品类型
	public static final String CMD_AD = "78"; //广告栏

	/*========================家校通讯录===========================*/
	public static final String CMD_PARENTS = "26"; // 获取家长通讯录
	
	/*=========================地址库===============================*/
	public static final String CMD_PROVINCE = "21"; // 地址库 - 省
	/**
	 * Address lookups step one level per code: province "21", city "22", district "23".
	 */
	public static final String CMD_CITY = "22"; // 地址库 - 市
	public static final String CMD_DISTRICT = "23"; // 地址库 - 区县
	
	/*=========================系统消息================================*/
	public static final String CMD_SYSMESSAZGE = "70";
	
	/*========================新增的CMD=============================*/
	public static final String CMD_SCHOOL = "24"; // 获取学校地址
	/**
	 * School "24", class "25" and room "29" sit beside the address codes, but "26" is the parents
	 * directory, so this run has gaps.
	 */
	public static final String CMD_CLASS = "25"; // 获取班级地址
	public static final String CMD_ROOM = "29"; // 获取宿舍地址
	/*============================个人空间==============================*/
	public static final String CMD_QUERYANNOUNCE = "37"; // 通知公告
	public static final String CMD_QUERYARCHIVE = "38"; // 成长档案
	public static final String CMD_QUERYHOMEWORK = "39"; // 作业调查
	public static final String CMD_QUERYNEWSINFO = "40"; // 新闻信息
	public static final String CMD_QUERYACTIVITY = "41"; // 班级活动
	public static final String CMD_QUERYTRAIN = "42"; // 学生培训
	public static final String CMD_QUERYAPP = "43"; // 应用通讯
	public static final String CMD_QUERYCLASSTAB = "45"; // 获得班级风采
	/**
	 * Teacher feedback is "44" even though it is listed after "45".
	 */
	public static final String CMD_QUERYTEACHERFEED = "44"; // 查询老师反馈
	public static final String CMD_REFRESHMEMBER = "46";

	/*============================食堂================================*/
	public static final String CMD_SCHOOLDINNER = "48"; //发送家长评论食堂
	public static final String CMD_HOMEWORKREPLY = "50"; //作业调查发布反馈
	public static final String CMD_ANNOUNCEREPLY = "49"; //通知公告发布反馈
	public static final String CMD_ATTENCE = "54"; //考勤
	public static final String CMD_CLASSADDRESS = "62"; //班级通讯录
	public static final String CMD_PRODUCT = "64"; //商品

	public static final String CMD_INTEGRAL = "55"; // 获取业务（如积分商城）的访问地址
	public static final String CMD_PUSH = "56"; // 获取手机推送平台的地址
	/**
	 * Same "56" as CMD_PUSH on the line above, so the push-platform and shop lookups send the
	 * identical command.
	 */
	public static final String CMD_SHOP = "56"; // 获取业务（如积分商城）的访问地址
	public static final String CMD_CONSUMER = "53"; // 消费记录

	/*=========================体检================================*/
	public static final String CMD_QUERYMYHEALTH = "57"; // 查询我的体检
	/*=========================体育================================*/
	public static final String CMD_SPORTS = "52"; // 查询体育成绩
	/*=========================图书馆================================*/
	public static final String CMD_LIBRARY = "51"; // 查询借阅信息
	/*=========================品牌迁移/产品配置================================*/
	public static final String CMD_QUERYCAMERA = "34";
	/**
	 * "33" and "34" are listed in reverse order.
	 */
	public static final String CMD_QUERYCARDLOG = "33";
	///QQ
	public static final String CMD_QQ = "81"; //QQ

	///天气
	public static final String CMD_WEATHER = "82"; // 天气

	//课时钱包客户端对应接口
	public static final String CMD_WALLECT = "84";
	
	public static final String CMD_VISITOR = "59";

	
	/**
	 * 全局属性，读出客户端、服务器地址
	 */
	public final static String GLOBAL_PROPERTY="com.teltaria.ms.client.globalproperty";
	
	//客户端、服务器约定：咨询图片上传命令
	public static final String CMD_CONSULT_IMG = "72";
}
