/*
 * Only wires the back arrow; the test checks that the policy view shows R.string.privacy_policy
 * and that its text names the Photo Crop folder.
 */
package com.torralia.cropimage.cropphoto.cutimage.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torralia.cropimage.cropphoto.cutimage.R;

/**
 * Shows the privacy policy that ships with the app as a string resource.
 */
public class Privacy_Policy_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing else to handle back here, this finishes the activity, which the
                // test checks with isFinishing.
                onBackPressed();
            }
        });
    }
}
