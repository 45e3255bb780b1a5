/*
 * Declares the Retrofit contract for the app's backend: each method maps to one relative URL,
 * resolved against the base URL of whatever Retrofit instance creates it, and returns an RxJava 1
 * Observable. That Observable emits the decoded response wrapped in HttpResult. Requests are sent
 * only when a caller subscribes, so nothing here runs on its own. Bodies use three encodings: form
 * fields, multipart parts, or a @Body object serialized by the Retrofit instance's converter. Most
 * methods take the session token as an argument on every call, because this interface keeps no
 * state between calls.
 */
package com.live.vipabc.network;

import com.live.vipabc.entity.ActiveBody;
import com.live.vipabc.entity.Audiences;
import com.live.vipabc.entity.BalanceResult;
import com.live.vipabc.entity.Banner;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.entity.Channel;
import com.live.vipabc.entity.ChargeRecord;
import com.live.vipabc.entity.Column;
import com.live.vipabc.entity.Course;
import com.live.vipabc.entity.CourseDetailResponse;
import com.live.vipabc.entity.DeviceBody;
import com.live.vipabc.entity.EImSignature;
import com.live.vipabc.entity.ERecordKey;
import com.live.vipabc.entity.FansRankData;
import com.live.vipabc.entity.FeedbackItem;
import com.live.vipabc.entity.ForbiddenResult;
import com.live.vipabc.entity.GagBody;
import com.live.vipabc.entity.Gift;
import com.live.vipabc.entity.HeartBeatResult;
import com.live.vipabc.entity.HotUpdateResult;
import com.live.vipabc.entity.IHomeItem;
import com.live.vipabc.entity.Interact;
import com.live.vipabc.entity.IsSubscription;
import com.live.vipabc.entity.LessonInfo;
import com.live.vipabc.entity.Live;
import com.live.vipabc.entity.LiveConfig;
import com.live.vipabc.entity.LiveCountData;
import com.live.vipabc.entity.LiveCreateFeedBack;
import com.live.vipabc.entity.LiveEndInfo;
import com.live.vipabc.entity.LoginResult;
import com.live.vipabc.entity.PaymentInfo;
import com.live.vipabc.entity.PhoneExist;
import com.live.vipabc.entity.PlanItem;
import com.live.vipabc.entity.PreSeleTagList;
import com.live.vipabc.entity.ProfileResult;
import com.live.vipabc.entity.RelatedItem;
import com.live.vipabc.entity.Relationship;
import com.live.vipabc.entity.RoomIdResult;
import com.live.vipabc.entity.SplashScreenResult;
import com.live.vipabc.entity.SubscriptionBody;
import com.live.vipabc.entity.TimingLessonResponse;
import com.live.vipabc.entity.TrackBody;
import com.live.vipabc.entity.VRankResult;
import com.live.vipabc.entity.VoteResult;
import com.live.vipabc.module.apply.data.DataApplicationId;
import com.live.vipabc.module.apply.data.DataApplyHostStatus;
import com.live.vipabc.module.apply.data.DataApplyProfile;
import com.live.vipabc.module.apply.data.DataBaseInfo;
import com.live.vipabc.module.apply.data.DataCommitSkillItem;
import com.live.vipabc.module.apply.data.DataImageUrl;
import com.live.vipabc.module.apply.data.DataLifePhoto;
import com.live.vipabc.module.apply.data.DataSelectedSkillList;
import com.live.vipabc.module.apply.data.DataSkillItem;
import com.live.vipabc.module.course.data.EvaluateLesson;
import com.live.vipabc.module.course.data.EvaluateLessonBody;
import com.live.vipabc.module.course.data.LessonListItem;
import com.live.vipabc.module.message.data.DataRelationListItem;
import com.live.vipabc.pay.data.PayAliBody;
import com.live.vipabc.pay.data.PayParameter;
import com.live.vipabc.pay.wx.WXParameter;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit.create builds the implementation as a proxy, so every method must carry exactly one
 * HTTP-method annotation, and its parameters must each carry one Retrofit parameter annotation, or
 * creation or invocation fails.
 */
public interface IVLiveService {

    @FormUrlEncoded
    @POST("users/phone/send_verification_code")
    Observable<HttpResult<BaseResult>> getVcode(@Field
                                                        ("nationCode") String nationCode, @Field("mobilePhone") String mobilePhone);

