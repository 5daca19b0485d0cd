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

import io.reactivex.g_2;

import java.util.List;
import java.util.Map;

import retrofit2.z.a;
import retrofit2.z.e_2;
import retrofit2.z.l;
import retrofit2.z.p;
import retrofit2.z.r;

public interface ApiService {
    // 检测token是否过期
    @retrofit2.z.e_2("gateway/tokenCheck")
    g_2<BaseResultBean> checkToken();

    // 发送验证码
    @l("user/send")
    g_2<BaseResultBean> sendVerificationCode(@a Map<String, String> map);

    // 手机号快速登录/注册
    @l("user/saveOrMphoneLogin")
    g_2<BaseResultBean<LoginBean>> loginByPhone(@a Map<String, String> map);

    // 验证验证码是否正确
    @l("user/checkCode")
    g_2<BaseResultBean> checkVerificationCode(@a Map<String, String> map);

    // 账号+密码登陆
    @l("user/passwordLogin")
    g_2<BaseResultBean<LoginBean>> loginByPassword(@a Map<String, String> map);

    // 根据id获取用户信息
    @l("user/getById")
    g_2<BaseResultBean<UserInfoBean>> getUserInfo(@a Map<String, String> map);

    // 查询当前用户是否已查看
    @l("user/queryIsSee")
    g_2<BaseResultBean<LoginBean>> queryIsSee(@a Map<String, String> map);

    // 修改密码
    @l("user/updatePassword")
    g_2<BaseResultBean> updatePassword(@a Map<String, String> map);

    // 验证手机号
    @l("user/mphone")
    g_2<BaseResultBean<VerifyPhoneBean>> verifyPhone(@a Map<String, String> map);

    // 注册会员
    @l("user/registerMembership")
    g_2<BaseResultBean> registerMembership(@a Map<String, String> map);

    // 更新用户信息
    @l("user/update")
    g_2<BaseResultBean> updateUser(@a Map<String, String> map);

    // 获取系统选项（各种枚举）
    @l("common/getSystemOption")
    g_2<BaseResultBean<GetSystemOptionBean>> getSystemOption(@a Map<String, String> map);

    // 分享列表
    @l("share/listAll")
    g_2<BaseResultBean<List<ShareListAllBean>>> listShares(@a Map<String, String> map);

    // 首页轮播图
    @l("rotationChart/listAll")
    g_2<BaseResultBean<List<HomeAppBannerListBean>>> listBanners(@a Map<String, String> map);

    // 查询首页健康统计记录
    @l("statistics/listHealthRecords")
    g_2<BaseResultBean<List<HomeHealthStatisticsRecordsBean>>> listHealthRecords(@a Map<String, String> map);

    // 首页专家推荐
    @l("appSpecialist/listAll")
    g_2<BaseResultBean<List<HomeExpertCardListBean>>> listSpecialists(@a Map<String, String> map);

    /***************************商品相关************************************************/

    // 商品分类
    @l("appGoodsType/listAll")
    g_2<BaseResultBean<List<HomeAppGoodsTypeListBean>>> listGoodsTypes(@a Map<String, String> map);

    // 商品详情
    @l("appGoodsInfo/queryGoodsByid")
    g_2<BaseResultBean<OrderGoodsInfoBean>> getGoodsInfo(@a Map<String, String> map);

    // 推荐商品列表
    @l("appGoodsInfo/listRecommend")
    g_2<BaseResultBean<HomeServiceRecommendListBean>> listRecommendGoods(@a Map<String, String> map);

    /***************************数据相关************************************************/
    // 接收日常监测数据
    @l("dailyMonitor/receive")
    g_2<BaseResultBean> receiveMonitorData(@a Map<String, Object> map);

    // 查询日常监测的最新数据
    @l("dailyMonitor/getLastDate")
    g_2<BaseResultBean> getLastMonitorDate(@a Map<String, String> map);

    // 查询指标参考值
    @retrofit2.z.e_2("targetReference/getValue")
    g_2<BaseResultBean<TargetReferenceValueBean>> getTargetReferenceValue(@r Map<String, String> map);

    /***************************测评相关************************************************/

    // 最新报名报告和检测信息
    @l("enroll/lastEnrollAndDetection")
    g_2<BaseResultBean<SportsArchivesReportBean>> getLastEnrollAndDetection(@a Map<String, String> map);

    // 查询最新视力记录
    @l("enroll/getLastVision")
    g_2<BaseResultBean<EnrollLastVisionBean>> getLastVision(@a Map<String, String> map);

