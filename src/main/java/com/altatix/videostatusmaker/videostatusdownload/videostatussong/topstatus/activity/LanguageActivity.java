/*
 * Lets the user pick one or more content languages and saves the choice. loadLanguage first uses
 * the language list cached by MyAppClass; if there is none, it fetches the list from the server,
 * puts an "All" entry with id "0" in front and caches the result. Either way, entries whose ids
 * appear in the comma-separated LANGUAGE_DEFAULT preference are marked selected before the grid
 * adapter is built. The select button joins the adapter's selected ids into that preference,
 * stores the list through LanguageListApp and closes the screen.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.leo.simplearcloader.SimpleArcLoader;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.ResponseParserApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiClientApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiRestCall;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Language;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.ResponseModel;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater.LanguageListVideosAdapter;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater.SelectableLanguageAdapter;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.LanguageListApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.MyAppClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.PrefManagerApp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageActivity extends BaseActivity implements SelectableLanguageAdapter.OnItemSelectedListener {

    private LanguageListVideosAdapter languageAdapter;
    private GridLayoutManager mGridLayoutManagerApp;
    private Toolbar mToolbarApp;
    /**
     * mLanguageList is filled by loadLanguage and read again when the select button is pressed; a
     * network load replaces it with a new list.
     */
    public List<Language> mLanguageList;
    private RecyclerView recyclerView;
    private ImageView button_back_langauge;
    private Button button_select_langauge;
    private SimpleArcLoader mLoader;
    private PrefManagerApp mPrefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preference manager is created before loadLanguage because that method reads
        // LANGUAGE_DEFAULT from it.
        mPrefManager = new PrefManagerApp(getApplicationContext());

        setMyContentView(R.layout.language_selection_activity);
        initializeView();
        loadLanguage();
        initializeListener();
    }

    /**
     * Nothing is tracked here; the select button reads the current selection from languageAdapter
     * when pressed.
     */
    @Override
    public void onItemSelected(Language language) {

    }

    @Override
    public void onBackPressed() {
        // finish is called after the super call, which also finishes this activity.
        super.onBackPressed();
        finish();
    }

    private void initializeView() {
        mToolbarApp = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbarApp);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        button_back_langauge = findViewById(R.id.button_back_langauge);
        button_select_langauge = findViewById(R.id.button_select_langauge);
        mLoader = findViewById(R.id.mLoader);

        // Languages are laid out in a grid of two columns.
        mGridLayoutManagerApp = new GridLayoutManager(this, 2);
        recyclerView = findViewById(R.id.selection_list);


    }

    public void initializeListener() {

        button_select_langauge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is still loading or failed to load: there is nothing to select yet.
                if (languageAdapter == null) {
                    return;
                }
                String language = "";

                // Builds a comma-separated id string, e.g. selected ids "0" and "3" give "0,3"; no
                // selection gives an empty string.
                for (int i = 0; i < languageAdapter.getSelectedItems().size(); i++) {
                    if (i == 0) {
                        language = language + languageAdapter.getSelectedItems().get(i).getId();
                    } else {
                        language = language + "," + languageAdapter.getSelectedItems().get(i).getId();
                    }
                    // Marks the matching entries in mLanguageList too, so the stored list carries
                    // the new selection. Entries are only set to selected here, never cleared.
                    for (int j = 0; j < mLanguageList.size(); j++) {
                        if (mLanguageList.get(j).getId().equals(languageAdapter.getSelectedItems().get(i).getId())) {
                            mLanguageList.get(j).setSelected(true);
                        }
                    }
                }

                languageAdapter.notifyDataSetChanged();
                // loadLanguage splits this value on commas the next time the screen opens, to mark
                // the saved languages.
                mPrefManager.setString("LANGUAGE_DEFAULT", language);
                LanguageListApp mLang = new LanguageListApp(getApplicationContext());

                // Copies the entries into an ArrayList, which is the type StoreLang takes.
                ArrayList<Language> arrayList = new ArrayList<Language>();
                for (int i = 0; i < mLanguageList.size(); i++) {
                    arrayList.add(mLanguageList.get(i));
                }
                mLang.StoreLang(arrayList);

                finish();

            }
        });

        button_back_langauge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the loader while the list is loading. The cached list is used when it exists and is
     * non-empty; otherwise the list is requested from the server.
     */
    public void loadLanguage() {
        recyclerView.setVisibility(View.GONE);
        mLoader.setVisibility(View.VISIBLE);

        mLanguageList = new ArrayList<>();
        // The first assignment is replaced at once; the cached list can be null, which the next
        // check handles.
        mLanguageList = MyAppClass.getArrayListLanguage(this, "LanguageListApp");

        if (mLanguageList != null && mLanguageList.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            mLoader.setVisibility(View.GONE);


            String lang = mPrefManager.getString("LANGUAGE_DEFAULT");
            String[] separated = lang.split(",");

            for (int i = 0; i < mLanguageList.size(); i++) {
                // Splitting an empty preference yields one empty string, so this check keeps an
                // unset preference from being matched against ids.
                if (lang.length() != 0) {
                    for (int j = 0; j < separated.length; j++) {
                        if (mLanguageList.get(i).getId().equalsIgnoreCase(separated[j])) {
                            mLanguageList.get(i).setSelected(true);
                        }
                    }
                }
            }

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(mGridLayoutManagerApp);
            languageAdapter = new LanguageListVideosAdapter(this, mLanguageList, true, this);
            recyclerView.setAdapter(languageAdapter);
        } else {
            // The server is asked only when there is no cached list, so a saved list stops later
            // opens from reaching the network.
            apiRestCall apiService = apiClientApp.getClient().create(apiRestCall.class);

            Call<JsonObject> call = apiService.getAllLanguage();

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    ResponseModel model = ResponseParserApp.parseJsonResponse(response.body());

                    if (model.getStatus().equalsIgnoreCase("1") && model.getMessage().equalsIgnoreCase("Success")) {

                        mLanguageList = new ArrayList<>();
                        List<Language> languageList = ResponseParserApp.parseGetAllLanguageList(response.body());

                        for (int i = 0; i < languageList.size(); i++) {
                            // The "All" entry with id "0" is added just before the first server
                            // item, so an empty server list produces no "All" entry.
                            if (i == 0) {
                                Language mModel = new Language();
                                mModel.setId("0");
                                mModel.setLanguage(getString(R.string.txt_all));
                                mLanguageList.add(mModel);
                            }
                            mLanguageList.add(languageList.get(i));
                        }

                        recyclerView.setVisibility(View.VISIBLE);
                        mLoader.setVisibility(View.GONE);

                        // Saving under the same key loadLanguage reads lets the next open skip the
                        // request.
                        MyAppClass.saveArrayListLanguage(LanguageActivity.this, mLanguageList, "LanguageListApp");

                        String lang = mPrefManager.getString("LANGUAGE_DEFAULT");
                        String[] separated = lang.split(",");

                        for (int i = 0; i < mLanguageList.size(); i++) {
                            if (lang.length() != 0) {
                                for (int j = 0; j < separated.length; j++) {
                                    if (mLanguageList.get(i).getId().equalsIgnoreCase(separated[j])) {
                                        mLanguageList.get(i).setSelected(true);
                                    }
                                }
                            }
                        }

                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(mGridLayoutManagerApp);
                        languageAdapter = new LanguageListVideosAdapter(LanguageActivity.this, mLanguageList, true, LanguageActivity.this);
                        recyclerView.setAdapter(languageAdapter);

                    } else {
                        // A non-success status hides both the grid and the loader, leaving
                        // languageAdapter null so the select button does nothing.
                        recyclerView.setVisibility(View.GONE);
                        mLoader.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    recyclerView.setVisibility(View.GONE);
                    mLoader.setVisibility(View.GONE);
                }
            });
        }

    }

}
