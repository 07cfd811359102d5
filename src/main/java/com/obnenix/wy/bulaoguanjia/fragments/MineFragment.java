/*
 * Builds the "mine" screen. initView finds the header, the avatar, the signature and eight menu
 * rows, and registers the fragment as click listener on all eleven; onClick maps each one to an
 * Activity. onResume applies the saved font-size level and then calls showData, which posts the
 * saved token. Through the Handler, the response fills name, signature, gender icon and avatar
 * when the result code is 1 and the fragment is still added. So the header is fetched again each
 * time the user comes back from an opened Activity.
 */
package com.obnenix.wy.bulaoguanjia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.chat.MyQRcodeActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.UserFeedbackActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.appointment.ComplaintActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.EditProfileActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.MyContactsActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.MyContractActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.OrderActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.PersonalhomepageActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.PersonalitySignatureActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.PhotoSelectActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.SetActivity;
import com.obnenix.wy.bulaoguanjia.entity.mine.MineBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * “我的”页：个人信息的头部（点击进入自己的主页，点头像选择头像，点签名改个性签名）和各个入口：订单、合同、联系人、二维码、编辑资料、意见反馈、设置。
 */
public class MineFragment extends Fragment implements View.OnClickListener {

    /**
     * setTextSize resizes the title, the name and the eight menu-row labels; tv_mineqianming is
     * not among them and keeps its layout size.
     */
    private TextView mine_title, tv_minename, tv_mineqianming, tv_mineorder, tv_minecontract, tv_minecontacts, tv_mineqrcode, tv_mineeditprofile, tv_minefeedback, tv_minecomplaint, tv_mineset;
    /**
     * Both a click target and the Glide target for the avatar.
     */
    private BGAImageView biv_mineheader;
    private ImageView iv_minesex;
    private LinearLayout ll_mineheader, ll_mineorder, ll_minecontract, ll_minecontacts, ll_mineqrcode, ll_mineeditprofile, ll_minefeedback, ll_minecomplaint, ll_mineset;
    /**
     * Read once in initView and reused by every showData call.
     */
    private String strtoken;
    /**
     * Built on the thread that creates the fragment; showData posts its UI work through it.
     */
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // An empty default means the request is sent with an empty Authorization value until a
        // token is saved.
        strtoken = SharedPrefsUtil.getValue(getActivity(), "TOKEN", "ISTOKEN", "");
        mine_title = view.findViewById(R.id.mine_title);
        ll_mineheader = view.findViewById(R.id.ll_mineheader);
        ll_mineheader.setOnClickListener(this);
        biv_mineheader = view.findViewById(R.id.biv_mineheader);
        // The avatar has its own listener, so a tap on it goes to PhotoSelectActivity and not to
        // the homepage case.
        biv_mineheader.setOnClickListener(this);
        tv_minename = view.findViewById(R.id.tv_minename);
        iv_minesex = view.findViewById(R.id.iv_minesex);
        tv_mineqianming = view.findViewById(R.id.tv_mineqianming);
        tv_mineqianming.setOnClickListener(this);
        tv_mineorder = view.findViewById(R.id.tv_mineorder);
        ll_mineorder = view.findViewById(R.id.ll_mineorder);
        ll_mineorder.setOnClickListener(this);
        tv_minecontract = view.findViewById(R.id.tv_minecontract);
        ll_minecontract = view.findViewById(R.id.ll_minecontract);
        ll_minecontract.setOnClickListener(this);
        tv_minecontacts = view.findViewById(R.id.tv_minecontacts);
        ll_minecontacts = view.findViewById(R.id.ll_minecontacts);
        ll_minecontacts.setOnClickListener(this);
        tv_mineqrcode = view.findViewById(R.id.tv_mineqrcode);
        ll_mineqrcode = view.findViewById(R.id.ll_mineqrcode);
        ll_mineqrcode.setOnClickListener(this);
        tv_mineeditprofile = view.findViewById(R.id.tv_mineeditprofile);
        ll_mineeditprofile = view.findViewById(R.id.ll_mineeditprofile);
        ll_mineeditprofile.setOnClickListener(this);
        tv_minefeedback = view.findViewById(R.id.tv_minefeedback);
        ll_minefeedback = view.findViewById(R.id.ll_minefeedback);
        ll_minefeedback.setOnClickListener(this);
        tv_minecomplaint = view.findViewById(R.id.tv_minecomplaint);
        ll_minecomplaint = view.findViewById(R.id.ll_minecomplaint);
        ll_minecomplaint.setOnClickListener(this);
        tv_mineset = view.findViewById(R.id.tv_mineset);
        ll_mineset = view.findViewById(R.id.ll_mineset);
        ll_mineset.setOnClickListener(this);
    }

    /**
     * 获取个人信息
     */
    public void showData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        OkHttp3Utils.doPost("https://app.example:81/api/personal/getcustomerpersonalcenter", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Uses the name view's context, because this callback has no other context at
                // hand.
                ToastUtil.showToast(tv_minename.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before posting so the Runnable gets a plain String.
                final String responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MineBean mineBean = OkHttp3Utils.fromJson(responseBody, MineBean.class);
                        if (mineBean == null) {
                            return;
                        }
                        // Skips the update if the fragment was detached while the request ran;
                        // other result codes change nothing.
                        if (mineBean.getResultCode() == 1 && isAdded()) {
                            MineBean.ResultValueBean.CustomerLogOnForMobileBean bean = mineBean.getResultValue().get_CustomerLogOnForMobile();
                            tv_minename.setText(bean.getCustomerName());
                            tv_mineqianming.setText(bean.getPersonSignature());
                            // Gender values other than 男 or 女, including null, leave the icon as
                            // it already is.
                            if ("男".equals(bean.getGender())) {
                                Glide.with(MineFragment.this).load(R.drawable.ic_boy).into(iv_minesex);
                            } else if ("女".equals(bean.getGender())) {
                                Glide.with(MineFragment.this).load(R.drawable.ic_grils).into(iv_minesex);
                            }
                            // Only an empty string picks the bundled default avatar; any other
                            // value, null included, goes to Glide as the load source.
                            if ("".equals(bean.getCustomerPhoto())) {
                                Glide.with(MineFragment.this).load(R.drawable.ic_loginheader).into(biv_mineheader);
                            } else {
                                Glide.with(MineFragment.this).load(bean.getCustomerPhoto()).into(biv_mineheader);
                            }
                        }
                    }
                }, 0);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each of the eleven registered views has its own case; all open an Activity.
        switch (view.getId()) {
            case R.id.ll_mineheader:
                Intent intent = new Intent(getActivity(), PersonalhomepageActivity.class);
                // Passes the saved customer id, which DataFragment compares with the same
                // preference, so the homepage opens in own-profile mode.
                intent.putExtra("CustomerId", SharedPrefsUtil.getValue(getActivity(), "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", ""));
                startActivity(intent);
                break;
            case R.id.biv_mineheader:
                startActivity(new Intent(getActivity(), PhotoSelectActivity.class));
                break;
            case R.id.tv_mineqianming:
                startActivity(new Intent(getActivity(), PersonalitySignatureActivity.class));
                break;
            case R.id.ll_mineorder:
                startActivity(new Intent(getActivity(), OrderActivity.class));
                break;
            case R.id.ll_minecontract:
                startActivity(new Intent(getActivity(), MyContractActivity.class));
                break;
            case R.id.ll_minecontacts:
                startActivity(new Intent(getActivity(), MyContactsActivity.class));
                break;
            case R.id.ll_mineqrcode:
                startActivity(new Intent(getActivity(), MyQRcodeActivity.class));
                break;
            case R.id.ll_mineeditprofile:
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
                break;
            case R.id.ll_minefeedback:
                startActivity(new Intent(getActivity(), UserFeedbackActivity.class));
                break;
            case R.id.ll_minecomplaint:
                startActivity(new Intent(getActivity(), ComplaintActivity.class));
                break;
            case R.id.ll_mineset:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 88 matches no level, so with nothing saved the layout sizes stay.
        int fontSize = SharedPrefsUtil.getValue(getActivity(), "STARTPAGE", "WHISESIZE", 88);
        if (fontSize == 0) {
            // For example level 2 gives the title 25sp and the name and menu rows 20sp.
            setTextSize(18, 17);
        } else if (fontSize == 1) {
            setTextSize(21, 18);
        } else if (fontSize == 2) {
            setTextSize(25, 20);
        }
        // Runs after the sizes are set, so each resume both restyles the screen and fetches the
        // data again.
        showData();
    }

    /**
     * title goes to mine_title only; text goes to the name and the eight menu-row labels.
     */
    private void setTextSize(int title, int text) {
        mine_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, title);
        tv_minename.setTextSize(TypedValue.COMPLEX_UNIT_SP, text);
        // Covers all eight menu rows; a new row must be added here to follow the font setting.
        TextView[] rows = {tv_mineorder, tv_minecontract, tv_minecontacts, tv_mineqrcode, tv_mineeditprofile, tv_minefeedback, tv_minecomplaint, tv_mineset};
        for (TextView row : rows) {
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, text);
        }
    }
}
