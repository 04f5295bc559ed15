/*
 * Shows one surah from an asset text. The text is split into lines, one line is picked by an int
 * extra, and that line is split into three fields shown in three text views.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;

/**
 * Shows one of the four Quls: the line of four_quls.txt given by the FourQulActivity.SURAH extra,
 * fields title, Arabic and meaning separated by "@@@".
 */
public class FourQulDisplayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_four_qul_display);

        // trim removes leading blank lines; otherwise they would give empty first entries and
        // shift every index.
        String[] surahs = DBaseFile.removeCharacter(DBaseFile.LoadData("four_quls.txt", this).trim()).split("\n");
        // Without the extra the index is 0, the first line. An index past the last line, or a line
        // with fewer than three fields, throws ArrayIndexOutOfBoundsException and ends onCreate.
        String[] surah = surahs[getIntent().getIntExtra(FourQulActivity.SURAH, 0)].split("@@@");
        ((TextView) findViewById(R.id.qulTitle)).setText(surah[0]);
        ((TextView) findViewById(R.id.qulArabic)).setText(surah[1]);
        ((TextView) findViewById(R.id.qulMeaning)).setText(surah[2]);
    }

    public void backClick(View view) {
        finish();
    }
}
