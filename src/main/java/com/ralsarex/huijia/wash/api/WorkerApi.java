/*
 * Declares the worker-side service calls that ApiClient binds to the worker base URL. They cover
 * cities, catalogs, the order lifecycle and its steps, pictures, payments, bank cards and
 * withdrawals, messages, service areas, menus, map lookups and verification codes. All paths,
 * whether under a/, under v/ or login/after, resolve against that one base URL. {orderId} and
 * {catalogComb} are filled from @Path arguments. The two multipart uploads embed the filename in
 * the @Part name, so each part goes out as field file with the filename image.png or
 * image_order.jpg.
 */
package com.ralsarex.huijia.wash.api;

import okhttp3.RequestBody;

import com.google.gson.JsonObject;
import com.ralsarex.huijia.wash.bean.AddressInfoVO;
import com.ralsarex.huijia.wash.bean.AppMenuVO;
import com.ralsarex.huijia.wash.bean.AppMenuVersionVO;
import com.ralsarex.huijia.wash.bean.BankBean;
import com.ralsarex.huijia.wash.bean.BankCardVO;
import com.ralsarex.huijia.wash.bean.CatalogVO;
import com.ralsarex.huijia.wash.bean.CityVO;
import com.ralsarex.huijia.wash.bean.CompanyPayVO;
import com.ralsarex.huijia.wash.bean.CreateOrderRequestVO;
import com.ralsarex.huijia.wash.bean.CreateOrderResponseVO;
import com.ralsarex.huijia.wash.bean.CustomOrder;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.bean.GaodeGeocodeResult;
import com.ralsarex.huijia.wash.bean.OperatorRecordVoPage;
import com.ralsarex.huijia.wash.bean.OrderDetailVO;
import com.ralsarex.huijia.wash.bean.OrderListPageVO;
import com.ralsarex.huijia.wash.bean.OrderMessageVO;
import com.ralsarex.huijia.wash.bean.PaymentResponseVO;
import com.ralsarex.huijia.wash.bean.PoiResult;
import com.ralsarex.huijia.wash.bean.PushMessagePageVO;
import com.ralsarex.huijia.wash.bean.ServiceVO;
import com.ralsarex.huijia.wash.bean.SignInfoVO;
import com.ralsarex.huijia.wash.bean.ThirdPartyPayVO;
import com.ralsarex.huijia.wash.bean.UploadStepRequestVO;
import com.ralsarex.huijia.wash.bean.User;
import com.ralsarex.huijia.wash.bean.ValetCreatOrderRequestVO;
import com.ralsarex.huijia.wash.bean.WashCalcCardVO;
import com.ralsarex.huijia.wash.bean.WcwDictionaryDetailVO;
import com.ralsarex.huijia.wash.bean.WcwVehicleInspectionVO;
import com.ralsarex.huijia.wash.bean.WorkerAccountVO;
import com.ralsarex.huijia.wash.bean.WorkerVO;
import com.ralsarex.huijia.wash.bean.WorkerValetVO;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 洗车平台服务定义
 */
public interface WorkerApi {

    /**
     * 获取所有服务城市列表
     */
    @GET("a/workercities")
    Call<List<CityVO>> getWorkerCities();

    /**
     * 获取业务服务类别
     */
    @GET("a/serviceCatalogs")
    Call<ArrayList<CatalogVO>> getServiceCatalogs();

    /**
     * 获取所有服务
     */
    @GET("a/services")
    Call<ArrayList<ServiceVO>> getServices();

    /**
     * 根据城市编码获取服务信息
     *
     * @param catalogComb 服务分类编码
     * @param cityCode    城市编码
     * @return 服务信息
     */
    @GET("a/serviceByCity/{catalogComb}")
    Call<ServiceVO> getServicesByCity(@Path("catalogComb") String catalogComb,
                                      @Query("cityCode") String cityCode);

    /**
     * 上传订单步骤
     */
    @POST("v/orders/step")
    Call<Empty> uploadOrderStep(@Body UploadStepRequestVO uploadStep);

    /**
     * 上传图片
     */
    @Multipart
    @POST("v/worker/pictures")
    Call<Empty> uploadWorkerPicture(@Part("file\"; filename=\"image.png") RequestBody image);

    /**
     * 上传订单图片
     */
    @Multipart
    @POST("v/pictures")
    Call<JsonObject> uploadOrderPicture(@Part("file\"; filename=\"image_order.jpg") RequestBody image);

    /**
     * 删除订单步骤
     */
    @DELETE("v/orders/step")
    Call<Empty> deleteOrderStep(@Query("orderId") String orderId, @Query("stepNo") int stepNo);

    /**
     * 开始订单
     */
    @PUT("v/orders/{orderId}/start")
    Call<Empty> startOrder(@Path("orderId") String orderId);

