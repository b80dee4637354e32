/*
 * Declares the account calls that ApiClient binds to its main base URL: password and nickname
 * changes, a ticket-based login in three steps, graph-code images, phone verification and change,
 * SMS codes, registration and password reset. Every method returns a Call that does nothing until
 * the caller executes or enqueues it. Several calls attach appId and appKey as fixed @Headers.
 * registerUser instead takes those two values as per-call header arguments.
 */
package com.ralsarex.huijia.wash.api;

import com.google.gson.JsonObject;
import com.ralsarex.huijia.wash.bean.CodeMessage;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.bean.UserInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountApi {

    @Headers({
            "appId:YOUR_APP_ID",
            "appKey:YOUR_APP_KEY"
    })
    @POST("portal/rest/userInfo/modifyPassword" + "?isajax=true")
    Call<Empty> modifyPassword(@Query("userId") String userId, @Query("oldPassword") String oldPassword,
                        @Query("newPassword") String newPassword);

    /**
     * Uses the same fixed header pair and query-only style as modifyPassword, so the request body
     * stays empty.
     */
    @Headers({
            "appId:YOUR_APP_ID",
            "appKey:YOUR_APP_KEY"
    })
    @POST("portal/rest/userInfo/modifyNickname" + "?isajax=true")
    Call<Empty> modifyNickname(@Query("userId") String userId, @Query("nickname") String nickname);

    /**
     * 第一步：申请登录票据 ticket
     */
    @GET("getLoginTicket" + "?isajax=true&appId=YOUR_APP_ID")
    Call<CodeMessage> getLoginTicket();

    /**
     * 第二步：回填登录信息
     */
    @FormUrlEncoded
    @POST("loginRemote" + "?isajax=true&target=none&appId=YOUR_APP_ID")
    Call<CodeMessage> loginRemote(@Query("loginModeType") String loginModeType, @Query("lt") String uuid, @Query("username")
    String username, @Field("password") String pwd);


    /**
     * Both graph-code fetches declare a raw byte[] result and add the isInputStrem header. They
     * differ only in the rest and outward path prefixes.
     */
    @GET("portal/rest/getGraphCode")
    @Headers("isInputStrem:true")
    Call<byte[]> getRestGraphCode();

    @GET("portal/outward/getGraphCode")
    @Headers("isInputStrem:true")
    Call<byte[]> getGraphCodeImage();

    /**
     * verifyPhone and changePhone both send the old and new number. This one adds the graph code
     * typed by the user, while changePhone carries a verification code instead.
     */
    @Headers({
            "appId:YOUR_APP_ID",
            "appKey:YOUR_APP_KEY"
    })
    @POST("portal/rest/phone/verify" + "?isajax=true")
    Call<Empty> verifyPhone(@Query("oldPhone") String oldPhone, @Query("newPhone") String newPhone, @Query
            ("graphCode") String graphCode);

    @Headers({
            "appId:YOUR_APP_ID",
            "appKey:YOUR_APP_KEY"
    })
    @POST("portal/rest/phone/change"
            + "?isajax=true")
    Call<Empty> changePhone(@Query("oldPhone") String oldPhone, @Query("newPhone") String newPhone, @Query
            ("verificationCode") String verifyCode);

    /**
     * verificationCodeType is forwarded unchanged. validateSmsCode below takes the same phone and
     * type pair together with the received code.
     */
    @Headers({
            "appId:YOUR_APP_ID",
            "appKey:YOUR_APP_KEY"
    })
    @POST("portal/outward/sendSmsCode"
            + "?isajax=true")
    Call<Empty> sendSmsCode(@Query("phone") String phone, @Query("verificationCodeType") String type, @Query
            ("graphCode") String graphCode);

    /**
     * Unlike most calls here, it has no isajax=true flag. It returns an untyped JsonObject, so the
     * caller reads the fields itself. tokenFlag and certificateType are passed through as given.
     */
    @Headers({
            "appId:YOUR_APP_ID",
            "appKey:YOUR_APP_KEY"
    })
    @POST("portal/outward/validateSmsCode")
    Call<JsonObject> validateSmsCode(@Query("phone") String phone, @Query("verificationCodeType") String type, @Query
            ("verificationCode") String verifyCode, @Query("tokenFlag") String tokenFlag, @Query
                                             ("certificateType") String certificateType);


    /**
     * This is the only call in the interface with a body. The UserInfo is serialized by the
     * client's converter. Its appId and appKey come from the caller rather than from fixed
     * headers.
     */
    @POST("portal/outward/userRegist")
    Call<UserInfo> registerUser(@Query("phone") String phone,
                                    @Query("verificationCode") String verifyCode,
                                    @Body UserInfo user,
                                    @Header("appId") String appId,
                                    @Header("appKey") String appKey);

    /**
     * Like validateSmsCode, this call carries no isajax flag. The new password is sent in the
     * query string next to the SMS code.
     */
    @Headers({
            "appId:YOUR_APP_ID",
            "appKey:YOUR_APP_KEY"
    })
    @POST("portal/outward/resetPassword")
    Call<JsonObject> resetPassword(@Query("phone") String phone,
                                       @Query("password") String password,
                                       @Query("verificationCode") String verifyCode);

    /**
     * 第三步：登录
     */
    @FormUrlEncoded
    @POST("login")
    Call<CodeMessage> login(@Field("username") String username, @Field("password") String pwd, @Field
            ("authcode") String authcode);

}
