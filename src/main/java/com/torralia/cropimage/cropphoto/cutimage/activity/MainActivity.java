/*
 * Home screen showing a two-column grid of four feature cards, built from parallel title,
 * description, icon and background arrays; openFeature maps a card index to the screen it opens.
 * On API 23 and later it requests storage write access when that is denied, and it shows a prompt
 * layout until onRequestPermissionsResult reports the grant. An adaptive banner is added on the
 * first layout pass and follows the activity's pause, resume and destroy. Back asks for
 * confirmation before finishing.
 */
package com.torralia.cropimage.cropphoto.cutimage.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;

import com.torralia.cropimage.cropphoto.cutimage.R;
import app.activity.adapter.HomeAdapter;

public class MainActivity extends AppCompatActivity {
    public LinearLayout permissionLayout;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Index i of titles, descriptions, icons and backgrounds together form card i and match case i
     * in openFeature, so all four arrays must keep the same length and order.
     */
    public String[] titles = {"Image Crop","Image Resize","My Image","privacy policy"};
    public String[] descriptions = {"Crop your image using amazing tool","Reduce image size quickly","Check your all edited images","App privacy policy"};
    public int[] icons = {R.drawable.ic_crop_image, R.drawable.ic_image_resize, R.drawable.ic_my_image, R.drawable.ic_baseline_policy_24};
    public int[] backgrounds = {R.drawable.cerclebackgroundpink, R.drawable.cerclebackgroundyello, R.drawable.cerclebackgroundnew, R.drawable.cerclebackgroundgreen};
    /**
     * Makes the layout listener build the banner only once across repeated layout passes.
     */
    public boolean adLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        permissionLayout = findViewById(R.id.viewforpermition);

        // Below API 23 storage permission is granted at install, so the prompt stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The prompt is shown only when the permission is currently denied. The request code
            // 786 must match the one checked in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {

                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    validateRequestPermissionsRequestCode(786);
                    requestPermissions(permissions, 786);
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 786);
                }
                permissionLayout.setVisibility(View.VISIBLE);
            }
        } else {
            permissionLayout.setVisibility(View.GONE);
        }

        // Asks again and keeps the prompt visible until a grant arrives; below API 23 the tap does
        // nothing.
        findViewById(R.id.buttonYES).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 786);
                    permissionLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        HomeAdapter homeAdapter = new HomeAdapter(this, titles, descriptions, icons, backgrounds);
        // Two columns, vertical, so the four cards fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(homeAdapter);


        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Adaptive banner sized to the container width, loaded once
                if (!adLoaded) {
                    adLoaded = true;
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    float density = outMetrics.density;

                    float adWidthPixels = adContainer.getWidth();

                    // An unmeasured container reports 0, so the full screen width in pixels is
                    // used instead.
                    if (adWidthPixels == 0) {
                        adWidthPixels = outMetrics.widthPixels;
                    }

                    // Converts pixels to dp for the adaptive banner: a 1440 px container at
                    // density 4.0 gives 360 dp.
                    int adWidth = (int) (adWidthPixels / density);


                    AdSize adSize = AdSize.adaptiveBanner(MainActivity.this,adWidth);

                    adView = new AdView(MainActivity.this);

                    adView.setAdUnitId(getResources().getString(R.string.admob_home_page_banner));
                    adView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    adView.setAdSizes(adSize);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly. The "no" button has a null listener, so it
        // only dismisses the dialog, and only "yes" calls finish().
        final  AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

        builder.setTitle("Really Exit?");
        builder.setMessage("Are you sure you want to exit?");

        builder.setNegativeButton(builder.getContext().getText(android.R.string.no), null);

        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                MainActivity.this.finish();
            }
        };
        builder.setPositiveButton(builder.getContext().getText(android.R.string.yes), onClickListener);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Starts the screen for card index 0 to 3: crop, compress, saved images and privacy policy.
     * Any other value starts nothing.
     */
    public void openFeature(int pos) {
        switch (pos) {
            case 0:
                startActivity(new Intent(MainActivity.this, CropActivity.class));
                break;

            case 1:
                startActivity(new Intent(MainActivity.this, ImageCompressActivity.class));
                break;

            case 2:
                startActivity(new Intent(MainActivity.this, MyImageActivity.class));
                break;
            case 3:
                startActivity(new Intent(MainActivity.this, Privacy_Policy_Activity.class));
            break;

        }

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the result for request code 786 is handled; results for any other code are ignored.
        if (requestCode == 786) {
            // grantResults can be empty if the request is interrupted, so the length is checked
            // before index 0. A denial leaves the prompt shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // adView is null until the first layout pass, so every lifecycle hook checks it before
        // forwarding.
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
        if (this.adView != null) {
            this.adView.resume();
        }
    }
}