    /**
     * 更新服务状态
     */
    @POST("v/worker/serviceStatus")
    Call<Empty> updateServiceStatus(@Query("serviceStatus") int serviceStatus);



    /**
     * 查询未签合同的订单
     *
     * @return OrderListPageVO 订单列表
     */
    @GET("v/orders/query/unContract")
    Call<OrderListPageVO> listUncontractedOrders(@Query("page") int page,
                                                 @Query("size") int size);

    /**
     * 条件查询多个用户订单
     *
     * @param orderStatus 订单状态
     * @param orderSource 订单来源
     * @param page        页码
     * @param size        每页大小
     */
    @GET("v/orders/query")
    Call<OrderListPageVO> listOrders(@Query("orderStatus") String orderStatus,
                                     @Query("orderSource") String orderSource,
                                     @Query("page") int page,
                                     @Query("size") int size);

    /**
     * 获取签到信息
     */
    @GET("v/worker/signinfo")
    Call<SignInfoVO> getSignInfo();


    /**
     * 提现操作
     */
    @POST("v/account/withdrawCash")
    Call<Empty> withdrawCash(@Query("amount") String amount, @Query("bankAcountId") String bankAcountId);

    /**
     * 绑定银行卡
     */
    @POST("v/account/bindBankCard")
    Call<Empty> bindBankCard(@Query("accountHold") String accountHold, @Query("cardNO") String cardNO,
                             @Query("bankCardType") String bankCardType, @Query("bankName") String bankName,
                             @Query("bankCardNO") String bankCardNO, @Query("openingBank") String openingBank);

    /**
     * 更新银行卡
     */
    @POST("v/account/updateBankCard")
    Call<Empty> updateBankCard(@Query("type") String type, @Query("bandCardId") String bandCardId);

    /**
     * 获取银行卡列表
     */
    @GET("v/account/bankCardQuery")
    Call<ArrayList<BankCardVO>> getBankCards();

    /**
     * 获取银行列表
     */
    @GET("v/account/bankQuery")
    Call<ArrayList<BankBean>> getBanks();

    /**
     * Pages through income records filtered by type. page and size go out unchanged as query
     * values, the same convention used by listOrders and listMessages, so any paging base follows
     * what the server expects.
     */
    @GET("v/account/incomeRecord")
    Call<OperatorRecordVoPage> getIncomeRecords(@Query("type") String type, @Query("page") int page, @Query("size") int size);

    /**
     * 获取消息列表
     */
    @GET("v/message")
    Call<PushMessagePageVO> listMessages(@Query("messageStatus") String messageStatus, @Query("page") int page, @Query("size") int size);

    /**
     * 更新消息状态
     */
    @GET("v/message/updateStatus")
    Call<Empty> updateMessageStatus(@Query("messageIds") String messageIds, @Query("messageStatus") String messageStatus);

    /**
     * 删除消息
     */
    @DELETE("v/message")
    Call<Empty> clearMessages();

    /**
     * 获取版本菜单信息
     */
    @GET("a/menus?source=android")
    Call<AppMenuVO> getMenus(@Query("version") String version, @Query("location") String location);

    /**
     * 获取菜单版本信息
     */
    @GET("a/menus/versions?source=android")
    Call<AppMenuVersionVO> getMenuVersion(@Query("version") String version);

    /**
     * 用企业代缴
     */
    @POST("v/orders/companyPay")
    Call<JsonObject> payByCompany(@Body CompanyPayVO companyPay);

    /**
     * 创建订单
     */
    @POST("v/orders")
    Call<CreateOrderResponseVO> createOrder(@Body CreateOrderRequestVO orderRequest);

    /**
     * 第三方支付
     */
    @POST("v/thirdPayment")
    Call<PaymentResponseVO> payByThirdParty(@Body ThirdPartyPayVO payment);

    /**
     * 退出登录前调用
     */
    @POST("v/logout/before")
    Call<Empty> logoutBefore(@Query("clientId") String clientId);

    /**
     * 获取订单消息信息
     */
    @GET("v/orders/msgInfo")
    Call<OrderMessageVO> getOrderMessage(@Query("orderId") String orderId);

    /**
     * 获取订单状态
     */
    @GET("a/orders/status")
    Call<JsonObject> getOrderStatus(@Query("orderId") String orderId);

    /**
     * 订单代理操作
     */
    @PUT("v/order/agent")
    Call<JsonObject> updateOrderAgent(@Query("phone") String phone, @Query("optType") int optType,
                                      @Query("orderId") String orderId);


    /**
     * 查询工人服务地址列表
     */
    @GET("v/worker/servicearea")
    Call<ArrayList<AddressInfoVO>> getServiceAreas();

    /**
     * 选择地址
     */
    @PUT("v/worker/servicearea")
    Call<Empty> selectServiceArea(@Query("AddressId") String addressId);