    // 查询报告列表
    @l("enroll/listReport")
    g_2<BaseResultBean<MyReportListBean>> listEnrollReports(@a Map<String, String> map);

    // 评估诊断项目列表
    @l("appUserServicerItemsSet/listAll")
    g_2<BaseResultBean<List<AssessmentDiagnosticItemListBean>>> listAssessmentItems(@a Map<String, String> map);

    // 查询用户档案
    @e_2("userArchive/queryAppUserArchive")
    g_2<BaseResultBean<UserArchiveReportBean>> queryUserArchive(@r Map<String, String> map);

    /***************************用户服务相关************************************************/

    // 我的服务列表
    @l("appUserServicerInfo/listAllMy")
    g_2<BaseResultBean<List<MyServiceListBean>>> listMyServices(@a Map<String, String> map);

    // 我的课程列表
    @l("appUserServicerInfo/listMyCourse")
    g_2<BaseResultBean<MyCourseListBean>> listMyCourses(@a Map<String, String> map);

    // 查询课程章节详情
    @e_2("appUserServicerInfo/queryCourseDetailByCourseId/{courseId}")
    g_2<BaseResultBean<CourseChapterDetailsListBean>> getCourseChapterDetails(@p("courseId") int courseId);

    // 查询用户服务详情
    @l("appUserServicerInfo/getAppUserServicerInfoDetail")
    g_2<BaseResultBean<UserServiceDetailsInfoBean>> getUserServiceDetail(@a Map<String, String> map);

    // 根据视频id查询视频详情
    @l("appUserServicerInfo/queryVideoDetailByVideoIds")
    g_2<BaseResultBean<List<VideoVosListBean>>> listVideoDetailsByIds(@a Map<String, String> map);

    // 查询最新的用户服务信息
    @l("appUserServicerInfo/newId")
    g_2<BaseResultBean<UserServiceInfoBean>> getNewUserServiceInfo(@a Map<String, String> map);

    // 根据订单号查询用户服务信息
    @l("appUserServicerInfo/getByOrderNo")
    g_2<BaseResultBean<OrderServiceInfoBean>> getServiceInfoByOrderNo(@a Map<String, String> map);

    // 保存视频观看进度
    @l("videoProgress/save")
    g_2<BaseResultBean> saveVideoProgress(@a Map<String, String> map);

    // 查询最近观看的课程
    @l("videoProgress/lastList")
    g_2<BaseResultBean<MyCourseListBean>> listLastVideoProgress(@a Map<String, String> map);

    // 查询服务商信息
    @l("appServiceProvider/getById")
    g_2<BaseResultBean<ServiceProviderInfoBean>> getServiceProvider(@a Map<String, String> map);

    // 查询门店信息
    @l("appStoreInfo/getById")
    g_2<BaseResultBean<StoreInfoBean>> getStoreInfo(@a Map<String, String> map);

    /***************************订单相关************************************************/

    // 退换货理由
    @l("appRefundInfo/remark/list")
    g_2<BaseResultBean<List<RefundReasonListBean>>> listRefundReasons(@a Map<String, String> map);

    // 创建衍生商品订单
    @l("appDerivativeGoodsOrder/createOrder")
    g_2<BaseResultBean<CreateOrderInfoBean>> createDerivativeOrder(@a Map<String, String> map);

    // 修改衍生商品订单
    @l("appDerivativeGoodsOrder/update")
    g_2<BaseResultBean> updateDerivativeOrder(@a Map<String, String> map);

    // 根据订单号修改衍生品订单
    @l("appDerivativeGoodsOrder/updateByOrderNo")
    g_2<BaseResultBean> updateDerivativeOrderByOrderNo(@a Map<String, String> map);

    // 查询用户的衍生品订单
    @l("appDerivativeGoodsOrder/queryAll")
    g_2<BaseResultBean<OrderListBean>> listDerivativeOrders(@a Map<String, String> map);

    // 根据订单号，支付衍生品
    @l("appDerivativeGoodsOrder/orderPay")
    g_2<BaseResultBean<WxPayOrderInfoBean>> payDerivativeOrder(@a Map<String, String> map);

    // 取消衍生品订单
    @l("appDerivativeGoodsOrder/cancelOrder")
    g_2<BaseResultBean> cancelDerivativeOrder(@a Map<String, String> map);

    // 衍生品订单申请退款
    @l("appRefundInfo/apply")
    g_2<BaseResultBean> applyRefund(@a Map<String, String> map);

    // 申请注销账号
    @l("appUserLogoutRecord/save")
    g_2<BaseResultBean> saveLogoutRecord(@a Map<String, String> map);

