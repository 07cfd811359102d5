/*
 * Lists the gift housing of one card account, falling back to an empty layout. Token and account
 * number come from shared preferences through initView, and showList sends them once per created
 * view. The posted Runnable parses the reply as GiftBean; code 1 shows the ListView with a
 * GiftAdapter over the result, code 0 shows the empty layout, and other codes toast the server
 * message while the views stay as they were.
 */
package com.obnenix.wy.bulaoguanjia.fragments.account;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.account.GiftAdapter;
import com.obnenix.wy.bulaoguanjia.entity.account.GiftBean;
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
 * 赠送住房 (账户包含项), for the card account that NewAccountDetailsActivity stored under
 * "ZHBIANHAO".
 */
public class GifthousingFragment extends Fragment {

    private Handler handler = new Handler();

    private ListView lv_gifthouse;
    private String strtoken;
    private String cardAccountNum;
    private List<GiftBean.ResultValueBean> beanList;

    private LinearLayout ll_konglayout;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gifthousing_fragment, container, false);
        initView(view);
        // Runs after initView because the request uses the token and account number that initView
        // reads.
        showList();

        return view;
    }

    private void initView(View view) {
        strtoken = SharedPrefsUtil.getValue(getContext(), "TOKEN", "ISTOKEN", "");
        // Defaults to "" when nothing is stored under this key, and that empty value is posted
        // unchanged.
        cardAccountNum = SharedPrefsUtil.getValue(getContext(), "ZHBIANHAO", "ISZHBIANHAO", "");
        lv_gifthouse = (ListView) view.findViewById(R.id.lv_gifthouse);
        ll_konglayout = (LinearLayout) view.findViewById(R.id.ll_konglayout);
    }


    public void showList() {
        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
        stringStringHashMap.put("Authorization", strtoken);
        stringStringHashMap.put("cardaccountnum", cardAccountNum);
        OkHttp3Utils.doPost("https://www.service.example:81/api/account/getgiftroombycardaccountnum", stringStringHashMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(lv_gifthouse.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read here on the callback thread so the work handed to the Handler gets a plain
                // String.
                String body = response.body().string();
                handler.postDelayed(new Runnable() {
                    // An adapter field on the Runnable; each reply gets a new adapter.
                    private GiftAdapter adapter;

                    @Override
                    public void run() {
                        GiftBean bean = OkHttp3Utils.fromJson(body, GiftBean.class);
                        // No view changes when parsing yields null.
                        if (bean == null) {
                            return;
                        }
                        // List and empty layout get opposite visibility for codes 1 and 0, so only
                        // one of them is shown.
                        if (bean.getResultCode() == 1) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_gifthouse.setVisibility(View.VISIBLE);
                            beanList = bean.getResultValue();
                            adapter = new GiftAdapter(getActivity(), beanList);
                            lv_gifthouse.setAdapter(adapter);

                        } else if (bean.getResultCode() == 0) {
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_gifthouse.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(getActivity(), bean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

}
