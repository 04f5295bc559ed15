/*
 * Builds the kalma title list. After removeCharacter and trim, each line of the asset contributes
 * the text before its first "@@@" as one title. A RecyclerView with a vertical LinearLayoutManager
 * shows the titles through KalmaAdapter. The adapter gets a click callback of the (parent, view,
 * position, id) shape, whose position becomes the int extra "kalma".
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile.KalmaAdapter;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the kalma titles, one line of the asset each. A tap opens kalmaDispActivity on that kalma.
 */
public class KalmaActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_kalma);

        List<String> titles = new ArrayList<>();
        for (String line : DBaseFile.removeCharacter(DBaseFile.LoadData("06_kalmas_data.txt", this).trim()).split("\n")) {
            // A line with no "@@@" becomes its own title whole.
            titles.add(line.split("@@@")[0]);
        }
        RecyclerView recyclerView = findViewById(R.id.kalmaList);
        // A RecyclerView lays out no rows without a layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new KalmaAdapter(titles, (parent, view, position, id) -> {
            Intent intent = new Intent(this, kalmaDispActivity.class);
            // position is the index in titles, which equals the line index in the asset.
            // kalmaDispActivity picks the same line if it splits the text the same way.
            intent.putExtra("kalma", position);
            startActivity(intent);
        }));
    }

    public void backClick(View view) {
        finish();
    }
}
