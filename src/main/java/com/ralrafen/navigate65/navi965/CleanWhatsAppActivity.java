/*
 * Lists the files in five media folders on external storage (images, video, voice notes, audio and
 * documents) when the package com.whatsapp is installed, shows a count, a size and previews for
 * each category, and deletes the files the user checks. onCreate scans all five folders once, then
 * after 2500 ms swaps the intro animation for the category list. Tapping a category that has files
 * sets backFlag to that category's code, 1 to 5, and opens either the shared image grid or the
 * shared list. Checkboxes fill that category's selection array and the counter imageSelected;
 * deletePressed confirms, deletes by index through deleteFile and rescans. getFileSize formats
 * every size and keeps the per-folder shares that make up the header total.
 */
package com.ralrafen.navigate65.navi965;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralrafen.navigate65.navi965.AdapterClasses.CleanWhatsappAdapter;
import com.ralrafen.navigate65.navi965.ModelClasses.CleanWhatsappModel;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Each category keeps parallel lists: names and absolute paths sit at the same index, and a
 * boolean selection array is sized to the same count. deleteFile and both adapters depend on those
 * indices lining up, so any change to a scan must add to all of them together.
 */
public class CleanWhatsAppActivity extends AppCompatActivity {

    /**
     * Shown on the category list and hidden while a category is open; headerTextView takes its
     * place then.
     */
    PercentRelativeLayout headerCategoryLayout;
    /**
     * Holds the intro animation, which is hidden 2500 ms after onCreate.
     */
    PercentRelativeLayout whatsappAnimationLayout;
    /**
     * Visible only on the category list; every category opener hides it and onBackPressed shows it
     * again.
     */
    Space space;
    /**
     * headerSizeTextView shows totalSize as written by getFileSize, and headerSizeUnit is picked
     * by the scans from the five category size labels.
     */
    TextView headerTextView, headerSizeTextView, headerSizeUnit;
    TextView imagesCountTextView, videosCountTextView, voiceCountTextView, audioCountTextView, documentsCountTextView;
    TextView imagesSizeTextView, videosSizeTextView, voiceSizeTextView, audioSizeTextView, documentsSizeTextView;
    /**
     * Up to three previews of the first collected images. The next arrow and the first preview
     * appear together when at least one image exists.
     */
    ImageView imagesImageView1, imagesImageView2, imagesImageView3, imagesNextImageView;
    ImageView videosImageView1, videosImageView2, videosImageView3, videosNextImageView;
    TextView noImagesTextView, noVideosTextView;
    /**
     * Shared by voice, audio and documents, so whichever of those scans ran last decides what the
     * list shows.
     */
    ListView listView;
    /**
     * Shared by images and videos; the image and video openers and scans each set their own
     * adapter on it.
     */
    GridView gridView;
    ScrollView scrollView;

    /**
     * detailConstraintLayout holds the grid for images and videos, and voiceAudioDocumentsLayout
     * holds the list for the other three categories.
     */
    ConstraintLayout detailConstraintLayout, voiceAudioDocumentsLayout;

    /**
     * Set on each scan and left null while the package is absent; getFileSize returns "0" for a
     * null file.
     */
    File imagesRoot, videosRoot, voiceRoot, audioRoot, documentsRoot;

    /**
     * Index i marks the file at index i of imagesFilesPath. Each scan rebuilds it with every entry
     * false, so a rescan drops any earlier checks.
     */
    private boolean[] imagesThumbnailsSelection;
    private boolean[] videosThumbnailsSelection;
    /**
     * Being static, these three arrays and the two counters below keep their values across
     * instances of the activity.
     */
    public static boolean[] voiceThumbnailsSelection;
    public static boolean[] audioThumbnailsSelection;
    public static boolean[] documentsThumbnailsSelection;
    /**
     * 0 means the category list is shown; 1 to 5 name the open category (images, videos, voice,
     * audio, documents) and match the pos codes of deleteFile.
     */
    public static int backFlag = 0;
    /**
     * Number of items checked in the open category. It is reset to 0 whenever a category opens,
     * back is pressed or a delete is confirmed. Zero makes deletePressed show a prompt instead of the confirm dialog.
     */
    public static int imageSelected = 0;

    /**
     * The name lists start empty, so without WhatsApp the categories hold nothing and do not open.
     */
    ArrayList<String> imagesFilesName = new ArrayList<>(), imagesFilesPath, videosFilesName = new ArrayList<>(), videosFilesPath, voiceFilesName = new ArrayList<>(), voiceFilesPath;
    /**
     * The path lists stay null until a scan runs, while the name lists start empty, so the size
     * checks in the openers are safe before any scan.
     */
    ArrayList<String> audioFilesName = new ArrayList<>(), audioFilesPath, documentsFilesName = new ArrayList<>(), documentsFilesPath;


    /**
     * Counts only the subfolders directly under each root and is reset to 0 at the start of each
     * scan.
     */
    int imagesDirectoryCount = 0, videosDirectoryCount = 0;
    TextView voiceMessageTextView, audioMessageTextView, documentsMessageTextView;
    ImageView voiceNextImageView, audioNextImageView, documentsNextImageView;
    /**
     * Holds the adapter most recently built for the shared list by the voice, audio or documents
     * scan.
     */
    private CleanWhatsappAdapter adapter;
    /**
     * One model per collected file, in the same order as that category's name and path lists.
     */
    ArrayList<CleanWhatsappModel> voiceCleanWhatsappModels, audioCleanWhatsappModels, documentsCleanWhatsappModels;
    /**
     * Sum in megabytes for the header: measuring a folder of at least 1 MiB sets it to the sum of
     * folderSizes, so each folder counts once.
     */
    double totalSize = 0.0;
    /**
     * Megabytes of each folder measured at 1 MiB or more, as its label shows them. Measuring a
     * folder again replaces its entry.
     */
    Map<File, Double> folderSizes = new HashMap<>();

