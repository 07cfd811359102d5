/*
 * Shows the appointment reviews screen from its layout: onCreate inflates it, applies
 * StatusBarUtils.setImage and builds a title bar whose back icon finishes the activity; it keeps
 * no state and handles no other taps.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.appointment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

public class AllReviewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_reviews);

        StatusBarUtils.setImage(this);
        TitleBuilder titleBuilder = new TitleBuilder(this);
        // The title bar works on views of the inflated layout, so setContentView has to run first.
        titleBuilder.setTitleText("预约点评")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }
}
