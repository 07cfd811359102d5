/*
 * Full-screen pager over chat images. Each page is a new ImageView filled by Glide and removed
 * when the pager destroys it, and a label shows the current position out of the total. The start
 * page is found by looking up the msgId extra in idList, which must line up index by index with
 * pathList.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 聊天图片浏览：extras "pathList"、"idList" 是一一对应的图片路径和消息 id，
 * 从 "msgId" 那张开始，左右滑动看其它图片，点图片返回。
 */
public class BrowserImageActivity extends AppCompatActivity {

    private ImgBrowserViewPager vp_browser;
    private TextView tv_browserindex;
    private ArrayList<String> pathList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_image);
        StatusBarUtils.setImage(this);
        vp_browser = (ImgBrowserViewPager) findViewById(R.id.vp_browser);
        tv_browserindex = (TextView) findViewById(R.id.tv_browserindex);
        pathList = getIntent().getStringArrayListExtra("pathList");
        ArrayList<String> idList = getIntent().getStringArrayListExtra("idList");
        // A missing list becomes empty, so the adapter reports zero pages.
        if (pathList == null) {
            pathList = new ArrayList<>();
        }
        // The result is -1 when idList is missing or has no matching id, and it is clamped to 0
        // below. With idList [7, 9] and msgId 9, the pager opens on index 1 and the label reads
        // 2/2.
        int position = idList == null ? -1 : idList.indexOf(getIntent().getStringExtra("msgId"));
        vp_browser.setAdapter(new ImageAdapter());
        vp_browser.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        vp_browser.setCurrentItem(Math.max(position, 0));
        // Also called directly because no page-change callback fires when the pager is already on
        // the start page, as with index 0.
        showIndex(Math.max(position, 0));
    }

    private void showIndex(int position) {
        // An empty list shows a blank label instead of 1/0.
        tv_browserindex.setText(pathList.isEmpty() ? "" : (position + 1) + "/" + pathList.size());
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pathList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so the test is identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(BrowserImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(BrowserImageActivity.this).load(pathList.get(position)).into(imageView);
            // Tapping any image closes the browser.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
