/*
 * Shows five profile fields in TextViews. onCreateView inflates the layout and initView reads the
 * saved token and finds the views. Each onResume then posts to one of two endpoints and applies
 * the saved font-size level. showData's callback reads the body, then hands parsing and view
 * updates to the Handler, and the views are filled only when the result code is 1 and the fragment
 * is still added.
 */
package com.obnenix.wy.bulaoguanjia.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.mine.MyPersonalhomeBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 个人主页的“资料”页：姓名、昵称、性别、地址、个性签名。
 * 自己的主页取个人中心的数据；别人的主页取主页 Intent 里 CustomerId 的数据。
 */
public class DataFragment extends Fragment {
    /**
     * Created with the Looper of the thread that builds the fragment; showData relies on it to
     * move view updates out of the OkHttp callback.
     */
    private Handler handler = new Handler();
    private String strtoken;
    private TextView tv_dataname;
    private TextView tv_datanicheng;
    private TextView tv_datasex;
    private TextView tv_dataadress;
    private TextView tv_dataqianming;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.data_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Read once when the view is built and reused by every later onResume request.
        strtoken = SharedPrefsUtil.getValue(getContext(), "TOKEN", "ISTOKEN", "");
        tv_dataname = (TextView) view.findViewById(R.id.tv_dataname);
        tv_datanicheng = (TextView) view.findViewById(R.id.tv_datanicheng);
        tv_datasex = (TextView) view.findViewById(R.id.tv_datasex);
        tv_dataadress = (TextView) view.findViewById(R.id.tv_dataadress);
        tv_dataqianming = (TextView) view.findViewById(R.id.tv_dataqianming);
    }

    @Override
    public void onResume() {
        super.onResume();
        String username = SharedPrefsUtil.getValue(getContext(), "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");
        // Null when the host Activity's Intent has no CustomerId extra; username.equals(null) is
        // false, so that case takes the other-user branch.
        String customerId = getActivity().getIntent().getStringExtra("CustomerId");
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        // The saved chat user name is the customer id that Loginfragment stores at login, so
        // equality means the page belongs to the signed-in user and no customerid is sent.
        if (username.equals(customerId)) {
            showData("https://api.example:81/api/personal/getcustomerpersonalcenter", map);
        } else {
            map.put("customerid", customerId);
            showData("https://api.example:81/api/personal/getcustomerpersonalcenternotme", map);
        }
        // The default 88 matches none of the levels 0, 1 or 2, so with no saved level the layout
        // sizes stay; for example level 1 sets all five fields to 17sp.
        int fontSize = SharedPrefsUtil.getValue(getContext(), "STARTPAGE", "WHISESIZE", 88);
        if (fontSize == 0) {
            setTextSize(15);
        } else if (fontSize == 1) {
            setTextSize(17);
        } else if (fontSize == 2) {
            setTextSize(20);
        }
    }

    /**
     * Applies one sp size to all five fields; it runs only from onResume, after initView has
     * assigned them.
     */
    private void setTextSize(int sp) {
        tv_dataname.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv_datanicheng.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv_datasex.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv_dataadress.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv_dataqianming.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void showData(String url, HashMap<String, String> map) {
        OkHttp3Utils.doPost(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(tv_dataname.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before posting so the Runnable works on a plain String instead
                // of the response stream.
                final String body = response.body().string();
                // A zero delay queues the parse and view updates on the Handler's thread behind
                // whatever is already queued there.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyPersonalhomeBean myPersonalhomeBean = OkHttp3Utils.fromJson(body, MyPersonalhomeBean.class);
                        if (myPersonalhomeBean == null) {
                            return;
                        }
                        // isAdded() skips the update if the fragment was detached while the
                        // request was in flight; any other result code leaves the views unchanged.
                        if (myPersonalhomeBean.getResultCode() == 1 && isAdded()) {
                            MyPersonalhomeBean.ResultValueBean.CustomerLogOnForMobileBean bean = myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile();
                            tv_dataname.setText(bean.getCustomerName());
                            tv_datanicheng.setText(bean.getNickName());
                            tv_datasex.setText(bean.getGender());
                            tv_dataadress.setText(bean.getAddressName());
                            tv_dataqianming.setText(bean.getPersonSignature());
                        }
                    }
                }, 0);
            }
        });
    }
}