    /**
     * Uses the same nationCode and mobilePhone keys as getVcode, so the phone pair that requested
     * the code must be passed unchanged here for the code to match it.
     */
    @FormUrlEncoded
    @POST("users/phone/verifycode_login")
    Observable<HttpResult<LoginResult>> vCodeLogin(@Field("nationCode") String nationCode,
                                                   @Field("mobilePhone") String mobilePhone,
                                                   @Field("verificationCode") String verificationCode);

    @GET("users/phone/exist")
    Observable<HttpResult<PhoneExist>> isPhoneExist(@Query("nationCode") String nationCode, @Query("mobilePhone")
            String mobilePhone);

    /**
     * Same field layout as vCodeLogin, with the password field in place of the verification code;
     * both decode into LoginResult.
     */
    @FormUrlEncoded
    @POST("users/phone/password_login")
    Observable<HttpResult<LoginResult>> pwdLogin(@Field("nationCode") String nationCode,
                                                 @Field("mobilePhone") String mobilePhone,
                                                 @Field("password") String password);

    /**
     * Both values are query parameters; userId is a String here while several list calls below
     * take it as a long.
     */
    @GET("users/get_base_info")
    Observable<HttpResult<ProfileResult>> getBaseInfo(@Query("token") String token, @Query("userId") String userId);

    /**
     * All five third-party values are plain form fields; gender is sent as a String, so its
     * encoding is up to the caller.
     */
    @FormUrlEncoded
    @POST("users/thirdparty/login")
    Observable<HttpResult<LoginResult>> thirdPartyLogin(@Field("thirdpartyPlatform") String thirdpartyPlatform,
                                                        @Field("thirdpartyAccount") String thirdpartyAccount,
                                                        @Field("thirdpartyIconUrl") String thirdpartyIconUrl,
                                                        @Field("gender") String gender,
                                                        @Field("nickName") String nickName);

    /**
     * Sends the same three fields as vCodeLogin but to the registration path, and also yields a
     * LoginResult.
     */
    @FormUrlEncoded
    @POST("users/phone/register")
    Observable<HttpResult<LoginResult>> register(@Field("nationCode") String nationCode,
                                                 @Field("mobilePhone") String mobilePhone,
                                                 @Field("verificationCode") String verificationCode);

    /**
     * Checks a code against the phone pair and returns only a BaseResult, with no LoginResult, so
     * it can run before register or bindPhone.
     */
    @FormUrlEncoded
    @POST("users/phone/check_verification_code")
    Observable<HttpResult<BaseResult>> verifyVericode(@Field("nationCode") String nationCode,
                                                      @Field("mobilePhone") String mobilePhone,
                                                      @Field("verificationCode") String verificationCode);

    /**
     * Only the token is sent; the signature comes back in EImSignature.
     */
    @GET("tencent/signature")
    Observable<HttpResult<EImSignature>> tencentSignature(@Query("token") String token);


    @POST("key/record/create")
    Observable<HttpResult<ERecordKey>> getRecordKey(@Query("token") String token,@Query("roomId")String roomId);

    @GET("money/user/balance")
    Observable<HttpResult<BalanceResult>> getBalance(@Query("token") String token);

    /**
     * Paging ints are written into the query as decimal text, for example pageSize 20 and pageNum
     * 2 give pageSize=20&pageNum=2.
     */
    @GET("money/payment/list")
    Observable<HttpResult<ListResult<ChargeRecord>>> getChargeRecord(@Query("token") String token,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("pageNum") int pageNum);

    /**
     * Unlike most calls, the token goes in the form body rather than the query string.
     */
    @FormUrlEncoded
    @POST("users/logout")
    Observable<HttpResult<BaseResult>> logout(@Field("token") String token);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/feedback/save")
    Observable<HttpResult<BaseResult>> postFeedback(@Query("token") String token, @Body FeedbackItem feedbackItem);

    /**
     * Same JSON pattern as postFeedback: token in the query, DeviceBody as the serialized body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("users/device_info/collection")
    Observable<HttpResult<BaseResult>> postDevInfo(@Query("token") String token,
                                                   @Body DeviceBody deviceBody);

    /**
     * userId is a long; Retrofit calls toString on it, so 42L is sent as userId=42.
     */
    @GET("users/fans/list")
    Observable<HttpResult<ListResult<DataRelationListItem>>> getFansList(@Query("token") String token,
                                                                         @Query("userId") long userId,
                                                                         @Query("pageSize") int pageSize,
                                                                         @Query("pageNum") int pageNum);


