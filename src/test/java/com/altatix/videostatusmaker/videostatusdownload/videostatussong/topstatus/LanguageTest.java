/*
 * Covers the language chooser. Picking languages saves their ids as a comma-separated list, and
 * the home list then shows only those languages. Reopening the chooser restores the same
 * selection, and picking "All" clears it. The second test checks that the select button does not
 * close the screen when the list never loaded.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.HomeActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.LanguageActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater.LanguageListVideosAdapter;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.PrefManagerApp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LanguageTest extends AppTestBase {

    /**
     * Opens the chooser from the home menu and checks it has four rows: "All" at position 0 and
     * three languages after it.
     */
    private LanguageActivity openLanguages(HomeActivity home) throws Exception {
        shadowOf(home).clickMenuItem(R.id.action_language);
        LanguageActivity languages = follow(home, LanguageActivity.class);
        RecyclerView list = languages.findViewById(R.id.selection_list);
        assertEquals(4, list.getAdapter().getItemCount());
        return languages;
    }

    /**
     * A row counts as chosen when its name view is in the selected state; names are returned in
     * list order.
     */
    private static List<String> selected(LanguageActivity languages) {
        RecyclerView list = languages.findViewById(R.id.selection_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).itemView.findViewById(R.id.mTvLanguage);
            if (name.isSelected()) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void chosenLanguagesFilterTheHomeList() throws Exception {
        final HomeActivity home = launchHome();
        LanguageActivity languages = openLanguages(home);
        RecyclerView list = languages.findViewById(R.id.selection_list);
        assertEquals("All", ((TextView) row(list, 0).itemView.findViewById(R.id.mTvLanguage)).getText().toString());
        // Choosing rows 1 and 3 saves "1,3", their ids joined by commas in list order, and select
        // closes the screen.
        row(list, 1).itemView.performClick();
        row(list, 3).itemView.performClick();
        assertEquals(java.util.Arrays.asList("Hindi", "Tamil"), selected(languages));
        languages.findViewById(R.id.button_select_langauge).performClick();
        assertTrue(languages.isFinishing());
        assertEquals("1,3", new PrefManagerApp(home).getString("LANGUAGE_DEFAULT"));

        // Home is resumed so its list reloads under the saved choice; every listed title is then
        // checked against the backend's language_id for that row.
        resume(home);
        final RecyclerView videos = home.findViewById(R.id.recycler_fragment);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list showed an English video first before the choice.
                return HomeTest.videoRows(videos) == 10 && !"2".equals(serverRow(titles(videos).get(0)).get("language_id"));
            }
        });
        for (String title : listedTitles(videos)) {
            assertTrue(title, java.util.Arrays.asList("1", "3").contains(serverRow(title).get("language_id")));
        }

        LanguageActivity again = openLanguages(home);
        assertEquals(java.util.Arrays.asList("Hindi", "Tamil"), selected(again));
        // Tapping "All" drops the other selections, and the adapter reports it with id "0".
        row((RecyclerView) again.findViewById(R.id.selection_list), 0).itemView.performClick();
        assertEquals(java.util.Collections.singletonList("All"), selected(again));
        assertEquals("0", ((LanguageListVideosAdapter) ((RecyclerView) again.findViewById(R.id.selection_list)).getAdapter())
                .getSelectedItems().get(0).getId());
    }

    @Test
    public void selectWithNoListLoadedKeepsTheScreen() throws Exception {
        // With the backend down the list never loads; once the loader hides, tapping select must
        // leave the screen open.
        backend.stop();
        final LanguageActivity languages = start(LanguageActivity.class, null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !languages.findViewById(R.id.mLoader).isShown();
            }
        });
        languages.findViewById(R.id.button_select_langauge).performClick();
        assertFalse(languages.isFinishing());
    }
}
