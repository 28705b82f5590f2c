/*
 * Turns JSON objects from the API into model objects with Gson: each method takes the whole object
 * or one named member, serialises it back to a string, and deserialises that into the target type
 * given by a TypeToken.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.AppVersion;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Category;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Language;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.ResponseModel;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;

import java.util.List;

@SuppressWarnings("ALL")
public class ResponseParserApp {

    /**
     * This method and parseResponse have the same body, so either one maps the whole response
     * onto ResponseModel.
     */
    public static ResponseModel parseJsonResponse(JsonObject mObj) {
        return new Gson().fromJson(mObj.toString(), new TypeToken<ResponseModel>() {
        }.getType());
    }

    public static ResponseModel parseResponse(JsonObject mObj) {
        return new Gson().fromJson(mObj.toString(), new TypeToken<ResponseModel>() {
        }.getType());
    }

    /**
     * Categories come from the "category" array; if that member is missing or not an array, the
     * lookup or the toString call fails before Gson runs.
     */
    public static List<Category> parseGetAllCategoriesList(JsonObject mObj) {
        return new Gson().fromJson(mObj.getAsJsonArray("category").toString(), new TypeToken<List<Category>>() {
        }.getType());
    }

    /**
     * Languages are also read from the "category" array, not from a member named after languages.
     */
    public static List<Language> parseGetAllLanguageList(JsonObject mObj) {
        return new Gson().fromJson(mObj.getAsJsonArray("category").toString(), new TypeToken<List<Language>>() {
        }.getType());
    }

    /**
     * Videos are read from the "data" array of the response.
     */
    public static List<Video> parseGetRecentUploadsList(JsonObject mObj) {
        return new Gson().fromJson(mObj.getAsJsonArray("data").toString(), new TypeToken<List<Video>>() {
        }.getType());
    }

    /**
     * The version settings come from the "setting" object rather than an array.
     */
    public static AppVersion parseGetAppVersion(JsonObject mObj) {
        return new Gson().fromJson(mObj.getAsJsonObject("setting").toString(), new TypeToken<AppVersion>() {
        }.getType());
    }

}
