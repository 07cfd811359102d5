/*
 * Service introduction screen whose only action besides the back icon is a row that opens
 * AllReviewsActivity. onCreate inflates the layout and binds that row in initView, then styles the
 * status bar and builds the title bar, whose back icon finishes the activity.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

public class ServiceIntroductionActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout ll_morereviews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_introduction);
        initView();

        StatusBarUtils.setImage(this);
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("服务介绍")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    private void initView() {
        ll_morereviews = (LinearLayout) findViewById(R.id.ll_morereviews);
        ll_morereviews.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The switch has one case, since ll_morereviews is the only view initView registers with
        // this listener.
        switch (view.getId()){
            case R.id.ll_morereviews:
                // AllReviewsActivity is started on top of this one, so its back icon, which
                // finishes it, returns here.
                startActivity(new Intent(this,AllReviewsActivity.class));
                break;
        }
    }
}