    /**
     * The user id is sent under the query key uID, not userId as in the fans and follow lists.
     */
    @GET("users/blacklist/list")
    Observable<HttpResult<ListResult<DataRelationListItem>>> getBlackList(@Query("token") String token,
                                                                          @Query("uID") long userId,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("pageNum") int pageNum);

    /**
     * Same parameters and result type as getFansList, differing only in path, so both can fill the
     * same DataRelationListItem list UI.
     */
    @GET("users/stars/list")
    Observable<HttpResult<ListResult<DataRelationListItem>>> getFollowList(@Query("token") String token,
                                                                           @Query("userId") long userId,
                                                                           @Query("pageSize") int pageSize,
                                                                           @Query("pageNum") int pageNum);


    /**
     * The avatar part has no name in its annotation, so the MultipartBody.Part passed in must
     * already carry its own form-data name and file name; the named parts are RequestBody values
     * the caller builds.
     */
    @Multipart
    @POST("users/profile/base")
    Observable<HttpResult<BaseResult>> compltProf(@Part("description") RequestBody description,
                                                  @Part("token") RequestBody token,
                                                  @Part MultipartBody.Part avatars,
                                                  @Part("gender") RequestBody gender,
                                                  @Part("nickName") RequestBody nickName);

    /**
     * Posts to the same profile path as compltProf with only description, token and the image
     * part, so the remaining profile fields are left out of the request.
     */
    @Multipart
    @POST("users/profile/base")
    Observable<HttpResult<BaseResult>> uploadHead(@Part("description") RequestBody description,
                                                  @Part("token") RequestBody token,
                                                  @Part MultipartBody.Part head);

    /**
     * Same path again with just the nickName part alongside description and token.
     */
    @Multipart
    @POST("users/profile/base")
    Observable<HttpResult<BaseResult>> modifyNick(@Part("description") RequestBody description,
                                                  @Part("token") RequestBody token,
                                                  @Part("nickName") RequestBody nickName);

    /**
     * Sends the intro part, a key none of the other profile-update calls use.
     */
    @Multipart
    @POST("users/profile/base")
    Observable<HttpResult<BaseResult>> modifyIntro(@Part("description") RequestBody description,
                                                   @Part("token") RequestBody token,
                                                   @Part("intro") RequestBody intro);

    /**
     * Sends only the gender part on the shared profile path.
     */
    @Multipart
    @POST("users/profile/base")
    Observable<HttpResult<BaseResult>> modifySex(@Part("description") RequestBody description,
                                                 @Part("token") RequestBody token,
                                                 @Part("gender") RequestBody gender);

    /**
     * Sends only the area part on the shared profile path.
     */
    @Multipart
    @POST("users/profile/base")
    Observable<HttpResult<BaseResult>> modifyArea(@Part("description") RequestBody description,
                                                  @Part("token") RequestBody token,
                                                  @Part("area") RequestBody area);

    /**
     * JSON prepay request; the PayAliBody is serialized by the converter and the reply decodes
     * into PayParameter.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("alipay/prepay/")
    Observable<HttpResult<PayParameter>> aliPrePay(@Query("token") String token, @Body PayAliBody payBody);

    /**
     * Takes the same PayAliBody type as aliPrePay but posts to a different path and decodes the
     * reply into WXParameter.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("wechat/prepay/")
    Observable<HttpResult<WXParameter>> wxPrePay(@Query("token") String token, @Body PayAliBody payBody);

    /**
     * Only the token is sent; the packages arrive as a ListResult of PaymentInfo.
     */
    @GET("money/payment/package")
    Observable<HttpResult<ListResult<PaymentInfo>>> getPaymentList(@Query("token") String token);

    /**
     * Form POST of token and password to the init_pwd path.
     */
    @FormUrlEncoded
    @POST("users/phone/init_pwd")
    Observable<HttpResult<BaseResult>> setPwd(@Field("token") String token,
                                              @Field("password") String password);

    /**
     * Identical path and fields to setPwd, so at the HTTP level the two calls send the same
     * request.
     */
    @FormUrlEncoded
    @POST("users/phone/init_pwd")
    Observable<HttpResult<BaseResult>> setNewPwd(@Field("token") String token, @Field("password") String password);

