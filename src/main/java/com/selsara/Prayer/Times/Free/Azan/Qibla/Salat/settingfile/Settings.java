/*
 * Settings screen where the user picks a country, city, juristic school, calculation method,
 * day/night minute offset and adhan tone, and which stores these choices for the prayer-time
 * screens. onCreate binds the views, loads the country list, restores the saved comma-separated
 * settings string into the views and wires each row to a selection dialog. The dialogs write their
 * choices into static TextViews, and the static saveSettings methods read those views back.
 * saveSettings looks up the latitude, longitude, qibla and time zone for the shown city and
 * rebuilds the settings string; after a country or city row has been tapped, it also writes the
 * location keys to DBaseFile. Auto-location checks the permission, takes the last known device
 * location, reverse-geocodes it and then uses the same save path.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.settingfile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile.CountriesAdapter;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.ads.Ads;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.CountryM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.StoreDataV;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile.PrayerTimeActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Settings extends Activity {

    /**
     * These views are static so the static saveSettings methods can read the current selections.
     * initGui must have assigned them before any save runs.
     */
    static TextView countryTv;
    static TextView cityTv;
    static TextView shafiTv;
    static TextView calMthdTv;
    /**
     * Created in initGui. showAds reads the purchase flag from it, and saveSettings writes the
     * location keys to it.
     */
    private static DBaseFile file;
    public static CountryM myCounty;
    public String[] countryArray = null;
    boolean gps_enabled = false;
    RelativeLayout countryLayout;
    RelativeLayout cityLayout;
    RelativeLayout methodLayout;
    RelativeLayout imamLayout;
    RelativeLayout autoLocationLayout;
    RelativeLayout alarmLayout;
    private ImageView backImage;
    /**
     * Juristic choices for the "Select Juristic" dialog. showDialog sorts the array it receives in
     * place, so after the dialog first opens this field holds the choices in alphabetical order.
     */
    String[] methods = new String[]{"Hanfi", "Shafi", "Maliki", "Hanbali"};
    /**
     * Juristic value written as the sixth field of the settings string by getData and by the
     * two-argument saveSettings. The no-argument saveSettings refreshes it from shafiTv.
     */
    static String formate = "Shafi";
    /**
     * Only a method's index is stored, so the comma inside the first entry never reaches the
     * comma-split settings string.
     */
    public static String[] calMethods = new String[]{"Umm Al-Qura,Makkah", "University Of Islamic Sciences, Karachi", "Muslim World League", "Egyptian General Authority of Survey ", "Islamic Sociey of North America"};
    /**
     * Arrays.asList gives a fixed-size list backed by calMethods, so indexOf on this list matches
     * positions in calMethods.
     */
    public static List<String> calMethodList = Arrays.asList(calMethods);
    public static StoreDataV storeDataV;
    public static String sCountry;
    public static String sCity;
    static String sLatitue;
    static String sLongitute;
    static String sTimeZone;
    static String qiblaDirection;
    static String scalMethod;
    RelativeLayout dayNightLayout;
    private ProgressDialog dialogueForLocation;
    private static final String TAG = "myTag";
    Dialog dialog = null;
    TextView dnTv;
    Dialog dnDialog = null;
    private static int adNo = 0;
    /**
     * One static player shared by every tone preview. playAudio resets it before loading each new
     * asset.
     */
    public static MediaPlayer media = new MediaPlayer();
    /**
     * Set when the country or city dialog is opened. While it is true, the next successful
     * saveSettings also writes latitude, longitude, time zone, country and city into DBaseFile and
     * then clears the flag.
     */
    private static boolean isLocationChange = false;
    TextView customTone;
    private Ads myAds;
    /**
     * Tone index picked in the tone dialog and stored by SAVE. It is reset to the stored value
     * each time the dialog opens.
     */
    private int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this call and the fullscreen
        // flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        storeDataV = new StoreDataV(this);
        myCounty = new CountryM(this);
        // initGui runs before showAds because showAds reads the static file that initGui creates.
        initGui();
        myAds = new Ads(this);
        showAds();
        // setData fills myCountries, which applySetting's default branch needs for Saudi Arabia.
        setData();
        applySetting();
        setListener();
    }

    /**
     * Ads are skipped when the purchase flag in DBaseFile is true. Otherwise the banner starts
     * hidden and becomes visible only in onAdLoaded, so a failed load leaves no empty box.
     */
    private void showAds() {
        if (!file.getBooleanData(file.purchaseKey, false)) {
            final AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("TEST_DEVICE_ID").build();
            adView.loadAd(adRequest);
            adView.setVisibility(View.GONE);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Restores the saved settings into the views. The string under key "text" holds eight
     * comma-separated fields: country, city, latitude, longitude, qibla, juristic, time zone and
     * calculation-method index. An empty string means nothing has been saved yet. In that case the
     * screen shows Saudi Arabia, its first listed city and Muslim World League (index 2). Any
     * parse or lookup failure is caught and printed, leaving the views as far as they had been
     * set.
     */
    public void applySetting() {
        try {
            String s = "";
            String settings = storeDataV.getTextData("text");

            if (settings.equals(s)) {
                // indexOf followed by get returns the same string. If the name were missing,
                // indexOf would give -1 and get would throw into the catch.
                countryTv.setText(myCounty.myCountries.get(myCounty.myCountries.indexOf("Saudi Arabia")));
                PrayerTimeActivity.cites = myCounty.getCities(countryTv.getText().toString());
                cityTv.setText(PrayerTimeActivity.cites.get(0));
                calMthdTv.setText(calMethods[2]);
            } else {
                // The split relies on no country or city name containing a comma; a name with one
                // shifts every later field. set[6], the time zone, is not read here, because
                // saveSettings looks it up again from the city data.
                String[] set = settings.split(",");
                String country = set[0];
                sCountry = country;
                String city = set[1];
                sCity = city;
                String lati = set[2];
                sLatitue = lati;
                String longi = set[3];
                sLongitute = longi;
                String qibla = set[4];
                qiblaDirection = qibla;
                countryTv.setText(country);
                cityTv.setText(city);
                // Replacing the shared city list here makes the city dialog offer the saved
                // country's cities.
                PrayerTimeActivity.cites = myCounty.getCities(country);
                shafiTv.setText(set[5]);
                // The stored number indexes calMethods; for example, "2" shows Muslim World
                // League. A non-numeric field throws into the catch.
                calMthdTv.setText(calMethods[Integer.parseInt(set[7])]);
                // Rewrites the string from the views, which also refreshes the time zone and the
                // static location fields.
                saveSettings();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // Dismissing here stops the day/night dialog from outliving the paused activity's window.
        if (dnDialog != null)
            dnDialog.dismiss();
        super.onPause();
    }

    TextView dnSave;
    TextView dnCancel;
    CheckBox dnCheckBox;
    EditText dnTime;

    /**
     * Shows the day/night dialog and stores its result under key "dn" as "checked,minutes". For
     * example, checked with 45 entered saves "true,45", while unchecked saves "false,0" whatever
     * was entered. Checked with a value above 120 clears the field and shows a toast without
     * saving. An empty field saves nothing and keeps the dialog open.
     */
    public void showDayNightDialog(int layout_id) {
        dnDialog = new Dialog(this);
        dnDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dnDialog.setContentView(layout_id);
        dnSave = (TextView) dnDialog.findViewById(R.id.savebt);

        // The click handlers use dnTime and dnCheckBox, which are assigned further down. The
        // handlers can only fire after show, and by then both fields are set.
        dnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dnTime.getText().toString().equals("")) {
                    // nothing entered: nothing to save
                } else if (dnCheckBox.isChecked()) {
                    String minute = dnTime.getText().toString();
                    if (Integer.parseInt(minute) > 120) {
                        dnTime.setText("");
                        Toast.makeText(Settings.this, "Maximum Value show be 120", Toast.LENGTH_LONG).show();
                    } else {
                        storeDataV.saveTextData("dn", dnCheckBox.isChecked() + "," + minute);
                        dnDialog.dismiss();
                        dnDialog.cancel();
                    }
                } else {
                    storeDataV.saveTextData("dn", dnCheckBox.isChecked() + "," + 0);
                    dnDialog.dismiss();
                    dnDialog.cancel();
                }
            }
        });

        dnCancel = (TextView) dnDialog.findViewById(R.id.cancelBtn);
        dnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dnDialog.dismiss();
                dnDialog.cancel();
            }
        });

        dnTime = (EditText) dnDialog.findViewById(R.id.dnEditView);
        // Starts at 0; below, it is overwritten with the stored minutes when a "dn" value exists.
        dnTime.setText("" + 0);
        dnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field clears it, so a new number can be typed without deleting the
                // old one.
                dnTime.setText("");
            }
        });
        dnCheckBox = (CheckBox) dnDialog.findViewById(R.id.dnCheckBox);

        Window window = dnDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clearing FLAG_DIM_BEHIND leaves the settings screen undimmed behind the dialog.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        if (!dnDialog.isShowing()) {
            dnDialog.show();
        }
        // The stored state is applied after show. strings[0] is compared with "true" because the
        // value was built from a boolean's text.
        String dnSet = storeDataV.getTextData("dn");
        if (!dnSet.equals(""))
        {
            String[] strings = dnSet.split(",");
            if (strings[0].equals("true"))
            {
                dnCheckBox.setChecked(true);
            } else {
                dnCheckBox.setChecked(false);
            }
            dnTime.setText(strings[1]);
        }
    }

    /**
     * Sorts in place, ignoring case, by repeating passes that swap neighbours until a pass makes
     * no swap. For example, ["b", "A", "c"] becomes ["A", "b", "c"] after one swapping pass and
     * one clean pass. Arrays of length zero or one pass through unchanged.
     */
    public static void sortStringBubble(String[] array) {
        boolean swapped = true;
        while (swapped) {
            swapped = false;
            for (int i = 0; i < array.length - 1; i++) {
                if (array[i].compareToIgnoreCase(array[i + 1]) > 0) {
                    String temp = array[i];
                    array[i] = array[i + 1];
                    array[i + 1] = temp;
                    swapped = true;
                }
            }
        }
    }

    /**
     * Returns the names that start with s, ignoring case, in their input order. The length check
     * prevents a substring past the end of shorter names. An empty s matches every name. For
     * example, "sa" keeps "Saudi Arabia" and drops "Pakistan". When nothing matches, the single
     * entry "No Country Found" is returned, for city searches too, and the click handler in
     * showDialog treats it as unselectable.
     */
    public String[] applySearch(String stringArrays[], String s) {
        ArrayList<String> matches = new ArrayList<>();
        int len;
        s = s.toLowerCase();

        for (String name : stringArrays) {
            len = s.length();
            if (len <= name.toLowerCase().length()) {
                if (s.equals(name.toLowerCase().substring(0, len))) {
                    matches.add(name);
                }
            }
        }
        if (matches.size() == 0) {
            matches.add("No Country Found");
        }
        return matches.toArray(new String[matches.size()]);
    }

    /**
     * Shows a searchable list dialog and writes the tapped entry into tv. countryArray is a field
     * shared with the listeners and holds what the list currently shows, so a clicked position
     * maps to the filtered, sorted entry.
     */
    public void showDialog(String title, final String[] countries, final TextView tv) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.countylist);
        final ListView list = (ListView) dialog.findViewById(R.id.myCountrylist);
        TextView titleView = (TextView) dialog.findViewById(R.id.titleText);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        countryArray = new String[countries.length];
        // This makes countryArray the caller's array itself, so the sort below reorders the
        // caller's array in place.
        countryArray = countries;
        final EditText searchEditText = (EditText) dialog.findViewById(R.id.searchEt);
        searchEditText.setVisibility(View.VISIBLE);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the full original array again, then sorts the result and
                // binds a new adapter.
                countryArray = applySearch(countries, searchEditText.getText().toString());
                sortStringBubble(countryArray);
                CountriesAdapter adapter = new CountriesAdapter(Settings.this, countryArray);
                list.setAdapter(adapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A "country" tag gives the country hint and a null tag gives the city hint. Any other tag
        // leaves the hint unset.
        if (tv.getTag() != null) {
            if (tv.getTag().toString().equals("country")) {
                searchEditText.setHint("Country...");
            }
        } else {
            searchEditText.setHint("Cities...");
        }
        // Only dialogs titled "Select City" or "Select Country" keep the search box; the juristic
        // dialog hides it.
        if (!title.equals("Select City")) {
            if (!title.equals("Select Country")) {
                searchEditText.setVisibility(View.GONE);
            }
        }
        sortStringBubble(countryArray);
        CountriesAdapter adapter = new CountriesAdapter(this, countryArray);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (countryArray.length == 1 && countryArray[0].equals("No Country Found")) {
                    // placeholder entry: nothing to select
                } else {
                    if (countryArray.length > 0) {
                        tv.setText(countryArray[position]);
                    }
                    if (tv.getTag() != null) {

                        // Picking a country resets the city to that country's first listed city
                        // and replaces the shared city list, so the city dialog then offers that
                        // country's cities.
                        if (tv.getTag().toString().equals("country")) {
                            ArrayList<String> cities = myCounty.getCities(countryArray[position]);
                            cityTv.setText(cities.get(0));
                            PrayerTimeActivity.cites = cities;
                        }
                    }
                    dialog.cancel();
                    dialog.dismiss();
                }
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Tone picker with eleven entries whose positions map to the asset files adhan0.mp3 to
     * adhan10.mp3 through getAudioFileName. Tapping an entry stops any running preview and plays
     * the new one. Cancelable is false, so the back key does not close the dialog; SAVE and CANCEL
     * both reset and stop the shared player, and only SAVE stores selectedIndex under key "Tone".
     */
    public void customToneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] items = new String[11];
        items[0] = "Default Adhan";
        items[1] = "Madina Adhan";
        items[2] = "Makkah Adhan";
        items[3] = "Hafiz Mustafa Adhan";
        items[4] = "Sheikh Sunbal Adhan";
        items[5] = "Muhammad al Hafiz Adhan";
        items[6] = "Bangladesh Adhan Adhan";
        items[7] = "Masjid-al-haram Adhan";
        items[8] = "Malaysian Kid Adhan";
        items[9] = "Mishary Rashid Alfasi Adhan";
        items[10] = "prayer Adhan";
        // SAVE without a tap keeps the preselected stored tone.
        selectedIndex = getValue();
        builder.setTitle("Adhan Alarm");
        builder.setCancelable(false);
        builder.setSingleChoiceItems(items, getValue(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex = which;
                if (media.isPlaying()) {
                    media.reset();
                    media.stop();
                }
                playAudio(which);
            }
        });
        builder.setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                media.reset();
                media.stop();
                dialog.dismiss();
                saveValue("Tone", selectedIndex);
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                media.reset();
                media.stop();

                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Plays the asset for the given index, using its file descriptor, offset and length. Any
     * failure, such as a missing asset, is printed and nothing plays.
     */
    private void playAudio(int which) {
        try {
            String audioFileName = getAudioFileName(which);


            AssetFileDescriptor fd = getAssets()
                    .openFd(audioFileName);

            // A finished or stopped preview leaves the shared player where setDataSource throws,
            // so it goes back to idle first.
            media.reset();
            media.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
                    fd.getLength());
            fd.close();
            media.prepare();

            media.setVolume(1.0f, 1.0f);
            media.setLooping(false);
            media.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, index 3 gives "adhan3.mp3".
     */
    private String getAudioFileName(int which) {
        return "adhan" + which + ".mp3";
    }

    /**
     * Stores the value in the "sharePref" preferences. apply writes asynchronously, so this method
     * returns before the value reaches disk.
     */
    private void saveValue(String key, int value) {
        SharedPreferences prfs = getSharedPreferences("sharePref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prfs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns 0, the first tone, when nothing has been saved.
     */
    private int getValue() {
        SharedPreferences prfs = getSharedPreferences("sharePref", MODE_PRIVATE);
        return prfs.getInt("Tone", 0);
    }

    /**
     * Shows a plain list with no search or sorting, so a clicked position is the array index. This
     * matters for calMethods, because the settings string stores that index.
     */
    public void showCalMethod(String title, final String[] str, final TextView tv) {
        final Dialog calMethodDialog = new Dialog(this);
        calMethodDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        calMethodDialog.setContentView(R.layout.countylist);
        TextView textView = (TextView) calMethodDialog.findViewById(R.id.titleText);
        textView.setText(title);
        ListView list = (ListView) calMethodDialog.findViewById(R.id.myCountrylist);
        CountriesAdapter adapter = new CountriesAdapter(this, str);
        list.setAdapter(adapter);

        EditText searchEditText = (EditText) calMethodDialog.findViewById(R.id.searchEt);
        searchEditText.setVisibility(View.GONE);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv.setText(str[position]);
                // Same country handling as in showDialog, applied only when tv is tagged
                // "country".
                if (tv.getTag() != null) {

                    if (tv.getTag().toString().equals("country")) {
                        ArrayList<String> cities = myCounty.getCities(str[position]);
                        cityTv.setText(cities.get(0));
                        PrayerTimeActivity.cites = cities;
                    }
                }

                calMethodDialog.cancel();
                calMethodDialog.dismiss();

            }
        });
        Window window = calMethodDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        calMethodDialog.show();
    }

    /**
     * Loads all countries into myCounty and publishes the list to PrayerTimeActivity.country for
     * the country dialog. It then loads the cities for whatever countryTv shows at this point; in
     * onCreate that is the layout's text, because applySetting has not yet run.
     */
    public void setData() {
        myCounty.getAllCountires();
        PrayerTimeActivity.country = myCounty.myCountries;
        String s = countryTv.getText().toString();
        int i = myCounty.myCountries.indexOf(s);
        PrayerTimeActivity.cites = myCounty.getCities(s);
    }

    /**
     * The country and city rows set isLocationChange as their dialog opens, even if it then closes
     * without a choice. The juristic and method rows do not set it.
     */
    public void setListener() {
        countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("Select Country", PrayerTimeActivity.country.toArray(new String[PrayerTimeActivity.country.size()]), countryTv);
                isLocationChange = true;
            }
        });

        alarmLayout.setOnClickListener(v -> customToneDialog());

        autoLocationLayout.setOnClickListener(v -> getLocation());

        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("Select City", PrayerTimeActivity.cites.toArray(new String[PrayerTimeActivity.cites.size()]), cityTv);
                isLocationChange = true;
            }
        });
        imamLayout.setOnClickListener(v -> showDialog("Select Juristic", methods, shafiTv));

        methodLayout.setOnClickListener(v -> showCalMethod("Calculation Methods", calMethods, calMthdTv));

        dayNightLayout.setOnClickListener(v -> showDayNightDialog(R.layout.day_light_saving));
    }

    private void getLocation() {
        checkPermissions();
    }

    /**
     * Requests fine location through Dexter. Only a grant starts the lookup; denial and rationale
     * requests are logged and nothing else happens.
     */
    private void checkPermissions() {
        Dexter.withContext(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        getLocationOfDevice().addOnCompleteListener(new OnCompleteListener<Location>() {
                            @Override
                            public void onComplete(Task<Location> task) {
                                if (task.isComplete()) {
                                    // On success the progress dialog is dismissed, and the first
                                    // reverse-geocoded address supplies the country and locality
                                    // that getData checks against the stored city data.
                                    if (task.isSuccessful()) {
                                        dialogueForLocation.dismiss();
                                        Log.d(TAG, "onSuccess: " + task.getResult().getLatitude() + " , " + task.getResult().getLongitude() + " City: " + task.getResult());
                                        // Geocoder returns names in the device's default locale,
                                        // so the lookup in getData succeeds only when they match
                                        // the names in the country data.
                                        Geocoder geocoder = new Geocoder(Settings.this, Locale.getDefault());
                                        try {
                                            List<Address> addressList = geocoder.getFromLocation(task.getResult().getLatitude(), task.getResult().getLongitude(), 1);
                                            Address address = addressList.get(0);
                                            Log.d(TAG, "City: " + address.getLocality());
                                            getData(address.getCountryName(), address.getLocality());
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Log.d(TAG, "onPermissionGranted: Not Successful");
                                    }
                                } else {
                                    Log.d(TAG, "onPermissionGranted: Incomplete Task");
                                }
                            }
                        });
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Log.d(TAG, "onPermissionDenied: Not Granted");
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        Log.d(TAG, "onPermissionRationaleShouldBeShown: Nothing to show");
                    }
                }).check();
    }

    /**
     * Shows a non-cancelable progress dialog before asking for the last known location. The
     * caller's completion handler dismisses it on success.
     */
    private Task<Location> getLocationOfDevice() {
        dialogueForLocation = new ProgressDialog(this);
        dialogueForLocation.setMessage("Kindly Wait For some time");
        dialogueForLocation.setCancelable(false);
        dialogueForLocation.show();
        FusedLocationProviderClient locationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        return locationProviderClient.getLastLocation();
    }

    /**
     * Saves the geocoded country and city when the city appears in that country's data. The inner
     * lists are read by position: 0 names, 1 latitude, 2 longitude, 3 qibla and 4 time zone. The
     * string is written with the current static formate and then rebuilt by the two-argument
     * saveSettings. That method writes the DBaseFile keys only if isLocationChange is already set,
     * because auto-location does not set it.
     */
    public void getData(String country, String city) {
        CountryM countryM = new CountryM(this);
        ArrayList<ArrayList<String>> getallcity = countryM.getAllDataCities(country);
        // A city that the data doesn't list, or a country without a file, is left to the user to
        // choose manually.
        if (getallcity.get(0).contains(city)) {
            int indexofCity = getallcity.get(0).indexOf(city);
            String lati = getallcity.get(1).get(indexofCity);
            String longi = getallcity.get(2).get(indexofCity);
            String timeZone = getallcity.get(4).get(indexofCity);
            String qibla = getallcity.get(3).get(indexofCity);
            // The calculation method is fixed to Muslim World League: calMethodList.indexOf gives 2,
            // because calMethodList is a list view of calMethods.
            String calMethodIndex = "" + calMethodList.indexOf("Muslim World League");

            String text = country + "," + city + "," + lati + "," + longi + "," + qibla + "," + formate + "," + timeZone + "," + calMethodIndex;
            storeDataV.saveTextData("text", text);
            countryTv.setText(country);
            cityTv.setText(city);
            saveSettings(country, city);

        } else {
            Toast.makeText(Settings.this, "Kindly Go for set manually", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Saves on every key press, not only back, before the default handling runs.
        saveSettings();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Saves before the default back handling finishes the activity.
        saveSettings();
        super.onBackPressed();
    }

    /**
     * Rebuilds the settings string from the static views. The cities.size() check skips countries
     * without city data. A city missing from the list gives index -1, so get throws and the catch
     * leaves the stored string untouched. The method index is the position of calMthdTv's text in
     * calMethodList, and the juristic value is refreshed from shafiTv.
     */
    public static void saveSettings() {
        try {
            sCountry = countryTv.getText().toString();
            sCity = cityTv.getText().toString();
            ArrayList<ArrayList<String>> cities = myCounty.getAllDataCities(sCountry);
            int indexOfCountry = myCounty.myCountries.indexOf(sCountry);
            if (cities.size() > 0) {
                int cityIndex = cities.get(0).indexOf(sCity);
                sLatitue = cities.get(1).get(cityIndex);
                sLongitute = cities.get(2).get(cityIndex);
                sTimeZone = cities.get(4).get(cityIndex);
                qiblaDirection = cities.get(3).get(cityIndex);
                scalMethod = "" + calMethodList.indexOf(calMthdTv.getText());
                formate = shafiTv.getText().toString();
                String text = sCountry + "," + sCity + "," + sLatitue + "," + sLongitute + "," + qiblaDirection + "," + formate + "," + sTimeZone + "," + scalMethod;

                storeDataV.saveTextData("text", text);
                // Location keys are written only after a country or city dialog was opened. The
                // flag is then cleared, so later saves skip them.
                if (isLocationChange) {
                    file.saveStringData(file.latitudeKey, cities.get(1).get(cityIndex));
                    file.saveStringData(file.LongitudeKey, cities.get(2).get(cityIndex));
                    file.saveStringData(file.timeZoneKey, cities.get(4).get(cityIndex));
                    file.saveStringData(file.countryKey, sCountry);
                    file.saveStringData(file.cityKey, sCity);
                    isLocationChange = false;
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Same lookup and save as the no-argument version, but for the given names. The calculation
     * method is fixed to Muslim World League, and the juristic value comes from the static formate
     * rather than from shafiTv.
     */
    public static void saveSettings(String country, String city) {
        try {
            ArrayList<ArrayList<String>> cities = myCounty.getAllDataCities(country);
            int indexOfCountry = myCounty.myCountries.indexOf(country);
            if (cities.size() > 0) {
                int cityIndex = cities.get(0).indexOf(city);
                sLatitue = cities.get(1).get(cityIndex);
                sLongitute = cities.get(2).get(cityIndex);
                sTimeZone = cities.get(4).get(cityIndex);
                qiblaDirection = cities.get(3).get(cityIndex);

                String calMethodIndex = "" + calMethodList.indexOf("Muslim World League");
                String text = country + "," + city + "," + sLatitue + "," + sLongitute + "," + qiblaDirection + "," + formate + "," + sTimeZone + "," + calMethodIndex;

                storeDataV.saveTextData("text", text);
                if (isLocationChange) {
                    file.saveStringData(file.latitudeKey, cities.get(1).get(cityIndex));
                    file.saveStringData(file.LongitudeKey, cities.get(2).get(cityIndex));
                    file.saveStringData(file.timeZoneKey, cities.get(4).get(cityIndex));
                    file.saveStringData(file.countryKey, country);
                    file.saveStringData(file.cityKey, city);
                    isLocationChange = false;
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }


    /**
     * Binds the views and creates DBaseFile. It must run before showAds, setData, applySetting and
     * any save, because all of them read these fields.
     */
    public void initGui() {
        file = new DBaseFile(this);
        customTone = (TextView) findViewById(R.id.customAlarmView);
        countryTv = (TextView) findViewById(R.id.countryTextView);
        countryTv.setSelected(true);
        cityTv = (TextView) findViewById(R.id.cityTextView);
        cityTv.setSelected(true);
        shafiTv = (TextView) findViewById(R.id.shafitextView);
        calMthdTv = (TextView) findViewById(R.id.calMethod);
        calMthdTv.setSelected(true);
        dnTv = (TextView) findViewById(R.id.daynighttextView);
        countryLayout = (RelativeLayout) findViewById(R.id.selectCountryLayout);
        cityLayout = (RelativeLayout) findViewById(R.id.selectCityLayout);
        imamLayout = (RelativeLayout) findViewById(R.id.selectImamLayout);
        methodLayout = (RelativeLayout) findViewById(R.id.selectCalMethodLayout);
        dayNightLayout = (RelativeLayout) findViewById(R.id.dayNightLayout);
        alarmLayout = (RelativeLayout) findViewById(R.id.alarmLayout);
        autoLocationLayout = (RelativeLayout) findViewById(R.id.autoLocationLayout);
        backImage = (ImageView) findViewById(R.id.backBtn);
        // The back arrow saves before finishing, as the back key does.
        backImage.setOnClickListener(v -> {
            saveSettings();
            finish();
        });
    }


}
