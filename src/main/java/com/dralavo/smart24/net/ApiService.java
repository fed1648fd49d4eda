/*
 * Declares every server endpoint as a Retrofit method that returns an RxJava Observable, which
 * ApiManager turns into a working implementation with Gson parsing the JSON reply. POST methods
 * are form-encoded, so their @Field arguments travel in the request body, while GET methods put
 * their @Query arguments into the URL. Each Observable sends its request when it is subscribed,
 * and again on every further subscription. Primitive parameters can never be null, so they are
 * always sent.
 */
package com.dralavo.smart24.net;

import com.dralavo.smart24.model.api.ActiveServices;
import com.dralavo.smart24.model.api.AllServices;
import com.dralavo.smart24.model.api.BuyUrl;
import com.dralavo.smart24.model.api.MessageResponse;
import com.dralavo.smart24.model.api.NewsResponse;
import com.dralavo.smart24.model.api.NotificationsResponseData;
import com.dralavo.smart24.model.api.PersonResponseBody;
import com.dralavo.smart24.model.api.Response;
import com.dralavo.smart24.model.api.SendMessageResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The server's API as Retrofit sees it. Paths are relative to the base_url resource. A null
 * argument leaves its field or query parameter out of the request.
 */
public interface ApiService {

    /**
     * A form POST keeps the password out of the URL. With otp null the form carries only telephone
     * and password, and the retry adds the code under the same field name.
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<PersonResponseBody> login(@Field("telephone") String phone,
                                         @Field("password") String password,
                                         @Field("otp") String smsCode);

    /**
     * This has the same reply type as login, so both sign-in paths end with the same person body.
     * ApiManager passes telephone and otp through unchanged.
     */
    @FormUrlEncoded
    @POST("api/login/social")
    Observable<PersonResponseBody> loginSocial(@Field("avatar") String avatarUrl,
                                               @Field("name") String name,
                                               @Field("network") String network,
                                               @Field("social_id") String socialId,
                                               @Field("telephone") String phone,
                                               @Field("otp") String smsCode);

    /**
     * ApiManager fills all seven fields from one PersonResponse, and a null user_photo or otp
     * drops that field from the form.
     */
    @FormUrlEncoded
    @POST("api/register")
    Observable<Response> register(@Field("name") String name,
                                  @Field("surname") String surname,
                                  @Field("telephone") String telephone,
                                  @Field("password") String password,
                                  @Field("password_confirmation") String passwordConfirm,
                                  @Field("user_photo") String userPhoto,
                                  @Field("otp") String otp);

    @FormUrlEncoded
    @POST("api/register/check-code")
    Observable<Response> checkCode(@Field("telephone") String telephone,
                                   @Field("otp") String smsCode);

    /**
     * Requesting a code and checking it share this path; the two requests differ only in whether
     * the otp field is present.
     */
    @FormUrlEncoded
    @POST("api/password")
    Observable<Response> sendPassword(@Field("telephone") String phone,
                                      @Field("otp") String code);

    @GET("api/user")
    Observable<PersonResponseBody> getUserInfo(@Query("uid") String uid);

    /**
     * Every edit sends the whole profile, not just the changed values, and ApiManager reads all
     * five profile fields from one PersonResponse.
     */
    @FormUrlEncoded
    @POST("api/user/edit")
    Observable<PersonResponseBody> editAccount(@Field("uid") String uid,
                                               @Field("name") String name,
                                               @Field("surname") String surname,
                                               @Field("telephone") String telephone,
                                               @Field("user_photo") String userPhoto,
                                               @Field("password") String password,
                                               @Field("otp") String smsPin);

    @GET("api/services/active")
    Observable<ActiveServices> getServices(@Query("uid") String uid);

    /**
     * Because pro_type is a primitive int, it is always in the query, even when the caller passes
     * 0.
     */
    @GET("api/services/all")
    Observable<AllServices> getAllService(@Query("uid") String uid,
                                          @Query("pro_type") int proType);

    /**
     * Retrofit writes the boolean into the form as the text true or false.
     */
    @FormUrlEncoded
    @POST("api/services/prolong")
    Observable<Response> prolongService(@Field("uid") String uid,
                                        @Field("service_id") String serviceId,
                                        @Field("auto_prolong") boolean autoProlong);

    @FormUrlEncoded
    @POST("api/card/activate")
    Observable<Response> activateCard(@Field("uid") String uid,
                                      @Field("code") String code);

    /**
     * One query parameter carries both kinds of id, and recurrent is written as true or false.
     */
    @GET("api/buy-url")
    Observable<BuyUrl> getBuyUrl(@Query("id") String serviceOrProgramId,
                                 @Query("uid") String uid,
                                 @Query("recurrent") boolean recurrent);

    @GET("api/notifications")
    Observable<NotificationsResponseData> getNotifications(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("api/notifications/read")
    Observable<Response> readNotification(@Field("id") long id);

    @FormUrlEncoded
    @POST("api/notifications/delete")
    Observable<Response> deleteNotification(@Field("id") long id);

    @GET("api/news")
    Observable<NewsResponse> getNews(@Query("uid") String uid,
                                     @Query("density") int density);

    /**
     * The page is a boxed Long so that ApiManager's no-argument overload can pass null and leave
     * page out of the query entirely.
     */
    @GET("api/chat/messages")
    Observable<MessageResponse> getAllDialogs(@Query("page") Long page);

    /**
     * Because is_video is an int, it is sent as digits rather than true or false. dialog_id is
     * always present because it is primitive.
     */
    @FormUrlEncoded
    @POST("api/chat/send")
    Observable<SendMessageResponse> sendMessage(@Field("uid") String uid,
                                                @Field("message") String text,
                                                @Field("dialog_id") long dialogId,
                                                @Field("is_video") int isVideo);

    /**
     * The base64 text is form-encoded, so its plus, slash and equals signs are percent-escaped in
     * the body. A large photo makes one large field.
     */
    @FormUrlEncoded
    @POST("api/chat/image")
    Observable<SendMessageResponse> sendImage(@Field("uid") String uid,
                                              @Field("image") String base64Jpeg,
                                              @Field("dialog_id") long dialogId);

    /**
     * rating and comment are dropped from the form when they are null.
     */
    @FormUrlEncoded
    @POST("api/chat/close")
    Observable<Response> closeDialog(@Field("uid") String uid,
                                     @Field("dialog_id") long dialogId,
                                     @Field("rating") String rating,
                                     @Field("comment") String comment);

    @FormUrlEncoded
    @POST("api/callback")
    Observable<Response> getCallBackCall(@Field("uid") String uid,
                                         @Field("pro_type") int proType,
                                         @Field("provider") String provider,
                                         @Field("phone") String phone,
                                         @Field("name") String name,
                                         @Field("time_from") String timeFrom,
                                         @Field("time_to") String timeTo);
}