    /**
     * The order id is substituted into the path, URL-encoded by Retrofit; the raw HttpResult has
     * no type argument, so its payload is not bound to a class.
     */
    @GET("pay/query/{order_id}/status")
    Observable<HttpResult> payStatus(@Path("order_id") String orderId, @Query("token") String token);

    /**
     * Both values are String query parameters; the ranking decodes into VRankResult.
     */
    @GET("money/ranking")
    Observable<HttpResult<VRankResult>> vTicketRank(@Query("token") String token,

                                                    @Query("userId") String userId);

    /**
     * Token-only GET returning aggregate counts in LiveCountData.
     */
    @GET("liveshow/count/all")
    Observable<HttpResult<LiveCountData>> getLiveCount(@Query("token") String token);


    /**
     * Needs the roomId of the room whose audience is listed, alongside the token.
     */
    @GET("liveshow/current_audiences")
    Observable<HttpResult<Audiences>> getCurrentAudiences(@Query("token") String token,
                                                          @Query("roomId") String roomId);

    /**
     * JSON POST; the GagBody carries what to forbid, and the token stays in the query string.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("liveshow/forbidSendMsg")
    Observable<HttpResult<BaseResult>> hostGag(@Query("token") String token, @Body GagBody body);

    /**
     * Pages with the key pageNo instead of pageNum, so this call sends a different query key than
     * the other list calls do.
     */
    @GET("users/search/guest/invite")
    Observable<HttpResult<ListResult<RelatedItem>>> getInviteSearch(@Query("token") String token,
                                                                    @Query("keyword") String keyword,
                                                                    @Query("pageSize") int pageSize,
                                                                    @Query("pageNo") int pageNo);


    /**
     * Token-only GET; the result is not paged by this call.
     */
    @GET("course/list")
    Observable<HttpResult<ListResult<Course>>> getCourses(@Query("token") String token);

    /**
     * Token-only GET returning a ListResult of Column.
     */
    @GET("column/list")
    Observable<HttpResult<ListResult<Column>>> getColumnList(@Query("token") String token);

    /**
     * Parameter order is pageNo, pageSize, token, unlike the token-first calls; the two ints are
     * positional, so swapping them still compiles and silently changes the request.
     */
    @GET("liveshow/list")
    Observable<HttpResult<ListResult<Live>>> getLives(@Query("pageNo") int pageNo, @Query("pageSize")
            int pageSize, @Query("token") String token);

    /**
     * Same signature and order as getLives, only the path differs.
     */
    @GET("liveshow/followed/list")
    Observable<HttpResult<ListResult<Live>>> getFollowedLives(@Query("pageNo") int pageNo, @Query("pageSize")
            int pageSize, @Query("token") String token);

    /**
     * Takes the same four parameters as getUserCourse; only the path decides which courses come
     * back.
     */
    @GET("course/mine")
    Observable<HttpResult<ListResult<Course>>> getMyPublish(@Query("token") String token,
                                                            @Query("hostId") String hostId,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("pageNum") int pageNum);

    /**
     * hostId is a String here while user ids elsewhere are longs.
     */
    @GET("course/host/issue")
    Observable<HttpResult<ListResult<Course>>> getUserCourse(@Query("token") String token,
                                                             @Query("hostId") String hostId,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("pageNum") int pageNum);


    /**
     * Token plus paging only, since the subscriptions belong to the token's user.
     */
    @GET("course/subscription/mine")
    Observable<HttpResult<ListResult<Course>>> getMyOrder(@Query("token") String token,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("pageNum") int pageNum);

    /**
     * courseId precedes the token in the parameter list, unlike most calls here.
     */
    @GET("course/lessons")
    Observable<HttpResult<ListResult<LessonListItem>>> getLessonList(@Query("courseId") String courseId,
                                                                     @Query("token") String token);

    /**
     * JSON POST of a SubscriptionBody; refundCourse below removes a subscription with DELETE on
     * the same path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("course/subscription")
    Observable<HttpResult<BaseResult>> subscribeCourse(@Query("token") String token, @Body SubscriptionBody body);

    /**
     * Token-only GET decoding into TimingLessonResponse.
     */
    @GET("course/timing/lesson")
    Observable<HttpResult<TimingLessonResponse>> getTimingLesson(@Query("token") String token);