    /***************************排行榜相关************************************************/
    // 查询单位排行榜
    @retrofit2.z.e_2("sportRanking/listRankingManage")
    g_2<BaseResultBean<List<OrganizationRankListBean>>> listRankingManage();

    // 分页查询运动排行榜
    @l("sportRanking/listByPage")
    g_2<BaseResultBean<SportsRankingListBean>> listSportRankingPage(@a Map<String, String> map);

    // 查询个人运动排行信息
    @retrofit2.z.e_2("sportRanking/queryAllSportInfo")
    g_2<BaseResultBean<UserSportRankInfoBean>> queryAllSportInfo();

    // 加入排行榜
    @l("sportRanking/joinRanking")
    g_2<BaseResultBean> joinSportRanking(@a Map<String, String> map);

    // 退出排行榜
    @l("sportRanking/quitRanking")
    g_2<BaseResultBean> quitSportRanking(@a Map<String, String> map);

    /***************************服务配置相关************************************************/
    // 查询配置的相关服务
    @l("appUserServiceConfigureServices/listAll")
    g_2<BaseResultBean<List<MyOfflineServiceListBean>>> listOfflineServices(@a Map<String, String> map);

    // 修改用户配置的服务信息
    @l("appUserServiceConfigureServices/update")
    g_2<BaseResultBean> updateUserServiceConfigure(@a Map<String, String> map);

    // 根据userServicerInfoId修改服务配置信息
    @l("appUserServiceConfigureServices/updateByUserServicerInfoId")
    g_2<BaseResultBean> updateUserServiceConfigureByInfoId(@a Map<String, String> map);

    // 根据userServicerInfoId查询配置的服务信息
    @l("appUserServiceConfigureServices/getByUserServicerInfoId")
    g_2<BaseResultBean<UserServiceStoreInfoBean>> getServiceConfigureByUserServicerInfoId(@a Map<String, String> map);

    /***************************消息中心相关************************************************/
    // 查询消息列表
    @l("messages/list")
    g_2<BaseResultBean<ServiceRemindMessageListBean>> listMessages(@a Map<String, String> map);

    // 批量标记已读
    @l("messages/saveBatchead")
    g_2<BaseResultBean> saveBatchReadMessages(@a Map<String, String> map);

    // 标记已读
    @l("messages/saveread")
    g_2<BaseResultBean> saveReadMessages(@a Map<String, String> map);

    // 删除消息
    @l("messages/myremove")
    g_2<BaseResultBean> removeMessages(@a Map<String, String> map);

    // 统计未读消息
    @l("messages/countweidu")
    g_2<BaseResultBean> countUnreadMessages(@a Map<String, String> map);

    /***************************团队相关************************************************/
    // 根据发起人id查询团队列表
    @retrofit2.z.e_2("team/listBySponsorId/{sponsorId}")
    g_2<BaseResultBean<List<UserGroupListBean>>> listGroupsBySponsorId(@p("sponsorId") int sponsorId);

    // 查询成员列表
    @l("member/list")
    g_2<BaseResultBean<MyGroupListBean>> listMembers(@a Map<String, String> map);

    // 移除成员
    @e_2("member/removeMember/{memberId}")
    g_2<BaseResultBean> removeMember(@p("memberId") int memberId);

    /***************************地址相关************************************************/
    // 查询用户的所有地址
    @l("appUserAddressInfo/list")
    g_2<BaseResultBean<MyAddressListBean>> listUserAddresses(@a Map<String, String> map);

    // 增加一个地址
    @l("appUserAddressInfo/save")
    g_2<BaseResultBean> saveUserAddress(@a Map<String, String> map);

    // 根据id修改地址信息
    @l("appUserAddressInfo/update")
    g_2<BaseResultBean> updateUserAddress(@a Map<String, String> map);

    // 移除地址根据id
    @l("appUserAddressInfo/remove")
    g_2<BaseResultBean> removeUserAddress(@a Map<String, String> map);

    /***************************运动处方相关************************************************/
    // 运动处方记录
    @l("prescriptionRecord/listAll")
    g_2<BaseResultBean<List<ExercisePrescriptionListBean>>> listExercisePrescriptions(@a Map<String, String> map);

    /***************************版本相关************************************************/
    // 获取最新版本信息
    @l("appVerion/getNew")
    g_2<BaseResultBean<VersionBean>> getLatestVersion(@a Map<String, String> map);

    // 腾讯云COS临时密钥
    @l("tencent/getOssToken")
    g_2<BaseResultBean<TencentCOSTokenBean>> getOssToken(@a Map<String, String> map);

}