    /**
     * 删除地址
     */
    @DELETE("v/worker/servicearea")
    Call<Empty> deleteAddress(@Query("AddressId") String addressId);

    /**
     * 添加地址
     */
    @POST("v/worker/servicearea")
    Call<Empty> addServiceArea(@Query("provinceCode") String provinceCode,
                               @Query("cityCode") String cityCode,
                               @Query("distinctCode") String distinctCode,
                               @Query("address") String address,
                               @Query("lng") String lng,
                               @Query("lat") String lat,
                               @Query("originType") String originType);

    /**
     * 账户信息查询
     */
    @GET("v/account/findWorkerAccount")
    Call<WorkerAccountVO> getWorkerAccount();

    /**
     * 获取提现规则
     */
    @GET("v/account/withdrawRule")
    Call<JsonObject> getWithdrawRule();

    /**
     * 登录后调用
     *
     * @param versionNo  版本信息
     * @param clientId 客户端id
     */
    @POST("login/after")
    Call<User> loginAfter(@Query("sign") String sign, @Query("versionNo") String versionNo, @Query("clientId") String clientId);

    /**
     * 获取状态配置
     */
    @GET("v/config/statusConfig")
    Call<JsonObject> getStatusConfig(@Query("cityCode") String cityCode);

    /**
     * 获取邀请码
     */
    @GET("v/inviteCode/get")
    Call<JsonObject> getInviteCode();

    /**
     * 逆地址解析
     * @param location    经纬度坐标
     * @param extensions  返回结果控制
     */
    @GET("a/gdmap/regeo/result")
    Call<GaodeGeocodeResult> reverseGeocode(@Query("location") String location,
                                            @Query("extensions") String extensions);

    /**
     * 逆地址解析
     * @param location    经纬度坐标
     */
    @GET("a/gdmap/regeo/result")
    Call<GaodeGeocodeResult> reverseGeocodeByLocation(@Query("location") String location);

    /**
     * 搜索POI
     */
    @GET("a/gdmap/key/result")
    Call<PoiResult> searchPoi(@Query("keywords") String keywords,
                              @Query("city") String cityCode,
                              @Query("extensions") String extensions);

    /**
     * 代客洗车创建订单
     * @return CustomOrder    订单实体
     */
    @POST("v/valetOrderForApp")
    Call<CustomOrder> createValetOrder(@Body ValetCreatOrderRequestVO valetCreatOrderRequest);

    /**
     * 获得车卡信息
     */
    @GET("a/card/info")
    Call<WashCalcCardVO> getCardInfo(@Query("token") String token);

    /**
     * 车卡支付
     */
    @POST("v/card/c2pay")
    Call<Empty> payByCard(@Query("token") String token);

    /**
     * 查询车检项目
     */
    @GET("v/inspection/queryByCityCode")
    Call<ArrayList<WcwDictionaryDetailVO>> queryInspectionItems();

    /**
     * 添加工人
     */
    @POST("a/addworker")
    Call<Empty> addWorker(@Body WorkerVO worker);

    /**
     * 提交车检信息
     */
    @POST("v/inspection/insert")
    Call<Empty> insertVehicleInspection(@Body WcwVehicleInspectionVO workerVehicleInspection);

    /**
     * 获取图形验证码
     */
    @GET("a/graphCode")
    Call<byte[]> getGraphCode();

    /**
     * 校验图形验证码
     */
    @GET("a/checkCode")
    Call<Empty> checkGraphCode(@Query("phone") String phone, @Query("graphCode") String graphCode);

    /**
     * 获取服务编码
     *
     * @param cityCode 城市编码
     */
    @GET("a/orders/product")
    Call<ArrayList<WorkerValetVO>> getProducts(@Query("cityCode") String cityCode);

    /**
     * 获取支付宝支付信息
     */
    @GET("v/alipay")
    Call<JsonObject> getAlipayInfo(@Query("orderId") String orderId);

    /**
     * 微信支付加签
     */
    @POST("v/wxpay")
    Call<JsonObject> payByWechat(@Body ThirdPartyPayVO pay);

    /**
     * 合同签订
     */
    @PUT("v/orders/{orderId}/contract")
    Call<Empty> signContract(@Path("orderId") String id);

    /**
     * 获取未读消息数
     */
    @GET("v/message/unread")
    Call<JsonObject> getUnreadCount();

    @GET("v/orders/{orderId}/detail")
    Call<OrderDetailVO> getOrderDetail(@Path("orderId") String orderId);

    /**
     * The PUT counterpart of startOrder on the /end sub-path of the same order. Neither call sends
     * a body, and both return Empty, so the caller judges the outcome from the response alone.
     */
    @PUT("v/orders/{orderId}/end")
    Call<Empty> endOrder(@Path("orderId") String orderId);

}
