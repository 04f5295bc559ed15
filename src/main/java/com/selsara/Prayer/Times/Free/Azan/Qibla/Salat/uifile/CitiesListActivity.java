/*
 * Lists the cities of the country named in the "Country" extra and saves the one the user taps as
 * the current location. The city names are field 1 of each line of "countries/<country>.txt",
 * loaded through DBaseFile.LoadData. A search header filters those names and swaps in a new
 * adapter, and the filter and tap handlers share two arrays: cities holds the full list and
 * cityList holds what is on screen. A tap maps the row back to its file line, builds a
 * comma-separated record from that line, stores it under key "text", saves the settings, then
 * starts StartActivity and finishes.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile.CountriesListAdapter;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.settingfile.Settings;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.SharedPrefV;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.StoreDataV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CitiesListActivity extends Activity {
    /**
     * Names currently shown in the list, either all of them or the filtered ones; row positions
     * from the ListView index into this array.
     */
    String[] cityList = null;
    ListView myCountrylist;
    private EditText searchInput;
    private RelativeLayout searchLayout;
    /**
     * Full, unfiltered city names in file-line order, so index i matches line i of the country
     * file.
     */
    public String[] cities;
    private RelativeLayout normalLayout;
    private static boolean isLocationChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = CitiesListActivity.this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_city_dialog);
        SharedPrefV sharedPrefV = new SharedPrefV(this);
        DBaseFile DBaseFile = new DBaseFile(this);
        myCountrylist = (ListView) findViewById(R.id.myCityList);

        // The item listener is registered before the data loads; it reads cities and cityList only
        // when a row is tapped, and by then both are set.
        setListener();

        cities = getAllCities();
        // A null list skips the adapter and the search header setup entirely.
        if (cities == null) {
            return;
        }
        // Starts equal to the full list, so before any search a row position is already a
        // file-line index.
        cityList = cities;
        CountriesListAdapter arrayadapter = new CountriesListAdapter(this, cities);
        myCountrylist.setAdapter(arrayadapter);


        normalLayout = (RelativeLayout) findViewById(R.id.header_normal_layout);
        searchLayout = (RelativeLayout) findViewById(R.id.header_search_layout);
        searchInput = (EditText) findViewById(R.id.search_input);

        // Tapping the normal header hides it, shows the search header and toggles the soft
        // keyboard.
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

                // Two passes over cities: the first counts the matches so the result array has the
                // exact size, the second fills it. The match is a case-insensitive substring test,
                // so an empty query keeps every name. For example, "ab" against ["Abu
                // Dhabi","Dubai","Ajman"] keeps only "Abu Dhabi".
                String query = searchInput.getText().toString().toLowerCase();
                int count1 = 0;
                for (String str : cities) {
                    if (str.toLowerCase().contains(query))
                        count1++;
                }
                String[] result = new String[count1];
                count1 = 0;
                for (String str : cities) {
                    if (str.toLowerCase().contains(query))
                        result[count1++] = str;
                }
                // The click handler reads this field, so it must be updated together with the
                // adapter or tapped positions would point at the wrong names.
                cityList = result;
                CountriesListAdapter arrayadapter = new CountriesListAdapter(getApplicationContext(), result);
                myCountrylist.setAdapter(arrayadapter);
            }
        });

    }

    private void setListener() {
        // One dialog is built per activity and shown on each tap, while the record is written.
        final ProgressDialog pd = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        pd.setTitle("Kindly wait...");
        pd.setMessage("Setting Prayer Times...");
        myCountrylist.setOnItemClickListener((parent, v, position, id) -> {
            pd.show();
            Intent i = getIntent();
            Bundle extras = i.getExtras();
            // Uses the same "Country" key that CountriesListActivity puts in the extras.
            String Country = extras.getString("Country");
            // Map the position in the filtered list back to the full city list
            int cityIndex = position;
            if (cities != null) {
                // Looks up the tapped name in the full list to recover its file-line index. For
                // example, filtered ["Dubai"] at position 0 with cities ["Abu
                // Dhabi","Ajman","Dubai"] gives 2. When two cities share a name, indexOf returns
                // the first one.
                cityIndex = new ArrayList<String>(Arrays.asList(cities)).indexOf(cityList[position]);
            }
            // Re-reads the country file and splits the chosen line; the line needs at least six
            // comma-separated fields (indexes 1 to 5) for the record below.
            String[] cityInfo = cityInfo(Country)[cityIndex].split(",");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // The list position of "Muslim World League" in Settings.calMethodList, stored as text in
            // the last field.
            String calcMethodIndex = "" + Settings.calMethodList.indexOf("Muslim World League");
            StoreDataV storeDataV = new StoreDataV(this);
            // Field order: country, name, fields 2, 3 and 5, "Shafi", field 4 without "GMT",
            // calcMethodIndex. For example, "GMT+5" becomes "+5".
            String cityRecord = Country + "," + cityInfo[1] + "," + cityInfo[2] + "," + cityInfo[3] + "," + cityInfo[5] + ",Shafi," + cityInfo[4].replace("GMT", "") + "," + calcMethodIndex;
            Log.d("myTag", "getData: " + cityRecord);
            // The whole record is stored as a single string under the key "text".
            storeDataV.saveTextData("text", cityRecord);
            Settings.saveSettings(Country, cityInfo[1]);
            // StartActivity is launched and this screen is finished, so going back does not return
            // to the city list.
            Intent i1 = new Intent(CitiesListActivity.this, StartActivity.class);
            startActivity(i1);
            pd.dismiss();
            finish();
        });
        pd.dismiss();
    }

    /**
     * Returns the raw lines of the country file in the same order cityDailog reads them, which
     * keeps the indexes of the two in step.
     */
    private String[] cityInfo(String countryName) {
        String countryData = DBaseFile.LoadData("countries/" + countryName + ".txt", this);
        return countryData.split("\n");
    }

    public String[] getAllCities() {
        Intent i = getIntent();
        Bundle extras = i.getExtras();
        String CountryName = extras.getString("Country");

        return cityDailog(CountryName);
    }


    /**
     * Builds the name list from field 1 of each line. A line with no comma has no field 1 and
     * throws ArrayIndexOutOfBoundsException. String.split drops trailing empty strings, so a final
     * newline adds no entry.
     */
    private String[] cityDailog(String countryName) {
        List<String> listdata = new ArrayList<>();
        String countryData = DBaseFile.LoadData("countries/" + countryName + ".txt", this);
        String[] lines = countryData.split("\n");

        for (String line : lines) {
            String[] fields = line.split(",");
            listdata.add(fields[1]);
        }
        return listdata.toArray(new String[listdata.size()]);
    }


    /**
     * Header button handler with the same show/hide and keyboard toggle as the header tap listener
     * in onCreate.
     */
    public void onClickSearchButton(View view) {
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
    }

    /**
     * Restores the normal header only; the search text and the filtered list are left as they are.
     */
    public void onClickSearchBack(View view) {
        if (normalLayout.getVisibility() == View.GONE) {
            normalLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to onBackPressed so the button and the system back key behave the same.
     */
    public void onClickBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
