/*
 * Chapter index for a dua collection. onCreate reads the asset through DBaseFile, cleans it with
 * DuasHisnulMuslimDisplayActivity.removeCharacter, splits on "%%%" and shows the pieces through
 * HisnulIndexAdapter. A tap hands the position over through a static field instead of an intent
 * extra.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile.HisnulIndexAdapter;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;

import java.util.Arrays;

/**
 * Lists the chapters. A tap stores the chapter in selectedDua and opens
 * DuasHisnulMuslimDisplayActivity, which starts from it.
 */
public class HisnulMuslimActivity extends Activity {

    /**
     * Being static, the value outlives this activity and is shared by any code that reads it. It
     * holds the last tapped position and is 0 until the first tap.
     */
    public static int selectedDua;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_hisnul_muslim);

        // Split as DuasHisnulMuslimDisplayActivity splits, so the positions match its indexes.
        String[] chapters = DuasHisnulMuslimDisplayActivity.removeCharacter(
                DBaseFile.LoadData("Hisnul Muslim/hisnulMuslim.txt", this)).split("%%%");
        ListView listView = findViewById(R.id.hisnulIndexList);
        listView.setAdapter(new HisnulIndexAdapter(this, Arrays.asList(chapters), this));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Set before startActivity, so the display activity finds the new value when it is
            // created.
            selectedDua = position;
            startActivity(new Intent(this, DuasHisnulMuslimDisplayActivity.class));
        });
    }

    public void backClick(View view) {
        finish();
    }
}
