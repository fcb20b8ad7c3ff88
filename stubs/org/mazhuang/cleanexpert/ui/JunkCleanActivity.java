// Stand-in for CleanExpert's JunkCleanActivity (junk clean screen). Views are built in code. On opening
// it deletes everything inside the app's cache folders (getCacheDir() and getExternalCacheDir() when
// there is one; the folders themselves stay), adding up the sizes of the files it deleted, and shows
// how much it freed, or that there was nothing to clean.
package org.mazhuang.cleanexpert.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.widget.TextView;

import java.io.File;

public class JunkCleanActivity extends AppCompatActivity {

    private int deletedFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long freed = cleanContents(getCacheDir());
        if (getExternalCacheDir() != null) {
            freed += cleanContents(getExternalCacheDir());
        }
        TextView result = new TextView(this);
        result.setTextSize(20);
        result.setPadding(32, 32, 32, 32);
        result.setText(deletedFiles == 0 ? "Nothing to clean"
                : "Freed " + Formatter.formatFileSize(this, freed));
        setContentView(result);
    }

    /** Deletes what is inside dir, recursively; returns the bytes of the files deleted. */
    private long cleanContents(File dir) {
        long freed = 0;
        File[] children = dir.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                freed += cleanContents(child);
                child.delete();
            } else {
                long size = child.length();
                if (child.delete()) {
                    freed += size;
                    deletedFiles++;
                }
            }
        }
        return freed;
    }
}
