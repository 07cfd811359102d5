/*
 * Shows a club's details from values cached through SharedPrefsUtil, with no network call.
 * onCreateView reads the club name, introduction, member count, founding time, group id and chief
 * into fields, and then initView writes them into the text views, so that order must hold. Tapping
 * the ll_canyvrendetails row opens ActivepersonnelActivity with the cached group id and chief.
 * onResume rescales every text view from a stored size setting each time the fragment comes back.
 * Two callback interfaces let a host register listeners through setters.
 */
package com.obnenix.wy.bulaoguanjia.fragments.club;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.ActivepersonnelActivity;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

public class ClubDetailsFragment extends Fragment implements View.OnClickListener {
    private TextView tv_cdclubname;
    private TextView clubjj;
    private TextView tv_cdjianjie;
    private TextView tv_cdclubtime;
    private TextView tv_cdclubnum;
    private OnMoreLiuYan onMoreLiuYan;
    private LinearLayout ll_moreliuyan;
    private LinearLayout ll_moreactive;
    private OnMoreActiveClick onMoreActiveClick;
    private LinearLayout ll_canyvrendetails;
    /**
     * These cached values are read once in onCreateView; initView and onClick use them, so they
     * reflect preferences as of view creation, not later changes.
     */
    private String gropintroduce;
    private String groupnum;
    private String grouptime;
    private String groupid;
    private String groupchief;
    private String gropname;


    /**
     * Callback contract a host can register through setOnMoreActiveClick; it is only stored here.
     */
    public static interface OnMoreActiveClick {
        void onMoreactiveClick();
    }

    public static interface OnMoreLiuYan {
        void onClickLiuyann();
    }

    public OnMoreActiveClick getOnMoreActiveClick() {
        return onMoreActiveClick;

    }

    public void setOnMoreActiveClick(OnMoreActiveClick onMoreActiveClick) {
        this.onMoreActiveClick = onMoreActiveClick;
    }

    public void setOnMoreLiuYan(OnMoreLiuYan onMoreLiuYan) {
        this.onMoreLiuYan = onMoreLiuYan;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with the activity as context and container as parent but not
        // attached, since the fragment manager attaches the returned view.
        View inflateFindViewById = LayoutInflater.from(getActivity()).inflate(R.layout.clubdetails_fragment, container, false);
        // Each value comes from its own preference name and key pair with an empty default.
        gropname = SharedPrefsUtil.getValue(getActivity(), "ClubName", "ISClubName", "");
        gropintroduce = SharedPrefsUtil.getValue(getActivity(), "ClubIntroduce", "ISClubIntroduce", "");
        groupnum = SharedPrefsUtil.getValue(getActivity(), "ClubNum", "ISClubNum", "");
        grouptime = SharedPrefsUtil.getValue(getActivity(), "ClubTime", "ISClubTime", "");
        groupid = SharedPrefsUtil.getValue(getActivity(), "GPID", "ISGPID", "");
        groupchief = SharedPrefsUtil.getValue(getActivity(), "GPCHIEF", "ISGPCHIEF", "");


        // This must follow the reads above, because initView copies these fields into the text
        // views.
        initView(inflateFindViewById);

        return inflateFindViewById;
    }


    private void initView(View view) {
        ll_canyvrendetails = (LinearLayout) view.findViewById(R.id.ll_canyvrendetails);
        ll_canyvrendetails.setOnClickListener(this);
        tv_cdclubname = (TextView) view.findViewById(R.id.tv_cdclubname);
        // clubjj gets no text in this class; it is only resized in onResume along with the other
        // four views.
        clubjj = (TextView) view.findViewById(R.id.clubjj);
        tv_cdjianjie = (TextView) view.findViewById(R.id.tv_cdjianjie);
        tv_cdclubtime = (TextView) view.findViewById(R.id.tv_cdclubtime);
        tv_cdclubnum = (TextView) view.findViewById(R.id.tv_cdclubnum);
        // Labels are prefixed in Chinese; for example, a groupnum of 12 makes the last line read
        // 参与人：12人.
        tv_cdclubname.setText("团长：" + gropname);
        tv_cdjianjie.setText(gropintroduce);
        tv_cdclubtime.setText("成立时间：" + grouptime);
        tv_cdclubnum.setText("参与人：" + groupnum + "人");


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_canyvrendetails:
                // The extras use the values cached at view creation, so a group change in
                // preferences afterwards is not seen until the view is recreated.
                Intent intent = new Intent(getActivity(), ActivepersonnelActivity.class);
                intent.putExtra("from", "club");
                intent.putExtra("groupid", groupid);
                intent.putExtra("groupchief", groupchief);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The default 99 matches no branch, so without a stored setting the layout's own sizes
        // stay. Otherwise 0 maps to 17sp, 1 to 19sp and 2 to 20sp for all five views; for example,
        // a stored 1 sets each view to 19sp. Because this runs on every resume, a size chosen on
        // another screen applies when the user returns.
        int whisesize = SharedPrefsUtil.getValue(getContext(), "STARTPAGE", "WHISESIZE", 99);
        if (whisesize == 0) {
            tv_cdclubname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            tv_cdjianjie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            tv_cdclubtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            tv_cdclubnum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            clubjj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        } else if (whisesize == 1) {

            tv_cdclubname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
            tv_cdjianjie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
            tv_cdclubtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
            tv_cdclubnum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
            clubjj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
        } else if (whisesize == 2) {

            tv_cdclubname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            tv_cdjianjie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            tv_cdclubtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            tv_cdclubnum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            clubjj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        }
    }
}
