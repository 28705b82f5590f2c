/*
 * Checks helpers that run without any screen: parsing server JSON into model objects, short count
 * formatting, and the stored like and download lists. The JSON strings use lenient Gson syntax,
 * with unquoted keys and single quotes, so each fixture is also a small example of the reply shape
 * the parsers read. The third test relies on the order of its orientation switches. Lists are
 * stored under landscape, come back empty under portrait, and come back again once landscape is
 * set, which shows each list is kept separately per orientation.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.ResponseParserApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.AppVersion;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Language;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppConstants;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.DownloadLikeList;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.LikeList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CoreTest extends AppTestBase {

    /**
     * Parses with the lenient JsonParser so fixtures can leave keys unquoted; getAsJsonObject
     * throws if the text is not an object, so a bad fixture fails the calling test instead of
     * yielding null.
     */
    private static JsonObject json(String s) {
        return new JsonParser().parse(s).getAsJsonObject();
    }

    @Test
    public void parsesServerResponses() {
        // One reply carries both the status envelope and the setting block, so the same object
        // feeds parseJsonResponse and parseGetAppVersion.
        JsonObject version = json("{status:'1',message:'Success',setting:{version:'1.4',force_update:'0',ads_type:'1',THUMBURL:'t/',VIDEOURL:'v/',CATURL:'c/',LANGURL:'l/'}}");
        assertEquals("1", ResponseParserApp.parseJsonResponse(version).getStatus());
        AppVersion app = ResponseParserApp.parseGetAppVersion(version);
        assertEquals("1.4", app.getVersion());
        assertEquals("1", app.getAds_type());
        assertEquals("v/", app.getVIDEOURL());

        List<Language> languages = ResponseParserApp.parseGetAllLanguageList(json("{status:'1',message:'Success',category:[{language_id:'3',language:'Tamil'}]}"));
        assertEquals("3", languages.get(0).getId());
        assertEquals("Tamil", languages.get(0).getLanguage());
        assertEquals("Music", ResponseParserApp.parseGetAllCategoriesList(json("{category:[{cat_id:'2',category:'Music',cat_icon:'m.png'}]}")).get(0).getTitle());

        // The row has no view-type field, yet getViewType must be 2, the value HomeTest.videoRows
        // counts as a video row, so this ties the parser to that count.
        Video video = ResponseParserApp.parseGetRecentUploadsList(json("{data:[{id:'7',title:'Rain',video:'7.mp4',type:'video/mp4',views:'12',cat_id:'2',language_id:'3'}]}")).get(0);
        assertEquals("7.mp4", video.getVideo());
        assertEquals("video/mp4", video.getType());
        assertEquals("12", video.getViews());
        assertEquals(2, video.getViewType());

        // A status of '0' still parses, and its message comes through as given.
        assertEquals("Failed", ResponseParserApp.parseResponse(json("{status:'0',message:'Failed'}")).getMessage());
    }

    @Test
    public void formatsCounts() {
        // Worked cases: values under 1000 print as they are; 1000 prints "1k" with no ".0"; 1234
        // prints "1.2k" with one decimal; 15600 prints "15k", truncated rather than rounded up to
        // 16k; the minus sign is kept for negatives.
        assertEquals("999", AppConstants.format(999));
        assertEquals("1k", AppConstants.format(1000));
        assertEquals("1.2k", AppConstants.format(1234));
        assertEquals("15k", AppConstants.format(15600));
        assertEquals("2.5M", AppConstants.format(2_500_000));
        assertEquals("-1.2k", AppConstants.format(-1234));
    }

    @Test
    public void likesAndDownloadsKeepOrientationsApart() {
        LikeList likes = new LikeList(RuntimeEnvironment.getApplication());
        DownloadLikeList downloads = new DownloadLikeList(RuntimeEnvironment.getApplication());
        // On a fresh store the two lists differ when empty: LikeList returns an empty list, while
        // DownloadLikeList returns null, so callers of the download list must check for null.
        assertTrue(likes.loadVideos().isEmpty());
        assertNull(downloads.loadVideos());

        Video video = new Video();
        video.setId("5");
        ArrayList<Video> list = new ArrayList<>();
        list.add(video);
        // The orientation is set before storing, so both lists are written under landscape.
        AppHelper.setOrientationApp(AppConstants.KEY_LANDSCAPE);
        likes.storeVideos(list);
        downloads.storeVideos(list);

        // Portrait reads its own slot, which holds nothing yet, so the same empty-versus-null pair
        // appears as at the start.
        AppHelper.setOrientationApp(AppConstants.KEY_PORTRAIT);
        assertTrue(likes.loadVideos().isEmpty());
        assertNull(downloads.loadVideos());

        // Back under landscape, video "5" is found again in both lists.
        AppHelper.setOrientationApp(AppConstants.KEY_LANDSCAPE);
        assertEquals("5", likes.loadVideos().get(0).getId());
        assertEquals("5", downloads.loadVideos().get(0).getId());
    }
}
