/*
 * Drives the app's reading screens under Robolectric. Most tests build a list activity, tap an
 * entry, take the intent it started and build the display activity from that intent. They then
 * step with the next and back buttons and check titles, texts and button icons. Audio is checked
 * by registering an asset as playable before the play tap, then comparing the shadow player's data
 * source with it. The helpers read texts and drawable ids from views, and idle runs the main
 * looper so that pager scrolls and posted work finish. The last two tests build adapters directly
 * to check views reused from another position.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile.HisnulMuslimDisplayAdapter;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile.ViewPageOfAdapter;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The content screens: the 99 names, the kalmas, Hisnul Muslim and the four Quls. */
@RunWith(RobolectricTestRunner.class)
public class TextScreensTest {

    /** The data source that playing the asset gives; only this asset can be played. */
    static DataSource playable(Context context, String asset) throws IOException {
        // The key of a descriptor source then depends only on the offset, so the descriptor the
        // activity opens for the same asset later gives a source equal to this one.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        AssetFileDescriptor afd = context.getAssets().openFd(asset);
        DataSource source = DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        // Registers a 60-second duration with no preparation delay; the shadow player can prepare
        // only sources that have media info registered.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(60000, 0));
        return source;
    }

    /**
     * Returns the resource id the ImageView's drawable was built from, so icons can be compared
     * with R.drawable ids.
     */
    static int image(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Running one second of main-looper time lets delayed posts such as pager scroll animations
     * finish before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View page(ViewPager2 pager, int position) {
        // The pager's first child is its internal RecyclerView; a position with no bound view
        // holder gives null and this throws.
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the name in the list and opens the page that the tap asks for. */
    private static NameDisplayActivity openName(int name) {
        // setup() runs the activity through create, start and resume, so the list adapter is
        // filled.
        AllahNameActivity list = Robolectric.buildActivity(AllahNameActivity.class).setup().get();
        ListView names = list.findViewById(R.id.allahNamesList);
        assertEquals(99, names.getAdapter().getCount());
        // The English text is read from a freshly inflated row, not from the display, so it can be
        // compared with the page later.
        String english = text(names.getAdapter().getView(name, null, names), R.id.engText);
        // Clicking with a null view still reaches the item-click listener with both position and
        // id equal to the index.
        names.performItemClick(null, name, name);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(NameDisplayActivity.class.getName(), intent.getComponent().getClassName());
        NameDisplayActivity display = Robolectric.buildActivity(NameDisplayActivity.class, intent).setup().get();
        idle();
        ViewPager2 pager = display.findViewById(R.id.namesViewPager);
        assertEquals(name, pager.getCurrentItem());
        // The page numbers names from one, e.g. index 41 must show "42".
        assertEquals("" + (name + 1), text(page(pager, name), R.id.kalmaNo));
        assertEquals(english, text(page(pager, name), R.id.engWord));
        return display;
    }

    @Test
    public void nameTapOpensItsPageWhichPagesAndPlays() throws Exception {
        // Starting at 41, one next goes to 42 and two backs go to 40.
        NameDisplayActivity display = openName(41);
        ViewPager2 pager = display.findViewById(R.id.namesViewPager);

        display.findViewById(R.id.nextBtn).performClick();
        idle();
        assertEquals(42, pager.getCurrentItem());
        display.findViewById(R.id.backBtn).performClick();
        display.findViewById(R.id.backBtn).performClick();
        idle();
        assertEquals(40, pager.getCurrentItem());

        // Page index 40 pairs with asset file 41, as names are numbered from one.
        DataSource audio = playable(display, "Allah_Name/41.mp3");
        View play = page(pager, 40).findViewById(R.id.playBtn);
        play.performClick();
        idle();
        // The player is a static on the activity; it is kept locally because stop clears the
        // field, and the END state checked below follows a release.
        MediaPlayer player = NameDisplayActivity.player;
        assertEquals(audio, shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_pause_o, image(play));
        page(pager, 40).findViewById(R.id.stopBtn).performClick();
        assertFalse(player.isPlaying());
        assertNull(NameDisplayActivity.player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(R.drawable.ic_play, image(play));
    }

    /** Next after a swipe goes on from the page swiped to. */
    @Test
    public void nextMovesOnFromTheSwipedToPage() {
        NameDisplayActivity display = openName(10);
        ViewPager2 pager = display.findViewById(R.id.namesViewPager);
        pager.beginFakeDrag();
        // A negative drag of 70% of the width moves the content left, which the pager settles as
        // the next page, 11.
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        idle();
        assertEquals(11, pager.getCurrentItem());
        display.findViewById(R.id.nextBtn).performClick();
        idle();
        // This holds only if next continues from the pager's current item rather than from a
        // position kept since the last button tap.
        assertEquals(12, pager.getCurrentItem());
    }

    @Test
    public void kalmaTapOpensItWhichStepsAndPlays() throws Exception {
        KalmaActivity list = Robolectric.buildActivity(KalmaActivity.class).setup().get();
        idle();
        RecyclerView kalmas = list.findViewById(R.id.kalmaList);
        // Six rows are expected, one for each line of the data file read next.
        assertEquals(6, kalmas.getAdapter().getItemCount());
        // Each line holds fields split by "@@@": field 0 is the title, field 2 the Arabic and
        // field 5 the Urdu meaning.
        String[] lines = DBaseFile.LoadData("06_kalmas_data.txt", list).split("\n");
        // Row 5 is the last kalma, so next must start disabled on its display.
        View row = kalmas.findViewHolderForAdapterPosition(5).itemView;
        assertEquals(lines[5].split("@@@")[0], text(row, R.id.tvKalma));
        row.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(kalmaDispActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("kalma", -1));

        kalmaDispActivity display = Robolectric.buildActivity(kalmaDispActivity.class, intent).setup().get();
        View next = display.findViewById(R.id.nextBtn);
        View previous = display.findViewById(R.id.backBtn);
        assertEquals(text(row, R.id.tvKalma), display.engWord.getText().toString());
        assertEquals(R.drawable.ic_next_disabled, image(next));
        // Next on the last kalma changes nothing.
        next.performClick();
        assertEquals(text(row, R.id.tvKalma), display.engWord.getText().toString());
        previous.performClick();
        String[] fifth = lines[4].split("@@@");
        assertEquals(fifth[0], display.engWord.getText().toString());
        assertEquals(fifth[2], display.arabicScript.getText().toString());
        // The last field is trimmed before comparison, since it ends its line.
        assertEquals(fifth[5].trim(), display.urduMean.getText().toString());
        assertEquals(R.drawable.ic_next, image(next));
        assertEquals(R.drawable.ic_prev, image(previous));

        DataSource audio = playable(display, "kalma_5.mp3");
        // The play button has no id used here; it is the second child of the row holding the back
        // button.
        View play = ((ViewGroup) previous.getParent()).getChildAt(1);
        List<MediaPlayer> players = new ArrayList<>();
        // The activity does not expose this player, so the create listener collects every player
        // made from here on.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        play.performClick();
        assertEquals(audio, shadowOf(players.get(0)).getDataSource());
        assertTrue(players.get(0).isPlaying());
        assertEquals(R.drawable.ic_pause_o, image(play));
        // A second tap pauses the same player rather than making a new one.
        play.performClick();
        assertFalse(players.get(0).isPlaying());
        assertEquals(R.drawable.ic_play, image(play));
        for (int i = 0; i < 5; i++) {
            previous.performClick();
        }
        assertEquals(lines[0].split("@@@")[0], display.engWord.getText().toString());
        assertEquals(R.drawable.ic_prev_disabled, image(previous));
    }

    @Test
    public void hisnulChapterTapOpensItAndSteps() {
        HisnulMuslimActivity index = Robolectric.buildActivity(HisnulMuslimActivity.class).setup().get();
        ListView chapters = index.findViewById(R.id.hisnulIndexList);
        int count = chapters.getAdapter().getCount();
        String[] titles = new String[count];
        for (int i = 0; i < count; i++) {
            View row = chapters.getAdapter().getView(i, null, chapters);
            // Chapters are numbered from one with a trailing dot, e.g. row 0 shows "1.".
            assertEquals((i + 1) + ".", text(row, R.id.countText));
            titles[i] = text(row, R.id.duaText);
        }
        assertEquals("Eating", titles[1]);
        chapters.performItemClick(null, 1, 1);
        // The tap also records the chosen chapter in a static on the index activity.
        assertEquals(1, HisnulMuslimActivity.selectedDua);
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(DuasHisnulMuslimDisplayActivity.class.getName(), intent.getComponent().getClassName());

        Activity duas = Robolectric.buildActivity(DuasHisnulMuslimDisplayActivity.class, intent).setup().get();
        ListView list = duas.findViewById(R.id.nameList);
        assertEquals("Eating", text(duas, R.id.duaTitle));
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Before eating", text(first, R.id.engText));
        assertTrue(text(first, R.id.desText).startsWith("In the name of Allah"));
        View next = duas.findViewById(R.id.nextBtn);
        View previous = duas.findViewById(R.id.backBtn);
        // Next through the chapters; the last tap is past the end and stays on the last chapter.
        for (int i = 2; i <= count; i++) {
            next.performClick();
            assertEquals(titles[Math.min(i, count - 1)], text(duas, R.id.duaTitle));
        }
        assertEquals(R.drawable.ic_next_disabled, image(next));
        // Back to the first chapter and one tap past it.
        for (int i = count - 2; i >= -1; i--) {
            previous.performClick();
            assertEquals(titles[Math.max(i, 0)], text(duas, R.id.duaTitle));
        }
        assertEquals(R.drawable.ic_prev_disabled, image(previous));
    }

    @Test
    public void eachQulOpensItsSurah() {
        FourQulActivity menu = Robolectric.buildActivity(FourQulActivity.class).setup().get();
        // The Qul entries share a parent with the row holding the back button, so the grandparent
        // of that button holds them all.
        ViewGroup items = (ViewGroup) menu.findViewById(R.id.backBtn).getParent().getParent();
        int opened = 0;
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            // Only clickable TextViews are counted as entries; other children are skipped.
            if (item instanceof TextView && item.hasOnClickListeners()) {
                item.performClick();
                Intent intent = shadowOf(menu).getNextStartedActivity();
                assertEquals(FourQulDisplayActivity.class.getName(), intent.getComponent().getClassName());
                // Each entry must pass its order among the clickable entries, 0 to 3, as the surah
                // extra.
                assertEquals(opened++, intent.getIntExtra(FourQulActivity.SURAH, -1));
                Activity surah = Robolectric.buildActivity(FourQulDisplayActivity.class, intent).setup().get();
                String title = text(surah, R.id.qulTitle);
                // The title must begin with the tapped entry's text followed by " (", and the text
                // is the assertion's failure message.
                assertTrue(title, title.startsWith(((TextView) item).getText() + " ("));
                assertFalse(text(surah, R.id.qulArabic).isEmpty() || text(surah, R.id.qulMeaning).isEmpty());
            }
        }
        assertEquals(4, opened);
    }

    /** A dua row recycled from a one-field heading shows all three fields. */
    @Test
    public void hisnulRowRecycledFromAHeadingShowsEveryField() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ListView parent = new ListView(a);
        HisnulMuslimDisplayAdapter adapter = new HisnulMuslimDisplayAdapter(a, List.of("#Heading", "Name@@@Arabic@@@Meaning"), a);
        // The heading row from position 0 is passed back as the convertView for position 1, so the
        // dua row reuses a view laid out for one field.
        View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
        for (int id : new int[]{R.id.engText, R.id.urduText, R.id.desText}) {
            assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
        }
    }

    /** Name 85 takes its own sizes at any density, and a page recycled from it the layout's again. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void name85SizesStayOnItsPage() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        String[] names = new String[99];
        // Every entry has four "###"-separated fields so that binding any position finds all its
        // parts.
        Arrays.fill(names, "a###b###c###d");
        RecyclerView.Adapter adapter = new ViewPageOfAdapter(names, a, null, null, null);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(a), 0);
        TextView arabic = holder.itemView.findViewById(R.id.kalmaMean), english = holder.itemView.findViewById(R.id.engWord);
        // The sizes from the inflated layout, before any bind, are the ones a later page must
        // return to.
        float arabicSize = arabic.getTextSize(), englishSize = english.getTextSize();
        // Position 84 is name 85, as positions count from zero.
        adapter.bindViewHolder(holder, 84);
        // getDimension returns pixels scaled for the density and getTextSize returns pixels, so
        // they compare within half a pixel.
        assertEquals(a.getResources().getDimension(R.dimen.result_font), arabic.getTextSize(), 0.5f);
        assertEquals(a.getResources().getDimension(R.dimen.special_font), english.getTextSize(), 0.5f);
        // Binding the same holder to another position must restore the layout's sizes.
        adapter.bindViewHolder(holder, 83);
        assertEquals(arabicSize, arabic.getTextSize(), 0.5f);
        assertEquals(englishSize, english.getTextSize(), 0.5f);
    }
}