    /**
     * id is an int written into the path, for example 15 gives course/15/detail.
     */
    @GET("course/{id}/detail")
    Observable<HttpResult<CourseDetailResponse>> getCourseDetail(@Path("id") int id, @Query("token") String token);

    /**
     * The start date is passed as a raw String under the key from, so its format is whatever the
     * caller supplies.
     */
    @GET("calendar/list")
    Observable<HttpResult<ListResult<PlanItem>>> planCourse(@Query("token") String token,
                                                            @Query("from") String fromDate);

    /**
     * Reuses EvaluateLessonBody, as evaluateLesson does, but posts to the live-room rating path
     * and leaves the result untyped.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("liveshow/rating")
    Observable<HttpResult> evaluteLiveRoom(@Query("token") String token, @Body EvaluateLessonBody body);

    /**
     * The room id fills the path segment; the reply decodes into a single Live.
     */
    @GET("liveshow/{roomId}/detail")
    Observable<HttpResult<Live>> getLiveDetail(@Path("roomId") String id, @Query("token") String token);

    /**
     * Seven form fields; num and giftType are ints and timestamp a long, each sent as decimal
     * text.
     */
    @FormUrlEncoded
    @POST("gift/sendgift")
    Observable<HttpResult<BaseResult>> sendGift(@Field("token") String token, @Field("giftId") String giftId,
                                                @Field("roomId") String roomId,
                                                @Field("num") int num, @Field("giftType") int giftType,
                                                @Field("remark") String remark,
                                                @Field("timestamp") long timestamp);

    /**
     * Carries token, roomId and timestamp as form fields, the same keys sendGift uses for them.
     */
    @FormUrlEncoded
    @POST("gift/stopPlay")
    Observable<HttpResult<BaseResult>> stopPlay(@Field("token") String token, @Field("roomId") String roomId,
                                                @Field("timestamp") long timestamp);

    /**
     * Token-only GET returning a ListResult of Gift.
     */
    @GET("config/gift/list")
    Observable<HttpResult<ListResult<Gift>>> getGiftList(@Query("token") String token);

    /**
     * userId is the other user; the token identifies the caller.
     */
    @GET("users/relationship")
    Observable<HttpResult<Relationship>> getRelationShip(@Query("token") String token,
                                                         @Query("userId") String userId);

    /**
     * Mixes a String roomId with a long userId and pageNum-style paging.
     */
    @GET("users/related/list")
    Observable<HttpResult<ListResult<RelatedItem>>> getRelatedList(@Query("token") String token,
                                                                   @Query("roomId") String
                                                                           roomId,
                                                                   @Query("userId") long userId,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("pageNum") int
                                                                           pageNum);

    /**
     * top is passed as a String, so the caller controls its exact text.
     */
    @GET("user/fansRanking")
    Observable<HttpResult<FansRankData>> fansRank(@Query("token") String token, @Query("userId") String userId,
                                                  @Query("top") String top);

    /**
     * Each subscription sends one request; any repeating heartbeat has to be scheduled by the
     * caller.
     */
    @GET("liveshow/heart_beat")
    Observable<HttpResult<HeartBeatResult>> getHeartBeat(@Query("token") String token,
                                                         @Query("roomId") String roomId);

    /**
     * Same token and roomId pair as getHeartBeat, decoding into LiveEndInfo.
     */
    @GET("liveshow/end_page_info")
    Observable<HttpResult<LiveEndInfo>> getEndPageInfo(@Query("token") String token,
                                                       @Query("roomId") String roomId);

    /**
     * This and the next three relationship calls change state yet use GET, carrying token and
     * userId in the query string.
     */
    @GET("users/blacklist/cancel")
    Observable<HttpResult<BaseResult>> cancelBlack(@Query("token") String token,
                                                   @Query("userId") String userId);

    /**
     * Same query shape as unFollowUser; only the path differs.
     */
    @GET("users/follow")
    Observable<HttpResult<BaseResult>> followUser(@Query("token") String token, @Query("userId") String userId);

    /**
     * Same query shape as followUser.
     */
    @GET("users/unfollow")
    Observable<HttpResult<BaseResult>> unFollowUser(@Query("token") String token, @Query("userId") String userId);

    /**
     * Same query shape as cancelBlack, on the create path.
     */
    @GET("users/blacklist/create")
    Observable<HttpResult<BaseResult>> pullBlack(@Query("token") String token, @Query("userId") String userId);

