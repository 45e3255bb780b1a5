/*
 * Sets up one shared Retrofit client over OkHttp and exposes one wrapper method per server
 * endpoint, each taking an RxJava 1 Subscriber. The private constructor runs once through
 * SingletonHolder. It builds a Gson that can turn IHomeItem JSON into concrete classes, builds the
 * OkHttp client (disk cache, connect timeout, an interceptor that appends common query
 * parameters), and creates the IVLiveService proxy in the static mVLService that every wrapper
 * uses. Most wrappers go through handleObservable, which unwraps the HttpResult envelope with
 * HttpResultFunc and turns a non-zero error_code into an ApiException. The rest go through
 * handleSubscribe, which passes the response through untouched. Both run the request on the io
 * scheduler and deliver results on the Android main thread.
 */
package com.live.vipabc.network;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.live.vipabc.entity.ActiveBody;
import com.live.vipabc.entity.Audiences;
import com.live.vipabc.entity.Banner;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.entity.Channel;
import com.live.vipabc.entity.Column;
import com.live.vipabc.entity.Course;
import com.live.vipabc.entity.CourseDetailResponse;
import com.live.vipabc.entity.DeviceBody;
import com.live.vipabc.entity.FeedbackItem;
import com.live.vipabc.entity.ForbiddenResult;
import com.live.vipabc.entity.GagBody;
import com.live.vipabc.entity.HotHostItem;
import com.live.vipabc.entity.HotUpdateResult;
import com.live.vipabc.entity.IHomeItem;
import com.live.vipabc.entity.Interact;
import com.live.vipabc.entity.IsSubscription;
import com.live.vipabc.entity.Layout;
import com.live.vipabc.entity.LessonInfo;
import com.live.vipabc.entity.Live;
import com.live.vipabc.entity.LiveConfig;
import com.live.vipabc.entity.LiveCreateFeedBack;
import com.live.vipabc.entity.LiveEndInfo;
import com.live.vipabc.entity.LoopAds;
import com.live.vipabc.entity.PlanItem;
import com.live.vipabc.entity.PlayBack;
import com.live.vipabc.entity.PreSeleTagList;
import com.live.vipabc.entity.ProfileResult;
import com.live.vipabc.entity.RelatedItem;
import com.live.vipabc.entity.Relationship;
import com.live.vipabc.entity.SplashScreenResult;
import com.live.vipabc.entity.SubscriptionBody;
import com.live.vipabc.entity.TimingLessonResponse;
import com.live.vipabc.entity.TrackBody;
import com.live.vipabc.entity.VoteResult;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.apply.data.DataBaseInfo;
import com.live.vipabc.module.apply.data.DataCommitSkillItem;
import com.live.vipabc.module.apply.data.DataLifePhoto;
import com.live.vipabc.module.apply.data.DataSelectedSkillList;
import com.live.vipabc.module.apply.data.DataSkillItem;
import com.live.vipabc.module.course.data.EvaluateLessonBody;
import com.live.vipabc.module.course.data.LessonListItem;
import com.live.vipabc.module.message.data.DataRelationListItem;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.pay.data.PayAliBody;
import com.live.vipabc.utils.AppContextUtil;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Wrappers are instance methods but read the static mVLService, which only the private constructor
 * assigns, so callers reach them through getInstance().
 */
public class RetrofitManager {

    /**
     * Built under the class lock in initOkHttpClient and handed to the Retrofit builder in the
     * constructor.
     */
    private static OkHttpClient mOkHttpClient;

    /**
     * Retrofit-generated implementation of IVLiveService; every public wrapper below delegates its
     * request to one of its methods.
     */
    private static IVLiveService mVLService;

    /**
     * Milliseconds, so 10000 is a 10-second limit; it is applied only as the connect timeout, and
     * read and write timeouts are not set here.
     */
    private static int DEFAULT_TIME_OUT = 10000;


    // 构造方法私有
    private RetrofitManager() {

        // Gson cannot instantiate the interface IHomeItem, so this adapter picks a concrete class
        // for each element. Endpoints such as getChannelContentList, whose results hold IHomeItem
        // lists, depend on it.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(IHomeItem.class, new RouteTypeAdapter())
                .create();

        // Must run before the Retrofit builder below, because .client(mOkHttpClient) reads the
        // field and would otherwise receive null.
        initOkHttpClient();

        // The RxJava call adapter makes service methods return Observables, which handleObservable
        // and handleSubscribe chain on. The Gson converter with the custom adapter handles bodies
        // in both directions.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        mVLService = retrofit.create(IVLiveService.class);
    }