    /**
     * Opens the image grid only when the last scan found images; with an empty list the tap does
     * nothing.
     */
    public void imagesLayoutPressed(View v) {
        if (imagesFilesName.size() != 0) {

            headerTextView.setVisibility(View.VISIBLE);
            headerCategoryLayout.setVisibility(View.GONE);
            imageSelected = 0;
            backFlag = 1;
            // A new ImageAdapter is set here because the grid may still hold the video adapter
            // from a later scan or tap.
            gridView.setAdapter(new ImageAdapter(getApplicationContext()));
            scrollView.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
            voiceAudioDocumentsLayout.setVisibility(View.GONE);
            detailConstraintLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the video grid, following the same steps as imagesLayoutPressed with backFlag 2.
     */
    public void videosLayoutPressed(View v) {
        if (videosFilesName.size() != 0) {
            headerTextView.setVisibility(View.VISIBLE);
            headerCategoryLayout.setVisibility(View.GONE);
            imageSelected = 0;
            backFlag = 2;
            // Replaces whatever adapter the shared grid holds with one that reads the video lists.
            gridView.setAdapter(new VideoAdapter(getApplicationContext()));
            scrollView.setVisibility(View.GONE);
            voiceAudioDocumentsLayout.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
            detailConstraintLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the list for voice notes. It rescans first so that the shared list gets the voice
     * adapter, since the last scan run may have bound audio or documents.
     */
    public void voiceLayoutPressed(View v) {
        if (voiceFilesName.size() != 0) {
            headerTextView.setVisibility(View.VISIBLE);
            headerCategoryLayout.setVisibility(View.GONE);
            imageSelected = 0;
            backFlag = 3;
            getWhatsAppVoice();
            scrollView.setVisibility(View.GONE);
            detailConstraintLayout.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
            voiceAudioDocumentsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as voiceLayoutPressed with backFlag 4; the audio rescan rebinds the shared list.
     */
    public void audioLayoutPressed(View v) {
        if (audioFilesName.size() != 0) {
            headerTextView.setVisibility(View.VISIBLE);
            headerCategoryLayout.setVisibility(View.GONE);
            imageSelected = 0;
            backFlag = 4;
            getWhatsAppAudios();
            scrollView.setVisibility(View.GONE);
            detailConstraintLayout.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
            voiceAudioDocumentsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as voiceLayoutPressed with backFlag 5; the documents rescan rebinds the shared
     * list.
     */
    public void documentsLayoutPressed(View v) {
        if (documentsFilesName.size() != 0) {
            headerTextView.setVisibility(View.VISIBLE);
            headerCategoryLayout.setVisibility(View.GONE);
            imageSelected = 0;
            backFlag = 5;
            getWhatsAppDocuments();
            scrollView.setVisibility(View.GONE);
            detailConstraintLayout.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
            voiceAudioDocumentsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses backFlag to pick the category to act on. With nothing checked it only shows a prompt;
     * otherwise it asks for confirmation before deleting.
     */
    public void deletePressed(View v) {
        // With backFlag 0 and nothing checked, no branch matches and nothing happens.
        if (imageSelected == 0) {
            if (backFlag == 1) {
                Toast.makeText(this, "Please select an image first!!!", Toast.LENGTH_SHORT).show();
            } else if (backFlag == 2) {
                Toast.makeText(this, "Please select a video first!!!", Toast.LENGTH_SHORT).show();
            } else if (backFlag == 3) {
                Toast.makeText(this, "Please select a a voice file first!!!", Toast.LENGTH_SHORT).show();
            } else if (backFlag == 4) {
                Toast.makeText(this, "Please select aa audio first!!!", Toast.LENGTH_SHORT).show();
            } else if (backFlag == 5) {
                Toast.makeText(this, "Please select a document first!!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The dialog text is the same for every category; only the Yes handler branches on
            // backFlag.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Delete Selected Images");
            builder.setMessage("Are your sure, you want to delete selected images?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Files are deleted by index against the path list from the last scan, and the
                    // rescan runs only after the loop. Rescanning earlier would replace the lists
                    // and move the indices the selection array points at.
                    if (backFlag == 1) {
                        // Every checked index goes through deleteFile; for example, checks at 0
                        // and 4 delete imagesFilesPath entries 0 and 4.
                        for (int i = 0; i < imagesThumbnailsSelection.length; i++) {
                            if (imagesThumbnailsSelection[i]) {
                                deleteFile(i, 1);
                            }
                        }
                        // The rescan rebuilds names, paths, count, size label, previews and a
                        // fresh all-false selection array.
                        getWhatsAppImages();
                    } else if (backFlag == 2) {
                        for (int i = 0; i < videosThumbnailsSelection.length; i++) {
                            if (videosThumbnailsSelection[i]) {
                                deleteFile(i, 2);
                            }
                        }
                        getWhatsAppVideos();
                    } else if (backFlag == 3) {
                        for (int i = 0; i < voiceThumbnailsSelection.length; i++) {
                            if (voiceThumbnailsSelection[i]) {
                                deleteFile(i, 3);
                            }
                        }
                        getWhatsAppVoice();
                    } else if (backFlag == 4) {
                        for (int i = 0; i < audioThumbnailsSelection.length; i++) {
                            if (audioThumbnailsSelection[i]) {
                                deleteFile(i, 4);
                            }
                        }
                        getWhatsAppAudios();
                    } else if (backFlag == 5) {
                        for (int i = 0; i < documentsThumbnailsSelection.length; i++) {
                            if (documentsThumbnailsSelection[i]) {
                                deleteFile(i, 5);
                            }
                        }
                        getWhatsAppDocuments();
                    }
                    // The deleted files were the selection, so nothing is selected any more.
                    imageSelected = 0;
                }
            });
            // Choosing No closes the dialog and keeps the selection and imageSelected unchanged.
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view reference below comes from this layout, so the layout must be set before any
        // findViewById call.
        setContentView(R.layout.activity_clean_whats_app);


        space = findViewById(R.id.space);
        getSupportActionBar().hide();
        PercentRelativeLayout animateLayout = findViewById(R.id.animateLayout);
        ImageView mainImageView = findViewById(R.id.mainImageView);
        // setFillAfter keeps the rotated end state once the animation finishes instead of snapping
        // back.
        Animation rotate = AnimationUtils.loadAnimation(CleanWhatsAppActivity.this, R.anim.whatsapp_rotate);
        rotate.setFillAfter(true);
        animateLayout.startAnimation(rotate);
        // The image's drawable must be an AnimationDrawable; any other drawable type makes this
        // cast throw.
        AnimationDrawable frameAnimation = (AnimationDrawable) mainImageView.getDrawable();
        frameAnimation.start();

        headerSizeTextView = findViewById(R.id.headerSizeTextView);
        // Loaded from the app assets; the font file must be present there for createFromAsset to
        // succeed.
        Typeface tf = Typeface.createFromAsset(getAssets(), "pakenham rg.ttf");
        headerSizeTextView.setTypeface(tf);
        headerSizeUnit = findViewById(R.id.headerSizeUnit);
        headerTextView = findViewById(R.id.headerTextView);
        headerCategoryLayout = findViewById(R.id.headerCategoryLayout);
        gridView = findViewById(R.id.grid);
        imagesImageView1 = findViewById(R.id.imagesImageView1);
        imagesImageView2 = findViewById(R.id.imagesImageView2);
        imagesImageView3 = findViewById(R.id.imagesImageView3);
        imagesNextImageView = findViewById(R.id.imagesNextImageView);
        noImagesTextView = findViewById(R.id.noImagesTextView);
        videosImageView1 = findViewById(R.id.videosImageView1);
        videosImageView2 = findViewById(R.id.videosImageView2);
        videosImageView3 = findViewById(R.id.videosImageView3);
        videosNextImageView = findViewById(R.id.videosNextImageView);
        noVideosTextView = findViewById(R.id.noVideosTextView);
        detailConstraintLayout = findViewById(R.id.detailContraintLayout);
        scrollView = findViewById(R.id.scrollView);
        imagesCountTextView = findViewById(R.id.imagesCountTextView);
        videosCountTextView = findViewById(R.id.videosCountTextView);
        voiceCountTextView = findViewById(R.id.voiceCountTextView);
        audioCountTextView = findViewById(R.id.audioCountTextView);
        documentsCountTextView = findViewById(R.id.documentsCountTextView);
        imagesSizeTextView = findViewById(R.id.imagesSizeTextView);
        videosSizeTextView = findViewById(R.id.videosSizeTextView);
        voiceSizeTextView = findViewById(R.id.voiceSizeTextView);
        audioSizeTextView = findViewById(R.id.audioSizeTextView);
        documentsSizeTextView = findViewById(R.id.documentsSizeTextView);
        voiceMessageTextView = findViewById(R.id.voiceMessageTextView);
        voiceAudioDocumentsLayout = findViewById(R.id.voiceAudioDocumentsLayout);
        listView = findViewById(R.id.listView);
        audioMessageTextView = findViewById(R.id.audioMessageTextView);
        documentsMessageTextView = findViewById(R.id.documentsMessageTextView);
        voiceNextImageView = findViewById(R.id.voiceNextImageView);
        audioNextImageView = findViewById(R.id.audioNextImageView);
        documentsNextImageView = findViewById(R.id.documentsNextImageView);
        // All five scans run before the intro ends. The documents scan runs last, so the shared
        // list holds the documents adapter and the grid the video adapter until a category is
        // opened.
        getWhatsAppImages();
        getWhatsAppVideos();
        getWhatsAppVoice();
        getWhatsAppAudios();
        getWhatsAppDocuments();
        // Grid taps themselves do nothing; selection goes only through each item's checkbox.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            }
        });
        // Looked up here because the delayed task below is the only code in this class that uses
        // it.
        whatsappAnimationLayout = findViewById(R.id.whatsappAnimationLayout);
        // Hide the intro animation and show the categories after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Matches the visibility state that onBackPressed restores for the
                        // category list.
                        space.setVisibility(View.VISIBLE);
                        whatsappAnimationLayout.setVisibility(View.GONE);
                        headerTextView.setVisibility(View.GONE);
                        headerCategoryLayout.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 2500);
    }

    /**
     * Scans the images folder only when the package com.whatsapp is installed. If it is absent,
     * nothing is reset and the fields keep their earlier values: before the first scan the name
     * list is empty and the path list null.
     */
    public void getWhatsAppImages() {
        // Reads every installed package; the body below runs only for an entry named com.whatsapp.
        List<PackageInfo> packageInfo = getApplicationContext().getPackageManager().getInstalledPackages(0);

        for (PackageInfo pi : packageInfo) {
            if (pi.packageName.equals("com.whatsapp")) {
                imagesFilesName = new ArrayList<>();
                imagesFilesPath = new ArrayList<>();
                imagesDirectoryCount = 0;
                // The folder path is built on the external storage root.
                imagesRoot = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/WhatsApp Images" + File.separator);
                // Creating the folder when it is absent gives listFiles a directory to read.
                if (!imagesRoot.exists()) imagesRoot.mkdirs();
                try {

                    // If listFiles returns null, reading its length throws, the catch below
                    // swallows it, and the lists stay empty.
                    File[] tempFiles = imagesRoot.listFiles();

                    // Counts the subfolders on their own before collection starts.
                    for (int i = 0; i < tempFiles.length; i++)
                        if (tempFiles[i].isDirectory())
                            imagesDirectoryCount++;

                    // collect visible file paths and names, one folder level deep
                    for (int i = 0; i < tempFiles.length; i++) {
                        // Only one level is read: every non-hidden entry of a subfolder is added,
                        // whether it is a file or a folder, and nothing deeper is listed.
                        if (tempFiles[i].isDirectory()) {
                            File[] files = tempFiles[i].getAbsoluteFile().listFiles();
                            for (int f = 0; files != null && f < files.length; f++) {
                                // Entries whose names start with a dot are skipped, both here and
                                // at the top level.
                                if (!files[f].getName().startsWith(".")) {
                                    imagesFilesPath.add(files[f].getAbsolutePath());
                                    imagesFilesName.add(files[f].getName());
                                }
                            }
                        } else {
                            if (!tempFiles[i].getName().startsWith(".")) {
                                imagesFilesPath.add(tempFiles[i].getAbsolutePath());
                                imagesFilesName.add(tempFiles[i].getName());
                            }
                        }
                    }

                } catch (Exception e) {
                }
                // Sized to the full collected list, so every index of imagesFilesPath has a slot.
                imagesThumbnailsSelection = new boolean[imagesFilesName.size()];
                // For example, seven collected files give the label "(7)".
                imagesCountTextView.setText("(" + String.valueOf(imagesFilesName.size()) + ")");

                // When the list is empty the size label keeps its earlier text. When it is not,
                // measuring the root also updates the header total if the folder is 1 MiB or more.
                if (imagesFilesName.size() != 0)
                    imagesSizeTextView.setText(getFileSize(imagesRoot));

                // Previews of an earlier scan are hidden first, so deleted files no longer show.
                imagesNextImageView.setVisibility(View.GONE);
                imagesImageView1.setVisibility(View.GONE);
                imagesImageView2.setVisibility(View.GONE);
                imagesImageView3.setVisibility(View.GONE);
                noImagesTextView.setVisibility(View.VISIBLE);
                // Only the first three indices have a preview slot. With two images, previews 1
                // and 2 show and the third stays hidden.
                for (int i = 0; i < imagesFilesName.size(); i++) {
                    if (i == 0) {
                        imagesNextImageView.setVisibility(View.VISIBLE);
                        imagesImageView1.setVisibility(View.VISIBLE);
                        noImagesTextView.setVisibility(View.GONE);
                        // Glide loads the file path straight into the preview view.
                        Glide.with(getApplicationContext()).load(imagesFilesPath.get(0)).into(imagesImageView1);
                    } else if (i == 1) {
                        imagesImageView2.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load(imagesFilesPath.get(1)).into(imagesImageView2);
                    } else if (i == 2) {
                        imagesImageView3.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load(imagesFilesPath.get(2)).into(imagesImageView3);
                    }
                }
                // Rebinds the shared grid, so the last scan of images or videos decides what the
                // grid shows until a category is opened.
                gridView.setAdapter(new ImageAdapter(getApplicationContext()));

                // If any of the five size labels contains "MB", the header unit is MB. For
                // example, images "12.5MB" and the other labels in KB give MB.
                if (imagesSizeTextView.getText().toString().contains("MB") || videosSizeTextView.getText().toString().contains("MB") ||
                        audioSizeTextView.getText().toString().contains("MB") || voiceSizeTextView.getText().toString().contains("MB") ||
                        documentsSizeTextView.getText().toString().contains("MB")) {
                    headerSizeUnit.setText("MB");
                } else {
                    headerSizeUnit.setText("KB");
                }
            }
        }
    }

    /**
     * Grid adapter over the image lists of the activity; it reads the fields at call time, so a
     * rescan that replaces them changes what it shows.
     */
    public class ImageAdapter extends BaseAdapter {

        private Context mContext;

        public ImageAdapter(Context c) {
            mContext = c;
        }

        /**
         * Reads the current name list, so the grid item count follows the latest scan.
         */
        public int getCount() {
            return imagesFilesName.size();
        }

        /**
         * The grid works from positions alone, so no item object or stable id is returned.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a new item view on each call without reusing convertView. The checkbox state is
         * restored from the selection array, since views are rebuilt on scroll.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater li = (LayoutInflater) CleanWhatsAppActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView = li.inflate(R.layout.gridview_item, null);
            // Any failure while filling the item leaves the inflated view unfilled rather than
            // stopping the grid.
            try {
                ImageView imageView = gridView.findViewById(R.id.gridview_image);
                Glide.with(mContext).load(imagesFilesPath.get(position)).into(imageView);
                CheckBox itemCheckBox = gridView.findViewById(R.id.itemCheckBox);
                // The position is stored as the checkbox id so that the shared listener can find
                // which file it stands for.
                itemCheckBox.setId(position);
                itemCheckBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            CheckBox checkBox = (CheckBox) v;
                            int id = checkBox.getId();
                            // Toggles the file's flag and the shared counter. For example,
                            // checking two items gives imageSelected 2, and unchecking one brings
                            // it back to 1.
                            if (imagesThumbnailsSelection[id]) {
                                checkBox.setChecked(false);
                                imagesThumbnailsSelection[id] = false;
                                // The counter is kept from going below zero.
                                if (imageSelected != 0)
                                    imageSelected--;
                            } else {
                                checkBox.setChecked(true);
                                imagesThumbnailsSelection[id] = true;
                                imageSelected++;
                            }
                        } catch (ArrayIndexOutOfBoundsException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                // Runs after the listener is attached, so the restored state reflects the array,
                // not a click.
                itemCheckBox.setChecked(imagesThumbnailsSelection[position]);
            } catch (Exception e) {

            }
            return gridView;
        }
    }

    /**
     * Scans the video folder in the same way as getWhatsAppImages and changes nothing when the
     * package is absent.
     */
    public void getWhatsAppVideos() {
        List<PackageInfo> packageInfo = getApplicationContext().getPackageManager().getInstalledPackages(0);

        for (PackageInfo pi : packageInfo) {
            if (pi.packageName.equals("com.whatsapp")) {
                videosFilesName = new ArrayList<>();
                videosFilesPath = new ArrayList<>();
                // Reset here so the count covers only the current scan.
                videosDirectoryCount = 0;
                videosRoot = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/WhatsApp Video" + File.separator);
                if (!videosRoot.exists()) videosRoot.mkdirs();
                try {
                    // A null listing throws on length, and the catch leaves the video lists empty.
                    File[] tempFiles = videosRoot.listFiles();

                    for (int i = 0; i < tempFiles.length; i++)
                        if (tempFiles[i].isDirectory())
                            videosDirectoryCount++;

                    // collect visible file paths and names, one folder level deep
                    for (int i = 0; i < tempFiles.length; i++) {
                        // Entries inside a subfolder are added whether they are files or folders;
                        // deeper levels are not read.
                        if (tempFiles[i].isDirectory()) {
                            File[] files = tempFiles[i].getAbsoluteFile().listFiles();
                            for (int f = 0; files != null && f < files.length; f++) {
                                if (!files[f].getName().startsWith(".")) {
                                    videosFilesPath.add(files[f].getAbsolutePath());
                                    videosFilesName.add(files[f].getName());
                                }
                            }
                        } else {
                            if (!tempFiles[i].getName().startsWith(".")) {
                                videosFilesPath.add(tempFiles[i].getAbsolutePath());
                                videosFilesName.add(tempFiles[i].getName());
                            }
                        }
                    }

                } catch (Exception e) {
                }
                // Sized after collection, so each index of videosFilesPath has a slot.
                videosThumbnailsSelection = new boolean[videosFilesName.size()];
                videosCountTextView.setText("(" + String.valueOf(videosFilesName.size()) + ")");

                // Measuring the root can also rewrite the header total through getFileSize.
                if (videosFilesName.size() != 0)
                    videosSizeTextView.setText(getFileSize(videosRoot));
                // Previews from an earlier scan are hidden first so that removed files stop
                // showing.
                videosNextImageView.setVisibility(View.GONE);
                videosImageView1.setVisibility(View.GONE);
                videosImageView2.setVisibility(View.GONE);
                videosImageView3.setVisibility(View.GONE);
                noVideosTextView.setVisibility(View.VISIBLE);
                // Only indices 0, 1 and 2 fill a preview slot; a longer list shows three.
                for (int i = 0; i < videosFilesName.size(); i++) {
                    if (i == 0) {
                        videosNextImageView.setVisibility(View.VISIBLE);
                        videosImageView1.setVisibility(View.VISIBLE);
                        noVideosTextView.setVisibility(View.GONE);
                        Glide.with(getApplicationContext()).load(videosFilesPath.get(0)).into(videosImageView1);
                    } else if (i == 1) {
                        videosImageView2.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load(videosFilesPath.get(1)).into(videosImageView2);
                    } else if (i == 2) {
                        videosImageView3.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load(videosFilesPath.get(2)).into(videosImageView3);
                    }
                }
                // Rebinds the shared grid to the video lists, replacing an image adapter if one
                // was set.
                gridView.setAdapter(new VideoAdapter(getApplicationContext()));

                // Same unit rule as the image scan, read from all five labels.
                if (imagesSizeTextView.getText().toString().contains("MB") || videosSizeTextView.getText().toString().contains("MB") ||
                        audioSizeTextView.getText().toString().contains("MB") || voiceSizeTextView.getText().toString().contains("MB") ||
                        documentsSizeTextView.getText().toString().contains("MB")) {
                    headerSizeUnit.setText("MB");
                } else {
                    headerSizeUnit.setText("KB");
                }
            }
        }
    }

    /**
     * Grid adapter over the video lists, built in the same way as ImageAdapter and reading the
     * video selection array.
     */
    public class VideoAdapter extends BaseAdapter {

        private Context mContext;

        public VideoAdapter(Context c) {
            mContext = c;
        }

        /**
         * Reads the current name list, so the count follows the latest video scan.
         */
        public int getCount() {
            return videosFilesName.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a fresh item view on every call and loads the video path into the image view
         * with Glide.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater li = (LayoutInflater) CleanWhatsAppActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView = li.inflate(R.layout.gridview_item, null);
            try {
                ImageView imageView = gridView.findViewById(R.id.gridview_image);
                Glide.with(mContext).load(videosFilesPath.get(position)).into(imageView);
                CheckBox itemCheckBox = gridView.findViewById(R.id.itemCheckBox);
                // The position carried in the id lets the listener index
                // videosThumbnailsSelection.
                itemCheckBox.setId(position);
                itemCheckBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            CheckBox checkBox = (CheckBox) v;
                            int id = checkBox.getId();
                            // Same toggle as in ImageAdapter; both adapters share imageSelected
                            // because only one category is open at a time.
                            if (videosThumbnailsSelection[id]) {
                                checkBox.setChecked(false);
                                videosThumbnailsSelection[id] = false;
                                if (imageSelected != 0)
                                    imageSelected--;
                            } else {
                                checkBox.setChecked(true);
                                videosThumbnailsSelection[id] = true;
                                imageSelected++;
                            }
                        } catch (ArrayIndexOutOfBoundsException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                // Restores the saved check state on each rebuilt view.
                itemCheckBox.setChecked(videosThumbnailsSelection[position]);
            } catch (Exception e) {
            }
            return gridView;
        }
    }

    /**
     * Scans the voice notes folder. Unlike the grid scans, it builds one list model per file with
     * that file's own formatted size, then rebinds the shared list.
     */
    public void getWhatsAppVoice() {
        List<PackageInfo> packageInfo = getApplicationContext().getPackageManager().getInstalledPackages(0);

        for (PackageInfo pi : packageInfo) {
            if (pi.packageName.equals("com.whatsapp")) {
                // Fresh models, paths and names on each scan, so deleted files drop out after a
                // rescan.
                voiceCleanWhatsappModels = new ArrayList<>();
                voiceFilesPath = new ArrayList<>();
                voiceFilesName = new ArrayList<>();
                voiceRoot = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/WhatsApp Voice Notes" + File.separator);
                if (!voiceRoot.exists()) voiceRoot.mkdirs();
                try {
                    // A null listing throws on length and the catch leaves all three lists empty.
                    File[] tempFiles = voiceRoot.listFiles();

                    // collect visible file paths and names, one folder level deep
                    for (int i = 0; i < tempFiles.length; i++) {
                        // Entries inside a subfolder are added together with their measured size;
                        // nothing deeper is read.
                        if (tempFiles[i].isDirectory()) {
                            File[] files = tempFiles[i].getAbsoluteFile().listFiles();
                            for (int f = 0; files != null && f < files.length; f++) {
                                if (!files[f].getName().startsWith(".")) {
                                    voiceFilesName.add(files[f].getName());
                                    voiceFilesPath.add(files[f].getAbsolutePath());
                                    // Each file's own size is measured here; the folder's size
                                    // below is what the header counts.
                                    voiceCleanWhatsappModels.add(new CleanWhatsappModel(files[f].getName(), getFileSize(files[f].getAbsoluteFile()), R.drawable.voice_icon));
                                }
                            }
                        } else {
                            if (!tempFiles[i].getName().startsWith(".")) {
                                voiceFilesName.add(tempFiles[i].getName());
                                voiceFilesPath.add(tempFiles[i].getAbsolutePath());
                                // For a plain file getFileSize returns before touching
                                // folderSizes, so per-file sizes never change the header total.
                                voiceCleanWhatsappModels.add(new CleanWhatsappModel(tempFiles[i].getName(), getFileSize(tempFiles[i].getAbsoluteFile()), R.drawable.voice_icon));
                            }
                        }
                    }

                } catch (Exception e) {
                }
                // Static like the audio and documents arrays, and rebuilt all false on each scan.
                voiceThumbnailsSelection = new boolean[voiceFilesName.size()];
                voiceCountTextView.setText("(" + String.valueOf(voiceFilesName.size()) + ")");
                // Only a non-empty folder updates the size label and shows the arrow.
                if (voiceFilesName.size() != 0) {
                    voiceSizeTextView.setText(getFileSize(voiceRoot));
                    voiceNextImageView.setVisibility(View.VISIBLE);
                }
                // An empty result sets the message and hides the arrow to the list.
                if (voiceFilesName.size() == 0) {
                    voiceMessageTextView.setText("No Voice Messages found.");
                    voiceNextImageView.setVisibility(View.GONE);
                }
                // Binds the shared list to the voice models, replacing whatever the audio or
                // documents scan set there.
                adapter = new CleanWhatsappAdapter(voiceCleanWhatsappModels, getApplicationContext());
                listView.setAdapter(adapter);


                // Same header unit rule as the other scans.
                if (imagesSizeTextView.getText().toString().contains("MB") || videosSizeTextView.getText().toString().contains("MB") ||
                        audioSizeTextView.getText().toString().contains("MB") || voiceSizeTextView.getText().toString().contains("MB") ||
                        documentsSizeTextView.getText().toString().contains("MB")) {
                    headerSizeUnit.setText("MB");
                } else {
                    headerSizeUnit.setText("KB");
                }
            }
        }
    }

    /**
     * Scans the audio folder in the same way as getWhatsAppVoice and binds the shared list to the
     * audio models.
     */
    public void getWhatsAppAudios() {
        List<PackageInfo> packageInfo = getApplicationContext().getPackageManager().getInstalledPackages(0);

        for (PackageInfo pi : packageInfo) {
            if (pi.packageName.equals("com.whatsapp")) {
                // Rebuilt on each scan, so the models, paths and names stay in step.
                audioCleanWhatsappModels = new ArrayList<>();
                audioFilesPath = new ArrayList<>();
                audioFilesName = new ArrayList<>();
                audioRoot = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/WhatsApp Audio" + File.separator);
                if (!audioRoot.exists()) audioRoot.mkdirs();
                try {
                    // A null listing leaves the audio lists empty through the catch below.
                    File[] tempFiles = audioRoot.listFiles();

                    // collect visible file paths and names, one folder level deep
                    for (int i = 0; i < tempFiles.length; i++) {
                        // Entries inside a subfolder are added whether they are files or folders;
                        // deeper levels are not read.
                        if (tempFiles[i].isDirectory()) {
                            File[] files = tempFiles[i].getAbsoluteFile().listFiles();
                            for (int f = 0; files != null && f < files.length; f++) {
                                if (!files[f].getName().startsWith(".")) {
                                    audioFilesName.add(files[f].getName());
                                    audioFilesPath.add(files[f].getAbsolutePath());
                                    audioCleanWhatsappModels.add(new CleanWhatsappModel(files[f].getName(), getFileSize(files[f].getAbsoluteFile()), R.drawable.audio_icon));
                                }
                            }
                        } else {
                            if (!tempFiles[i].getName().startsWith(".")) {
                                audioFilesName.add(tempFiles[i].getName());
                                audioFilesPath.add(tempFiles[i].getAbsolutePath());
                                // Each model carries the file's own size text, such as "512KB",
                                // shown in the list.
                                audioCleanWhatsappModels.add(new CleanWhatsappModel(tempFiles[i].getName(), getFileSize(tempFiles[i].getAbsoluteFile()), R.drawable.audio_icon));
                            }
                        }
                    }

                } catch (Exception e) {
                }
                // Sized to the collected names, which grow in step with the paths deleteFile
                // reads.
                audioThumbnailsSelection = new boolean[audioFilesName.size()];
                audioCountTextView.setText("(" + String.valueOf(audioFilesName.size()) + ")");
                // The folder size is written only when files were found.
                if (audioFilesName.size() != 0) {
                    audioSizeTextView.setText(getFileSize(audioRoot));
                    audioNextImageView.setVisibility(View.VISIBLE);
                }
                // An empty folder sets the message and hides the arrow.
                if (audioFilesName.size() == 0) {
                    audioMessageTextView.setText("No Audio Messages found.");
                    audioNextImageView.setVisibility(View.GONE);
                }
                // The audio scan takes over the shared list until another list scan runs.
                adapter = new CleanWhatsappAdapter(audioCleanWhatsappModels, getApplicationContext());
                listView.setAdapter(adapter);

                // Same header unit rule as the other scans.
                if (imagesSizeTextView.getText().toString().contains("MB") || videosSizeTextView.getText().toString().contains("MB") ||
                        audioSizeTextView.getText().toString().contains("MB") || voiceSizeTextView.getText().toString().contains("MB") ||
                        documentsSizeTextView.getText().toString().contains("MB")) {
                    headerSizeUnit.setText("MB");
                } else {
                    headerSizeUnit.setText("KB");
                }
            }
        }
    }

    /**
     * Scans the documents folder in the same way as getWhatsAppVoice; as the last scan in onCreate
     * it leaves its adapter on the shared list.
     */
    public void getWhatsAppDocuments() {
        List<PackageInfo> packageInfo = getApplicationContext().getPackageManager().getInstalledPackages(0);

        for (PackageInfo pi : packageInfo) {
            if (pi.packageName.equals("com.whatsapp")) {
                // Rebuilt on each scan, keeping models, paths and names in step.
                documentsCleanWhatsappModels = new ArrayList<>();
                documentsFilesPath = new ArrayList<>();
                documentsFilesName = new ArrayList<>();
                documentsRoot = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/WhatsApp Documents" + File.separator);
                if (!documentsRoot.exists()) documentsRoot.mkdirs();
                try {
                    // A null listing leaves the documents lists empty through the catch below.
                    File[] tempFiles = documentsRoot.listFiles();

                    // collect visible file paths and names, one folder level deep
                    for (int i = 0; i < tempFiles.length; i++) {
                        // Entries inside a subfolder are added whether they are files or folders;
                        // deeper levels are not read.
                        if (tempFiles[i].isDirectory()) {
                            File[] files = tempFiles[i].getAbsoluteFile().listFiles();
                            for (int f = 0; files != null && f < files.length; f++) {
                                if (!files[f].getName().startsWith(".")) {
                                    documentsFilesName.add(files[f].getName());
                                    documentsFilesPath.add(files[f].getAbsolutePath());
                                    documentsCleanWhatsappModels.add(new CleanWhatsappModel(files[f].getName(), getFileSize(files[f].getAbsoluteFile()), R.drawable.document_icon));
                                }
                            }
                        } else {
                            if (!tempFiles[i].getName().startsWith(".")) {
                                documentsFilesName.add(tempFiles[i].getName());
                                documentsFilesPath.add(tempFiles[i].getAbsolutePath());
                                // Each model's size comes from getFileSize on that single file.
                                documentsCleanWhatsappModels.add(new CleanWhatsappModel(tempFiles[i].getName(), getFileSize(tempFiles[i].getAbsoluteFile()), R.drawable.document_icon));
                            }
                        }
                    }

                } catch (Exception e) {
                }
                // Sized after collection so each path has a selection slot.
                documentsThumbnailsSelection = new boolean[documentsFilesName.size()];
                documentsCountTextView.setText("(" + String.valueOf(documentsFilesName.size()) + ")");
                // Only a non-empty folder updates the size label and shows the arrow.
                if (documentsFilesName.size() != 0) {
                    documentsSizeTextView.setText(getFileSize(documentsRoot));
                    documentsNextImageView.setVisibility(View.VISIBLE);
                }
                // An empty folder sets the message and hides the arrow.
                if (documentsFilesName.size() == 0) {
                    documentsMessageTextView.setText("No Documents found.");
                    documentsNextImageView.setVisibility(View.GONE);
                }
                // Binds the shared list to the documents models.
                adapter = new CleanWhatsappAdapter(documentsCleanWhatsappModels, getApplicationContext());
                listView.setAdapter(adapter);

                // Same header unit rule as the other scans.
                if (imagesSizeTextView.getText().toString().contains("MB") || videosSizeTextView.getText().toString().contains("MB") ||
                        audioSizeTextView.getText().toString().contains("MB") || voiceSizeTextView.getText().toString().contains("MB") ||
                        documentsSizeTextView.getText().toString().contains("MB")) {
                    headerSizeUnit.setText("MB");
                } else {
                    headerSizeUnit.setText("KB");
                }
            }
        }
    }

    /**
     * pos uses the backFlag codes 1 to 5 to choose the path list, and index must be valid in that
     * list. Each call shows its own toast, so three checked files give three toasts.
     */
    public void deleteFile(int index, int pos) {
        if (pos == 1) {
            // The path comes from the image list of the last scan; a failed delete shows the
            // failure toast and leaves the lists unchanged until the rescan.
            File file = new File(imagesFilesPath.get(index));
            boolean deleted = file.delete();
            if (deleted) {
                Toast.makeText(getApplicationContext(), "Selected Image(s) are Deleted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Unable to delete images", Toast.LENGTH_SHORT).show();
            }
        } else if (pos == 2) {
            // Video deletes use the same path lookup and toast pattern as images.
            File file = new File(videosFilesPath.get(index));
            boolean deleted = file.delete();
            if (deleted) {
                Toast.makeText(getApplicationContext(), "Selected Videos(s) are Deleted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Unable to delete videos", Toast.LENGTH_SHORT).show();
            }
        } else if (pos == 3) {
            // Voice deletes index voiceFilesPath, which is parallel to the list models.
            File file = new File(voiceFilesPath.get(index));
            boolean deleted = file.delete();
            if (deleted) {
                Toast.makeText(getApplicationContext(), "Selected Voice Messages(s) are Deleted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Unable to delete Voice Messages", Toast.LENGTH_SHORT).show();
            }
        } else if (pos == 4) {
            // Audio deletes index audioFilesPath, which is parallel to the audio models.
            File file = new File(audioFilesPath.get(index));
            boolean deleted = file.delete();
            if (deleted) {
                Toast.makeText(getApplicationContext(), "Selected Audio Messages(s) are Deleted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Unable to delete Audio Messages", Toast.LENGTH_SHORT).show();
            }
        } else if (pos == 5) {
            // Documents deletes index documentsFilesPath; any other pos value deletes nothing.
            File file = new File(documentsFilesPath.get(index));
            boolean deleted = file.delete();
            if (deleted) {
                Toast.makeText(getApplicationContext(), "Selected Documents(s) are Deleted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Unable to delete Documents", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns "0" for a null or missing file. Below 1 MiB it returns whole kilobytes using integer
     * division, for example 524288 bytes gives "512KB". Otherwise it returns megabytes rounded
     * half-up to two places, for example 1572864 bytes gives "1.5MB". A folder of at least 1 MiB
     * also records its megabytes in folderSizes.
     */
    public String getFileSize(File file) {

        // A root that was never set or a path that does not exist gives "0", with no unit.
        if (file == null || !file.exists()) {
            return "0";
        }

        // A single file returns here, so only folders reach the folderSizes bookkeeping below.
        if (!file.isDirectory()) {
            if (file.length() < 1048576) {
                return file.length() / 1024 + "KB";
            } else {
                return new BigDecimal(file.length() / 1048576.0).setScale(2, RoundingMode.HALF_UP).doubleValue() + "MB";
            }
        }

        // walk the directory tree and sum the sizes of all entries
        List<File> dirs = new LinkedList<File>();
        // A queue of folders still to read, starting from the given one, so the walk covers every
        // level of the tree.
        dirs.add(file);
        // Sum of entry lengths in bytes; a long keeps large folders from overflowing.
        long result = 0;

        while (!dirs.isEmpty()) {
            // Takes the oldest folder first, so the walk goes level by level.
            File dir = dirs.remove(0);
            if (!dir.exists()) {
                continue;
            }
            File[] listFiles = dir.listFiles();
            // Folders that cannot be listed or are empty add nothing and are skipped.
            if (listFiles == null || listFiles.length == 0) {
                continue;
            }
            for (File child : listFiles) {
                // Every entry's length is added, including the value length() gives for a
                // subfolder itself, and subfolders are queued to be read in turn.
                result += child.length();
                if (child.isDirectory()) {
                    dirs.add(child);
                }
            }
        }

        // Logs the raw byte total for each measured folder.
        Log.e("result", "" + result);
        // A folder measured again drops its earlier share; under 1 MiB it has none.
        folderSizes.remove(file);
        // For example, 307200 bytes gives 307200 / 1024 = "300KB", and the folder keeps no share
        // in the total.
        if (result < 1048576) {
            return result / 1024 + "KB";
        } else {
            // For example, 1331200 bytes is 1.26953125 MiB, stored as 1.27. With a second folder
            // stored at 2.5, totalSize becomes 3.77.
            folderSizes.put(file, new BigDecimal(result / 1048576.0).setScale(2, RoundingMode.HALF_UP).doubleValue());
            // Rebuilt from zero over the current shares so that no folder is counted twice.
            totalSize = 0.0;
            for (double share : folderSizes.values()) totalSize += share;
            // The header total is rewritten only from this branch, a directory of at least 1 MiB.
            // It shows totalSize, the sum over all measured folders, not just this directory's size.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread, as it must to change a view, and shows the sum at
                    // the time it runs.
                    headerSizeTextView.setText(String.valueOf(totalSize));
                }
            });
            // The same rounding as the stored share, so the label and the header agree, for
            // example "1.27MB".
            return new BigDecimal(result / 1048576.0).setScale(2, RoundingMode.HALF_UP).doubleValue() + "MB";
        }
    }

    /**
     * Back on an open category returns to the category list; back on the list leaves the activity.
     */
    @Override
    public void onBackPressed() {
        // At backFlag 0 the list is already showing, so the default back action runs.
        if (backFlag == 0) {
            super.onBackPressed();
            imageSelected = 0;
        } else {
            // Resets the counter and backFlag so the next back leaves; the selection arrays keep
            // their flags until the next scan.
            imageSelected = 0;
            backFlag = 0;
            detailConstraintLayout.setVisibility(View.GONE);
            voiceAudioDocumentsLayout.setVisibility(View.GONE);
            headerTextView.setVisibility(View.GONE);
            headerCategoryLayout.setVisibility(View.VISIBLE);
            space.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

}
