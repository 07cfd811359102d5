/*
 * Screen that only inflates the personality signature layout; no views are looked up and no
 * listeners are attached here.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obnenix.wy.bulaoguanjia.R;

public class PersonalitySignatureActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personality_signature);
    }
}
