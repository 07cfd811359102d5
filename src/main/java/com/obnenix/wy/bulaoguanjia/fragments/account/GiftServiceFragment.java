/*
 * Loads the customer's gifted service-account entries (puyorgive "0") once, from onCreateView, and
 * lists them. It shares the endpoint, bean type and adapter with BuyServiceFragment and differs
 * only in that flag and its layout. initView must run before showList, which needs the token and
 * list view. The reply is applied on the handler's thread. Code 1 fills the list, 0 shows the
 * empty state, and anything else toasts the server message.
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
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.account.BuyGiftServiceAdapter;
import com.obnenix.wy.bulaoguanjia.entity.account.GiftBuyBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class GiftServiceFragment extends Fragment {

    private Handler handler = new Handler();

    private ListView lv_giftservice;
    private String strtoken;
    private List<GiftBuyBean.ResultValueBean.ReturnAccountDetailsBean> beanList;

    private LinearLayout ll_konglayout;
    private TextView tvkong_text;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.giftservicefragment, container, false);
        initView(view);
        // The list loads only here. This fragment has no refresh gesture and no reload in
        // onResume.
        showList();

        return view;
    }

    private void initView(View view) {
        strtoken = SharedPrefsUtil.getValue(getContext(), "TOKEN", "ISTOKEN", "");
        lv_giftservice = (ListView) view.findViewById(R.id.lv_giftservice);
        tvkong_text = (TextView) view.findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) view.findViewById(R.id.ll_konglayout);
    }


    public void showList() {
        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
        stringStringHashMap.put("Authorization", strtoken);
        stringStringHashMap.put("pageindex", "1");
        stringStringHashMap.put("pagesize", "500");
        // "0" selects the gifted entries. Page 1 with up to 500 rows is the only page requested.
        stringStringHashMap.put("puyorgive", "0");
        OkHttp3Utils.doPost("https://www.service.example:81/api/account/getaccountdetail", stringStringHashMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure, only a toast is shown. Views are not touched.
                ToastUtil.showToast(lv_giftservice.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                // Zero delay just moves parsing and view changes onto the handler's thread. The
                // captured body string is parsed there.
                handler.postDelayed(new Runnable() {
                    private BuyGiftServiceAdapter adapter;

                    @Override
                    public void run() {
                        GiftBuyBean giftBuyBean = OkHttp3Utils.fromJson(body, GiftBuyBean.class);
                        if (giftBuyBean == null) {
                            return;
                        }
                        // A code of 1 hides the empty state and builds a new adapter over the
                        // returned entries.
                        if (giftBuyBean.getResultCode() == 1) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_giftservice.setVisibility(View.VISIBLE);
                            beanList = giftBuyBean.getResultValue().getReturnAccountDetails();
                            adapter = new BuyGiftServiceAdapter(getActivity(), beanList);
                            lv_giftservice.setAdapter(adapter);

                        } else if (giftBuyBean.getResultCode() == 0) {
                            // A code of 0 hides the list and shows the empty-state layout.
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_giftservice.setVisibility(View.GONE);
                        } else {
                            // An unexpected code shows the server's message text and leaves the
                            // views as they were.
                            ToastUtil.showToast(getActivity(), giftBuyBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

}
