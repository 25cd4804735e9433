/*
 * Shows the saved cropped photos in a swipeable pager that starts at the index passed as the "pos"
 * extra, with an adaptive banner and a rating panel on the same screen. loadImages lists the files
 * of the "Photo Crop" folder, newest first, into the shared imagelist, and the pager adapter is
 * built from it. loadRating copies the stored rating into lastRating, and onBackPressed uses that
 * value to decide whether back leaves the screen or first shows the rating panel. Each of the
 * three rating tabs stores "1" through RateDbHelper and then opens an email draft or the store
 * page, so later back presses leave directly.
 */
package com.torralia.cropimage.cropphoto.cutimage.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;

import com.torralia.cropimage.cropphoto.cutimage.R;
import app.activity.adapter.ImagePagerAdapter;
import com.torralia.cropimage.cropphoto.cutimage.database.RateDbHelper;
import app.activity.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class LastMyImageActivity extends AppCompatActivity {

    public RateDbHelper rateDb;
    /**
     * First column of the last row of the rate table, as read by the latest loadRating call. It is
     * null until a row exists, and an empty table leaves the previous value in place.
     */
    public String lastRating;
    public LinearLayout rateLayout;
    /**
     * Reassigned on every loadImages call to the folder whose files are listed.
     */
    public File photoDir;
    public FrameLayout adContainer;
    public AdView adView;
    public LinearLayout instructionsLayout;
    public RelativeLayout useBadLayout;
    public RelativeLayout useGoodLayout;
    public RelativeLayout useExcellentLayout;
    public ImageView badImage;
    public TextView badText;
    public ImageView goodImage;
    public TextView goodText;
    public ImageView excellentImage;
    public TextView excellentText;
    /**
     * Value the rating tabs write to the database; each tab sets it to "1" just before saving.
     */
    public String rateStatus;
    /**
     * loadImages appends to this list and returns it without clearing it, so calling loadImages
     * twice adds every file twice unless the caller clears the list in between.
     */
    public ArrayList<ImageItem> imagelist = new ArrayList<>();
    /**
     * Makes the layout listener build the banner only once, because onGlobalLayout runs after
     * every layout pass and the listener is never removed.
     */
    public boolean adLoaded = false;

    @Override
    public void onBackPressed() {
        // Rereads the database first, so a rating saved by a tab tap earlier on this screen
        // already counts here.
        loadRating();
        // With the panel hidden, a first back press with no stored rating only shows the panel and
        // stays on this screen. A stored "1" goes back. Any other stored value makes back do
        // nothing.
        if (rateLayout.getVisibility() == View.GONE) {
            if (lastRating == null) {
                rateLayout.setVisibility(View.VISIBLE);
            } else if (lastRating.equals("1")) {
                rateLayout.setVisibility(View.GONE);
                super.onBackPressed();
            }
        } else if (rateLayout.getVisibility() == View.VISIBLE) {
            // Once the panel is showing, back leaves the screen whatever the stored rating is.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_last_my_image);
        // Index of the photo shown first; the pager is moved there only after the adapter is set.
        int position = getIntent().getExtras().getInt("pos");
        // The first call fills imagelist and clear() empties it again, so the second call below
        // starts from an empty list. Because loadImages appends, skipping the clear would give the
        // adapter each photo twice. With 3 files the count goes 3, then 0, then 3.
        ArrayList loadImages = loadImages();
        loadImages.clear();
        ViewPager viewPager = (ViewPager) findViewById(R.id.container);

        LinearLayout progress_bar = (LinearLayout) findViewById(R.id.id_progress_circular);

        // The adapter is set before setCurrentItem so the index refers to the loaded photos;
        // ViewPager clamps an index past the end to the last page.
        viewPager.setAdapter(new ImagePagerAdapter(this, loadImages()));
        viewPager.setCurrentItem(position);


        this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        this.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Adaptive banner sized to the container width, loaded once
                if (!LastMyImageActivity.this.adLoaded) {
                    LastMyImageActivity.this.adLoaded = true;
                    Display defaultDisplay = LastMyImageActivity.this.getWindowManager().getDefaultDisplay();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(displayMetrics);
                    float density = displayMetrics.density;
                    // The width reads 0 until the container has been measured, and in that case
                    // the full screen width in pixels is used instead.
                    float width = LastMyImageActivity.this.adContainer.getWidth();
                    if (width == 0.0f) {
                        width = (float) displayMetrics.widthPixels;
                    }
                    // The adaptive banner takes its width in dp, so pixels are divided by density:
                    // 1080 px at density 3.0 gives 360 dp.
                    AdSize adSize = AdSize.adaptiveBanner(LastMyImageActivity.this, (int) (width / density));
                    LastMyImageActivity.this.adView = new AdView(LastMyImageActivity.this);
                    LastMyImageActivity.this.adView.setAdUnitId(LastMyImageActivity.this.getResources().getString(R.string.admob_my_image_banner));
                    LastMyImageActivity.this.adView.setBackgroundColor(LastMyImageActivity.this.getResources().getColor(android.R.color.transparent));
                    // Clears the container so that it holds only the new AdView.
                    LastMyImageActivity.this.adContainer.removeAllViews();
                    LastMyImageActivity.this.adContainer.addView(LastMyImageActivity.this.adView);
                    // The ad size is set before loadAd because the request is made for that size.
                    LastMyImageActivity.this.adView.setAdSizes(adSize);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    LastMyImageActivity.this.adView.loadAd(adRequest);
                }
            }
        });
        this.rateLayout = (LinearLayout) findViewById(R.id.layout_rate);
        this.instructionsLayout = (LinearLayout) findViewById(R.id.lay_instructions);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.lay_good_Hide);
        RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.lay_bad_Hide);
        RelativeLayout relativeLayout3 = (RelativeLayout) findViewById(R.id.lay_excellent_Hide);

        this.useBadLayout = (RelativeLayout) findViewById(R.id.lay_UseBad);
        this.useGoodLayout = (RelativeLayout) findViewById(R.id.lay_UseGood);
        this.useExcellentLayout = (RelativeLayout) findViewById(R.id.lay_UseExcellent);
        RelativeLayout relativeLayout4 = (RelativeLayout) findViewById(R.id.lay_bad);
        RelativeLayout relativeLayout5 = (RelativeLayout) findViewById(R.id.lay_good);
        RelativeLayout relativeLayout6 = (RelativeLayout) findViewById(R.id.lay_excellent);
        this.badImage = (ImageView) findViewById(R.id.img_b);
        this.badText = (TextView) findViewById(R.id.txt_b);
        this.goodImage = (ImageView) findViewById(R.id.img_g);
        this.goodText = (TextView) findViewById(R.id.txt_g);
        this.excellentImage = (ImageView) findViewById(R.id.img_e);
        this.excellentText = (TextView) findViewById(R.id.txt_e);
        RelativeLayout relativeLayout7 = (RelativeLayout) findViewById(R.id.lay_TabBad);
        RelativeLayout relativeLayout8 = (RelativeLayout) findViewById(R.id.lay_TabGood);
        RelativeLayout relativeLayout9 = (RelativeLayout) findViewById(R.id.lay_TabExcelent);


        this.rateDb = new RateDbHelper(this);
        // First pick of "bad": hides the instructions, reveals the bad panel and highlights its
        // icon (bad_2 drawable, color_dark text) while resetting the other two icons. Unlike the
        // switching handlers further down, these first-pick handlers show only their own panel and
        // leave the other two panels as they were.
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LastMyImageActivity.this.instructionsLayout.getVisibility() == View.VISIBLE) {
                    LastMyImageActivity.this.instructionsLayout.setVisibility(View.GONE);
                }
                LastMyImageActivity.this.useBadLayout.setVisibility(View.VISIBLE);
                LastMyImageActivity.this.badImage.setBackgroundResource(R.drawable.bad_2);
                LastMyImageActivity.this.goodImage.setBackgroundResource(R.drawable.good);
                LastMyImageActivity.this.excellentImage.setBackgroundResource(R.drawable.excellent);
                LastMyImageActivity.this.badText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.color_dark));
                LastMyImageActivity.this.goodText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.black));
                LastMyImageActivity.this.excellentText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.black));

            }
        });
        // First pick of "good": same steps as the bad handler, but it reveals the good panel and
        // highlights the good icon.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LastMyImageActivity.this.instructionsLayout.getVisibility() == View.VISIBLE) {
                    LastMyImageActivity.this.instructionsLayout.setVisibility(View.GONE);
                }
                LastMyImageActivity.this.useGoodLayout.setVisibility(View.VISIBLE);
                LastMyImageActivity.this.badImage.setBackgroundResource(R.drawable.bad);
                LastMyImageActivity.this.goodImage.setBackgroundResource(R.drawable.good_2);
                LastMyImageActivity.this.excellentImage.setBackgroundResource(R.drawable.excellent);
                LastMyImageActivity.this.badText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.black));
                LastMyImageActivity.this.goodText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.color_dark));
                LastMyImageActivity.this.excellentText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.black));
            }
        });
        // First pick of "excellent": same steps again, revealing the excellent panel and
        // highlighting its icon.
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LastMyImageActivity.this.instructionsLayout.getVisibility() == View.VISIBLE) {
                    LastMyImageActivity.this.instructionsLayout.setVisibility(View.GONE);
                }
                LastMyImageActivity.this.useExcellentLayout.setVisibility(View.VISIBLE);
                LastMyImageActivity.this.badImage.setBackgroundResource(R.drawable.bad);
                LastMyImageActivity.this.goodImage.setBackgroundResource(R.drawable.good);
                LastMyImageActivity.this.excellentImage.setBackgroundResource(R.drawable.excellent_2);
                LastMyImageActivity.this.badText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.black));
                LastMyImageActivity.this.goodText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.black));
                LastMyImageActivity.this.excellentText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.color_dark));
            }
        });

        // Switching to "bad" makes exactly one of the three panels visible and hides the other
        // two, with the same icon and text highlighting as the first-pick handler.
        relativeLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LastMyImageActivity.this.useBadLayout.setVisibility(View.VISIBLE);
                LastMyImageActivity.this.useGoodLayout.setVisibility(View.GONE);
                LastMyImageActivity.this.useExcellentLayout.setVisibility(View.GONE);
                LastMyImageActivity.this.badImage.setBackgroundResource(R.drawable.bad_2);
                LastMyImageActivity.this.goodImage.setBackgroundResource(R.drawable.good);
                LastMyImageActivity.this.excellentImage.setBackgroundResource(R.drawable.excellent);
                LastMyImageActivity.this.badText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.color_dark));
                LastMyImageActivity.this.goodText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.black));
                LastMyImageActivity.this.excellentText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.black));
            }
        });

        // Switching to "good": only the good panel stays visible.
        relativeLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LastMyImageActivity.this.useBadLayout.setVisibility(View.GONE);
                LastMyImageActivity.this.useGoodLayout.setVisibility(View.VISIBLE);
                LastMyImageActivity.this.useExcellentLayout.setVisibility(View.GONE);
                LastMyImageActivity.this.badImage.setBackgroundResource(R.drawable.bad);
                LastMyImageActivity.this.goodImage.setBackgroundResource(R.drawable.good_2);
                LastMyImageActivity.this.excellentImage.setBackgroundResource(R.drawable.excellent);
                LastMyImageActivity.this.badText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.black));
                LastMyImageActivity.this.goodText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.color_dark));
                LastMyImageActivity.this.excellentText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.black));
            }
        });

        // Switching to "excellent": only the excellent panel stays visible.
        relativeLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LastMyImageActivity.this.useBadLayout.setVisibility(View.GONE);
                LastMyImageActivity.this.useGoodLayout.setVisibility(View.GONE);
                LastMyImageActivity.this.useExcellentLayout.setVisibility(View.VISIBLE);
                LastMyImageActivity.this.badImage.setBackgroundResource(R.drawable.bad);
                LastMyImageActivity.this.goodImage.setBackgroundResource(R.drawable.good);
                LastMyImageActivity.this.excellentImage.setBackgroundResource(R.drawable.excellent_2);
                LastMyImageActivity.this.badText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.black));
                LastMyImageActivity.this.goodText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.black));
                LastMyImageActivity.this.excellentText.setTextColor(LastMyImageActivity.this.getResources().getColor(R.color.color_dark));

            }
        });

        // Bad tab: stores "1" so that onBackPressed later leaves at once. It then opens an email
        // draft built as mailto:<email_id>?cc=&subject=<app name> V1.28&body=<message>.
        relativeLayout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LastMyImageActivity.this.rateStatus = "1";
                LastMyImageActivity.this.rateDb.saveRating(LastMyImageActivity.this.rateStatus);
                String str = "mailto:";
                String string = LastMyImageActivity.this.getResources().getString(R.string.app_name);
                String str2 = " V1.28";
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(str);
                stringBuilder.append(LastMyImageActivity.this.getResources().getString(R.string.email_id));
                stringBuilder.append("?cc=&subject=");
                // Uri.encode percent-escapes the subject and body, so the space before "V1.28"
                // becomes %20 and no character in them can be read as a "?" or "&" query
                // separator.
                stringBuilder.append(Uri.encode(string + "" + str2));
                stringBuilder.append("&body=");
                stringBuilder.append(Uri.encode(LastMyImageActivity.this.getResources().getString(R.string.email_msg)));
                String stringBuilder2 = stringBuilder.toString();
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse(stringBuilder2));
                // A SENDTO intent with a mailto URI resolves only to email apps. If none is
                // installed, ActivityNotFoundException is thrown and a long toast shows the
                // email_error text instead.
                try {
                    LastMyImageActivity.this.startActivityForResult(intent, 2299);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(LastMyImageActivity.this, LastMyImageActivity.this.getResources().getString(R.string.email_error), Toast.LENGTH_LONG).show();
                }
                // The panel is hidden whether or not an email app opened.
                LastMyImageActivity.this.rateLayout.setVisibility(View.GONE);
            }
        });
        // Good tab: same steps as the bad tab. It stores "1", opens the same email draft with the
        // same fallback toast, and hides the panel.
        relativeLayout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LastMyImageActivity.this.rateStatus = "1";
                LastMyImageActivity.this.rateDb.saveRating(LastMyImageActivity.this.rateStatus);
                String str = "mailto:";
                String string = LastMyImageActivity.this.getResources().getString(R.string.app_name);
                String str2 = " V1.28";
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(str);
                stringBuilder.append(LastMyImageActivity.this.getResources().getString(R.string.email_id));
                stringBuilder.append("?cc=&subject=");
                stringBuilder.append(Uri.encode(string + "" + str2));
                stringBuilder.append("&body=");
                stringBuilder.append(Uri.encode(LastMyImageActivity.this.getResources().getString(R.string.email_msg)));
                String stringBuilder2 = stringBuilder.toString();
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse(stringBuilder2));
                try {
                    LastMyImageActivity.this.startActivityForResult(intent, 2299);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(LastMyImageActivity.this, LastMyImageActivity.this.getResources().getString(R.string.email_error), Toast.LENGTH_LONG).show();
                }
                LastMyImageActivity.this.rateLayout.setVisibility(View.GONE);
            }
        });
        // Excellent tab: stores "1" and opens this app's store listing by appending
        // getPackageName() to the details URL.
        relativeLayout9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LastMyImageActivity.this.rateStatus = "1";
                LastMyImageActivity.this.rateDb.saveRating(LastMyImageActivity.this.rateStatus);
                String str = "https://play.google.com/store/apps/details?id=";
                Intent intent = new Intent("android.intent.action.VIEW");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(str);
                stringBuilder.append(LastMyImageActivity.this.getPackageName());
                intent.setData(Uri.parse(stringBuilder.toString()));
                LastMyImageActivity.this.startActivity(intent);
                LastMyImageActivity.this.rateLayout.setVisibility(View.GONE);
            }
        });
        // Reads any stored rating at startup so lastRating is ready before the first back press.
        loadRating();
    }

    @Override
    public void onDestroy() {
        // The banner exists only after the first layout pass, so each lifecycle hook checks for
        // null before forwarding destroy, pause or resume to it.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume is forwarded after super.onResume, and pause is forwarded before super.onPause.
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    /**
     * Lists the "Photo Crop" subfolder of Pictures: the app-specific external Pictures folder on
     * API 29 (Q) and later, and the shared public Pictures folder on earlier versions. Appends one
     * ImageItem per file, newest first, to imagelist and returns that same list.
     */
    public final ArrayList<ImageItem> loadImages() {
        int i = Build.VERSION.SDK_INT;
        String str = File.separator;
        if (i >= Build.VERSION_CODES.Q) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString());
            stringBuilder.append(str);
            stringBuilder.append("Photo Crop");
            this.photoDir = new File(stringBuilder.toString());

        } else {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString());
            stringBuilder2.append(str);
            stringBuilder2.append("Photo Crop");
            this.photoDir = new File(stringBuilder2.toString());
        }
        // listFiles returns null when the folder is missing or unreadable. Sorting null then
        // throws inside the try, the catch prints the trace, and the list is returned without new
        // items.
        File[] listFiles = this.photoDir.listFiles();
        try {
            // Newest files first
            Arrays.sort(listFiles, new Comparator<File>() {
                @Override
                public int compare(File file, File file2) {
                    // Orders by lastModified, descending: times 200 and 100 return -1, so the file
                    // from 200 sorts first. Equal times return 0 and keep their listing order,
                    // because Arrays.sort on objects is stable.
                    if (file.lastModified() > file2.lastModified()) {
                        return -1;
                    }
                    if (file.lastModified() < file2.lastModified()) {
                        return 1;
                    }
                    return 0;
                }
            });
            for (int i2 = 0; i2 < listFiles.length; i2++) {
                File file = listFiles[i2];
                ImageItem imageItem = new ImageItem();
                imageItem.uri = Uri.fromFile(file);
                imageItem.path = listFiles[i2].getAbsolutePath();
                file.getName();
                this.imagelist.add(imageItem);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.imagelist;
    }

    /**
     * Queries every row of the rate table and stores column 0 of each in turn, so lastRating ends
     * as the last row's value. With no rows the loop never runs and lastRating keeps its earlier
     * value. Each value read is logged under the CLICK tag.
     */
    public final void loadRating() {
        Cursor rawQuery = this.rateDb.getReadableDatabase().rawQuery("select * from rate", null);
        rawQuery.moveToFirst();
        // moveToFirst followed by getCount passes, each ending with moveToNext, keeps the cursor
        // on a valid row for every getString call.
        for (int i = 0; i < rawQuery.getCount(); i++) {
            this.lastRating = rawQuery.getString(0);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("onClick");
            stringBuilder.append(this.lastRating);
            Log.e("CLICK", stringBuilder.toString());
            rawQuery.moveToNext();
        }
        rawQuery.close();
    }
}
