/*
 * Screen that only sets its layout from activity_select_album; it has no state, listeners or logic
 * of its own.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obnenix.wy.bulaoguanjia.R;

public class SelectAlbumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_album);
    }
}
