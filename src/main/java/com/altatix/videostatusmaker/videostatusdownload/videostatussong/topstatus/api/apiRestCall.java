/*
 * Declares the backend endpoints for Retrofit, each returning a Call<JsonObject> whose body the
 * ResponseParserApp methods map to models. GET methods take no parameters; POST methods are
 * form-url-encoded, and each @Field argument becomes a form field of that name. Paths are relative
 * to the base URL of the Retrofit instance that builds this interface.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface apiRestCall {


    @GET("category")
    Call<JsonObject> getCategory();

    @GET("version")
    Call<JsonObject> getAppVersionApp();

    /**
     * This and getCategoryVideoCall post the same six fields to "video"; a null Integer or String
     * argument leaves that field out of the form, as Retrofit skips null field values.
     */
    @FormUrlEncoded
    @POST("video")
    Call<JsonObject> getCategoryWVideo(@Field("offset") Integer offset, @Field("limit") Integer limit, @Field("cat_id") String cat_id,@Field("language_id")String languageID,@Field("orientation") Integer orientaion ,@Field("sort") Integer sort);

    @FormUrlEncoded
    @POST("video")
    Call<JsonObject> getCategoryVideoCall(@Field("offset") Integer offset, @Field("limit") Integer limit, @Field("cat_id") String cat_id,@Field("language_id")String languageID,@Field("orientation") Integer orientaion ,@Field("sort") Integer sort);

    /**
     * The getLanguageVideoCall overloads differ in parameter count and order; this one sends no
     * sort field.
     */
    @FormUrlEncoded
    @POST("video")
    Call<JsonObject> getLanguageVideoCall(@Field("offset") Integer offset, @Field("limit") Integer limit, @Field("orientation") Integer orientaion, @Field("language_id") String language);

    @FormUrlEncoded
    @POST("video")
    Call<JsonObject> getLanguageVideoCall(@Field("offset") Integer offset, @Field("limit") Integer limit, @Field("language_id") String language,@Field("orientation") Integer orientaion ,@Field("sort") Integer sort);

    @FormUrlEncoded
    @POST("video")
    Call<JsonObject> getLanguageWiseVideo(@Field("offset") Integer offset,@Field("limit") Integer limit, @Field("language_id") String language,@Field("orientation") Integer orientaion ,@Field("sort") Integer sort);

    /**
     * The search text goes in the "search" field alongside the usual language, orientation and
     * sort filters.
     */
    @FormUrlEncoded
    @POST("video")
    Call<JsonObject> getFindVideoCall(@Field("offset") Integer offset, @Field("limit") Integer limit,@Field("search") String search,@Field("language_id")String languageID,@Field("orientation") Integer orientaion ,@Field("sort") Integer sort);

    /**
     * Related videos use their own path and take the current video_id and cat_id, without a sort
     * field.
     */
    @FormUrlEncoded
    @POST("related")
    Call<JsonObject> getRelatedVideoCall(@Field("offset") Integer offset, @Field("limit") Integer limit, @Field("language_id") String language, @Field("video_id") String video_id, @Field("cat_id") String cat_id, @Field("orientation") Integer orientation);

    @GET("language")
    Call<JsonObject> getAllLanguage();

    /**
     * Sends the device_token string as the only form field.
     */
    @FormUrlEncoded
    @POST("update_token")
    Call<JsonObject> getUpdate_token(@Field("device_token") String device_token);

    @FormUrlEncoded
    @POST("addCounter")
    Call<JsonObject> callCountApi(
            @Field("video_id") String video_id,
            @Field("type") String type);


}
