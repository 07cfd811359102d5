/*
 * Shows the activity_edit_profile layout and does nothing else; it has no fields, listeners or
 * requests.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obnenix.wy.bulaoguanjia.R;

public class EditProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
    }
}
