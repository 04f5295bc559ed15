/*
 * Shows one of six kalmas, chosen by the "kalma" int extra (0 when no extras are given), and lets
 * the user step through them with next/previous buttons and play each one's audio. getDataFromFile
 * reads the whole asset text, takes the line at kalmaIndex and splits it on "@@@" into six fields
 * for the text views. playAudio toggles a MediaPlayer created on first use. resetPlayer releases
 * that player whenever the index changes or the activity is destroyed, so the next play loads the
 * current kalma's audio. A banner ad is requested only while the stored purchase flag is false.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

public class kalmaDispActivity extends Activity
{
	//global variables and vars
	private int kalmaIndex = 0;
	/**
	 * null means no audio is loaded; playAudio uses this to decide whether to create a new player.
	 */
	private MediaPlayer player = null;
	TextView engWord, kalmaMean, arabicScript, kalmaRoman, urduMean, engMean, kalmaDetail;
    ImageView preBtn, nextBtn;
    private ScrollView scrollView;
    private ImageView playImage;
	/**
	 * Only the array length (6) is used, as the upper bound for navigation.
	 */
	String[] kalmaNames={"1st Kalma","2nd Kalma","3rd Kalma","4th Kalma",
			"5th Kalma","6th Kalma"};
	private DBaseFile file;

	protected void onCreate(Bundle savedInstanceState)
	{
    	super.onCreate(savedInstanceState);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.kalma_display);
		// setGUI must come first: it sets kalmaIndex and the views used by getDataFromFile and
		// creates file, which showAds reads.
		setGUI();
		getDataFromFile();
		showAds();
        backClick();
	}

    private void backClick() {
        ImageView imageView = findViewById(R.id.back);
        imageView.setOnClickListener(v -> finish());
        LinearLayout linearLayout = findViewById(R.id.header);
        linearLayout.setOnClickListener(v -> finish());
    }

	private void setGUI()
	{	
		engWord=findViewById(R.id.engWord);
		kalmaMean=findViewById(R.id.kalmaMean);
		arabicScript=findViewById(R.id.arabicScript);
		kalmaRoman=findViewById(R.id.kalmaRoman);
		urduMean=findViewById(R.id.urduMean);
		engMean=findViewById(R.id.engMean);
		scrollView = findViewById(R.id.scrollViewKalmas);
		nextBtn = findViewById(R.id.nextBtn);
		preBtn = findViewById(R.id.backBtn);

		Bundle extrasInt = getIntent().getExtras();
	    if(extrasInt == null) 
	    {
	    	kalmaIndex = 0;
	    }
	    else
	    {
	    	// getInt returns 0 when the "kalma" key is absent.
	    	kalmaIndex=extrasInt.getInt("kalma");
	    }
		// Only the button at an end gets its disabled image here; at middle indexes no image is
		// changed.
		setNextPreButton();
		file = new DBaseFile(kalmaDispActivity.this);
	}

    /**
	 * Show ads if not purchased
	 */
	private void showAds()
	{
		if (file.getBooleanData(DBaseFile.purchaseKey,false) == false) {
			final AdView adView = (AdView) findViewById(R.id.adView);
			AdRequest request = new AdRequest.Builder()
					.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
					.addTestDevice("TEST_DEVICE_ID")
					.build();

			adView.loadAd(request);
			// Kept hidden until the listener below sees a successful load.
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
	 * get data from text File
	 */
	private void getDataFromFile() {

		// trim drops a trailing newline so split creates no empty last line, and removing \r keeps
		// Windows line endings out of the fields; for example kalmaIndex 2 selects the third line.
		String str = kalmaDispActivity.LoadData("06_kalmas_data.txt", this);
		str=removeCharacter(str.trim());
		String[] kalmaString=str.split("\n");
		// Fields 0 to 5 go to engWord, kalmaMean, arabicScript, kalmaRoman, engMean and urduMean
		// in that order.
		String[] kalmaData=kalmaString[kalmaIndex].split("@@@");
		engWord.setText(kalmaData[0]);
		kalmaMean.setText(kalmaData[1]);
		arabicScript.setText(kalmaData[2]);
		kalmaRoman.setText(kalmaData[3]);
		engMean.setText(kalmaData[4]);
		urduMean.setText(kalmaData[5]);
	}
	/**
	 * Play audio from assets
	 */
	private void playAudioCode() {

		try {
			player = new MediaPlayer();
			AssetFileDescriptor afd;
			// The file number is the index plus one: index 0 plays kalma_1.mp3 and index 5 plays
			// kalma_6.mp3.
			afd = getAssets().openFd("kalma_"+(kalmaIndex+1)+".mp3");
			player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
			afd.close();
			player.prepare();
			player.start();
			// On completion only the icon is reset; the player stays non-null, so the next tap
			// calls start() on it again.
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (playImage != null)
						playImage.setImageResource(R.drawable.ic_play);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void playAudio(View v) {
		// The clicked view is kept so later navigation and completion can switch its icon back to
		// play.
		playImage=(ImageView)v;
		// Three cases: no player creates one and plays; playing pauses; otherwise start() resumes.
		if (player == null) {
			playAudioCode();
			if (playImage!=null)
				playImage.setImageResource(R.drawable.ic_pause_o);
		} else if(player.isPlaying()) {
			player.pause();
			if (playImage!=null)
				playImage.setImageResource(R.drawable.ic_play);
		} else {
			player.start();
			if (playImage!=null)
				playImage.setImageResource(R.drawable.ic_pause_o);
		}
	}

	protected void onDestroy()
	{
		super.onDestroy();
		// Releases the player so audio does not keep playing after the screen closes.
		resetPlayer();
	}

	public void nextBtnClick(View v)
	{
		// Example: at index 5 the index is unchanged, and only the button images are refreshed.
		if (kalmaIndex<kalmaNames.length-1)
		{
			kalmaIndex++;
			getDataFromFile();
			// Dropping the player after the text changes makes the next play load the new kalma's
			// mp3.
			resetPlayer();
		}
		setNextBackBtn(nextBtn, preBtn);

	}
	public void backBtnClick(View v) {
		if(kalmaIndex>0)
		{
			kalmaIndex--;
			getDataFromFile();
			resetPlayer();
		}
		setNextBackBtn(nextBtn,preBtn);
	}
	/*
	 * set Next/Previous button image
	 */
	private void setNextPreButton()
	{
		if (kalmaIndex==0)
			preBtn.setImageResource(R.drawable.ic_prev_disabled);
		else if (kalmaIndex==kalmaNames.length-1)
			nextBtn.setImageResource(R.drawable.ic_next_disabled);	
	}
	/**
	 * set Next Back Button image
	 */
	private void setNextBackBtn(ImageView nextBtn,ImageView preBtn)
	{
		if(preBtn!=null)
		{
			if(kalmaIndex==0)
			{
				preBtn.setImageResource(R.drawable.ic_prev_disabled);
			}
			else 
			{
				preBtn.setImageResource(R.drawable.ic_prev);
				// Scrolls to the top so the newly loaded kalma is read from its start.
				scrollView.fullScroll(View.FOCUS_UP);
			}
		}
		if(nextBtn!=null)
		{
			if(kalmaIndex==kalmaNames.length-1)
			{
				nextBtn.setImageResource(R.drawable.ic_next_disabled);
			}
			else
			{
				nextBtn.setImageResource(R.drawable.ic_next);
				scrollView.fullScroll(View.FOCUS_UP);
			}
		}
		// The player was released by resetPlayer, so the play icon is shown again.
		if(playImage!=null)
			playImage.setImageResource(R.drawable.ic_play);
	}

	private void resetPlayer()
	{
		if(player!=null)
		{
			// Stop, reset and release, then set to null so playAudio builds a fresh player next
			// time.
			player.stop();
			player.reset();
			player.release();
			player=null;
		}
	}
	public static String LoadData(String inFile,Context context) 
	{
		String tContents = "";
		try 
		{
			InputStream stream = context.getAssets().open(inFile);
			// The buffer is sized from available() and filled with one read call, then decoded
			// with the platform default charset.
			int size = stream.available();
			byte[] buffer = new byte[size];
			stream.read(buffer);
			stream.close();
			tContents = new String(buffer);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		} 
		// On an IOException the result stays an empty string.
		return tContents;
	}
	/*
	 * this method remove "\r" character from string passed
	 * @return string
	 */
	public static String removeCharacter(final String str)
	{
		// Removes only carriage returns; newlines stay so the caller can split on them.
		return str.replace("\r", "");
	}
}
