/*
 * Shows a list of entries read from the asset text file "Allah_Name_Data.txt" in a horizontally
 * paged ViewPager2, one page per entry, and plays a per-entry clip from the "Allah_Name" asset
 * folder. The file is split into entries on "@@@" and the current entry into fields on "###". The
 * starting page comes from the "name" extra. nameIndex then follows the shown page through the
 * page callback and the next and back buttons. One static MediaPlayer and one static play icon are
 * shared by every page and by the static helpers, and resetPlayer always stops, releases and
 * clears that player.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile.ViewPageOfAdapter;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

public class NameDisplayActivity extends Activity {
    private static ImageView playImage;
    public static MediaPlayer player;
    private static int adNo;
    private ViewPageOfAdapter viewPageOfAdapter;
    private  int nameIndex=0;
    TextView engWord;
    TextView arabicWord;
    TextView transWord;
    TextView urduWord;
    private ViewPager2 viewPager2;
    private DBaseFile file;
    String[] nameList=null;
    private String[] kalmaData = null;
    TextView kalmaNo;
    ImageView nextBtn;
    ImageView preBtn;
    private Bundle extras;
    ImageView back;
    TextView kalmaDetail;
    /**
     * setGUI must run first: it creates the DBaseFile that showAds reads and sets nameIndex, which
     * getDataFromFile uses to pick an entry.
     */
    @Override   protected void onCreate(Bundle savedInstanceState)         {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.name_display);
        setGUI();
        showAds();
        getDataFromFile();
        prepareString();
    }

    private void showAds() {
        // Ads load only while the purchase flag is false. The ad view stays GONE until onAdLoaded,
        // so a failed load leaves no blank space.
        if (!file.getBooleanData(DBaseFile.purchaseKey, false)) {
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").
                    addTestDevice("TEST_DEVICE_ID").build();
            adView.loadAd(adRequest);
            adView.setVisibility(View.GONE);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }});
        }
    }


    private void setGUI() {
        engWord=findViewById(R.id.engWord);
        arabicWord=findViewById(R.id.kalmaMean);
        transWord=findViewById(R.id.kalmaRoman);
        urduWord=findViewById(R.id.arabicScript);
        viewPager2=findViewById(R.id.namesViewPager);
        kalmaNo=findViewById(R.id.kalmaNo);
        nextBtn=findViewById(R.id.nextBtn);
        preBtn=findViewById(R.id.backBtn);
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no extras the first entry is shown. If the extras lack the "name" key, getInt also
        // returns 0.
        extras= getIntent().getExtras();
        if (extras==null){
            nameIndex=0;
        }else{
            nameIndex= this.extras.getInt("name");
        }
        file=new DBaseFile(NameDisplayActivity.this);
    }
    private void prepareString() {
        for (int i=0;i<99;i++){
            nameList=removeCharacter(LoadData("Allah_Name_Data.txt", this).trim()).split("@@@") ;
        }

        // The adapter gets three listeners: the first does nothing, the second plays the tapped
        // page's clip and the third stops it. playAudio casts the passed view to ImageView, so the
        // adapter must pass the play icon.
        viewPageOfAdapter=new ViewPageOfAdapter(nameList, this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               playAudio(view,position);
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stopBtn(view);
            }
        });
        // With clipping off and three offscreen pages kept, neighbouring pages are still laid out
        // and drawn inside the pager's padding.
        viewPager2.setClipToPadding(false);
        viewPager2.setClipChildren(false);
        viewPager2.setOffscreenPageLimit(3);
        // The post runs after setAdapter below, so the start page is selected once the adapter and
        // its page count exist.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager2.setCurrentItem(extras == null ? 0 : extras.getInt("name"),true);
            }
        },5);
        viewPager2.setAdapter(viewPageOfAdapter);
        // A swipe moves the page too, so next and back go on from the page shown.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                nameIndex = position;
            }
        });
        CompositePageTransformer compositePageTransformer=new CompositePageTransformer();
        // The margin transformer puts 8 pixels between pages, and the second transformer scales
        // pages as they move.
        compositePageTransformer.addTransformer(new MarginPageTransformer(8));
        compositePageTransformer.addTransformer(new ViewPager2.
                PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Only height is scaled. At offset 0 the scale is 1.0, at ±0.5 it is 0.9, and at
                // ±1 (a neighbour page) it is 0.8.
                float scale= 0.8f+(1.0f-Math.abs(position))*0.2f;
                page.setScaleY(scale);
            }
        });
        viewPager2.setPageTransformer(compositePageTransformer);

    }

    private void getDataFromFile() {
        // The file is read and split again on each call. An index past the last entry throws
        // ArrayIndexOutOfBoundsException.
        nameList=removeCharacter(LoadData("Allah_Name_Data.txt", this).trim()).split("@@@") ;
        kalmaData = nameList[nameIndex].split("###");
        setNextPreButton();
    }

    private void playAudioCode(){
        try {
            player = new MediaPlayer();
            AssetFileDescriptor assetFileDescriptor = this.getAssets().openFd("Allah_Name/" + (nameIndex + 1) + ".mp3");
            player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            player.prepare();
            player.start();
            player.setOnCompletionListener((new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    if (NameDisplayActivity.playImage != null) {
                        NameDisplayActivity.playImage.setImageResource(R.drawable.ic_play);
                    }

                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * position is the adapter position of the tapped page. On completion the player is released, so
     * the next tap takes the player == null path and starts fresh.
     */
    private void playAudioCode(int position){
        try {
            player = new MediaPlayer();
        // Clip files are numbered from one: position 0 plays "Allah_Name/1.mp3" and position 98
        // plays "Allah_Name/99.mp3".
        AssetFileDescriptor assetFileDescriptor = this.getAssets().openFd("Allah_Name/" + (position + 1) + ".mp3");
        player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
        assetFileDescriptor.close();
        // prepare() is synchronous, so start() is reached only after the clip is ready. An asset
        // or prepare error is caught and printed.
        player.prepare();
        player.start();
        player.setOnCompletionListener((new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (NameDisplayActivity.playImage != null) {
                    NameDisplayActivity.playImage.setImageResource(R.drawable.ic_play);
                }

                resetPlayer();
            }
        }));
    } catch (Exception e) {
        e.printStackTrace();
    }

    }
    public void playAudio(View view,int position) {
        // The view is remembered statically so completion and stop handlers can reset the icon of
        // the page that started playback. A tap on another page stops that page's clip first.
        if (playImage != view) {
            stopBtn();
        }
        playImage = (ImageView)view;
        // With no player a fresh clip starts. A tap while playing pauses and then releases the
        // player, so the next tap goes down the null branch and plays from the start.
        if (player == null) {
            playAudioCode(position);
            if (playImage != null) {
                playImage.setImageResource(R.drawable.ic_pause_o);
            }

        } else {
            if (player.isPlaying()) {
                player.pause();
                resetPlayer();
                if (playImage != null) {
                    playImage.setImageResource(R.drawable.ic_play);

                }

            } else {
                player.start();
                if (playImage != null) {
                    playImage.setImageResource(R.drawable.ic_pause_o);
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is static and outlives the activity object, so it is released here to stop
        // the sound when the screen closes.
        resetPlayer();
    }

    /**
     * Moves forward one entry only below the last index (with 99 entries, up to 98). It reloads
     * the entry, moves the pager and stops any clip. At the end only the icon is reset.
     */
    public void nextBtnClick(View v) {
        if (nameIndex < nameList.length - 1) {
            nameIndex++;
            getDataFromFile();
            viewPager2.setCurrentItem(nameIndex);
            resetPlayer();
        }
        setNextBackBtn(nextBtn,preBtn);
    }

    /**
     * Mirror of nextBtnClick. It steps back only while nameIndex is above 0.
     */
    public void backBtnClick(View v) {
        if (nameIndex > 0) {
            nameIndex--;
            getDataFromFile();
            viewPager2.setCurrentItem(nameIndex);
            resetPlayer();
        }
        setNextBackBtn(nextBtn,preBtn);
    }

    private void setNextPreButton() {
            if (nameIndex == 0) {
            } else {
            }
            if (nameIndex ==nameList.length) {
            } else {
            }
    }

    private void setNextBackBtn(ImageView nextBtn,ImageView preBtn) {
        // Puts the last used page's icon back to the play image after a page change. The two
        // button arguments are not read.
        if (playImage != null) {
            playImage.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Static, so it can reset the icon without an activity instance. It does nothing until some
     * page has been played.
     */
    public static void setStopButton() {
        if (playImage != null) {
            playImage.setImageResource(R.drawable.ic_play);
        }
    }

    public void kalmaBackBtn(View v) {
        finish();
    }
    /**
     * The view argument is ignored. This stops whatever clip is playing and resets the shared
     * icon, the same as the no-argument version but with the two last steps in the other order.
     */
    public void stopBtn(View v) {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            if (playImage != null) {
                playImage.setImageResource(R.drawable.ic_play);
            }
        }
        setStopButton();
        resetPlayer();
    }

    public void stopBtn() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            if (playImage != null) {
                playImage.setImageResource(R.drawable.ic_play);
            }
        }
        resetPlayer();
        setStopButton();
    }
    /**
     * The null check makes repeated calls harmless. Setting the field to null is what tells
     * playAudio that the next tap must build a new player.
     */
    public static void resetPlayer() {
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
    }


    /**
     * Reads the whole asset into a buffer sized by available() with a single read, and decodes it
     * with the platform default charset. On IOException it returns "", which then splits into one
     * empty entry.
     */
    public static String LoadData(String inFile, Context context) {
        String tContents = "";
        try {
            InputStream stream = context.getAssets().open(inFile);
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            tContents = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tContents;
    }
    public static String removeCharacter(String text) {
        return text.replace("\r","");
    }
}
