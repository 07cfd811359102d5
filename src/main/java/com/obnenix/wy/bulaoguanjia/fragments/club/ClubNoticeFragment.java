/*
 * Shows a club's notice list and lets the viewer flip a notice between pinned and unpinned.
 * onCreateView reads the token, club id and role value from shared preferences before anything
 * else, because both requests are built from them, and then calls showNoticeList. Each reply is
 * read on the OkHttp thread and handed through the Handler to the main thread, where it fills the
 * list or shows the empty layout. A settings click in the adapter opens showSetTop's confirmation
 * dialog. Confirming calls setTop, and a successful edit reloads the whole list.
 */
package com.obnenix.wy.bulaoguanjia.fragments.club;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.club.NoticeAdapter;
import com.obnenix.wy.bulaoguanjia.custom.MyListview;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.entity.club.NoticeBean;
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
 * 社团详情：公告列表（团公告和团内活动的公告，团长可置顶）
 */

public class ClubNoticeFragment extends Fragment {
    private MyListview lv_notice;
    private LinearLayout ll_konglayout;
    private TextView tvkong_text;
    private String strtoken;
    private String gpid;
    /**
     * Role value from preferences, 99 when nothing is stored. It is passed unchanged to each new
     * NoticeAdapter.
     */
    private int godo;
    /**
     * Created on the thread that builds the fragment. The OkHttp callbacks post their work here so
     * the views are only touched on that thread.
     */
    private Handler handler = new Handler();
    private List<NoticeBean.ResultValueBean.NoticeMobilesBean> noticeList;
    /**
     * Kept as a field because the two click listeners are built before create() and must dismiss
     * the same dialog. Each showSetTop call replaces it.
     */
    private AlertDialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.clubnotice_fragment, container, false);
        // Missing values come back as empty strings, and they are still sent in the request,
        // because doPost skips only null values.
        strtoken = SharedPrefsUtil.getValue(getActivity(), "TOKEN", "ISTOKEN", "");
        gpid = SharedPrefsUtil.getValue(getActivity(), "GPID", "ISGPID", "");
        godo = SharedPrefsUtil.getValue(getActivity(), "GODO", "ISGODO", 99);
        lv_notice = (MyListview) view.findViewById(R.id.lv_notice);
        ll_konglayout = (LinearLayout) view.findViewById(R.id.ll_konglayout);
        tvkong_text = (TextView) view.findViewById(R.id.tvkong_text);
        // The list is fetched again every time the view is created.
        showNoticeList(gpid);
        return view;
    }

    /**
     * 公告列表
     */
    public void showNoticeList(String relationid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("relationid", relationid);
        // Only the first page is requested, with room for 500 notices. Anything beyond that is
        // never fetched.
        params.put("pageindex", "1");
        params.put("pagesize", "500");
        OkHttp3Utils.doPost("https://api.example:81/api/group/getnoticelist", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(lv_notice.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread, because a response body can be read
                // only once and the Runnable runs later.
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the reply if the fragment was detached while the request was in
                        // flight.
                        if (getActivity() == null) {
                            return;
                        }
                        NoticeBean noticeBean = OkHttp3Utils.fromJson(responseBody, NoticeBean.class);
                        // fromJson gives null for an empty or non-JSON reply, and such replies are
                        // ignored without a message.
                        if (noticeBean == null) {
                            return;
                        }
                        // Result code 1 fills the list, 0 shows the "no notices" layout, and any
                        // other code shows the server's message.
                        if (noticeBean.getResultCode() == 1) {
                            lv_notice.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);
                            noticeList = noticeBean.getResultValue().get_NoticeMobiles();
                            // A new adapter is built on every load, so a reload after setTop
                            // replaces the old rows entirely.
                            NoticeAdapter noticeAdapter = new NoticeAdapter(getActivity(), noticeList, godo);
                            noticeAdapter.setOnSettingClick(new NoticeAdapter.OnSettingClick() {
                                @Override
                                public void onsetClick(String id, String sheNum) {
                                    // sheNum is the notice's current pin flag. showSetTop inverts
                                    // it to decide what to ask.
                                    showSetTop(id, sheNum);
                                }
                            });
                            lv_notice.setAdapter(noticeAdapter);
                        } else if (noticeBean.getResultCode() == 0) {
                            lv_notice.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.VISIBLE);
                            tvkong_text.setText("暂无公告");
                        } else {
                            ToastUtil.showToast(getActivity(), noticeBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * 置顶或取消置顶的确认框
     */
    public void showSetTop(final String noticeid, String settop) {
        // "1" (pinned) becomes "0". Any other value, including "0" or null, becomes "1", so the
        // dialog asks to pin.
        final String newSetTop = "1".equals(settop) ? "0" : "1";
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alerdialog1, null);
        LinearLayout ll_aldqueren = (LinearLayout) view.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldqvxiao = (LinearLayout) view.findViewById(R.id.ll_aldqvxiao);
        TextView tv_altitle = (TextView) view.findViewById(R.id.tv_altitle);
        tv_altitle.setText("1".equals(newSetTop) ? "确定置顶这条公告？" : "确定取消置顶这条公告？");
        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTop(noticeid, newSetTop);
                // setTop is asynchronous, so the dialog closes at once without waiting for the
                // server.
                dialog.dismiss();
            }
        });
        ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setView(view);
        // Back or an outside tap closes the dialog without sending any request.
        dialog = builder.setCancelable(true).create();
        dialog.show();
    }

    /**
     * 修改公告的置顶状态
     */
    public void setTop(String noticeid, String settop) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("noticeid", noticeid);
        params.put("settop", settop);
        OkHttp3Utils.doPost("https://api.example:81/api/group/editnotice", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(lv_notice.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(responseBody, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        if (clubApplyforBean.getResultCode() == 1) {
                            // Reloads by the club id, not the notice id, so the new pin order
                            // appears.
                            showNoticeList(gpid);
                        } else {
                            ToastUtil.showToast(getActivity(), clubApplyforBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }
}
