/*
 * Declares the REST endpoints the app calls, as a Retrofit interface that RetrofitClient turns
 * into a working proxy. Each method returns an RxJava 2 Observable; with the adapter
 * RetrofitClient installs, the HTTP request is sent only when the Observable is subscribed to, and
 * each new subscription sends it again. POST methods send their Map as the JSON body through the
 * Gson converter. GET methods pass a Map as query parameters, an int as a path segment, or
 * nothing. Every response is parsed into BaseResultBean, whose type argument names the payload
 * bean, and HeaderInterceptor adds the token header to every call.
 */
package com.ixrorio.tiyu.http;

import com.ixrorio.tiyu.bean.AssessmentDiagnosticItemListBean;
import com.ixrorio.tiyu.bean.CourseChapterDetailsListBean;
import com.ixrorio.tiyu.bean.CreateOrderInfoBean;
import com.ixrorio.tiyu.bean.EnrollLastVisionBean;
import com.ixrorio.tiyu.bean.ExercisePrescriptionListBean;
import com.ixrorio.tiyu.bean.GetSystemOptionBean;
import com.ixrorio.tiyu.bean.HomeAppBannerListBean;
import com.ixrorio.tiyu.bean.HomeAppGoodsTypeListBean;
import com.ixrorio.tiyu.bean.HomeExpertCardListBean;
import com.ixrorio.tiyu.bean.HomeHealthStatisticsRecordsBean;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;
import com.ixrorio.tiyu.bean.LoginBean;
import com.ixrorio.tiyu.bean.MyAddressListBean;
import com.ixrorio.tiyu.bean.MyCourseListBean;
import com.ixrorio.tiyu.bean.MyGroupListBean;
import com.ixrorio.tiyu.bean.MyOfflineServiceListBean;
import com.ixrorio.tiyu.bean.MyReportListBean;
import com.ixrorio.tiyu.bean.MyServiceListBean;
import com.ixrorio.tiyu.bean.OrderGoodsInfoBean;
import com.ixrorio.tiyu.bean.OrderListBean;
import com.ixrorio.tiyu.bean.OrderServiceInfoBean;
import com.ixrorio.tiyu.bean.OrganizationRankListBean;
import com.ixrorio.tiyu.bean.RefundReasonListBean;
import com.ixrorio.tiyu.bean.ServiceProviderInfoBean;
import com.ixrorio.tiyu.bean.ServiceRemindMessageListBean;
import com.ixrorio.tiyu.bean.ShareListAllBean;
import com.ixrorio.tiyu.bean.SportsArchivesReportBean;
import com.ixrorio.tiyu.bean.SportsRankingListBean;
import com.ixrorio.tiyu.bean.StoreInfoBean;
import com.ixrorio.tiyu.bean.TargetReferenceValueBean;
import com.ixrorio.tiyu.bean.TencentCOSTokenBean;
import com.ixrorio.tiyu.bean.UserArchiveReportBean;
import com.ixrorio.tiyu.bean.UserGroupListBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.bean.UserServiceDetailsInfoBean;
import com.ixrorio.tiyu.bean.UserServiceInfoBean;
import com.ixrorio.tiyu.bean.UserServiceStoreInfoBean;
import com.ixrorio.tiyu.bean.UserSportRankInfoBean;
import com.ixrorio.tiyu.bean.VerifyPhoneBean;
import com.ixrorio.tiyu.bean.VersionBean;
import com.ixrorio.tiyu.bean.VideoVosListBean;
import com.ixrorio.tiyu.bean.WxPayOrderInfoBean;
import com.ixrorio.tiyu.base.BaseResultBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Paths have no leading slash, so Retrofit resolves them under the "/api/" base URL. A leading
 * slash would drop that prefix and address the host root. Map keys are not checked here, so
 * callers must supply the names the server expects. Methods that return a raw BaseResultBean name
 * no payload type. Several method names differ from their paths: for example, submitAction posts
 * to sportRanking/joinRanking and confirmReceipt posts to appDerivativeGoodsOrder/update, so trace
 * a call by its path.
 */
public interface ApiService {
    // 检测token是否过期
    @GET("gateway/tokenCheck")
    Observable<BaseResultBean> checkToken();

    // 发送验证码
    @POST("user/send")
    Observable<BaseResultBean> sendSmsCode(@Body Map<String, String> map);

    // 手机号快速登录/注册
    @POST("user/saveOrMphoneLogin")
    Observable<BaseResultBean<LoginBean>> codeLogin(@Body Map<String, Object> map);

