/*
 * Shows a club group's activity list and, for a member whose stored role flag is 1, a button that
 * opens NewCreateActiveActivity. The token, group id and role flag come from shared preferences,
 * and the list is loaded once from onCreateView through showActiveList. The reply is handled on
 * the fragment's Handler: code 1 binds a ClubActiveListAdapter, code 0 shows an empty layout with
 * its text, and other codes toast the message. Tapping a row opens ClubActiveDetailsActivity for
 * the activity at that position in activeList.
 */
package com.obnenix.wy.bulaoguanjia.fragments.club;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.ClubActiveDetailsActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.NewCreateActiveActivity;
import com.obnenix.wy.bulaoguanjia.adapters.club.ClubActiveListAdapter;
import com.obnenix.wy.bulaoguanjia.custom.MyListview;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubActiveListBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 社团详情：团活动列表（团长可创建活动）
 */

public class ClubActiveFragment extends Fragment implements View.OnClickListener {
    private MyListview lv_clubactive;
    private TextView tv_createactive;
    private LinearLayout ll_konglayout;
    private TextView tvkong_text;
    private String strtoken;
    private String gpid;
    /**
     * Role flag from "GODO"; it defaults to 99 when not stored, which like every value other than
     * 1 hides the create button.
     */
    private int godo;
    private Handler handler = new Handler();
    /**
     * Set from each code-1 reply and read by the row click listener, so positions index into the
     * list the adapter was built from.
     */
    private List<ClubActiveListBean.ResultValueBean.GroupActivityListMobilesBean> activeList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.clubactive_fragment, container, false);
        strtoken = SharedPrefsUtil.getValue(getActivity(), "TOKEN", "ISTOKEN", "");
        gpid = SharedPrefsUtil.getValue(getActivity(), "GPID", "ISGPID", "");
        // These reads come before initView, which needs godo to choose the button's visibility.
        godo = SharedPrefsUtil.getValue(getActivity(), "GODO", "ISGODO", 99);
        initView(view);
        showActiveList(gpid);
        return view;
    }

    private void initView(View view) {
        lv_clubactive = (MyListview) view.findViewById(R.id.lv_clubactive);
        tv_createactive = (TextView) view.findViewById(R.id.tv_createactive);
        tv_createactive.setOnClickListener(this);
        ll_konglayout = (LinearLayout) view.findViewById(R.id.ll_konglayout);
        tvkong_text = (TextView) view.findViewById(R.id.tvkong_text);
        //团长可以创建活动
        if (godo == 1) {
            tv_createactive.setVisibility(View.VISIBLE);
        } else {
            tv_createactive.setVisibility(View.GONE);
        }
        // The clicked position is looked up in activeList, which is assigned in the same step that
        // sets the adapter.
        lv_clubactive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ClubActiveDetailsActivity.class);
                intent.putExtra("activityid", activeList.get(position).getID());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the create button is handled; the list is not reloaded after it here, since loading
        // happens just in onCreateView.
        switch (v.getId()) {
            case R.id.tv_createactive:
                startActivity(new Intent(getActivity(), NewCreateActiveActivity.class));
                break;
        }
    }

    /**
     * 团活动列表
     */
    public void showActiveList(String groupid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("groupid", groupid);
        params.put("pageindex", "1");
        // Requests a single page of up to 500 activities.
        params.put("pagesize", "500");
        OkHttp3Utils.doPost("https://www.club-service.example:81/api/group/getgroupactivitylist", params, new Callback() {
            // Holds the body for the posted Runnable; each call to showActiveList creates its own
            // Callback, so replies do not share it.
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(lv_clubactive.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stops when the fragment is no longer attached to an activity, since the
                        // adapter and toast below need it.
                        if (getActivity() == null) {
                            return;
                        }
                        ClubActiveListBean clubActiveListBean = OkHttp3Utils.fromJson(responseBody, ClubActiveListBean.class);
                        if (clubActiveListBean == null) {
                            return;
                        }
                        if (clubActiveListBean.getResultCode() == 1) {
                            lv_clubactive.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);
                            activeList = clubActiveListBean.getResultValue().get_GroupActivityListMobiles();
                            lv_clubactive.setAdapter(new ClubActiveListAdapter(getActivity(), activeList));
                        } else if (clubActiveListBean.getResultCode() == 0) {
                            lv_clubactive.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.VISIBLE);
                            // The shared empty layout is given the text for this tab.
                            tvkong_text.setText("暂无活动");
                        } else {
                            ToastUtil.showToast(getActivity(), clubActiveListBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }
}
