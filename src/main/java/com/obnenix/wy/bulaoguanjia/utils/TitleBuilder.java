/*
 * Wraps the three title-bar views of an activity's inflated layout and offers chained setters for
 * the text, the two icons and their click listeners. The views are looked up once in the
 * constructor, so the builder must be created after setContentView. Each icon setter also makes
 * its icon visible, while the listener setters leave visibility unchanged.
 */
package com.obnenix.wy.bulaoguanjia.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;

/**
 * 标题栏：作用于界面里的 title_leftIco、title_text、title_rightIco。
 */
public class TitleBuilder {

    private ImageView title_leftIco;
    private TextView title_text;
    private ImageView title_rightIco;

    /**
     * If the layout lacks one of these ids, the field stays null and the matching setter throws
     * NullPointerException.
     */
    public TitleBuilder(Activity context) {
        title_leftIco = (ImageView) context.findViewById(R.id.title_leftIco);
        title_text = (TextView) context.findViewById(R.id.title_text);
        title_rightIco = (ImageView) context.findViewById(R.id.title_rightIco);
    }

    public TitleBuilder setTitleText(String text) {
        title_text.setText(text);
        return this;
    }

    public TitleBuilder setLeftIco(int resId) {
        title_leftIco.setImageResource(resId);
        title_leftIco.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setLeftIcoListening(View.OnClickListener listener) {
        title_leftIco.setOnClickListener(listener);
        return this;
    }

    public TitleBuilder setRightIco(int resId) {
        title_rightIco.setImageResource(resId);
        title_rightIco.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setRightIcoListening(View.OnClickListener listener) {
        title_rightIco.setOnClickListener(listener);
        return this;
    }
}