    // 验证验证码是否正确
    @POST("user/checkCode")
    Observable<BaseResultBean> checkSmsCode(@Body Map<String, String> map);

    // 账号+密码登陆
    @POST("user/passwordLogin")
    Observable<BaseResultBean<LoginBean>> passwordLogin(@Body Map<String, Object> map);

    // 根据id获取用户信息
    @POST("user/getById")
    Observable<BaseResultBean<UserInfoBean>> getUserInfo(@Body Map<String, Object> map);

    // 查询当前用户是否已查看
    @POST("user/queryIsSee")
    Observable<BaseResultBean<LoginBean>> queryIsSee(@Body Map<String, Object> map);

    // 修改密码
    @POST("user/updatePassword")
    Observable<BaseResultBean> updatePassword(@Body Map<String, String> map);

    // 验证手机号
    @POST("user/mphone")
    Observable<BaseResultBean<VerifyPhoneBean>> verifyPhone(@Body Map<String, Object> map);

    // 注册会员
    @POST("user/registerMembership")
    Observable<BaseResultBean> registerMembership(@Body Map<String, String> map);

    // 更新用户信息
    @POST("user/update")
    Observable<BaseResultBean> updateUserInfo(@Body Map<String, Object> map);

    // 获取系统选项（各种枚举）
    @POST("common/getSystemOption")
    Observable<BaseResultBean<GetSystemOptionBean>> getSystemOption(@Body Map<String, String> map);

    // 分享列表
    @POST("share/listAll")
    Observable<BaseResultBean<List<ShareListAllBean>>> getShareListAll(@Body Map<String, String> map);

    // 首页轮播图
    @POST("rotationChart/listAll")
    Observable<BaseResultBean<List<HomeAppBannerListBean>>> getHomeAppBannerList(@Body Map<String, String> map);

    // 查询首页健康统计记录
    @POST("statistics/listHealthRecords")
    Observable<BaseResultBean<List<HomeHealthStatisticsRecordsBean>>> getHomeHealthStatisticsRecords(@Body Map<String, Object> map);

    // 首页专家推荐
    @POST("appSpecialist/listAll")
    Observable<BaseResultBean<List<HomeExpertCardListBean>>> getHomeExpertCardList(@Body Map<String, String> map);

    /***************************商品相关************************************************/

    // 商品分类
    @POST("appGoodsType/listAll")
    Observable<BaseResultBean<List<HomeAppGoodsTypeListBean>>> getHomeAppGoodsTypeList(@Body Map<String, String> map);

    // 商品详情
    @POST("appGoodsInfo/queryGoodsByid")
    Observable<BaseResultBean<OrderGoodsInfoBean>> getOrderGoodsInfo(@Body Map<String, Object> map);

    // 推荐商品列表
    @POST("appGoodsInfo/listRecommend")
    Observable<BaseResultBean<HomeServiceRecommendListBean>> getHomeServiceRecommendList(@Body Map<String, Object> map);

    /***************************数据相关************************************************/
    // 接收日常监测数据
    @POST("dailyMonitor/receive")
    Observable<BaseResultBean> requestDeviceDataSync(@Body Map<String, Object> map);

    // 查询日常监测的最新数据
    @POST("dailyMonitor/getLastDate")
    Observable<BaseResultBean> requestDeviceStatus(@Body Map<String, Object> map);

    // 查询指标参考值
    @GET("targetReference/getValue")
    Observable<BaseResultBean<TargetReferenceValueBean>> getTargetReferenceValue(@QueryMap Map<String, String> map);

    /***************************测评相关************************************************/

    // 最新报名报告和检测信息
    @POST("enroll/lastEnrollAndDetection")
    Observable<BaseResultBean<SportsArchivesReportBean>> getSportsArchivesReport(@Body Map<String, Object> map);

    // 查询最新视力记录
    @POST("enroll/getLastVision")
    Observable<BaseResultBean<EnrollLastVisionBean>> getEnrollLastVision(@Body Map<String, Object> map);

    // 查询报告列表
    @POST("enroll/listReport")
    Observable<BaseResultBean<MyReportListBean>> getMyReportList(@Body Map<String, Object> map);

    // 评估诊断项目列表
    @POST("appUserServicerItemsSet/listAll")
    Observable<BaseResultBean<List<AssessmentDiagnosticItemListBean>>> getAssessmentDiagnosticItemList(@Body Map<String, String> map);

