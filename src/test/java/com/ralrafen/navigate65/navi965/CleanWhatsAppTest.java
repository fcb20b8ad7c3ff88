/*
 * Robolectric tests of CleanWhatsAppActivity against a fake external storage tree. setUp installs
 * a package named com.whatsapp and writes files of chosen sizes under WhatsApp/Media. Each test
 * then builds the activity, waits out the 2.5 s intro and drives the screen by clicking views.
 * Results are read from the files on disk, from the count and size labels, and from the activity's
 * static fields. The helpers tap a category row, check rows through the list's adapter, and
 * confirm the delete dialog.
 */
package com.ralrafen.navigate65.navi965;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The WhatsApp cleaner with WhatsApp installed and files in its five media folders: counts and
 * sizes, checking and deleting files, the prompt with nothing checked, back, file sizes; and the
 * cache cleaner screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanWhatsAppTest {

    /**
     * Root of the fake media tree that the file helper writes under.
     */
    private File media;
    private CleanWhatsAppActivity activity;

    @Before
    public void setUp() throws Exception {
        // Static state outlives an activity; the selection arrays are rebuilt by every scan.
        CleanWhatsAppActivity.backFlag = 0;
        CleanWhatsAppActivity.imageSelected = 0;
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        // Makes the activity see WhatsApp as installed; withoutWhatsAppNoCategoryOpens removes it
        // again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        media = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media");
        file("WhatsApp Images/a.jpg", 1024);
        file("WhatsApp Images/b.jpg", 1024);
        // Four images, two top-level: a selection sized by top-level entries could not hold them.
        file("WhatsApp Images/Sent/x.jpg", 1024);
        file("WhatsApp Images/Sent/y.jpg", 1024);
        // There are five files under the images folder, but the expected count is 4, so this
        // zero-byte .nomedia must not be counted.
        file("WhatsApp Images/Sent/.nomedia", 0);
        // 1572864 bytes is 1.5 × 1048576, the video size expected as "1.5MB".
        file("WhatsApp Video/v.mp4", 1572864);
        // Two files each of 2048, 3072 and 5120 bytes give the expected totals of 4KB, 6KB and
        // 10KB.
        for (int i = 1; i <= 2; i++) {
            file("WhatsApp Voice Notes/n" + i, 2048);
            file("WhatsApp Audio/a" + i, 3072);
            file("WhatsApp Documents/d" + i, 5120);
        }
    }

    @Test
    public void startShowsCountsAndSizesThenTheCategories() {
        // Drawing the screen plays its 2.5 s intro animation, so the counts are read at create.
        activity = Robolectric.buildActivity(CleanWhatsAppActivity.class).create().get();
        assertEquals("(4)", text(R.id.imagesCountTextView));
        assertEquals("(1)", text(R.id.videosCountTextView));
        assertEquals("(2)", text(R.id.voiceCountTextView));
        assertEquals("(2)", text(R.id.audioCountTextView));
        assertEquals("(2)", text(R.id.documentsCountTextView));
        // Only the unit of the image total is checked.
        assertTrue(text(R.id.imagesSizeTextView).endsWith("KB"));
        assertEquals("1.5MB", text(R.id.videosSizeTextView));
        assertEquals("4KB", text(R.id.voiceSizeTextView));
        assertEquals("6KB", text(R.id.audioSizeTextView));
        assertEquals("10KB", text(R.id.documentsSizeTextView));
        // The number and the unit are separate views; 1.5 matches the 1572864-byte video.
        assertEquals("1.5", text(R.id.headerSizeTextView));
        assertEquals("MB", text(R.id.headerSizeUnit));
        // While the intro runs the category list is hidden. After 2500 ms of main-looper time it
        // shows, and the animation layout is gone.
        assertEquals(View.GONE, activity.scrollView.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(View.VISIBLE, activity.scrollView.getVisibility());
        assertEquals(View.GONE, activity.whatsappAnimationLayout.getVisibility());
    }

    @Test
    public void checkedImagesAreDeletedOthersStay() {
        // start uses setup, so the activity is resumed and laid out before any tap.
        start();
        tap(R.id.imagesCountTextView);
        // Checks a.jpg, x.jpg and y.jpg. The paths in imagesFilesPath include the Sent subfolder,
        // which is why the files under it are deleted too.
        deleteAllBut("b.jpg", activity.gridView, activity.imagesFilesPath, R.id.detailContraintLayoutDeleteButton);
        assertFalse(new File(media, "WhatsApp Images/a.jpg").exists());
        assertFalse(new File(media, "WhatsApp Images/Sent/x.jpg").exists());
        assertFalse(new File(media, "WhatsApp Images/Sent/y.jpg").exists());
        assertTrue(new File(media, "WhatsApp Images/b.jpg").exists());
        // The count label drops from 4 to 1, leaving the kept b.jpg.
        assertEquals("(1)", text(R.id.imagesCountTextView));
    }

    @Test
    public void checkedListFilesAreDeletedOthersStay() {
        start();
        // Voice, audio and documents are tested in that order, each with files named prefix+1 and
        // prefix+2.
        int[] counts = {R.id.voiceCountTextView, R.id.audioCountTextView, R.id.documentsCountTextView};
        String[] files = {"WhatsApp Voice Notes/n", "WhatsApp Audio/a", "WhatsApp Documents/d"};
        for (int c = 0; c < 3; c++) {
            tap(counts[c]);
            List<String> paths = c == 0 ? activity.voiceFilesPath : c == 1 ? activity.audioFilesPath : activity.documentsFilesPath;
            // Keeps the path ending in "2" and deletes file 1, so each category goes from two
            // files to one.
            deleteAllBut("2", activity.listView, paths, R.id.voiceAudioDocumentsLayoutDeleteButton);
            assertFalse(new File(media, files[c] + 1).exists());
            assertTrue(new File(media, files[c] + 2).exists());
            assertEquals("(1)", text(counts[c]));
            // Back returns to the category list, which the next loop's tap needs.
            activity.onBackPressed();
        }
    }

    @Test
    public void headerCountsEachFolderOnceAndShrinksAfterADelete() throws Exception {
        // Two extra 1.5 MB voice notes bring voice notes to 3.0 MB.
        file("WhatsApp Voice Notes/big1", 1572864);
        file("WhatsApp Voice Notes/big2", 1572864);
        start();
        // videos 1.5 MB and voice notes 3.0 MB
        assertEquals("4.5", text(R.id.headerSizeTextView));
        tap(R.id.voiceCountTextView);
        deleteAllBut("big2", activity.listView, activity.voiceFilesPath, R.id.voiceAudioDocumentsLayoutDeleteButton);
        // Deleting big1 removes 1.5 MB, so the header falls from 4.5 to 3.0.
        assertEquals("3.0", text(R.id.headerSizeTextView));
    }

    @Test
    public void withoutWhatsAppNoCategoryOpens() {
        // With the package gone, tapping all five category rows must leave backFlag at 0 and the
        // category list showing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.whatsapp");
        start();
        for (int count : new int[]{R.id.imagesCountTextView, R.id.videosCountTextView, R.id.voiceCountTextView,
                R.id.audioCountTextView, R.id.documentsCountTextView}) {
            tap(count);
        }
        assertEquals(0, CleanWhatsAppActivity.backFlag);
        assertEquals(View.VISIBLE, activity.scrollView.getVisibility());
    }

    @Test
    public void deleteWithNothingCheckedAsksForASelection() {
        start();
        tap(R.id.imagesCountTextView);
        activity.findViewById(R.id.detailContraintLayoutDeleteButton).performClick();
        // With no box checked, delete only shows this exact toast and opens no confirm dialog.
        assertEquals("Please select an image first!!!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backFromACategoryReturnsToTheCategoryList() {
        start();
        // One grid category and one list category are used, since they open different detail
        // layouts.
        for (int count : new int[]{R.id.imagesCountTextView, R.id.voiceCountTextView}) {
            tap(count);
            assertEquals(View.GONE, activity.scrollView.getVisibility());
            activity.onBackPressed();
            // Back from a category must not finish the activity. It resets backFlag to 0 and hides
            // both detail layouts.
            assertFalse(activity.isFinishing());
            assertEquals(0, CleanWhatsAppActivity.backFlag);
            assertEquals(View.VISIBLE, activity.scrollView.getVisibility());
            assertEquals(View.GONE, activity.detailConstraintLayout.getVisibility());
            assertEquals(View.GONE, activity.voiceAudioDocumentsLayout.getVisibility());
        }
    }

    @Test
    public void fileSizeIsKilobytesBelowOneMebibyteElseMegabytes() throws Exception {
        start();
        // Boundaries: 1048575 bytes stays in KB as 1023KB, so the KB figure drops the fraction
        // rather than rounding. 1048576 bytes is 1.0MB with one decimal, and a missing file gives
        // "0". Each call resizes the same file k.
        assertEquals("512KB", activity.getFileSize(file("k", 524288)));
        assertEquals("1023KB", activity.getFileSize(file("k", 1048575)));
        assertEquals("1.0MB", activity.getFileSize(file("k", 1048576)));
        assertEquals("1.5MB", activity.getFileSize(file("k", 1572864)));
        assertEquals("0", activity.getFileSize(new File(media, "missing")));
    }

    @Test
    public void cacheCleanerScreenOpens() {
        // Checks only that the first child of the content view's first child is a text view
        // holding cache_cleaner_title.
        CacheCleanerActivity cache = Robolectric.buildActivity(CacheCleanerActivity.class).setup().get();
        ViewGroup content = cache.findViewById(android.R.id.content);
        TextView title = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(cache.getString(R.string.cache_cleaner_title), title.getText().toString());
    }

    private void start() {
        activity = Robolectric.buildActivity(CleanWhatsAppActivity.class).setup().get();
        // Plays out the 2.5 s intro so the category list is visible before the test taps it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    /** Taps the category row that holds the given count label. */
    private void tap(int count) {
        ((View) activity.findViewById(count).getParent().getParent()).performClick();
    }

    /** Checks every shown file whose path does not end with keep, taps delete and confirms. */
    private void deleteAllBut(String keep, AbsListView view, List<String> paths, int button) {
        for (int i = 0; i < paths.size(); i++) {
            if (!paths.get(i).endsWith(keep)) {
                // getView with a null convertView inflates a fresh row, never attached to the
                // list, whose listener is bound to position i.
                ViewGroup row = (ViewGroup) view.getAdapter().getView(i, null, view);
                // Relies on the row's last child being its checkbox; clicking it toggles slot i of
                // the shared selection array.
                row.getChildAt(row.getChildCount() - 1).performClick();
            }
        }
        activity.findViewById(button).performClick();
        // Presses the positive button of the confirm dialog. Idling the main looper then runs
        // queued work before the asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private File file(String path, int size) throws Exception {
        File f = new File(media, path);
        f.getParentFile().mkdirs();
        RandomAccessFile r = new RandomAccessFile(f, "rw");
        // setLength gives the file an exact byte count without writing data. Mode "rw" creates a
        // missing file and resizes an existing one.
        r.setLength(size);
        r.close();
        return f;
    }
}
