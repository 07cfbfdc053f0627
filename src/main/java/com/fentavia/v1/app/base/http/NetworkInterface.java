package com.fentavia.v1.app.base.http;

import com.google.gson.JsonObject;
import com.fentavia.v1.app.entity.AccountInfo;
import com.fentavia.v1.app.entity.BannerEntity;
import com.fentavia.v1.app.entity.CatcherEntity;
import com.fentavia.v1.app.entity.CompanyInfo;
import com.fentavia.v1.app.entity.IndexListInfo;
import com.fentavia.v1.app.entity.MessageEntity;
import com.fentavia.v1.app.entity.MessageList;
import com.fentavia.v1.app.entity.MonitorEntity;
import com.fentavia.v1.app.entity.PocketEntity;
import com.fentavia.v1.app.entity.SquirtAnalysisEntity;
import com.fentavia.v1.app.entity.StatisticalEntity;
import com.fentavia.v1.app.entity.TrendEntity;
import com.fentavia.v1.app.entity.UserAndCatcherEntity;
import com.fentavia.v1.app.entity.UserEntity;
import com.fentavia.v1.app.entity.UserInfo;
import com.fentavia.v1.app.entity.VersionEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface NetworkInterface {


    /**
     * 登录
     *
     * @param map
     * @return
     */
    @POST("userApi/biz/account/accountLogin")
    Observable<BaseResponse<UserInfo>> login(@Body JsonObject map);

    /**
     * 验证码登录
     *
     * @param map
     * @return
     */
    @POST("userApi/biz/account/phoneCodeLogin")
    Observable<BaseResponse<UserInfo>> phoneCodeLogin(@Body JsonObject map);

    /**
     * 获取验证码
     *
     * @return
     */
    @GET("userApi/biz/account/getPhoneCode")
    Observable<BaseResponse<Object>> getPhoneCode(@Query("phone") String phone);

    /**
     * 获取h5 页面内容
     *
     * @return
     */
    @GET("userApi/biz/{action}/{type}")
    Observable<BaseResponse<String>> getH5Content(@Path("action") String action, @Path("type") String type);

    /**
     * 检查版本
     *
     * @return
     */
    @GET("userApi/biz/appUpdate/checkAppUpdate/Android")
    Observable<BaseResponse<VersionEntity>> getVersion();

    /**
     * 验证码重置密码
     *
     * @param map
     * @return
     */
    @POST("userApi/biz/account/phoneCodeResetPwd")
    Observable<BaseResponse<Object>> phoneCodeResetPwd(@Body JsonObject map);

    /**
     * 获取子账户数量
     *
     * @return
     */
    @GET("userApi/biz/user/accountInfo")
    Observable<BaseResponse<AccountInfo>> getAccountInfo();

    /**
     * 获取公司子账户数量
     *
     * @return
     */
    @GET("userApi/biz/user/companyInfo")
    Observable<BaseResponse<CompanyInfo>> getCompanyInfo();

    /**
     * 退出登录
     *
     * @return
     */
    @POST("userApi/biz/user/logout")
    Observable<BaseResponse<Object>> logout();

    /**
     * 修改密码
     *
     * @param map
     * @return
     */
    @POST("userApi/biz/user/changePwd")
    Observable<BaseResponse<Object>> changePwd(@Body JsonObject map);

    /**
     * 获取用户网络运营商
     *
     * @return
     */
    @GET("userApi/biz/user/networkType")
    Observable<BaseResponse<String>> getNetworkType();

    /**
     * 获取广告列表
     *
     * @return
     */
    @GET("userApi/biz/index/adList")
    Observable<BaseResponse<List<BannerEntity>>> getAdList();


    /**
     * 获取首页列表
     *
     * @return
     */
    @GET("userApi/biz/index/indexList")
    Observable<BaseResponse<IndexListInfo>> getIndexList();


    /**
     * 获取指定用户的捕集器列表
     *
     * @param userId
     * @return
     */
    @GET("userApi/biz/index/userCatcherList/{id}")
    Observable<BaseResponse<List<CatcherEntity>>> getUserCatcherList(@Path("id") String userId);



    /**
     * 首页数据统计接口
     *
     * @return
     */
    @GET("userApi/biz/index/valveStatistics")
    Observable<BaseResponse<StatisticalEntity>> valveStatistics();


    /**
     * 获取用户列表
     *
     * @return
     */
    @GET("userApi/biz/message/userList")
    Observable<BaseResponse<List<UserEntity>>> getUserList();

    /**
     * 获取列表【全部】和指定用户的捕集器数量
     *
     * @return
     */
    @GET("userApi/biz/index/userList")
    Observable<BaseResponse<List<UserAndCatcherEntity>>> getUserAndCatcherList();



    /**
     * 获取异常类型列表
     *
     * @return
     */
    @GET("userApi/biz/message/abnormalityType")
    Observable<BaseResponse<List<CatcherEntity>>> getAbnormalityType();

    /**
     * 获取污斗器列表
     *
     * @return
     */
    @GET("userApi/biz/message/catcherList")
    Observable<BaseResponse<List<CatcherEntity>>> getDirtCatcherList();

    /**
     * 获取污斗器列表
     *
     * @return
     */
    @GET("userApi/biz/message/catcherList/{id}")
    Observable<BaseResponse<List<CatcherEntity>>> getDirtCatcherList(@Path("id") String userId);


    /**
     * 获取消息列表
     *
     * @param map
     * @return
     */
    @GET("userApi/biz/message/messageList")
    Observable<BaseResponse<MessageList>> getMessageList(@QueryMap Map<String, Object> map);

    /**
     * 获取 仓泵列表
     *
     * @param catcherId
     * @return
     */
    @GET("userApi/biz/message/pocketList/{id}")
    Observable<BaseResponse<List<CatcherEntity>>> getPocketList(@Path("id") String catcherId);

    /**
     * 获取 首页 仓泵列表
     *
     * @param userId
     * @return
     */
    @GET("userApi/biz/index/pocketList/{id}")
    Observable<BaseResponse<PocketEntity>> getHomePocketList(@Path("id") String userId);

    /**
     * 获取 首页 阀门列表
     *
     * @param pocketId
     * @return
     */
    @GET("userApi/biz/index/valveList/{id}")
    Observable<BaseResponse<PocketEntity>> getHomeValveList(@Path("id") String pocketId);

    /**
     * 全部已读
     *
     * @return
     */
    @POST("userApi/biz/message/setAllRead")
    Observable<BaseResponse<Object>> setAllRead();

    /**
     * 设置单条消息已读
     *
     * @return
     */
    @POST("userApi/biz/message/setRead")
    Observable<BaseResponse<Object>> setRead(@Body JsonObject map);

    /**
     * 消息详情
     *
     * @param messageId
     * @return
     */
    @GET(" userApi/biz/message/messageDetail/{id}")
    Observable<BaseResponse<MessageEntity>> messageDetail(@Path("id") String messageId);

    /**
     * 获取差分仪列表
     *
     * @return
     */
    @GET("userApi/biz/detection/catcherList")
    Observable<BaseResponse<List<CatcherEntity>>> getCatcherList();

    /**
     * 获取 捕集器、仓泵、阀门数量
     *
     * @param catcherId
     * @return
     */
    @GET("userApi/biz/detection/catcherDetectionData/{id}")
    Observable<BaseResponse<CatcherEntity>> getCatcherDetectionData(@Path("id") String catcherId);

    /**
     * 捕集器下的仓泵列表
     *
     * @param catcherId
     * @return
     */
    @GET("userApi/biz/detection/pocketList/{id}")
    Observable<BaseResponse<PocketEntity>> pocketList(@Path("id") String catcherId);

    /**
     * 捕集器 异常消息
     *
     * @param catcherId
     * @return
     */
    @GET("userApi/biz/detection/messageList/{id}")
    Observable<BaseResponse<List<MessageEntity>>> getCatcherMsg(@Path("id") String catcherId);

    /**
     * 仓泵下的阀门列表
     *
     * @param pocketId
     * @return
     */
    @GET("userApi/biz/detection/valveList/{id}")
    Observable<BaseResponse<PocketEntity>> valveList(@Path("id") String pocketId);


    /**
     * 趋势查询
     *
     * @param map dateType	是	日期类型  7天 30天 90天；例：7d或者30d或者90d	path String	否
     *            collectorUid	是	捕集器编号	path String	否
     *            kpiId	是	指标ID	body String	否
     *            port	是	接口	body String	否
     * @return
     */
    @POST("userApi/biz/detection/tendencyQuery")
    Observable<BaseResponse<List<TrendEntity>>> tendencyQuery(@Body JsonObject map);

    /**
     * 监测数据查询
     *
     * @param map dateType	是	日期类型  7天 30天 90天；例：7d或者30d或者90d	path String	否
     *            collectorUid	是	捕集器编号	path String	否
     *            kpiId	是	指标ID	body String	否
     *            port	是	接口	body String	否
     * @return
     */
    @POST("userApi/biz/detection/valveDetectionQuery")
    Observable<BaseResponse<MonitorEntity>> valveDetectionQuery(@Body JsonObject map);

    /**
     * 获取分析图表
     *
     * @param map dateType	否	日期类型  day 天 week 周 huor日（当天）；例：day或者week或者hour	path String	否
     *            deviceId	是	捕集器编号	body String	否
     *            port	是	接口	body String	否
     * @return
     */
    @POST("userApi/biz/detection/squirtAnalysis")
    Observable<BaseResponse<SquirtAnalysisEntity>> squirtAnalysis(@Body JsonObject map);
}
