/*
 * Lists the clubs returned by an API path given when the fragment is made, and opens the club
 * details screen when a row is tapped. newCtrateJoinFragment stores that path in the arguments,
 * and onCreateView reads it and binds the views and the token. Every onResume calls showList, so
 * the list is fetched again each time the fragment comes back into view. The response is parsed on
 * the Handler's thread, and each success replaces the adapter and the click listener. Result code
 * 1 shows the list, 0 shows the empty-state layout, and any other code shows a toast.
 */
package com.obnenix.wy.bulaoguanjia.fragments.club;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.obnenix.wy.bulaoguanjia.adapters.club.CreateJoinClubAdapter;
import com.obnenix.wy.bulaoguanjia.entity.club.MyCreateJoinBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

@SuppressLint("ValidFragment")
public class MyCreateJoinClubFragment extends Fragment {
    private String strtoken;
    private ListView lv_createjoinclub;
    /**
     * Bound to the looper of the thread that creates the fragment; showList uses it to move the
     * response from the OkHttp thread onto that thread.
     */
    private Handler handler = new Handler();
    private List<MyCreateJoinBean.ResultValueBean.ValuesBean> beanList;
    private String intenturl;
    private TextView tvkong_text;
    private LinearLayout ll_konglayout;

    /**
     * Puts the API path in the arguments bundle under "url", which onCreateView reads back.
     */
    public static Fragment newCtrateJoinFragment(String url) {
        Fragment fragment = new MyCreateJoinClubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mycreatclubfragment, container, false);
        Bundle bundle = getArguments();
        // The path that showList appends after "/api/" to build the request URL.
        intenturl = bundle.getString("url");
        Log.e("qqqq", intenturl);
        initView(view);

        return view;
    }

    private void initView(View view) {
        // An empty string is sent as Authorization when no token is stored.
        strtoken = SharedPrefsUtil.getValue(getContext(), "TOKEN", "ISTOKEN", "");
        lv_createjoinclub = (ListView) view.findViewById(R.id.lv_createjoinclub);
        tvkong_text = (TextView) view.findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) view.findViewById(R.id.ll_konglayout);
    }

    public void showList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("pageindex", "1");
        // Requests the first page with up to 500 entries, and there is no paging beyond it.
        params.put("pagesize", "500");
        // The full URL is the fixed prefix plus intenturl, so the argument must not start with a
        // slash.
        OkHttp3Utils.doPost("https://clubapi.example:81/api/" + intenturl, params, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(lv_createjoinclub.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in this callback's field for the
                // posted runnable.
                body = response.body().string();
                // A delay of 0 just queues the parsing on the handler's looper, after work that is
                // already queued there.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final MyCreateJoinBean bean = OkHttp3Utils.fromJson(body, MyCreateJoinBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.getResultCode() == 1) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_createjoinclub.setVisibility(View.VISIBLE);
                            beanList = bean.getResultValue().getValues();
                            CreateJoinClubAdapter clubAdapter = new CreateJoinClubAdapter(getActivity(), beanList);
                            // The listener uses the same values list that the adapter was given,
                            // so position matches the tapped row.
                            lv_createjoinclub.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    //拿到点击的listview item的每个社团的id传值传到详情页面到详情页面接口去请求
                                    String groupid = bean.getResultValue().getValues().get(position).getID();
                                    //传递社团id到ClubDetailsActivity
                                    Intent intent = new Intent(getContext(), ClubDetailsActivity.class);
                                    intent.putExtra("groupid", groupid);
                                    Log.e("groupid", groupid);
                                    // The same GPID/ISGPID preference that ClubTypeFragment
                                    // writes, set before the details screen opens.
                                    SharedPrefsUtil.putValue(getContext(), "GPID", "ISGPID", groupid);
                                    startActivity(intent);
                                }
                            });
                            lv_createjoinclub.setAdapter(clubAdapter);

                        } else if (bean.getResultCode() == 0) {
                            // The empty message text is not changed here, so the layout's own text
                            // is shown.
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_createjoinclub.setVisibility(View.GONE);
                        } else {
                            // Other result codes show only the server message in a toast.
                            ToastUtil.showToast(getActivity(), bean.getMessage());
                        }
                    }
                }, 0);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateView reloads the list when the user comes back, for
        // example from the details screen.
        showList();
    }
}
