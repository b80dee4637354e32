/*
 * Retrofit endpoint declarations for the wash flow: checking a phone number, reading and adding a
 * user's cars, fetching bookable times, listing the companies for an order, adding an address and
 * uploading evaluation images. Query parameters are appended to the relative paths. Request bodies
 * go through whichever converter the Retrofit instance registers. Replies without a dedicated bean
 * come back as Gson JsonObject or JsonArray.
 */
package com.ralsarex.huijia.wash.api;

import okhttp3.RequestBody;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralsarex.huijia.wash.bean.AddUserAutoVO;
import com.ralsarex.huijia.wash.bean.AddressVO;
import com.ralsarex.huijia.wash.bean.PhoneCheckVO;
import com.ralsarex.huijia.wash.bean.UserAutoVO;
import com.ralsarex.huijia.wash.bean.WcwAppointmentTime;
import com.ralsarex.huijia.wash.bean.WcwCompany;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface WashApi {

    // 检测手机号
    @GET("a/phoneCheck")
    Call<PhoneCheckVO> checkPhone(@Query("phone") String phone);

    // 查询用户的洗车车辆
    @GET("a/user/valetCars")
    Call<ArrayList<UserAutoVO>> getUserAutos(@Query("userId") String userId);

    // 添加用户车辆
    @POST("a/user/valetCar")
    Call<JsonObject> addUserAuto(@Body AddUserAutoVO userAuto);

    // 获取可预约的洗车时间
    @GET("a/AppointmentTimeWithCatalog")
    Call<ArrayList<WcwAppointmentTime>> getAppointmentTimes(
            @Query("catalogId") String catalogId, @Query("productId") String productId);

    // 获取订单对应的洗车公司，一个或多个
    @GET("a/valet")
    Call<ArrayList<WcwCompany>> getCompanies(@Query("orderId") String orderId);

    // 添加洗车地址
    @POST("a/user/valetAddressForApp")
    Call<JsonObject> addValetAddress(@Body AddressVO address);

    // 评价图片上传
    @Multipart
    @POST("v/orders/uploadEvaluateAttachment")
    Call<JsonArray> uploadEvaluateAttachment(@PartMap Map<String, RequestBody> args);


}
