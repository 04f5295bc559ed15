/*
 * Switches the phone's ringer according to the intent that starts it, then shows a message with an
 * OK button that closes the screen. An id extra of 200 sets vibrate mode and records silentCheck
 * as "true" through StoreDataV. An id of 100 restores normal mode and records "false". Any other
 * id changes nothing.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.StoreDataV;

public class SilentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarmsilent);

        AudioManager manager = (AudioManager) getSystemService(AUDIO_SERVICE);

        TextView text = (TextView) findViewById(R.id.text);
        Intent intent = getIntent();
        String silent = intent.getStringExtra("silent");
        String id = intent.getStringExtra("id");

        // The id extra must be a decimal integer string, since parseInt is applied to it before
        // either branch.
        if(Integer.parseInt(id)==200){
            new StoreDataV(this).saveTextData("silentCheck","true");
            manager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);        //Begin Silent Mode
        }else if(Integer.parseInt(id)==100){
            new StoreDataV(this).saveTextData("silentCheck","false");
            manager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);     //Ends Silent Mode
        }


        // The silent extra is shown as is, whatever the id was.
        text.setText(silent);

        TextView ok = (TextView) findViewById(R.id.okbtn);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
