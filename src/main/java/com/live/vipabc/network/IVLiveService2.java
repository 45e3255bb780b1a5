package com.live.vipabc.network;

import com.live.vipabc.entity.BaseResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IVLiveService2 {
    /**
     * All four values go out as query parameters; Retrofit omits any that are null.
     */
    @GET("users/ad/activate")
    Observable<HttpResult<BaseResult>> adActivate(@Query("appid")String appid, @Query("source")String source, @Query("androidid")String androidid, @Query("ip")String ip);
}
