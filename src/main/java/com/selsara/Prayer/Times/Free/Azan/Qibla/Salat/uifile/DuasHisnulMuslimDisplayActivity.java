/*
 * Shows one dua from "Hisnul Muslim/hisnulMuslim.txt" at a time and lets the user step to the
 * previous or next one. The file is split into duas on "%%%", and each dua into parts on
 * "@@@###@@@"; the title comes from the first part and the middle parts fill the list. The
 * starting index comes from HisnulMuslimActivity.selectedDua, and each previous/next tap changes
 * duaIndex, reloads and re-parses the whole file, and updates the arrow images. loadGUIFromXml
 * must run first because it creates the DBaseFile that showAds reads and sets duaIndex.
 * getDataFromFile must run before setNextPreButton, which reads duaList.length.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile.HisnulMuslimDisplayAdapter;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DuasHisnulMuslimDisplayActivity extends Activity {
    private ListView nameList;
    private List<String> dataList;
    private ImageView backBtn;
    private ImageView preDua;
    private ImageView nextDua;
    /**
     * Position in duaList of the dua on screen; the previous/next handlers keep it between 0 and
     * duaList.length - 1.
     */
    private int duaIndex = 0;
    private static int adNo;
    private String[] duaList;
    private TextView duaTitle;
    private DBaseFile file;

    public static int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hisnul_dua_display);

        loadGUIFromXml();
        showAds();
        getDataFromFile();
        ListenerGUI();

        setNextPreButton();
    }

    private void loadGUIFromXml() {
        backBtn = (ImageView) findViewById(R.id.back);
        preDua = (ImageView) findViewById(R.id.backBtn);
        nextDua = (ImageView) findViewById(R.id.nextBtn);
        nameList = (ListView) findViewById(R.id.nameList);
        duaTitle = (TextView) findViewById(R.id.duaTitle);
        nameList.setSelection(0);
        // Copies the selection made on the list screen so the matching dua opens first.
        duaIndex = HisnulMuslimActivity.selectedDua;
        file = new DBaseFile(this);
    }

    private void showAds() {
        // The purchase flag defaults to false, so ads are requested unless a purchase has been
        // recorded.
        final boolean IS_ADDS_REMOVED = file.getBooleanData(DBaseFile.purchaseKey, false);
        if (!IS_ADDS_REMOVED) {
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The banner stays hidden until the AdListener reports a loaded ad.
            mAdView.setVisibility(View.GONE);
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void setNextPreButton() {
        // Greys out only the starting arrow; because of the else-if, when the first dua is also
        // the last only the previous arrow changes. Later updates go through setNextBackBtn.
        if (duaIndex == 0) {
            preDua.setImageResource(R.drawable.ic_prev_disabled);
        } else if (duaIndex == (duaList.length - 1)) {
            nextDua.setImageResource(R.drawable.ic_next_disabled);
        }
    }

    private void getDataFromFile() {
        // CR, LF and quote characters are stripped from the whole file before splitting, so the
        // separators, not line breaks, mark where each dua and part starts.
        duaList = removeCharacter(LoadData("Hisnul Muslim/hisnulMuslim.txt")).split("%%%");
        String singleDua = removeCharacter(duaList[duaIndex]);
        singleDua = removeCharacter(singleDua);
        // Part 0 is a header like "12_Title", and title[1] is the text after the first underscore.
        // The loop stops at length - 1, so the last part is never listed: with 5 parts, parts 1 to
        // 3 are shown.
        String[] duaParts = singleDua.split("@@@###@@@");
        String title[] = removeCharacter(duaParts[0]).split("_");
        duaTitle.setText(title[1]);
        dataList = new ArrayList<String>();
        for (int i = 1; i < duaParts.length - 1; i++) {
            dataList.add(duaParts[i]);
        }

        // A new adapter is built on every reload, replacing the previous dua's rows.
        HisnulMuslimDisplayAdapter hisnulMuslimDisplayAdapter = new HisnulMuslimDisplayAdapter(DuasHisnulMuslimDisplayActivity.this, dataList, DuasHisnulMuslimDisplayActivity.this);
        nameList.setAdapter(hisnulMuslimDisplayAdapter);
    }

    /**
     * Sets both arrows for the current index: the previous arrow is greyed at 0, the next arrow at
     * the last index, and both are restored elsewhere. A null view is skipped.
     */
    private void setNextBackBtn(ImageView nextDua, ImageView preDua) {
        if (preDua != null) {
            if (duaIndex == 0) {
                preDua.setImageResource(R.drawable.ic_prev_disabled);
            } else {
                preDua.setImageResource(R.drawable.ic_prev);
            }
        }

        if (nextDua != null) {
            if (duaIndex == (duaList.length - 1)) {
                nextDua.setImageResource(R.drawable.ic_next_disabled);
            } else {
                nextDua.setImageResource(R.drawable.ic_next);
            }
        }
    }

    /**
     * Reads the asset in one read sized by available() and decodes it with the platform charset.
     * On IOException it returns the empty string.
     */
    public String LoadData(String nameFile) {
        String tContents = "";
        try {
            InputStream stream = getAssets().open(nameFile);

            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            tContents = new String(buffer);

        } catch (IOException e) {

        }
        return tContents;
    }

    /**
     * Removes carriage returns, newlines and double quotes; applying it again to its own output
     * changes nothing.
     */
    static String removeCharacter(String str) {
        str = str.replace("\r", "");
        str = str.replace("\n", "");
        str = str.replace("\"", "");
        return str;
    }

    private void ListenerGUI() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                Animatoo.animateSlideLeft(DuasHisnulMuslimDisplayActivity.this);
            }
        });

        // Moves back only when not on the first dua, then refreshes both arrows whether or not the
        // index moved.
        preDua.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (duaIndex > 0) {
                    duaIndex--;
                    getDataFromFile();
                }
                setNextBackBtn(nextDua, preDua);
            }
        });

        // Moves forward only below the last index, with the same arrow refresh.
        nextDua.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (duaIndex < (duaList.length - 1)) {
                    duaIndex++;
                    getDataFromFile();
                }
                setNextBackBtn(nextDua, preDua);
            }
        });
    }

    /**
     * Plays the same slide-left transition as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Animatoo.animateSlideLeft(DuasHisnulMuslimDisplayActivity.this);
    }
}