    /**
     * The Java parameter is named identity but is sent under the form key uid.
     */
    @FormUrlEncoded
    @POST("users/report/send")
    Observable<HttpResult<BaseResult>> sendReport(@Field("token") String token, @Field("uid") String identity);

    //    漏斗埋点json上传
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("users/action/tracking")
    Observable<HttpResult> actionTrack(@Query("token") String token, @Body TrackBody trackBody);

    //    首次登录激活上传
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("users/action/activate")
    Observable<HttpResult<BaseResult>> actionActive(@Body ActiveBody activeBody);

    /**
     * Sends no token; all four identifiers are query strings.
     */
    @GET("users/ad/activate")
    Observable<HttpResult<BaseResult>> adActivate(@Query("appid")String appid, @Query("source")String source, @Query("androidid")String androidid, @Query("ip")String ip);

    /**
     * Token-only GET, reusing DataRelationListItem like the fans and follow lists.
     */
    @GET("users/hosts/recommended/list")
    Observable<HttpResult<ListResult<DataRelationListItem>>> getRecommendFollowList(@Query("token") String token);

    /**
     * Pages with pageNo, like getInviteSearch.
     */
    @GET("users/search")
    Observable<HttpResult<ListResult<DataRelationListItem>>> getUserSearch(@Query("token") String token,
                                                                           @Query("keyword") String keyword,
                                                                           @Query("pageSize") int pageSize,
                                                                           @Query("pageNo") int pageNo);

    /**
     * GET on the same path that the multipart profile calls POST to; this one only reads the
     * profile.
     */
    @GET("users/profile/base")
    Observable<HttpResult<ProfileResult>> getUserProf(@Query("token") String token);

    /**
     * 修绑定手机接口
     *
     * @param nationCode
     * @param mobilePhone
     * @param code
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("users/phone/bind")
    Observable<HttpResult<BaseResult>> bindPhone(
            @Field("nationCode") String nationCode,
            @Field("mobilePhone") String mobilePhone,
            @Field("verificationCode") String code,
            @Field("token") String token);

    /**
     * app开机页图片
     *
     * @return
     */
    @GET("liveshow/splash/screen")
    Observable<HttpResult<SplashScreenResult>> getSplashScreen();

    /**
     * app 直播间入口
     *
     * @return
     */
    @GET("liveshow/get_live_roomid")
    Observable<HttpResult<RoomIdResult>> getRoomId(@Query("token") String token, @Query("userId") String userId);

    @Multipart
    @POST("liveshow/create")
    Observable<HttpResult<LiveCreateFeedBack>> createLive(@Query("token") String token, @Part List<MultipartBody.Part> body);

    /**
     * 创建直播间验证
     *
     * @param token
     * @return
     */
    @GET("liveshow/config")
    Observable<HttpResult<LiveConfig>> liveShowConfig(@Query("token") String token);

    /**
     * 热修复
     *
     * @return
     */
    @GET("hotfix/patch")
    Observable<HttpResult<HotUpdateResult>> spyHotUpdate();

    /**
     * Form-encoded with a single token field while the room id fills the path; the result is
     * untyped.
     */
    @FormUrlEncoded
    @POST("liveshow/{roomId}/destroy")
    Observable<HttpResult> destroy(@Path("roomId") String roomId, @Field("token") String token);

    /**
     * 广告banner 图
     *
     * @param token
     * @return
     */
    @GET("config/adspace/list")
    Observable<HttpResult<ListResult<Banner>>> getAdSpaceList(@Query("token") String token);

    /**
     * lessonId is a String here while course ids in paths are ints.
     */
    @GET("course/lesson/lessonInfo")
    Observable<HttpResult<LessonInfo>> queryCourseInfo(@Query("token") String token, @Query("lessonId") String lessonId);

    /**
     * Same int id path style as getCourseDetail, decoding into IsSubscription.
     */
    @GET("course/{id}/subscription")
    Observable<HttpResult<IsSubscription>> isSubscription(@Path("id") int id, @Query("token") String token);

    /**
     * DELETE carries both values in the query string, with no body.
     */
    @DELETE("course/subscription")
    Observable<HttpResult<BaseResult>> refundCourse(@Query("token") String token, @Query("id") String id);

    /**
     * PUT with no body; votedId goes in the query string.
     */
    @PUT("mamashow/mama/vote")
    Observable<HttpResult<VoteResult>> voteAction(@Query("token") String token,
                                                  @Query("votedId") String votedId);