    // 查询用户档案
    @GET("userArchive/queryAppUserArchive")
    Observable<BaseResultBean<UserArchiveReportBean>> getUserArchiveReport(@QueryMap Map<String, String> map);

    /***************************用户服务相关************************************************/

    // 我的服务列表
    @POST("appUserServicerInfo/listAllMy")
    Observable<BaseResultBean<List<MyServiceListBean>>> getServiceList(@Body Map<String, Object> map);

    // 我的课程列表
    @POST("appUserServicerInfo/listMyCourse")
    Observable<BaseResultBean<MyCourseListBean>> getMyCourseList(@Body Map<String, Object> map);

    // 查询课程章节详情
    @GET("appUserServicerInfo/queryCourseDetailByCourseId/{courseId}")
    Observable<BaseResultBean<CourseChapterDetailsListBean>> getChapterDetails(@Path("courseId") int courseId);

    // 查询用户服务详情
    @POST("appUserServicerInfo/getAppUserServicerInfoDetail")
    Observable<BaseResultBean<UserServiceDetailsInfoBean>> getUserServiceDetails(@Body Map<String, Object> map);

    // 根据视频id查询视频详情
    @POST("appUserServicerInfo/queryVideoDetailByVideoIds")
    Observable<BaseResultBean<List<VideoVosListBean>>> getVideoList(@Body Map<String, Object> map);

    // 查询最新的用户服务信息
    @POST("appUserServicerInfo/newId")
    Observable<BaseResultBean<UserServiceInfoBean>> getUserServiceInfo(@Body Map<String, Object> map);

    // 根据订单号查询用户服务信息
    @POST("appUserServicerInfo/getByOrderNo")
    Observable<BaseResultBean<OrderServiceInfoBean>> getOrderServiceInfo(@Body Map<String, String> map);

    // 保存视频观看进度
    @POST("videoProgress/save")
    Observable<BaseResultBean> markChapterStudied(@Body Map<String, Object> map);

    // 查询最近观看的课程
    @POST("videoProgress/lastList")
    Observable<BaseResultBean<MyCourseListBean>> listLastVideoProgress(@Body Map<String, Object> map);

    // 查询服务商信息
    @POST("appServiceProvider/getById")
    Observable<BaseResultBean<ServiceProviderInfoBean>> getServiceProviderInfo(@Body Map<String, String> map);

    // 查询门店信息
    @POST("appStoreInfo/getById")
    Observable<BaseResultBean<StoreInfoBean>> getStoreInfo(@Body Map<String, String> map);

    /***************************订单相关************************************************/

    // 退换货理由
    @POST("appRefundInfo/remark/list")
    Observable<BaseResultBean<List<RefundReasonListBean>>> getRefundReasonList(@Body Map<String, String> map);

    // 创建衍生商品订单
    @POST("appDerivativeGoodsOrder/createOrder")
    Observable<BaseResultBean<CreateOrderInfoBean>> createOrder(@Body Map<String, Object> map);

    // 修改衍生商品订单
    @POST("appDerivativeGoodsOrder/update")
    Observable<BaseResultBean> confirmReceipt(@Body Map<String, Object> map);

    // 根据订单号修改衍生品订单
    @POST("appDerivativeGoodsOrder/updateByOrderNo")
    Observable<BaseResultBean> submitOrder(@Body Map<String, String> map);

    // 查询用户的衍生品订单
    @POST("appDerivativeGoodsOrder/queryAll")
    Observable<BaseResultBean<OrderListBean>> getOrderList(@Body Map<String, Object> map);

    // 根据订单号，支付衍生品
    @POST("appDerivativeGoodsOrder/orderPay")
    Observable<BaseResultBean<WxPayOrderInfoBean>> getWxPayOrderInfo(@Body Map<String, Object> map);

    // 取消衍生品订单
    @POST("appDerivativeGoodsOrder/cancelOrder")
    Observable<BaseResultBean> cancelOrder(@Body Map<String, Object> map);

    // 衍生品订单申请退款
    @POST("appRefundInfo/apply")
    Observable<BaseResultBean> applyRefund(@Body Map<String, String> map);

    // 申请注销账号
    @POST("appUserLogoutRecord/save")
    Observable<BaseResultBean> saveLogoutRecord(@Body Map<String, String> map);

    /***************************排行榜相关************************************************/
    // 查询单位排行榜
    @GET("sportRanking/listRankingManage")
    Observable<BaseResultBean<List<OrganizationRankListBean>>> getOrganizationRankList();

