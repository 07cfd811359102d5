/*
 * Shows the tours of one travel type as a list, with a banner of ad images scrolling above it.
 * `newInstance` stores the class number and type name as arguments, and `onCreateView` reads them
 * back before sending two independent requests. One request fills the list and the other fills the
 * banner. Each network callback keeps the raw body in a field and posts the parsing to `handler`,
 * which shows either the list or an empty-state layout. The banner lives in a separately inflated
 * header view that is added to the list. Its auto-play is started and stopped with the fragment's
 * `onStart` and `onStop`.
 */
package com.obnenix.wy.bulaoguanjia.fragments.sojour;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.sojour.SojourDetailsActivity;
import com.obnenix.wy.bulaoguanjia.adapters.sojour.SojourListAdapter;
import com.obnenix.wy.bulaoguanjia.entity.sojour.SojourBannerBean;
import com.obnenix.wy.bulaoguanjia.entity.sojour.SojourListBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SojourListFragment extends Fragment {

    private View headerview;
    private ListView lv_sojour;
    private Banner header_lybanner;
    private Handler handler = new Handler();
    /**
     * `classnum` and `type` come from the arguments, and `strsojour` and `strbanner` hold raw
     * response bodies until the posted runnables parse them.
     */
    private String strsojour, strtoken, classnum, type, strbanner;
    /**
     * `beanList` is kept as a field because the item click handler indexes into it after the list
     * is shown.
     */
    private List<SojourListBean.ResultValueBean.ReturnTournsBean> beanList;
    private SojourListAdapter sojourListAdapter;
    private LinearLayout ll_konglayout;
    private TextView tvkong_text;
    /**
     * Holds banner image URLs as Strings, which `MyLoader` depends on when it casts each path.
     */
    private ArrayList<String> bannerlist;
    private SmartRefreshLayout id_srefreshlayout;

    /**
     * Returns the plain `Fragment` type, and the two values travel in the arguments Bundle, so
     * they are read back in `onCreateView` rather than passed to a constructor.
     */
    public static Fragment newInstance(String classnum, String type) {
        Fragment sojourListFragment = new SojourListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classnum", classnum);
        bundle.putString("type", type);
        sojourListFragment.setArguments(bundle);
        return sojourListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sojourlist_frgment, container, false);
        initView(view);
        // The arguments are read before the two requests are sent, because `showSojourList` puts
        // `classnum` into its request map. Reading them after the call would send null.
        classnum = getArguments().getString("classnum");
        type = getArguments().getString("type");
        showSojourList();
        showBannerList();
        return view;
    }

    private void initView(View view) {
        bannerlist = new ArrayList<>();
        // The header is inflated with no parent, so it exists apart from the list until
        // `addHeaderView` attaches it after a successful list response.
        headerview = LayoutInflater.from(getContext()).inflate(R.layout.header_sojour, null);
        header_lybanner = (Banner) headerview.findViewById(R.id.header_lybanner);
        // `initView` reads the token, so it must run before either request is built.
        strtoken = SharedPrefsUtil.getValue(getContext(), "TOKEN", "ISTOKEN", "");
        lv_sojour = (ListView) view.findViewById(R.id.lv_sojour);
        tvkong_text = (TextView) view.findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) view.findViewById(R.id.ll_konglayout);
        id_srefreshlayout = (SmartRefreshLayout) view.findViewById(R.id.id_srefreshlayout);
        // Pull-to-refresh only ends the refresh animation at once; it sends no new request.
        id_srefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
            }
        });
    }

    public void showSojourList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("tourname", "");
        map.put("classnum", classnum);
        map.put("pageindex", "1");
        // Asks for page 1 with up to 500 tours, so one request is meant to load the whole type.
        map.put("pagesize", "500");
        OkHttp3Utils.doPost("https://www.api-host.example:81/api/tourism/gettourismlist", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(lv_sojour.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                strsojour = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A null parse result returns with no toast, leaving whatever visibility
                        // the layout started with.
                        SojourListBean sojourListBean = OkHttp3Utils.fromJson(strsojour, SojourListBean.class);
                        if (sojourListBean == null) {
                            return;
                        }
                        // On code 1 the list is shown and the empty layout hidden, while code 0
                        // does the reverse.
                        if (sojourListBean.getResultCode() == 1) {
                            lv_sojour.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);
                            beanList = sojourListBean.getResultValue().getReturnTourns();
                            // `type` is passed to the adapter along with the rows.
                            sojourListAdapter = new SojourListAdapter(getActivity(), beanList, type);
                            lv_sojour.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(getActivity(), SojourDetailsActivity.class);
                                    // position 0 is the banner header
                                    intent.putExtra("id", beanList.get(position - 1).getID());
                                    startActivity(intent);
                                }
                            });
                            Log.e("Size", beanList.size() + "");
                            // The header is marked not selectable and is added before
                            // `setAdapter`, so it sits at position 0 and shifts every row down by
                            // one.
                            lv_sojour.addHeaderView(headerview, null, false);
                            lv_sojour.setAdapter(sojourListAdapter);
                        } else if (sojourListBean.getResultCode() == 0) {
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_sojour.setVisibility(View.GONE);
                        } else if (sojourListBean.getResultCode() == 3) {
                            // result code 3 shows nothing
                        } else {
                            ToastUtil.showToast(getActivity(), sojourListBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    public void showBannerList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        OkHttp3Utils.doPost("https://www.api-host.example:81/api/tourism/gettouradsense", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(lv_sojour.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The banner body is read and stored on its own, so the banner and list responses
                // can arrive in either order.
                strbanner = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SojourBannerBean sojourBannerBean = OkHttp3Utils.fromJson(strbanner, SojourBannerBean.class);
                        if (sojourBannerBean == null) {
                            return;
                        }
                        // On code 1 every ad URL is appended in server order. Any other code shows
                        // a single default image instead, so the banner is never started with an
                        // empty image list.
                        if (sojourBannerBean.getResultCode() == 1) {
                            List<SojourBannerBean.ResultValueBean.TournAdsenseListBean> tournAdsenseList = sojourBannerBean.getResultValue().getTournAdsenseList();
                            for (int i = 0; i < tournAdsenseList.size(); i++) {
                                bannerlist.add(tournAdsenseList.get(i).getAdsenseUrl());
                            }
                            // Each image stays for 3000 ms while auto-playing.
                            header_lybanner.setImageLoader(new MyLoader())
                                    .setImages(bannerlist)
                                    .setDelayTime(3000)
                                    .isAutoPlay(true)
                                    .setIndicatorGravity(6)
                                    .start();
                        } else {
                            final String str = "http://www.api-host.example:81/App_Adsense/DeFault/WQYL.png";
                            bannerlist.add(str);
                            header_lybanner.setImageLoader(new MyLoader())
                                    .setImages(bannerlist)
                                    .setDelayTime(3000)
                                    .isAutoPlay(true)
                                    .setIndicatorGravity(6)
                                    .start();
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Glide loads each banner path into its `ImageView`, and the String cast holds because only
     * URLs are ever put into `bannerlist`.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load((String) path)
                    .into(imageView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // `header_lybanner` is set in `initView`, which runs from `onCreateView`, so it exists by
        // the time `onStart` runs.
        header_lybanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping auto-play in `onStop` pairs with `onStart`, so the banner only scrolls while
        // the fragment is started.
        header_lybanner.stopAutoPlay();
    }
}