    /**
     * Token-only GET returning a ListResult of Channel.
     */
    @GET("channel/info")
    Observable<HttpResult<ListResult<Channel>>> getChannelList(@Query("token") String token);

    /**
     * channelId fills the path and version is an int query value; the items decode as IHomeItem.
     */
    @GET("channel/{channelId}/detail")
    Observable<HttpResult<ListResult<IHomeItem>>> getChannelContentList(@Path("channelId") int channelId, @Query("token") String token,
                                                                        @Query("version") int version);


    /**
     * The single file part must carry its own form-data name, as with the avatar upload.
     */
    @Multipart
    @POST("host/application/image")
    Observable<HttpResult<DataImageUrl>> uploadApplyImageFile(@Query("token") String token, @Part MultipartBody
            .Part file);

    /**
     * GET on the same path that uploadApplyImageFile POSTs to; the url query names the image.
     */
    @GET("host/application/image")
    Observable<HttpResult<DataApplyHostStatus>> deleteImageUrl(@Query("token") String token, @Query("url") String url);

    /**
     * check_mobile is a String query value set by the caller; the reply carries a
     * DataApplicationId.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("host/application")
    Observable<HttpResult<DataApplicationId>> comitBaseInfo(@Query("token") String token, @Query("check_mobile") String
            isBindMobile, @Body DataBaseInfo dataBaseInfo);

    /**
     * applicationId fills the path, so an application id must exist before this call.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("host/application/{applicationId}/skill")
    Observable<HttpResult> comitSkillInfo(@Path("applicationId") String
                                                      applicationId, @Query("token") String token, @Body DataCommitSkillItem dataCommitSkillItem);

    /**
     * Same applicationId path rule as comitSkillInfo, with a DataLifePhoto JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("host/application/{applicationId}/life/photo")
    Observable<HttpResult> comitLifePhote(@Path("applicationId") String applicationId, @Query("token") String token,
                                          @Body DataLifePhoto dataLifePhotos);

    /**
     * Token-only GET decoding into DataApplyHostStatus, the same type deleteImageUrl returns.
     */
    @GET("host/application/status")
    Observable<HttpResult<DataApplyHostStatus>> getApplyHostStatus(@Query("token") String token);

    /**
     * GET on the path comitBaseInfo POSTs to, reading the application back as DataApplyProfile.
     */
    @GET("host/application")
    Observable<HttpResult<DataApplyProfile>> getApplyData(@Query("token") String token);

    /**
     * Token-only GET decoding into DataSelectedSkillList.
     */
    @GET("user/skills")
    Observable<HttpResult<DataSelectedSkillList>> getUserSelectedSkillList(@Query("token") String token);

    /**
     * The boolean is sent as the text true or false.
     */
    @GET("host/skills")
    Observable<HttpResult<ListResult<DataSkillItem>>> getSkillList(@Query("token") String token,
                                                                   @Query("needsCertificate") boolean
                                                                           needsCertificate);

    /**
     * Token-only GET decoding into PreSeleTagList.
     */
    @GET("host/topics")
    Observable<HttpResult<PreSeleTagList>> getPreSeleTagList(@Query("token") String token);


    /**
     * POST with no body; the applicationId in the path selects the application.
     */
    @POST("host/application/{applicationId}/confirm")
    Observable<HttpResult> confirmApplyHost(@Path("applicationId") String applicationId, @Query("token") String token);

    @POST("liveshow/interact")
    Observable<HttpResult> interact(@Query("token") String token, @Body Interact interacts);

    /**
     * Same body type as evaluteLiveRoom, but the reply decodes into EvaluateLesson.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("course/lesson/rating")
    Observable<HttpResult<EvaluateLesson>> evaluateLesson(@Query("token") String token, @Body EvaluateLessonBody body);

    /**
     * The reply decodes into LinkReqestList, the holder class in this package.
     */
    @GET("liveshow/host/link_request_list")
    Observable<HttpResult<LinkReqestList>> getLinkRequsetList(@Query("token") String token, @Query("roomId") String roomId);

    /**
     * Sends three String query values: token, the target userId and the roomId.
     */
    @GET("liveshow/userInfo")
    Observable<HttpResult<ForbiddenResult>> isGaged(@Query("token") String token, @Query("userId") String
            userId,@Query("roomId")String roomId);
}
