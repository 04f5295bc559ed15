/*
 * Full-screen list of names read from an asset file. onCreate loads the text through DBaseFile,
 * strips characters with removeCharacter and splits on "@@@". It then hands the array to
 * AllahNamesAdapter together with a kufi typeface. A tap passes the row position as the int extra
 * "name".
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile.AllahNamesAdapter;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;

import java.util.Arrays;

/**
 * Lists the names. A tap opens NameDisplayActivity on the tapped name.
 */
public class AllahNameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar while this activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_allah_name);

        // Split as NameDisplayActivity splits, so a position here is the same name there.
        String[] names = DBaseFile.removeCharacter(DBaseFile.LoadData("Allah_Name_Data.txt", this).trim()).split("@@@");
        ListView listView = findViewById(R.id.allahNamesList);
        // createFromAsset throws a RuntimeException when fonts/kufi.ttf is not among the assets,
        // which ends onCreate.
        listView.setAdapter(new AllahNamesAdapter(this, Arrays.asList(names), this,
                Typeface.createFromAsset(getAssets(), "fonts/kufi.ttf")));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, NameDisplayActivity.class);
            // The extra is the index into names. NameDisplayActivity must read it under the same
            // key, "name".
            intent.putExtra("name", position);
            startActivity(intent);
        });
    }

    /**
     * Has the public void (View) shape that a layout's android:onClick needs.
     */
    public void backClick(View view) {
        finish();
    }
}
