/*
 * Singleton Retrofit client that supplies the server base URLs and a response check, plus static
 * wrappers for each NetworkInterface endpoint. Each wrapper gets a fresh service proxy through
 * getService, builds the request arguments (POST bodies are HashMaps turned into JsonObject by
 * GsonUtils), and returns the endpoint's Observable untyped. The handler from getAppErrorHandler
 * passes through any value that is not a BaseResponse. For a BaseResponse whose isOk is false it
 * throws ResponseThrowable with the response's code and message, and first calls XCApplication
 * login when the code is "-1".
 */
package com.fentavia.v1.app.base.http;

import com.fentavia.v1.app.XCApplication;
import com.fentavia.v1.app.base.http.errorhandler.ResponseThrowable;
import com.fentavia.v1.app.base.utils.GsonUtils;
import com.fentavia.v1.app.base.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class NetworkApi extends RetrofitClient {

    //服务器地址
    private String formalUrl = "https://203.0.113.10:8084/";

    /**
     * Returned by getTest; it holds the same value as formalUrl, so either choice reaches the same
     * server.
     */
    private String testUrl = "https://203.0.113.10:8084/";
    /**
     * volatile so a thread reading sInstance outside the lock sees a fully constructed object.
     */
    private static volatile NetworkApi sInstance;

    /**
     * Double-checked locking: the outer check skips locking once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static NetworkApi getInstance() {
        if (sInstance == null) {
            synchronized (NetworkApi.class) {
                if (sInstance == null) sInstance = new NetworkApi();
            }
        }
        return sInstance;
    }

    /**
     * Builds a service proxy from the Retrofit instance that RetrofitClient returns for the
     * NetworkApi class key. Every wrapper below calls it, so a proxy is created per request.
     */
    public static <T> T getService(Class<T> service) {
        return getInstance().getRetrofit(NetworkApi.class).create(service);
    }

    /**
     * 默认统一错误处理
     * 有的即使公司项目中，出错的情况是多样化的，可选择性处理
     *
     * @return
     */
    @Override
    protected <T> Function<T, T> getAppErrorHandler() {
        // A new Function is created per call. It does not alter the response; it only passes it on
        // or throws.
        return new Function<T, T>() {
            @Override
            public T apply(T response) throws Exception {
                //response这里是Gson格式，判断基类中统一的code码，先判断是否请求成功
                if (response instanceof BaseResponse) {
                    // The cast is raw, so only the code, message and ok flag are read here, never
                    // the payload.
                    BaseResponse res = ((BaseResponse) response);
                    // isOk alone decides success; a failed response never reaches the return
                    // below.
                    if (!res.isOk()) {
                        //实例化异常，然后抛给下层
                        ResponseThrowable exception = new ResponseThrowable(res.getCode(), res.getMsg());
                        // getCode() must return a non-null String here, since equals is called on
                        // it.
                        if (res.getCode().equals("-1")) {
                            // The login call comes before the throw, so the caller still receives
                            // the error after it runs.
                            XCApplication.get().login();
                        }
                        // Throwing ends apply without returning the response; the
                        // ResponseThrowable carries the server's code and message.
                        throw exception;
                    }
                }
                // Reached for successful BaseResponses and for any other type, which are returned
                // as is.
                return response;
            }
        };
    }

    /**
     * Base URL for the formal environment, read by RetrofitClient.
     */
    @Override
    public String getFormal() {
        return formalUrl;
    }

    /**
     * Base URL for the test environment, read by RetrofitClient.
     */
    @Override
    public String getTest() {
        return testUrl;
    }

    /**
     * 登录
     *
     * @param account
     * @param password
     * @return
     */
    public static Observable login(String account, String password) {
        // The account argument is sent under the key "phone", next to "password", as the JSON body
        // of the account login POST.
        Map<String, String> map = new HashMap<>();
        map.put("phone", account);
        map.put("password", password);
        return NetworkApi.getService(NetworkInterface.class).login(GsonUtils.getJsonObject(map));
    }

    /**
     * 验证码登录
     *
     * @param phone
     * @param code
     * @return
     */
    public static Observable phoneCodeLogin(String phone, String code) {
        // The body carries "phone" and "code" for the SMS-code login POST.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        return NetworkApi.getService(NetworkInterface.class).phoneCodeLogin(GsonUtils.getJsonObject(map));
    }

    /**
     * 获取验证码
     *
     * @param phone
     * @return
     */
    public static Observable getPhoneCode(String phone) {
        // The phone travels as the "phone" query parameter of a GET, not in a body.
        return NetworkApi.getService(NetworkInterface.class).getPhoneCode(phone);
    }

    /**
     * 获取h5 页面内容
     *
     * @return
     */
    public static Observable getH5Content(String action,String type) {
        // Both arguments become path segments, so action "a" and type "b" request userApi/biz/a/b.
        return NetworkApi.getService(NetworkInterface.class).getH5Content(action,type);
    }

    /**
     * 检查版本
     *
     * @return
     */
    public static Observable getVersion() {
        return NetworkApi.getService(NetworkInterface.class).getVersion();
    }

    /**
     * 验证码重置密码
     *
     * @param phone
     * @param password
     * @param code
     * @return
     */
    public static Observable phoneCodeResetPwd(String phone, String password, String code) {
        // HashMap order does not matter; the server reads the "phone", "code" and "password" keys
        // from the JSON body.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        return NetworkApi.getService(NetworkInterface.class).phoneCodeResetPwd(GsonUtils.getJsonObject(map));
    }

    /**
     * 获取子账户数量
     *
     * @return
     */
    public static Observable getAccountInfo() {
        return NetworkApi.getService(NetworkInterface.class).getAccountInfo();
    }

    /**
     * 获取公司子账户数量
     *
     * @return
     */
    public static Observable getCompanyInfo() {
        return NetworkApi.getService(NetworkInterface.class).getCompanyInfo();
    }

    /**
     * 退出登录
     *
     * @return
     */
    public static Observable logout() {
        return NetworkApi.getService(NetworkInterface.class).logout();
    }

    /**
     * 修改密码
     *
     * @param newPassword
     * @param oldPassword
     * @return
     */
    public static Observable changePwd(String newPassword, String oldPassword) {
        // Both passwords go in the body under the keys "newPassword" and "oldPassword".
        Map<String, String> map = new HashMap<>();
        map.put("newPassword", newPassword);
        map.put("oldPassword", oldPassword);
        return NetworkApi.getService(NetworkInterface.class).changePwd(GsonUtils.getJsonObject(map));
    }

    /**
     * 获取用户网络运营商
     *
     * @return
     */
    public static Observable getNetworkType() {
        return NetworkApi.getService(NetworkInterface.class).getNetworkType();
    }

    /**
     * 获取广告列表
     *
     * @return
     */
    public static Observable getAdList() {
        return NetworkApi.getService(NetworkInterface.class).getAdList();
    }

    /**
     * 获取首页列表
     *
     * @return
     */
    public static Observable getIndexList() {
        return NetworkApi.getService(NetworkInterface.class).getIndexList();
    }

    /**
     * 获取指定用户的捕集器列表
     *
     * @param id
     * @return
     */
    public static Observable getUserCatcherList(String id) {
        // The id fills the {id} segment of index/userCatcherList.
        return NetworkApi.getService(NetworkInterface.class).getUserCatcherList(id);
    }

    /**
     * 首页数据统计接口
     *
     * @return
     */
    public static Observable valveStatistics() {
        return NetworkApi.getService(NetworkInterface.class).valveStatistics();
    }




    /**
     * 获取用户列表
     *
     * @return
     */
    public static Observable getUserList() {
        return NetworkApi.getService(NetworkInterface.class).getUserList();
    }

    /**
     * 获取列表【全部】和指定用户的捕集器数量
     *
     * @return
     */
    public static Observable getUserAndCatcherList() {
        return NetworkApi.getService(NetworkInterface.class).getUserAndCatcherList();
    }

    /**
     * 获取异常类型列表
     *
     * @return
     */
    public static Observable getAbnormalityType() {
        return NetworkApi.getService(NetworkInterface.class).getAbnormalityType();
    }

    /**
     * 获取污斗器列表
     *
     * @return
     */
    public static Observable getDirtCatcherList(String userId) {
        // The endpoint is chosen by userId. If StringUtils.isEmpty reports it empty, the request
        // goes to message/catcherList with no id. Otherwise it goes to message/catcherList/{id},
        // so "42" requests catcherList/42.
        if (StringUtils.isEmpty(userId))
            return NetworkApi.getService(NetworkInterface.class).getDirtCatcherList();
        return NetworkApi.getService(NetworkInterface.class).getDirtCatcherList(userId);
    }

    /***
     * 获取消息列表
     *
     * @param page
     * @param userId
     * @param abnormalityTypeId
     * @param catcherId
     * @param pocketId
     * @param valveId
     * @param queryStartTime
     * @param queryEndTime
     * @return
     */
    public static Observable getMessageList(int page, String userId, String abnormalityTypeId, String catcherId, String pocketId, String valveId, String queryStartTime, String queryEndTime) {
        // The map holds Objects because pageSize and pageNum are Integers. The map is sent as GET
        // query parameters through @QueryMap, not as a JSON body.
        Map<String, Object> map = new HashMap<>();
        // Each text filter passes through StringUtils.toString before it is stored, so every
        // filter key is present on every request.
        map.put("userId", StringUtils.toString(userId));
        map.put("catcherId", StringUtils.toString(catcherId));
        map.put("pocketId", StringUtils.toString(pocketId));
        map.put("valveId", StringUtils.toString(valveId));
        map.put("abnormalityTypeId", StringUtils.toString(abnormalityTypeId));
        map.put("queryStartTime", StringUtils.toString(queryStartTime));
        map.put("queryEndTime", StringUtils.toString(queryEndTime));
        // The page size is fixed at 10. The caller's page goes out as pageNum, so page 3 requests
        // the third block of 10.
        map.put("pageSize", 10);
        map.put("pageNum", page);
        return NetworkApi.getService(NetworkInterface.class).getMessageList(map);
    }

    /**
     * 获取 仓泵列表
     *
     * @param catcherId
     * @return
     */
    public static Observable getPocketList(String catcherId) {
        return NetworkApi.getService(NetworkInterface.class).getPocketList(catcherId);
    }

    /**
     * 获取 首页 仓泵列表
     *
     * @param catcherId
     * @return
     */
    public static Observable getHomePocketList(String catcherId) {
        // The argument fills the {id} segment of index/pocketList, which returns a single
        // PocketEntity rather than a list.
        return NetworkApi.getService(NetworkInterface.class).getHomePocketList(catcherId);
    }

    /**
     * 获取 首页 阀门列表
     *
     * @param pocketId
     * @return
     */
    public static Observable getHomeValveList(String pocketId) {
        return NetworkApi.getService(NetworkInterface.class).getHomeValveList(pocketId);
    }

    /**
     * 全部已读
     *
     * @return
     */
    public static Observable setAllRead() {
        return NetworkApi.getService(NetworkInterface.class).setAllRead();
    }

    /**
     * 设置单条消息已读
     *
     * @return
     */
    public static Observable setRead(String messageId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", messageId);
        // The message id is sent in a one-key JSON body {"id": messageId}.
        return NetworkApi.getService(NetworkInterface.class).setRead(GsonUtils.getJsonObject(map));
    }

    /**
     * 消息详情
     *
     * @param messageId
     * @return
     */
    public static Observable messageDetail(String messageId) {
        // The message id fills the {id} path segment.
        return NetworkApi.getService(NetworkInterface.class).messageDetail(messageId);
    }

    /**
     * 获取差分仪列表
     *
     * @return
     */
    public static Observable getCatcherList() {
        return NetworkApi.getService(NetworkInterface.class).getCatcherList();
    }

    /**
     * 获取 捕集器、仓泵、阀门数量
     *
     * @param catcherId
     * @return
     */
    public static Observable getCatcherDetectionData(String catcherId) {
        // The catcher id fills the {id} segment of detection/catcherDetectionData.
        return NetworkApi.getService(NetworkInterface.class).getCatcherDetectionData(catcherId);
    }

    /**
     * 捕集器下的仓泵列表
     *
     * @param catcherId
     * @return
     */
    public static Observable pocketList(String catcherId) {
        // Unlike getPocketList, this calls detection/pocketList and returns a single PocketEntity.
        return NetworkApi.getService(NetworkInterface.class).pocketList(catcherId);
    }

    /**
     * 捕集器 异常消息
     *
     * @param catcherId
     * @return
     */
    public static Observable getCatcherMsg(String catcherId) {
        return NetworkApi.getService(NetworkInterface.class).getCatcherMsg(catcherId);
    }

    /**
     * 仓泵下的阀门列表
     *
     * @param pocketId
     * @return
     */
    public static Observable valveList(String pocketId) {
        // The pocket id fills the {id} segment of detection/valveList.
        return NetworkApi.getService(NetworkInterface.class).valveList(pocketId);
    }


    /**
     * 趋势查询
     *
     * @param dateType
     * @param collectorUid
     * @return
     */
    public static Observable tendencyQuery(String dateType, String collectorUid, String kpiId, String port, String dataType) {
        // The POST body has five string keys. Per the interface notes, dateType takes values such
        // as "7d", "30d" or "90d".
        Map<String, String> map = new HashMap<>();
        map.put("dateType", dateType);
        map.put("dataType", dataType);
        map.put("collectorUid", collectorUid);
        map.put("kpiId", kpiId);
        map.put("port", port);
        return NetworkApi.getService(NetworkInterface.class).tendencyQuery(GsonUtils.getJsonObject(map));
    }

    /**
     * 监测数据查询
     *
     * @param dateType
     * @param collectorUid 阀门uid
     * @param kpiId        指标ID
     * @param port         接口
     * @param dataType     数据实时或历史1,实时，2历史
     * @return
     */
    public static Observable valveDetectionQuery(String dateType, String collectorUid, String kpiId, String port, String dataType) {
        // The body has the same five keys as tendencyQuery, but it goes to valveDetectionQuery and
        // returns a MonitorEntity instead of a list.
        Map<String, String> map = new HashMap<>();
        map.put("dateType", dateType);
        map.put("dataType", dataType);
        map.put("collectorUid", collectorUid);
        map.put("kpiId", kpiId);
        map.put("port", port);
        return NetworkApi.getService(NetworkInterface.class).valveDetectionQuery(GsonUtils.getJsonObject(map));
    }

    /**
     * 喷射分析
     *
     * @param dateType
     * @param catcherId
     * @return
     */
    public static Observable squirtAnalysis(String dateType, String catcherId) {
        // The catcher id is sent under the key "deviceId", which is the name the squirtAnalysis
        // endpoint reads.
        Map<String, String> map = new HashMap<>();
        map.put("dateType", dateType);
        map.put("deviceId", catcherId);
        return NetworkApi.getService(NetworkInterface.class).squirtAnalysis(GsonUtils.getJsonObject(map));
    }
}
