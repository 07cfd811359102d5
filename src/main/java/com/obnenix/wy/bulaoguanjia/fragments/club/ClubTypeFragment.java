/*
 * Shows the clubs of one club type, fetched by a POST request with the stored token, and opens the
 * details screen when a row is tapped. newInstance stores the type key in the arguments, and
 * onCreateView reads it back and starts the first request. When the response arrives, showlist
 * parses it on the UI thread, appends the rows to newvalueslist and shows them through a new
 * adapter, or shows the empty-state layout. The click listener reads clubListBean and
 * newvalueslist as left by the last response, and setClubListRefresh clears the list and reloads
 * page 1.
 */
package com.obnenix.wy.bulaoguanjia.fragments.club;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.ClubDetailsActivity;
import com.obnenix.wy.bulaoguanjia.adapters.club.ClubTypeListAdapter;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubListBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Instances are meant to be made through newInstance, so that the "key" argument read in
 * onCreateView is present.
 */
@SuppressLint("ValidFragment")
public class ClubTypeFragment extends Fragment {
    private String key;
    private ListView club_listview;
    private String strtoken;
    private int max;
    private ClubListBean clubListBean;
    private String strgrouplist;
    /**
     * Rows from the latest response only; newvalueslist holds every row appended since the last
     * clear and is the list the adapter shows.
     */
    private List<ClubListBean.ResultValueBean.ValuesBean> valueslist;
    private List<ClubListBean.ResultValueBean.ValuesBean> newvalueslist;
    private ClubTypeListAdapter clubTypeListAdapter;
    private TextView club_test;
    private CatLoadingView loadingView;
    private TextView tvkong_text;
    private LinearLayout ll_konglayout;
    /**
     * Starts at 1.
     */
    private int cont=1;

    /**
     * Puts the type key in the arguments bundle, so onCreateView can read it with
     * getString("key").
     */
    public static android.support.v4.app.Fragment newInstance(String key) {
        Fragment fragment = new ClubTypeFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container attaches the view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.clubtype_fragment, container, false);
        newvalueslist = new ArrayList<>();
        club_listview = (ListView) view.findViewById(R.id.listview_club);
        Bundle bundle = getArguments();
        key = bundle.getString("key");
        // If no token is stored, the fallback string given here is sent as the Authorization
        // value.
        strtoken = SharedPrefsUtil.getValue(getContext(), "TOKEN", "ISTOKEN", "有误");
        max = Integer.MAX_VALUE;
        loadingView=new CatLoadingView();
        // Asks for page 1 with up to 50 clubs; page 1 is also what lets an empty result show the
        // empty-state layout.
        showlist(key, "1", "50");
        // This runs after the request starts, but the response is handled in a runnable posted to
        // the UI thread, which cannot run before onCreateView returns, so the empty-state views
        // are bound by then.
        initView(view);
        club_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Result code 1 means the last response carried a list, so position indexes
                // newvalueslist, the same list the adapter shows.
                if (clubListBean.getResultCode() == 1) {
                    //拿到点击的listview item的每个社团的id传值传到详情页面到详情页面接口去请求
                    String groupid = newvalueslist.get(position).getID();
                    //传递社团id到ClubDetailsActivity
                    Intent intent=new Intent(getContext(), ClubDetailsActivity.class);
                    intent.putExtra("groupid",groupid);
                    Log.e("groupid",groupid);
                    // The club id is also saved in shared preferences under GPID/ISGPID, besides
                    // being passed as the "groupid" extra.
                    SharedPrefsUtil.putValue(getContext(),"GPID","ISGPID",groupid);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getContext(), "获取不到数据" + clubListBean.getMessage());
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * page is kept as a string for the request, and is parsed again later to decide whether an
     * empty result replaces the screen.
     */
    public void showlist(String value, final String page, String size) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("grouptypeid", value);
        params.put("groupname", "");

        params.put("pageindex", page);
        params.put("pagesize", size);

        OkHttp3Utils.doPost("https://clubapi.example:81/api/group/getgroup", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(club_listview.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread and kept in strgrouplist, which the UI
                // runnable parses.
                strgrouplist = response.body().string();
                // If the fragment is no longer attached, the response is dropped rather than
                // posted to a missing activity.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ClubListBean bean = OkHttp3Utils.fromJson(strgrouplist, ClubListBean.class);
                        // If parsing yields null, the screen and clubListBean keep their previous
                        // state.
                        if (bean == null) {
                            return;
                        }
                        clubListBean = bean;
                        if (clubListBean.getResultCode() == 1) {
                            club_listview.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);
                            valueslist = clubListBean.getResultValue().getValues();
                            // Rows are appended, not replaced: two calls of 50 rows without a
                            // clear leave 100 rows, which is why setClubListRefresh clears first.
                            newvalueslist.addAll(valueslist);

                            // A new adapter is built on each response, over the same growing list.
                            clubTypeListAdapter = new ClubTypeListAdapter(getActivity(), newvalueslist);
                            club_listview.setAdapter(clubTypeListAdapter);
                        } else if (clubListBean.getResultCode() == 0) {
                            int pg=Integer.parseInt(page);
                            // An empty result replaces the list with the empty message only for
                            // page 1; for page "2", pg is 2 and the rows already shown stay.
                            if (pg<=1){
                                club_listview.setVisibility(View.GONE);
                                ll_konglayout.setVisibility(View.VISIBLE);
                                tvkong_text.setText("沒有社团列表");}

                        } else {
                            // Any other result code is shown in a toast, with the code before the
                            // message.
                            ToastUtil.showToast(getContext(), clubListBean.getResultCode() + clubListBean.getMessage());
                        }
                    }
                });
            }
        });

    }

    /**
     * Clears the rows and asks for page 1 again; notifyDataSetChanged runs at once, so the list is
     * empty until the response adds the rows back.
     */
    public void setClubListRefresh() {
        newvalueslist.clear();
        showlist(key, "1", "50");
        if (clubTypeListAdapter != null) {
            clubTypeListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the empty-state views that showlist switches on or off.
     */
    private void initView(View view) {
        tvkong_text = (TextView) view.findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) view.findViewById(R.id.ll_konglayout);
    }
}
