/*
 * Lists the countries that have a city file, lets the user filter them, and opens
 * CitiesListActivity for the one tapped. Names come from the file names in the "countries" asset
 * folder with everything from the first dot removed. CitiesListActivity rebuilds
 * "countries/<name>.txt" from the name it receives, so the name has to stay exactly as it was
 * taken from the file. The search filter and the click handler share countryList, which always
 * holds the names currently shown.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile.CountriesListAdapter;

import java.io.IOException;

public class CountriesListActivity extends Activity {
    private EditText searchInput;
    private RelativeLayout searchLayout;
    private RelativeLayout normalLayout;
    private ListView listView;
    public String[] countries;
    /**
     * Names on screen, full or filtered; tapped row positions index this array, not countries.
     */
    String[] countryList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_country_dialog);


        listView = (ListView) findViewById(R.id.myCountrylist);
        // The listener is set before the arrays are filled; it reads countryList only on tap.
        setListener();

        countries = getAllCountries();
        // The visible list starts as the full list.
        countryList = countries;
        CountriesListAdapter arrayadapter = new CountriesListAdapter(this, countries);
        listView.setAdapter(arrayadapter);

        normalLayout = (RelativeLayout) findViewById(R.id.header_normal_layout);
        searchLayout = (RelativeLayout) findViewById(R.id.header_search_layout);
        searchInput = (EditText) findViewById(R.id.search_input);

        normalLayout.setOnClickListener(v -> {
            if (normalLayout.getVisibility() == View.VISIBLE) {
                normalLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
            } else if (searchLayout.getVisibility() == View.GONE) {
                normalLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
            }
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInputFromWindow(searchLayout.getApplicationWindowToken(),
                    InputMethodManager.SHOW_FORCED, 0);
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Same two-pass, case-insensitive substring filter as the city list: count the
                // matches, size the array, then fill it. An empty query keeps every country.
                String query = searchInput.getText().toString().toLowerCase();
                int count1 = 0;
                for (String str : countries) {
                    if (str.toLowerCase().contains(query))
                        count1++;
                }
                String[] result = new String[count1];
                count1 = 0;
                for (String str : countries) {
                    if (str.toLowerCase().contains(query))
                        result[count1++] = str;
                }
                // Kept in step with the adapter so a tap on a filtered row resolves to the right
                // name.
                countryList = result;
                CountriesListAdapter arrayadapter = new CountriesListAdapter(getApplicationContext(), result);
                listView.setAdapter(arrayadapter);
            }
        });
    }

    private void setListener() {
        listView.setOnItemClickListener((parent, v, position, id) -> {
            // finish() only schedules the teardown, so the intent below is still built and started
            // from this activity.
            finish();
            // Read from the filtered array so the position matches what the user saw.
            String countryName = countryList[position];
            Intent i = new Intent(CountriesListActivity.this, CitiesListActivity.class);
            Bundle extras = new Bundle();
            extras.putString("Country", countryName);
            i.putExtras(extras);
            startActivity(i);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        });
    }

    /**
     * Strips each asset file name at its first dot, for example "Egypt.txt" gives "Egypt". A name
     * without a dot gives index -1, and subSequence then throws. On IOException the field keeps
     * its earlier value, which is null on the first call, and that value is returned.
     */
    public String[] getAllCountries() {
        try {
            String[] fileNames = getAssets().list("countries");
            countries = new String[fileNames.length];
            for (int i = 0; i < fileNames.length; i++) {
                int j = fileNames[i].indexOf(".");
                countries[i] = (String) fileNames[i].subSequence(0, j);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return countries;
    }

    /**
     * Unlike the city screen, the second branch tests normalLayout, so repeated presses switch
     * back and forth between the two headers.
     */
    public void onClickSearchButton(View view) {
        if (normalLayout.getVisibility() == View.VISIBLE) {
            normalLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
        } else if (normalLayout.getVisibility() == View.GONE) {
            normalLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        }
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInputFromWindow(searchLayout.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Returns to the normal header without clearing the query or the filtered list.
     */
    public void onClickSearchBack(View view) {
        if (normalLayout.getVisibility() == View.GONE) {
            normalLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