    // 分页查询运动排行榜
    @POST("sportRanking/listByPage")
    Observable<BaseResultBean<SportsRankingListBean>> getSportsRankingList(@Body Map<String, Object> map);

    // 查询个人运动排行信息
    @GET("sportRanking/queryAllSportInfo")
    Observable<BaseResultBean<UserSportRankInfoBean>> getUserSportRankInfo();

    // 加入排行榜
    @POST("sportRanking/joinRanking")
    Observable<BaseResultBean> submitAction(@Body Map<String, Object> map);

    // 退出排行榜
    @POST("sportRanking/quitRanking")
    Observable<BaseResultBean> submitStatus(@Body Map<String, Object> map);

    /***************************服务配置相关************************************************/
    // 查询配置的相关服务
    @POST("appUserServiceConfigureServices/listAll")
    Observable<BaseResultBean<List<MyOfflineServiceListBean>>> getOfflineServiceList(@Body Map<String, String> map);

    // 修改用户配置的服务信息
    @POST("appUserServiceConfigureServices/update")
    Observable<BaseResultBean> updateUserServiceConfigure(@Body Map<String, Object> map);

    // 根据userServicerInfoId修改服务配置信息
    @POST("appUserServiceConfigureServices/updateByUserServicerInfoId")
    Observable<BaseResultBean> updateUserServiceConfigureByInfoId(@Body Map<String, Object> map);

    // 根据userServicerInfoId查询配置的服务信息
    @POST("appUserServiceConfigureServices/getByUserServicerInfoId")
    Observable<BaseResultBean<UserServiceStoreInfoBean>> getUserServiceStoreInfo(@Body Map<String, String> map);

    /***************************消息中心相关************************************************/
    // 查询消息列表
    @POST("messages/list")
    Observable<BaseResultBean<ServiceRemindMessageListBean>> getRemindMessageList(@Body Map<String, Object> map);

    // 批量标记已读
    @POST("messages/saveBatchead")
    Observable<BaseResultBean> clearRemindMessages(@Body Map<String, Object> map);

    // 标记已读
    @POST("messages/saveread")
    Observable<BaseResultBean> markRemindRead(@Body Map<String, Object> map);

    // 删除消息
    @POST("messages/myremove")
    Observable<BaseResultBean> deleteRemindMessage(@Body Map<String, Object> map);

    // 统计未读消息
    @POST("messages/countweidu")
    Observable<BaseResultBean> countUnreadMessages(@Body Map<String, Object> map);

    /***************************团队相关************************************************/
    // 根据发起人id查询团队列表
    @GET("team/listBySponsorId/{sponsorId}")
    Observable<BaseResultBean<List<UserGroupListBean>>> getUserGroupList(@Path("sponsorId") int sponsorId);

    // 查询成员列表
    @POST("member/list")
    Observable<BaseResultBean<MyGroupListBean>> getMyGroupList(@Body Map<String, Object> map);

    // 移除成员
    @GET("member/removeMember/{memberId}")
    Observable<BaseResultBean> quitGroup(@Path("memberId") int memberId);

    /***************************地址相关************************************************/
    // 查询用户的所有地址
    @POST("appUserAddressInfo/list")
    Observable<BaseResultBean<MyAddressListBean>> getAddressList(@Body Map<String, Object> map);

    // 增加一个地址
    @POST("appUserAddressInfo/save")
    Observable<BaseResultBean> addAddress(@Body Map<String, Object> map);

    // 根据id修改地址信息
    @POST("appUserAddressInfo/update")
    Observable<BaseResultBean> updateAddress(@Body Map<String, Object> map);

    // 移除地址根据id
    @POST("appUserAddressInfo/remove")
    Observable<BaseResultBean> deleteAddress(@Body Map<String, Object> map);

    /***************************运动处方相关************************************************/
    // 运动处方记录
    @POST("prescriptionRecord/listAll")
    Observable<BaseResultBean<List<ExercisePrescriptionListBean>>> getExercisePrescriptionList(@Body Map<String, Object> map);

    /***************************版本相关************************************************/
    // 获取最新版本信息
    @POST("appVerion/getNew")
    Observable<BaseResultBean<VersionBean>> getVersion(@Body Map<String, String> map);

    // 腾讯云COS临时密钥
    @POST("tencent/getOssToken")
    Observable<BaseResultBean<TencentCOSTokenBean>> getCosToken(@Body Map<String, String> map);

}