    /**
     * Double-checked locking: the outer null check skips the lock once the client exists, and the
     * inner check stops a thread that waited on the lock from building a second client and a
     * second cache on the same directory.
     */
    private void initOkHttpClient() {
        if (mOkHttpClient == null) {
            synchronized (RetrofitManager.class) {
                if (mOkHttpClient == null) {
                    //设置缓存
                    File cacheFile = new File(AppContextUtil.getInstance().getCacheDir(), "HttpCache");
                    // Upper bound for the disk cache: 1024 * 1024 * 10 = 10,485,760 bytes (10
                    // MiB).
                    Cache cache = new Cache(cacheFile, 1024 * 1024 * 10);
                    //添加统一的查询参数拦截器，如 device_id 等共用参数
                    Interceptor addQueryParameterInterceptor = new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request originalRequest = chain.request();
                            // addQueryParameter appends rather than replaces. If a service method
                            // already sends a parameter named, say, client=x, the final URL
                            // carries both, as ...?client=x&client=android. The device id is read
                            // from DeviceUtils on each request.
                            HttpUrl modifiedUrl = originalRequest.url().newBuilder()
                                    //添加公用参数
                                    .addQueryParameter("client", "android")
                                    .addQueryParameter("client_os", Global.client_os)
                                    .addQueryParameter("client_language", Global.client_language)
                                    .addQueryParameter("version_code", Global.version_code)
                                    .addQueryParameter("version_name", Global.version_name)
                                    .addQueryParameter("app_id", Global.appId)
                                    .addQueryParameter("device_id", DeviceUtils.getDeviceId())
                                    .build();
                            // newBuilder keeps the original method, headers and body; only the URL
                            // is swapped for the one with the common parameters.
                            Request request = originalRequest.newBuilder()
                                    .url(modifiedUrl)
                                    .build();
                            return chain.proceed(request);
                        }
                    };

                    // retryOnConnectionFailure(true) lets OkHttp retry a call silently after a
                    // connectivity failure, so a request can reach the server more than once.
                    mOkHttpClient = new OkHttpClient()
                            .newBuilder()
                            .cache(cache)
                            .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS)
                            .retryOnConnectionFailure(true)
                            .addInterceptor(addQueryParameterInterceptor)
                            .build();

                }
            }

        }


    }

    /**
     * 采用内部类的方式（线程安全）
     *
     * @return
     */
    public static RetrofitManager getInstance() {
        // The JVM initializes SingletonHolder on this first access, so the constructor runs
        // exactly once even under concurrent first calls. That first call builds the HTTP client
        // and the service proxy.
        return SingletonHolder.INSTANCE;
    }


    /**
     * 统一处理Subscribe
     *
     * @param observable
     * @param subscriber
     */
    public void handleSubscribe(Observable observable, Subscriber subscriber) {
        // The subscriber receives the raw response object, with no envelope unwrapping, so a
        // server-side error_code does not become onError. Only network, HTTP or parse failures do.
        // Unsubscribing also happens on io, so cancelling the underlying call stays off the main
        // thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 统一处理Observable
     *
     * @param observable
     * @param subscriber
     * @param <T>
     */
    public <T> void handleObservable(Observable<HttpResult<T>> observable, Subscriber<T> subscriber) {
        // The map step runs on the io thread because it comes before observeOn. An ApiException
        // thrown by HttpResultFunc is caught by RxJava and delivered to the subscriber's onError
        // on the main thread, and onNext receives only the results payload.
        observable.map(new HttpResultFunc<T>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Requests a page of lives.
     */
    public void getLives(int pageNo, int pageSize, String token, Subscriber<ListResult<Live>> subscriber) {
        handleObservable(mVLService.getLives(pageNo, pageSize, token), subscriber);
        // Runs synchronously right after the asynchronous request is set up, so this tracking call
        // fires on every invocation, including later pages, whether or not the request succeeds.
        NetUtil.actionTrack("refreshlist");
    }

    public void getFollowedLives(int pageNo, int pageSize, String token, Subscriber<ListResult<Live>> subscriber) {
        handleObservable(mVLService.getFollowedLives(pageNo, pageSize, token), subscriber);
    }

    public void getLiveDetail(String roomId, String token, Subscriber<Live> subscriber) {
        handleObservable(mVLService.getLiveDetail(roomId, token), subscriber);
    }


    /**
     * 创建直播
     *
     * @param token               用户token
     * @param title               直播主题
     * @param location            位置
     * @param topics              直播话题
     * @param cover               封面
     * @param subscriber
     */
    public void createLive(String token, String title, String location, DataSkillItem topics, File cover, Subscriber<LiveCreateFeedBack> subscriber) {
        // Delegates with lessonId -1, the value the overload below treats as "no associated
        // lesson", so no lessonId part is sent.
        createLive(token, title, location, topics, cover, -1, subscriber);
    }

    public void createLive(String token, String title, String location, DataSkillItem topics, File cover, int lessonId, Subscriber<LiveCreateFeedBack> subscriber) {

        // Builds the multipart form by hand. The token goes both into the form and as a separate
        // argument to the service call.
        List<MultipartBody.Part> list = new ArrayList<>();
        MultipartBody.Part tokenBody = MultipartBody.Part.createFormData("token", token);
        MultipartBody.Part titleBody = MultipartBody.Part.createFormData("title", title);
        MultipartBody.Part locationBody = MultipartBody.Part.createFormData("geoLocaltion", location);
        // topics must not be null, because its toString() becomes the form value.
        MultipartBody.Part topicsBody = MultipartBody.Part.createFormData("topics", topics.toString());

        list.add(tokenBody);
        list.add(titleBody);
        list.add(locationBody);
        list.add(topicsBody);

        // The cover is optional. When present, the file is streamed with content type
        // multipart/form-data, and its own file name becomes the part's filename.
        if (cover != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), cover);
            MultipartBody.Part coverBody = MultipartBody.Part.createFormData("cover", cover.getName(), requestBody);
            list.add(coverBody);
        }

        // -1 表示没有关联课程
        if (lessonId != -1) {
            // Any value other than -1 is sent as its decimal string, including 0 or other
            // negatives; for example, 42 becomes "42".
            MultipartBody.Part lessonBody = MultipartBody.Part.createFormData("lessonId", "" + lessonId);
            list.add(lessonBody);
        }

        // Parts are sent in list order: token, title, geoLocaltion, topics, then cover and
        // lessonId if present.
        handleObservable(mVLService.createLive(token, list), subscriber);
    }

    public void getRelationShip(String token, String userId, Subscriber<Relationship> subscriber) {
        handleObservable(mVLService.getRelationShip(token, userId), subscriber);
    }


    /**
     * 获取验证码
     *
     * @param nationCode
     * @param mobile
     */
    public void getVcode(String nationCode, String mobile, Subscriber subscriber) {

        handleObservable(mVLService.getVcode(nationCode, mobile), subscriber);
    }


    /**
     * 注册
     *
     * @param nationCode
     * @param mobile
     * @param verificationCode 短信验证码
     * @param subscriber       最后一个参数
     */
    public void register(String nationCode, String mobile, String verificationCode, Subscriber subscriber) {

        handleObservable(mVLService.register(nationCode, mobile, verificationCode), subscriber);
    }

    /**
     * 设置密码
     *
     * @param token
     * @param newPwd     新密码
     * @param subscriber 最后一个参数
     */

    public void setPwd(String token, String newPwd, Subscriber subscriber) {

        handleObservable(mVLService.setPwd(token, newPwd), subscriber);
    }

    /**
     * 完善资料
     *
     * @param description 数据描述
     * @param token
     * @param headFile    上传的头像File File表单字段
     * @param headPath    头像地址
     * @param sex         性别
     * @param name        用户名
     * @param subscriber  最后一个参数
     */
    public void compltProf(RequestBody description, RequestBody token, RequestBody headFile, String headPath, RequestBody sex, RequestBody name, Subscriber subscriber) {
        // With no headFile the avatar part is null, which Retrofit skips for @Part parameters, so
        // the profile is sent without an avatar. headPath only names the uploaded file.
        MultipartBody.Part avatarPart = (headFile == null) ? null : MultipartBody.Part.createFormData("avatars", headPath, headFile);

        handleObservable(mVLService.compltProf(description, token, avatarPart, sex, name), subscriber);
    }

    /**
     * 修改头像
     *
     * @param description
     * @param token
     * @param headFile
     * @param headPath
     * @param subscriber  最后一个参数
     */
    public void uploadHead(RequestBody description, RequestBody token, RequestBody headFile, String headPath, Subscriber subscriber) {

        // Same null handling as compltProf: a missing headFile means no avatars part is sent.
        MultipartBody.Part avatarPart = (headFile == null) ? null : MultipartBody.Part.createFormData("avatars", headPath, headFile);
        handleObservable(mVLService.uploadHead(description, token, avatarPart), subscriber);
    }

    /**
     * 修改性别
     *
     * @param description 数据描述
     * @param token       用户token
     * @param sex         性别
     * @param subscriber  最后一个参数
     */
    public void modifySex(RequestBody description, RequestBody token, RequestBody sex, Subscriber subscriber) {

        handleObservable(mVLService.modifySex(description, token, sex), subscriber);
    }

    /**
     * 修改昵称
     *
     * @param description 数据描述
     * @param token       用户token
     * @param nick        昵称
     * @param subscriber  最后一个参数
     */
    public void modifyNick(RequestBody description, RequestBody token, RequestBody nick, Subscriber subscriber) {

        handleObservable(mVLService.modifyNick(description, token, nick), subscriber);
    }

    /**
     * 修改地区
     *
     * @param description 数据描述
     * @param token       用户token
     * @param area        地区
     * @param subscriber  最后一个参数
     */
    public void modifyArea(RequestBody description, RequestBody token, RequestBody area, Subscriber subscriber) {

        handleObservable(mVLService.modifyArea(description, token, area), subscriber);
    }

    /**
     * 修改简介
     *
     * @param description 数据描述
     * @param token       用户token
     * @param intro       个人简介内容
     * @param subscriber  最后一个参数
     */
    public void modifyIntro(RequestBody description, RequestBody token, RequestBody intro, Subscriber subscriber) {

        handleObservable(mVLService.modifyIntro(description, token, intro), subscriber);
    }


    /**
     * @param token
     * @param subscriber 最后一个参数
     */
    public void getUserProf(String token, Subscriber subscriber) {
        // Unlike the profile-editing methods above, this sends the token as a plain String rather
        // than a RequestBody.
        handleObservable(mVLService.getUserProf(token), subscriber);
    }


    /**
     * 密码登录
     *
     * @param nationCode
     * @param mobilePhone
     * @param password
     * @param subscriber 最后一个参数
     */
    public void pwdLogin(String nationCode, String mobilePhone, String password, Subscriber subscriber) {

        handleObservable(mVLService.pwdLogin(nationCode, mobilePhone, password), subscriber);
    }


    /**
     * 验证码登录
     *
     * @param nationCode
     * @param mobile
     * @param verificationCode
     * @param subscriber       最后一个参数
     */
    public void vCodeLogin(String nationCode, String mobile, String verificationCode, Subscriber subscriber) {

        handleObservable(mVLService.vCodeLogin(nationCode, mobile, verificationCode), subscriber);
    }


    /**
     * @param token
     * @param newPwd
     * @param subscriber 最后一个参数
     */
    public void setNewPwd(String token, String newPwd, Subscriber subscriber) {

        handleObservable(mVLService.setNewPwd(token, newPwd), subscriber);
    }

    /**
     * 验证手机号是否存在
     *
     * @param nationCode
     * @param mobile
     * @param subscriber 最后一个参数
     */
    public void isPhoneExist(String nationCode, String mobile, Subscriber subscriber) {
        handleObservable(mVLService.isPhoneExist(nationCode, mobile), subscriber);
    }


    public void logout(String token, Subscriber subscriber) {
        handleObservable(mVLService.logout(token), subscriber);
    }


    public void destroy(String roomId, String token, Subscriber subscriber) {
        // Uses handleSubscribe, so the subscriber gets the full response, and a server error code
        // does not trigger onError.
        handleSubscribe(mVLService.destroy(roomId, token), subscriber);
    }

    /**
     * @param nationCode
     * @param mobilePhone
     * @param verificationCode
     * @param token
     * @param subscriber
     */
    public void bindPhone(String nationCode, String mobilePhone, String verificationCode, String token, Subscriber subscriber) {
        handleObservable(mVLService.bindPhone(nationCode, mobilePhone, verificationCode, token), subscriber);
    }

    /**
     * 第三方登录
     *
     * @param thirdpartyPlatform
     * @param thirdpartyAccount
     * @param thirdpartyIconUrl
     * @param gender
     * @param nickName
     * @param subscriber         最后一个参数
     */
    public void thirdPartyLogin(String thirdpartyPlatform, String thirdpartyAccount, String thirdpartyIconUrl, String gender, String nickName, Subscriber subscriber) {
        handleObservable(mVLService.thirdPartyLogin(thirdpartyPlatform, thirdpartyAccount, thirdpartyIconUrl, gender, nickName), subscriber);
    }


    /**
     * 拉黑用户
     *
     * @param token
     * @param uid
     * @param subscriber
     */
    public void pullBlack(String token, String uid, Subscriber subscriber) {
        handleObservable(mVLService.pullBlack(token, uid), subscriber);
    }

    public void cancelBlack(String token, String uid, Subscriber subscriber) {
        handleObservable(mVLService.cancelBlack(token, uid), subscriber);
    }

    /**
     * 获取黑名单
     *
     * @param token
     * @param uid
     * @param pageSize
     * @param pageNum
     * @param subscriber
     */
    public void getBlackList(String token, long uid, int pageSize, int pageNum, Subscriber subscriber) {
        handleObservable(mVLService.getBlackList(token, uid, pageSize, pageNum), subscriber);
    }

    /**
     * 关注
     *
     * @param token
     * @param uid
     * @param subscriber
     */
    public void followUser(String token, String uid, Subscriber subscriber) {
        handleObservable(mVLService.followUser(token, uid), subscriber);
    }

    /**
     * 取消关注
     *
     * @param token
     * @param uid
     * @param subscriber
     */
    public void unFollowUser(String token, String uid, Subscriber subscriber) {
        handleObservable(mVLService.unFollowUser(token, uid), subscriber);
    }

    /**
     * 关注列表
     *
     * @param token
     * @param userId
     * @param pageSize
     * @param pageNum
     * @param subscriber
     */
    public void getFollowList(String token, long userId, int pageSize, int pageNum, Subscriber<ListResult<DataRelationListItem>> subscriber) {

        handleObservable(mVLService.getFollowList(token, userId, pageSize, pageNum), subscriber);
    }

    /**
     * 粉丝列表
     *
     * @param token
     * @param userId
     * @param pageSize
     * @param pageNum
     * @param subscriber
     */
    public void getFansList(String token, long userId, int pageSize, int pageNum, Subscriber<ListResult<DataRelationListItem>> subscriber) {

        handleObservable(mVLService.getFansList(token, userId, pageSize, pageNum), subscriber);
    }

    public void getRelatedList(String token, String roomId, long userId, int pageSize, int pageNum, Subscriber<ListResult<RelatedItem>> subscriber) {

        handleObservable(mVLService.getRelatedList(token, roomId, userId, pageSize, pageNum), subscriber);
    }

    /**
     * 获取腾讯云的签名
     *
     * @param token
     * @param subscriber
     */
    public void tencentSignature(String token, Subscriber subscriber) {
        // Raw passthrough, so the subscriber must read any error code from the response itself.
        handleSubscribe(mVLService.tencentSignature(token), subscriber);
    }

    /**
     * 发送互动消息
     *
     * @param token
     * @param roomId
     * @param msgType
     * @param fromAccount
     * @param toAccount
     * @param action
     * @param layout
     * @param subscriber
     */
    public void interact(String token, String roomId, String msgType, int fromAccount, String toAccount, String action, @Nullable Layout layout, Subscriber subscriber) {

        // Packs all arguments into an Interact body. The token is also passed separately to the
        // service call.
        Interact interact = new Interact();

        interact.setToken(token);
        interact.setRoomId(roomId);
        interact.setMsgType(msgType);
        interact.setFromAccount(fromAccount);
        interact.setToAccount(toAccount);
        interact.setAction(action);
        // Layout may be null, as the @Nullable parameter allows; whatever the service's converter
        // does with null fields applies.
        interact.setLayout(layout);

        handleSubscribe(mVLService.interact(token, interact), subscriber);
    }

    public Observable getHeartBeat(String token, String roomId) {
        // Returns the service Observable without scheduler setup or unwrapping. Nothing is
        // requested until the caller subscribes, and the caller picks the threads.
        return mVLService.getHeartBeat(token, roomId);
    }

    /**
     * 获取用户的基本信息
     *
     * @param token
     * @param userId
     * @param subscriber
     */
    public void getBaseInfo(String token, String userId, Subscriber<ProfileResult> subscriber) {
        handleObservable(mVLService.getBaseInfo(token, userId), subscriber);
    }

    /**
     * 获取当前观众
     *
     * @param token
     * @param roomId
     * @param subscriber
     */
    public void getCurrentAudience(String token, String roomId, Subscriber<Audiences> subscriber) {
        handleObservable(mVLService.getCurrentAudiences(token, roomId), subscriber);
    }

    /**
     * 上传图片作为申请信息的一部分
     *
     * @param token
     * @param file
     * @param subscriber
     */
    public void uploadApplyImageFile(String token, MultipartBody.Part file, Subscriber subscriber) {
        // The file part is built by the caller; the subscriber sees the raw response.
        handleSubscribe(mVLService.uploadApplyImageFile(token, file), subscriber);
    }

    /**
     * 删除照片墙的图片，传入的为完整http路径
     *
     * @param token
     * @param url
     * @param subscriber
     */
    public void deleteImageUrl(String token, String url, Subscriber subscriber) {
        handleSubscribe(mVLService.deleteImageUrl(token, url), subscriber);
    }

    /**
     * 获取申请信息
     *
     * @param token
     * @param subscriber
     */
    public void getApplyData(String token, Subscriber subscriber) {
        handleSubscribe(mVLService.getApplyData(token), subscriber);
    }

    /**
     * 保存基本信息
     *
     * @param token
     * @param dataBaseInfo
     * @param subscriber
     */
    public void comitBaseInfo(String token, DataBaseInfo dataBaseInfo, Subscriber subscriber) {
        // Always passes the fixed string "true" as the second service argument; callers cannot
        // change it.
        handleSubscribe(mVLService.comitBaseInfo(token, "true", dataBaseInfo), subscriber);
    }

    public void getSkillList(String token, boolean isNeedQualitied, Subscriber<ListResult<DataSkillItem>> subscriber) {
        // Inlines the same chain as handleObservable (unwrap, io, main thread), so errors and
        // threading behave identically.
        mVLService.getSkillList(token, isNeedQualitied)
                .map(new HttpResultFunc<ListResult<DataSkillItem>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getUserSelectedSkillList(String token, Subscriber<DataSelectedSkillList> subscriber) {
        handleObservable(mVLService.getUserSelectedSkillList(token), subscriber);
    }

    public void comitSkillInfo(String applicationId, String token, DataCommitSkillItem skillItem, Subscriber subscriber) {
        handleSubscribe(mVLService.comitSkillInfo(applicationId, token, skillItem), subscriber);
    }

    public void comitLifePhote(String applicationId, String token, DataLifePhoto lifePhoto, Subscriber subscriber) {
        handleSubscribe(mVLService.comitLifePhote(applicationId, token, lifePhoto), subscriber);
    }

    public void confirmApplyHost(String applicationId, String token, Subscriber subscriber) {
        handleSubscribe(mVLService.confirmApplyHost(applicationId, token), subscriber);
    }

    public void getApplyHostStatus(String token, Subscriber subscriber) {
        handleSubscribe(mVLService.getApplyHostStatus(token), subscriber);
    }

    public void getRecordKey(String token, String roomId, Subscriber subscriber) {
        handleSubscribe(mVLService.getRecordKey(token, roomId), subscriber);
    }

    public void getLinkRequestList(String token, String roomId, Subscriber subscriber) {

        // Routes to the service method named getLinkRequsetList.
        handleObservable(mVLService.getLinkRequsetList(token, roomId), subscriber);
    }

    public void getRoomId(String token, String userId, Subscriber subscriber) {
        handleObservable(mVLService.getRoomId(token, userId), subscriber);
    }


    public void getGiftList(String token, Subscriber subscriber) {
        handleObservable(mVLService.getGiftList(token), subscriber);
    }

    public void sendGift(String token, String giftId, String roomId, int num, int giftType, String remark, long timestamp, Subscriber subscriber) {
        // Arguments are forwarded in this exact order, so the wrapper's parameter order must stay
        // aligned with the service method.
        handleObservable(mVLService.sendGift(token, giftId, roomId, num, giftType, remark, timestamp), subscriber);
    }

    public void stopPlay(String token, String roomId, long timeStamp, Subscriber subscriber) {
        handleObservable(mVLService.stopPlay(token, roomId, timeStamp), subscriber);
    }

    public void getEndPageInfo(String token, String roomId, Subscriber<LiveEndInfo> subscriber) {
        handleObservable(mVLService.getEndPageInfo(token, roomId), subscriber);
    }

    public void sendReport(String token, String uid, Subscriber subscriber) {
        handleObservable(mVLService.sendReport(token, uid), subscriber);
    }

    /**
     * @param token
     * @param userId
     * @param subscriber
     */
    public void getVRankList(String token, String userId, Subscriber subscriber) {
        handleObservable(mVLService.vTicketRank(token, userId), subscriber);
    }

    public void fansRankList(String token, String userId, Subscriber subscriber) {
        // The third service argument is fixed to the string "1000", so callers cannot choose it.
        handleObservable(mVLService.fansRank(token, userId, "1000"), subscriber);
    }


    public void verifyVericode(String nationCode, String mobilePhone, String verificationCode, Subscriber subscriber) {
        handleObservable(mVLService.verifyVericode(nationCode, mobilePhone, verificationCode), subscriber);
    }

    public void getRecommendFollowList(String token, Subscriber<ListResult<DataRelationListItem>> subscriber) {
        handleObservable(mVLService.getRecommendFollowList(token), subscriber);
    }

    public void getAdSpaceList(String token, Subscriber<ListResult<Banner>> subscriber) {
        handleObservable(mVLService.getAdSpaceList(token), subscriber);
    }


    public void actionActive(ActiveBody activeBody, Subscriber subscriber) {
        // No token is passed; the body is sent as given, and the raw response goes to the
        // subscriber.
        handleSubscribe(mVLService.actionActive(activeBody), subscriber);
    }

    public void liveShowConfig(String token, Subscriber<LiveConfig> subscriber) {
        handleObservable(mVLService.liveShowConfig(token), subscriber);
    }

    public void actionTrack(String token, TrackBody body, Subscriber subscriber) {
        handleSubscribe(mVLService.actionTrack(token, body), subscriber);
    }

    public void getUserSearch(String token, String search, int pageSize, int pageNum, Subscriber<ListResult<DataRelationListItem>> subscriber) {
        handleObservable(mVLService.getUserSearch(token, search, pageSize, pageNum), subscriber);
    }

    public void getInviteSearch(String token, String keyword, int pageSize, int pageNum, Subscriber<ListResult<RelatedItem>> subscriber) {
        handleObservable(mVLService.getInviteSearch(token, keyword, pageSize, pageNum), subscriber);
    }


    public void getChargeList(String token, Subscriber subscriber) {
        // The wrapper name differs from the service method it calls (getPaymentList).
        handleObservable(mVLService.getPaymentList(token), subscriber);
    }

    public void getBalance(String token, Subscriber subscriber) {
        handleObservable(mVLService.getBalance(token), subscriber);
    }

    public void getMyPublish(String token, String hostId, int pageSize, int pageNum,
                             Subscriber subscriber) {
        handleObservable(mVLService.getMyPublish(token, hostId, pageSize, pageNum), subscriber);
    }

    public void getUserCourse(String token, String hostId, int pageSize, int pageNum,
                              Subscriber subscriber) {
        handleObservable(mVLService.getUserCourse(token, hostId, pageSize, pageNum), subscriber);
    }

    public void getMyPlan(String token, int pageSize, int pageNum, Subscriber subscriber) {
        // Calls the service method getMyOrder, despite the wrapper's name.
        handleObservable(mVLService.getMyOrder(token, pageSize, pageNum), subscriber);
    }

    public void getChargeRecord(String token, int pageSize, int pageNum, Subscriber subscriber) {
        handleObservable(mVLService.getChargeRecord(token, pageSize, pageNum), subscriber);
    }

    public void aliPrePay(String token, PayAliBody payAliBody, Subscriber subscriber) {
        // Raw passthrough, so the subscriber handles the full prepay response and any error code
        // in it.
        handleSubscribe(mVLService.aliPrePay(token, payAliBody), subscriber);
    }

    public void payStatus(String token, String orderId, Subscriber subscriber) {
        // The service takes orderId before token, the reverse of this wrapper's parameters; keep
        // the swap if either signature changes.
        handleSubscribe(mVLService.payStatus(orderId, token), subscriber);
    }

    public void wxPrePay(String token, PayAliBody payAliBody, Subscriber subscriber) {
        // Reuses the PayAliBody type for the second prepay request.
        handleSubscribe(mVLService.wxPrePay(token, payAliBody), subscriber);
    }

    public void getCourses(String token, Subscriber<ListResult<Course>> subscriber) {
        handleObservable(mVLService.getCourses(token), subscriber);
    }

    public void isSubscription(int courseId, String token, Subscriber<IsSubscription> subscriber) {
        handleObservable(mVLService.isSubscription(courseId, token), subscriber);
    }


    public void getCourseDetail(int courseId, String token, Subscriber<CourseDetailResponse> subscriber) {
        handleObservable(mVLService.getCourseDetail(courseId, token), subscriber);
    }

    public void subscribeCourse(String token, int courseId, int subscriptionType, Subscriber<BaseResult> subscriber) {
        // The body is built from courseId and subscriptionType in that order, and the token
        // travels separately.
        SubscriptionBody sb = new SubscriptionBody(courseId, subscriptionType);
        handleObservable(mVLService.subscribeCourse(token, sb), subscriber);
    }

    public void refundCourse(String token, String courseId, Subscriber<BaseResult> subscriber) {
        handleObservable(mVLService.refundCourse(token, courseId), subscriber);
    }

    public void getLessonList(String id, String token, Subscriber<ListResult<LessonListItem>> subscriber) {
        handleObservable(mVLService.getLessonList(id, token), subscriber);
    }

    public void evaluateLesson(String token, EvaluateLessonBody body, Subscriber subscriber) {
        handleSubscribe(mVLService.evaluateLesson(token, body), subscriber);
    }

    public void getTimingLesson(String token, Subscriber<TimingLessonResponse> subscriber) {
        handleObservable(mVLService.getTimingLesson(token), subscriber);
    }

    public void queryCourseInfo(String token, String lessonId, Subscriber<LessonInfo> subscriber) {
        handleObservable(mVLService.queryCourseInfo(token, lessonId), subscriber);
    }

    public void getChannelList(String token, Subscriber<ListResult<Channel>> subscriber) {
        handleObservable(mVLService.getChannelList(token), subscriber);
    }

    public void getChannelContentList(int channelId, String token, int version, Subscriber<ListResult<IHomeItem>> subscriber) {
        // The results list holds IHomeItem elements, so each element passes through
        // RouteTypeAdapter to get its concrete class.
        handleObservable(mVLService.getChannelContentList(channelId, token, version), subscriber);
    }

    public void hostGag(String token, String roomId, String shutUpTime, String userIds, Subscriber<BaseResult> subscriber) {
        // GagBody receives roomId, shutUpTime and userIds in constructor order; userIds is a
        // single string as supplied by the caller.
        GagBody body = new GagBody(roomId, shutUpTime, userIds);
        handleObservable(mVLService.hostGag(token, body), subscriber);
    }

    public void isGaged(String token, String hostId, String roomId, Subscriber<ForbiddenResult> subscriber) {
        handleObservable(mVLService.isGaged(token, hostId, roomId), subscriber);
    }

    public void voteAction(String token, String votedId, Subscriber<VoteResult> subscriber) {
        handleObservable(mVLService.voteAction(token, votedId), subscriber);
    }

    public void postDevInfo(String token, DeviceBody body, Subscriber<BaseResult> subscriber) {
        handleObservable(mVLService.postDevInfo(token, body), subscriber);
    }

    public void spyHotUpdate(Subscriber<HotUpdateResult> subscriber) {
        // No token is passed; the common query parameters from the interceptor are still appended.
        handleObservable(mVLService.spyHotUpdate(), subscriber);
    }

    public void getPlanCourse(String token, String from, Subscriber<ListResult<PlanItem>> subscriber) {
        handleObservable(mVLService.planCourse(token, from), subscriber);
    }

    public void getSplashScreen(Subscriber<SplashScreenResult> subscriber) {
        // No token is passed, so this can be called before any user signs in.
        handleObservable(mVLService.getSplashScreen(), subscriber);
    }

    public void getPreSeleTagList(String token, Subscriber<PreSeleTagList> subscriber) {
        handleObservable(mVLService.getPreSeleTagList(token), subscriber);
    }

    public void getColumnList(String token, Subscriber<ListResult<Column>> subscriber) {
        handleObservable(mVLService.getColumnList(token), subscriber);
    }

    public void evaluteLiveRoom(String token, EvaluateLessonBody data, Subscriber subscriber) {
        handleSubscribe(mVLService.evaluteLiveRoom(token, data), subscriber);
    }

    public void postFeedback(String token, String feedBack, Subscriber<BaseResult> subscriber) {
        // The free-text feedback is wrapped in a FeedbackItem body.
        handleObservable(mVLService.postFeedback(token, new FeedbackItem(feedBack)), subscriber);
    }


    public void getLiveCount(Subscriber subscriber) {
        // Reads the token from UserUtil at call time instead of taking it as a parameter.
        handleObservable(mVLService.getLiveCount(UserUtil.getToken()), subscriber);
    }

    /**
     * Unwraps the server envelope. An error_code of 0 passes getResults() on to onNext; any other
     * value, for example 5, is logged and thrown as ApiException(message, 5). Inside map, RxJava
     * turns that throw into onError.
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

        @Override
        public T call(HttpResult<T> tHttpResult) {
            if (tHttpResult.getError_code() != 0) {
                LogUtils.e("HttpResultFunc error occurred!" + tHttpResult.getMessage() + " ,  " + tHttpResult.getError_code());
                throw new ApiException(tHttpResult.getMessage(), tHttpResult.getError_code());
            }
            return tHttpResult.getResults();
        }
    }

    /**
     * 静态内部类实现单例模式
     */
    private static class SingletonHolder {
        /**
         * Created on the first access of SingletonHolder, which only getInstance() performs.
         */
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    /**
     * Picks the concrete IHomeItem class from which keys are present, checked in a fixed order, so
     * an object with both roomId and videoUrl becomes a Live.
     */
    public class RouteTypeAdapter implements JsonDeserializer<IHomeItem> {

        @Override
        public IHomeItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // A fresh Gson without the IHomeItem adapter. Parsing into a concrete class does not
            // re-enter this deserializer, but IHomeItem fields nested inside those classes are not
            // routed either.
            Gson gson = new GsonBuilder().create();
            // Throws IllegalStateException if the element is not a JSON object, for example an
            // array or a primitive.
            JsonObject jo = json.getAsJsonObject();
            IHomeItem o;
            // Logs the full raw JSON of every item at error level.
            LogUtils.e(json.toString());
            //have roomId
            if (jo.has("roomId") && !jo.get("roomId").isJsonNull()) {
                // Serializes the element back to a string and parses it again into the concrete
                // class.
                o = gson.fromJson(json.toString(), Live.class);
                LogUtils.object(o);
                return o;
            }

            //have courseName
            if (jo.has("courseName")) {
                o = gson.fromJson(json.toString(), Course.class);
                LogUtils.object(o);
                return o;
            }

            //have videoUrl
            if (jo.has("videoUrl")) {
                o = gson.fromJson(json.toString(), PlayBack.class);
                LogUtils.object(o);
                return o;
            }

            //have loopAD
            if (jo.has("loopAD")) {
                o = gson.fromJson(json.toString(), LoopAds.class);
                LogUtils.object(o);
                return o;
            }

            if (jo.has("hotHost")) {
                o = gson.fromJson(json.toString(), HotHostItem.class);
                LogUtils.object(o);
                return o;
            }

            // Fallback for anything matching none of the keys, including an empty object {}, which
            // becomes a Banner with default fields.
            o = gson.fromJson(json.toString(), Banner.class);
            LogUtils.object(o);
            return o;

        }

    }


}
