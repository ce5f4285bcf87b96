/*
 * Holds the server endpoint URLs the app calls, each built by appending a fixed path to one base
 * URL. BaseUrl comes from the JVM system property banni.baseUrl, with a hard-coded fallback. All
 * constants except APPID are concatenated from BaseUrl once, when the class initializes. Changing
 * the property after AppConfig is first used therefore changes no endpoint. Callers such as the
 * project list fragments pass these strings straight to NetUtils together with their query maps.
 */
package banni.mrsun.com.mjb.config;

public class AppConfig {
    /**
     * System.getProperty returns the second argument when banni.baseUrl is unset, so without the
     * property every endpoint starts with the fallback host and its /api prefix.
     */
    public static final String BaseUrl = System.getProperty("banni.baseUrl", "http://192.168.0.199:91/api");
    /**
     * Paths are appended as-is with a leading slash, so the base must not end in a slash; a base
     * ending in /api gives /api/arc/img/getbychannelid here, while a trailing slash would produce
     * a double slash.
     */
    public static final String GETBANNER = BaseUrl+"/arc/img/getbychannelid";
    public static final String CITY_LIST = BaseUrl+"/yxf/getallcity";
    public static final String WECHAT_LOGIN = BaseUrl+"/wechat/wxlogin";
    public static final String CODE_LOGIN = BaseUrl+"/user/loginbycode";
    public static final String PHONE_LOGIN = BaseUrl+"/user/login";
    public static final String RESET_PWD = BaseUrl+"/user/modifypwd";
    public static final String SEND_CODE = BaseUrl+"/user/sendvalidcode";
    public static final String USER_REG = BaseUrl+"/user/add";


    /**
     * The four address paths (list, create, update, delete) all sit under the /yxf prefix.
     */
    public static final String ADR_LIST = BaseUrl+"/yxf/myaddresses";
    public static final String ADD_ADR = BaseUrl+"/yxf/createaddress";
    public static final String UPDATE_ADR = BaseUrl+"/yxf/updateaddress";
    public static final String DELETE_ADR = BaseUrl+"/yxf/deleteaddress";
    public static final String LAUNDRY_TITILE = BaseUrl+"/yxf/product/category";
    public static final String LAUNDRY_LIST = BaseUrl+"/yxf/productList";
    /**
     * These two constants address the temporary-order paths, one reading it (tmporder/getinfo) and
     * one handling it (handle/tempOrder).
     */
    public static final String GETCAR = BaseUrl+"/yxf/tmporder/getinfo";
    public static final String UPDATE_CAR = BaseUrl+"/yxf/handle/tempOrder";
    public static final String PAYCLOSEMONEY = BaseUrl+"/yxf/commitorder";
    public static final String GETCLOSESDATES = BaseUrl+"/yxf/getpickupdate";
    public static final String DISCOUNT = BaseUrl+"/yxf/getenabledcoupon";
    public static final String MY_DISCOUNT = BaseUrl+"/my/mycoupon";
    public static final String GETCLOSELIST = BaseUrl+"/yxf/myorder";
    public static final String CLOSESORDERDETILS = BaseUrl+"/yxf/orderdetail";
    public static final String CLOSESDETILSPAY = BaseUrl+"/yxf/payorder";
    public static final String CANCELORDER = BaseUrl+"/yxf/cancelorder";
    public static final String APPID = "YOUR_APP_ID";
    public static final String COMPEAREPRICE = BaseUrl+"/yxf/compare/goodsinfo";
    public static final String YUEDIANCHONGZHI = BaseUrl+"/alipay/charge";


    /*上传头像*/
    public static final String UPLOADINGICON = BaseUrl+"/my/uploadHeadImg";
    /*更新用户信息*/
    public static final String UPDATEUSERINFO = BaseUrl+"/user/update";
    /**
     * Together with /user/update above, this path covers reading and writing the user record.
     */
    public static final String GETUSERMESSAGE = BaseUrl+"/user/get";


    //秀礼墙
    public static final String RELASEPOST = BaseUrl+"/community/note/create";
    /**
     * The three note-listing paths differ only in the segment before /get: newest, recommend and
     * nearby.
     */
    public static final String NEWTIEZI = BaseUrl+"/community/note/newest/get";
    public static final String SUGTIEZI = BaseUrl+"/community/note/recommend/get";
    public static final String NEARTIEZI = BaseUrl+"/community/note/nearby/get";
    /**
     * The collect and follow paths live under /arc rather than /community, alongside the like and
     * comment paths.
     */
    public static final String SHOUCANG = BaseUrl+"/arc/collect";
    public static final String GUANZHU = BaseUrl+"/arc/follow";
    /*评论点赞*/
    public static final String LIKE = BaseUrl+"/arc/like";
    /*查找所有标签*/
    public static final String HOTTAG = BaseUrl+"/arc/gettags";
    //秀礼墙详情
    public static final String GETTALKLIST = BaseUrl+"/arc/comment/load";
    /**
     * Loading and adding comments share the /arc/comment prefix.
     */
    public static final String TALKPOST = BaseUrl+"/arc/comment/add";
    /*纯文字发布*/
    public static final String RelASETxt = BaseUrl+"/community/note/nofile/create";
    /*查找我的帖子*/
    public static final String GETMYTIEZI = BaseUrl+"/community/getnotesbyuid";
    /*查找热搜*/
    public static final String HOTTEXT = BaseUrl+"/community/hotsearch/get";
    /*查找相似标签*/
    public static final String INDEXSEACH = BaseUrl+"/community/tag/searchbykey";
    /*个人中心标签相关帖子*/
    public static final String GETSIGNABOUTTIEZI = BaseUrl+"/community/tag/getnotes";
    /*按关键字搜索帖子*/
    public static final String TEXTSEACH = BaseUrl+"/community/note/searchbykey";
    /*个人主页*/
    public static final String GETMYHOME = BaseUrl+"/community/homepage/get";
    /*我的收藏*/
    public static final String GETCOLLECTTIEZI = BaseUrl+"/community/note/collect/get";
    /*我的关注*/
    public static final String GUANZHUTIEZI= BaseUrl+"/community/note/follow/get";
    //项目分类
    public static final String PROJECT_LEVEL =BaseUrl+"/community/topic/category/getall";
    /*按分类查找项目*/
    public static final String PROJECT_LIST=BaseUrl+"/community/topic/getbycategoryid";
    /**
     * These are topic paths under /community/topic. The project list fragments call JOIN_PROJECT
     * with a topicid parameter, and PROJECT_LIST with categoryid and pageindex parameters.
     */
    public static final String MAKEPROJECT = BaseUrl+"/community/topic/create";
    public static final String JOIN_PROJECT = BaseUrl+"/community/topic/join";
    public static final String SEACHPROJECT = BaseUrl+"/community/topic/searchbykey";
    public static final String GETPROJECTINFO = BaseUrl+"/community/topic/detail/getbyid";
    //服务点
    public static final String GETSERVICES_STATION = BaseUrl+"/serstation/getstationbyid";
    //取消任务
    public static final String CANCELTASK = BaseUrl+"/task/CancelTask";

}
