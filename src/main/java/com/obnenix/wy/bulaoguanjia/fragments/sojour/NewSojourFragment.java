/*
 * Loads the list of travel types from the server and turns each one into a tab with its own list
 * page. `onCreateView` builds the views first and then sends the request, because the response
 * handler needs those views and the stored token. The network callback keeps the raw response and
 * posts the parsing and view work to `handler`. That handler code fills two parallel lists and
 * uses them to build the pager adapter, which feeds the tab strip. Tapping the search box opens
 * the search screen, and tapping the image opens the collection screen.
 */
package com.obnenix.wy.bulaoguanjia.fragments.sojour;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.sojour.SojourCollectionActivity;
import com.obnenix.wy.bulaoguanjia.activitys.sojour.SojourSearchActivity;
import com.obnenix.wy.bulaoguanjia.adapters.club.SojourAdapter;
import com.obnenix.wy.bulaoguanjia.entity.sojour.SojourTypeBean;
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

public class NewSojourFragment extends Fragment implements View.OnClickListener {
    private EditText ed_sojour;
    private TabLayout tab_sojourn;
    private ViewPager vp_sojourn;
    private ImageView iv_lvjuimage;
    /**
     * `strtype` holds the raw response body so the posted runnable can parse it later, and
     * `strtoken` is the token read once in `initView`.
     */
    private String strtype, strtoken;
    /**
     * `new Handler()` binds to the looper of the thread that constructs the fragment, so posted
     * runnables run there and not on the network callback's thread.
     */
    private Handler handler = new Handler();
    /**
     * `stringList` and `fragmentlist` stay index-aligned: entry i of the type list gives tab title
     * i and page i.
     */
    private ArrayList<String> stringList;
    private ArrayList<Fragment> fragmentlist;
    private SojourAdapter sojourAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.newsojour_frgment, container, false);
        // `initView` must run before `showSojourType`, because the callbacks read `strtoken`,
        // `ed_sojour`, `vp_sojourn` and `tab_sojourn`, which are all set here.
        initView(view);
        showSojourType();
        return view;
    }
    private void initView(View view) {
        fragmentlist = new ArrayList<>();
        stringList = new ArrayList<>();
        // If no token is stored, the empty default is sent as the Authorization value.
        strtoken = SharedPrefsUtil.getValue(getContext(), "TOKEN", "ISTOKEN", "");
        ed_sojour = (EditText) view.findViewById(R.id.ed_sojour);
        // The box is made non-focusable so a tap does not raise the keyboard and instead reaches
        // the click listener, which opens the search screen.
        ed_sojour.setFocusable(false);
        tab_sojourn = (TabLayout) view.findViewById(R.id.tab_sojourn);
        vp_sojourn = (ViewPager) view.findViewById(R.id.vp_sojourn);
        ed_sojour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SojourSearchActivity.class);
                startActivity(intent);
            }
        });
        iv_lvjuimage = (ImageView) view.findViewById(R.id.iv_lvjuimage);
        iv_lvjuimage.setOnClickListener(this);
    }
    public void showSojourType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        // Asks for page 1 with up to 200 types, so the tabs come from a single request with no
        // paging.
        map.put("pageindex", "1");
        map.put("pagesize", "200");
        OkHttp3Utils.doPost("https://www.api-host.example:81/api/tourism/gettourismtype", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The toast takes its context from the search box view rather than from
                // `getActivity`.
                ToastUtil.showToast(ed_sojour.getContext(), "网络错误");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here and kept in a field, because the runnable runs later
                // and cannot read the response itself.
                strtype = response.body().string();
                // A delay of 0 still queues the work on the handler's looper, so parsing and view
                // updates happen there and not in the callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SojourTypeBean sojourTypeBean = OkHttp3Utils.fromJson(strtype, SojourTypeBean.class);
                        // A null parse result ends the work quietly, with no toast and no tabs.
                        if (sojourTypeBean == null) {
                            return;
                        }
                        if (sojourTypeBean.getResultCode() == 1) {
                            List<SojourTypeBean.ResultValueBean.TourismClassForMobilesBean> tourismClassForMobiles = sojourTypeBean.getResultValue().getTourismClassForMobiles();
                            // For example, two types give titles [A, B] and pages [list(A),
                            // list(B)], and each page gets its class number and name as arguments.
                            for (int i = 0; i < tourismClassForMobiles.size(); i++) {
                                stringList.add(tourismClassForMobiles.get(i).getClassName());
                                Fragment sojourListFragment = SojourListFragment.newInstance(tourismClassForMobiles.get(i).getClassNum(), tourismClassForMobiles.get(i).getClassName());
                                fragmentlist.add(sojourListFragment);
                            }
                            // The adapter needs `getChildFragmentManager`, so it is built only
                            // while the fragment is attached.
                            if (isAdded()) {
                                sojourAdapter = new SojourAdapter(getChildFragmentManager(), fragmentlist, stringList);
                            }
                            vp_sojourn.setAdapter(sojourAdapter);
                            // `setupWithViewPager` makes one tab per adapter page, taking its
                            // titles from the adapter.
                            tab_sojourn.setupWithViewPager(vp_sojourn);
                        } else if (sojourTypeBean.getResultCode() == 0) {
                            ToastUtil.showToast(getActivity(), sojourTypeBean.getMessage());
                        } else {
                            ToastUtil.showToast(getActivity(), sojourTypeBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Only the collection image is routed through this fragment's listener; the search box has
        // its own listener.
        switch (v.getId()) {
            case R.id.iv_lvjuimage:
                startActivity(new Intent(getActivity(), SojourCollectionActivity.class));
                break;
            default:
                break;
        }
    }
}
