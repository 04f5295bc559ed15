/*
 * Shows a full-screen, title-less screen with three adhan setting rows, looks them up after the
 * layout is set, and attaches click handlers; tapping the delay row routes to showDialog.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.settingfile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;

public class AdhanSettingOf extends Activity{
	
	
	TextView adhanDelay,adjustTime,autoSilence;
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView, as Android rejects it once
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adan_layout);
		// initGui must run before setListener, since the listeners attach to the fields it fills,
		// which are null until then.
		initGui();
		setListener();
		
	}
	
	
	public void setListener(){
		
		adhanDelay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			showDialog();
				
			}
		});
		
		adjustTime.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
			}
		});
		
		autoSilence.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}
	
	public void initGui(){
		adhanDelay=(TextView) findViewById(R.id.adhanDelay);
		adjustTime=(TextView) findViewById(R.id.adjustTime);
		autoSilence=(TextView) findViewById(R.id.autoSilence);
	}
	
	public void showDialog(){
		
	}

}
