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

/**
 * Every method turns a JsonObject into models with Gson by serializing the chosen part back to a
 * string first.
 */
@SuppressWarnings("ALL")
public class ResponseParserApp {

    /**
     * This method and pareseResponse have the same body, so either one maps the whole response
     * onto ResponseModel.
     */
    public static ResponseModel pareJsonResponse(JsonObject mObj) {

        String prresponse = mObj.toString();
        Gson parseGson = new Gson();
        ResponseModel parser = parseGson.fromJson(prresponse, new TypeToken<ResponseModel>() {
        }.getType());
        return parser;
    }

    public static ResponseModel pareseResponse(JsonObject mObj) {

        String prresponse = mObj.toString();
        Gson parseGson = new Gson();
        ResponseModel parser = parseGson.fromJson(prresponse, new TypeToken<ResponseModel>() {
        }.getType());
        return parser;
    }

    public static List<Category> parseGetAllCategoriesList(JsonObject mObj) {
        // Expects a top-level "category" array; if it is absent, getAsJsonArray returns null and
        // toString throws.
        String categoryResponse = mObj.getAsJsonArray("category").toString();

        Gson categoryGson = new Gson();
        List<Category> categoryParser = categoryGson.fromJson(categoryResponse, new TypeToken<List<Category>>() {
        }.getType());
        return categoryParser;
    }

    public static List<Language> parseGetAllLanguageList(JsonObject mObj) {
        // Language data is read from the same "category" key as categories, not from a key named
        // after languages.
        String categoryResponse = mObj.getAsJsonArray("category").toString();

        Gson languageGson = new Gson();
        List<Language> languageParser = languageGson.fromJson(categoryResponse, new TypeToken<List<Language>>() {
        }.getType());
        return languageParser;
    }

    public static List<Video> parseGetRecentUploadsList(JsonObject mObj) {
        // Video lists come from the "data" array of the response.
        String categoryResponse = mObj.getAsJsonArray("data").toString();

        Gson videoGson = new Gson();
        List<Video> videoParser = videoGson.fromJson(categoryResponse, new TypeToken<List<Video>>() {
        }.getType());
        return videoParser;
    }

    public static AppVersion parseGetAppVersion(JsonObject mObj) {
        // The version details sit under a "setting" object, so a missing key fails in the same way
        // as a missing array.
        String categoryResponse = mObj.getAsJsonObject("setting").toString();

        Gson appVersionGson = new Gson();
        AppVersion appVersionParser = appVersionGson.fromJson(categoryResponse, new TypeToken<AppVersion>() {
        }.getType());
        return appVersionParser;
    }

}
