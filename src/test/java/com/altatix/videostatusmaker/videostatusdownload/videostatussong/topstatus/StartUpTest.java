package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.HomeActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartUpTest extends AppTestBase {

    @Test
    public void launcherOpensHomeWithRecentVideos() throws Exception {
        HomeActivity home = launchHome();
        List<String> titles = titles(home.findViewById(R.id.recycler_fragment));
        System.out.println(titles);
        assertTrue(titles.size() > 0);
        assertEquals("1.4", com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper.getAppVersionApp());
    }
}
