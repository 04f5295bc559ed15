/*
 * Robolectric tests of DBaseFile's static file helpers and of its preference setters and getters.
 * The TemporaryFolder rule gives each test a fresh folder and deletes it afterwards, so paths
 * never clash between tests. The tests cover line-based saving and reading, zip extraction, the
 * daily verse values, and getters called with a null context.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The Robolectric runner supplies the Android classes and the application context that the
 * preference tests use.
 */
@RunWith(RobolectricTestRunner.class)
public class DBaseFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savedFileReadsBackLineByLine() throws Exception {
        String path = new File(tmp.getRoot(), "note.txt").getPath();
        DBaseFile.saveFile(path, "first\r\nsecond line");
        // "\r\n" reads back as "\n", and every line, the last one included, ends with "\n" after
        // readFile.
        assertEquals("first\nsecond line\n", DBaseFile.readFile(path));
        DBaseFile.saveFile(path, "overwritten");
        // A second save replaces the content instead of appending to it.
        assertEquals("overwritten\n", DBaseFile.readFile(path));
        // A missing file reads as an empty string rather than throwing.
        assertEquals("", DBaseFile.readFile(new File(tmp.getRoot(), "missing.txt").getPath()));
    }

    @Test
    public void extractZipUnpacksIntoItsFolderAndKeepsEntriesInside() throws Exception {
        File zip = tmp.newFile("texts.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The third entry's name climbs one level above the folder it is unpacked into.
            String[][] entries = {{"a.txt", "alif"}, {"sub/b.txt", "ba"}, {"../evil.txt", "evil"}};
            for (String[] entry : entries) {
                out.putNextEntry(new ZipEntry(entry[0]));
                out.write(entry[1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        String root = tmp.getRoot().getPath();
        String folder = DBaseFile.ExtractZip(zip, root);
        // ExtractZip returns the folder it unpacked into: root plus the zip's name without ".zip",
        // here root + "/texts".
        assertEquals(root + "/texts", folder);
        assertEquals("alif\n", DBaseFile.readFile(folder + "/a.txt"));
        assertEquals("ba\n", DBaseFile.readFile(folder + "/sub/b.txt"));
        // The climbing entry must not land in root, beside the unpacked folder.
        assertFalse(new File(root, "evil.txt").exists());
    }

    @Test
    public void dailyVerseIsSavedAndReadBack() {
        Context app = RuntimeEnvironment.getApplication();
        DBaseFile file = new DBaseFile(app);
        file.saveDailyVerse(app, 7, DBaseFile.dailySurahKey);
        file.saveDailyVerseString(app, "2024-03-01", DBaseFile.dailySurahDate);
        // A saved value must come back instead of the defaults 0 and "".
        assertEquals(7, file.getDailyVerse(app, 0, DBaseFile.dailySurahKey));
        assertEquals("2024-03-01", file.getDailyVerseString(app, "", DBaseFile.dailySurahDate));
    }

    @Test
    public void gettersWithoutAContextGiveTheDefault() {
        // With a null context these getters must not throw, and each returns the default passed
        // in.
        DBaseFile file = new DBaseFile(null);
        assertEquals("Makkah", file.getStringData(DBaseFile.cityKey, "Makkah"));
        assertEquals(3, file.getIntData(DBaseFile.tasbiCounter, 3));
        assertEquals(4L, file.getLongData(DBaseFile.appInstallDateKey, 4L));
    }
}
