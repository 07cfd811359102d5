/*
 * Lists one customer's dynamics on a profile page and lets the viewer praise, open or delete them.
 * The customer id comes from the host activity's intent and the token from shared preferences;
 * showData runs on every onResume, builds a visibility filter from the viewer's own id and a
 * stored follow flag, and posts the list request. Each server reply is parsed on the fragment's
 * Handler, where a fresh DynaicGRAdapter is bound and its click callbacks index into the list just
 * received. addZan, cancelZan and DeleteDynaic each post one change and, on result code 1, call
 * showData again so the whole list is reloaded.
 */
package com.obnenix.wy.bulaoguanjia.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.blgroup.DynamicDetailsActivity;
import com.obnenix.wy.bulaoguanjia.adapters.blgroup.DynaicGRAdapter;
import com.obnenix.wy.bulaoguanjia.entity.DongTaiBean;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.DynamicBean;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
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
 * 个人主页的“时刻”页：这个人发的动态，可点赞、看详情，自己的动态可删除。
 * 自己看全部（私密、公开、粉丝可见）；看别人时，已关注（OTHERISSHOW 不是 ""、"2"）能看公开和粉丝可见，否则只看公开。
 */
public class ZYShiKeFragment extends Fragment {
    /**
     * Created with the fragment, so it runs posted work on the looper of the thread that
     * constructed it; every OkHttp callback in this class hands its parsing and view updates to
     * it.
     */
    private Handler handler = new Handler();
    private RecyclerView zyshikelist;
    private LinearLayout ll_konglayout;
    private DynaicGRAdapter dynaicGRAdapter;
    /**
     * Read once in initView, so a token changed later is only picked up when the view is created
     * again; it is sent as the Authorization field of every request.
     */
    private String strtoken;
    /**
     * Taken from the host activity's "CustomerId" extra; it is null when the extra is absent.
     */
    private String customerId;
    /**
     * Reassigned on each showAlerDelete call, so it always refers to the confirmation dialog
     * opened last.
     */
    private AlertDialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.zyshike_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        strtoken = SharedPrefsUtil.getValue(getContext(), "TOKEN", "ISTOKEN", "");
        customerId = getActivity().getIntent().getStringExtra("CustomerId");
        zyshikelist = (RecyclerView) view.findViewById(R.id.zyshikelist);
        ll_konglayout = (LinearLayout) view.findViewById(R.id.ll_konglayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView means the list is fetched again every time the
        // fragment resumes, for example on return from DynamicDetailsActivity.
        showData();
    }

    public void showData() {
        String username = SharedPrefsUtil.getValue(getContext(), "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");
        String isshow;
        // username defaults to "" when nothing is stored, and a null customerId makes equals
        // return false, so either case falls into the other-viewer branch.
        if (username.equals(customerId)) {
            isshow = "0,1,2";
        } else {
            String otherisshow = SharedPrefsUtil.getValue(getContext(), "OTHERISSHOW", "ISOTHERISSHOW", "");
            // Worked cases: a stored flag of "" or "2" gives "1"; any other value, for example
            // "1", gives "1,2".
            isshow = "".equals(otherisshow) || "2".equals(otherisshow) ? "1" : "1,2";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("customerid", customerId);
        map.put("mode", "0");
        map.put("isshow", isshow);
        map.put("iscommont", "1");
        map.put("deletemark", "0");
        // Only the first page of at most 50 entries is asked for, so the adapter always shows the
        // single list from one reply.
        map.put("pageindex", "1");
        map.put("pagesize", "50");
        map.put("isfollow", "0");
        OkHttp3Utils.doPost("https://api.example:81/api/dynamic/getcustomerdynamiclist", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(zyshikelist.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read completely on the callback thread before posting, so the
                // Runnable only handles a String.
                final String body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DynamicBean dynamicBean = OkHttp3Utils.fromJson(body, DynamicBean.class);
                        // A null parse result leaves the views as they were.
                        if (dynamicBean == null) {
                            return;
                        }
                        // isAdded guards the getActivity and getContext calls below against a
                        // fragment that was detached while the request was in flight; codes other
                        // than 1 and 0 change nothing and show no message.
                        if (dynamicBean.getResultCode() == 1 && isAdded()) {
                            zyshikelist.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);
                            // Captured as final so the click callbacks below index into exactly
                            // the list this adapter shows; a later showData builds a new adapter
                            // over a new list rather than updating this one.
                            final List<DynamicBean.ResultValueBean.CustomerDynamicMobilesBean> list = dynamicBean.getResultValue().get_CustomerDynamicMobiles();
                            // the adapter hands its context to the photo grid as the preview delegate: the host activity
                            dynaicGRAdapter = new DynaicGRAdapter(getActivity(), list);
                            zyshikelist.setLayoutManager(new LinearLayoutManager(getContext()));
                            dynaicGRAdapter.setOnZhanClick(new DynaicGRAdapter.OnZhanClick() {
                                @Override
                                public void onZanClick(int position, String isPraiseStatus) {
                                    // Status "1" cancels through the entry's praise id, "-1" adds
                                    // a praise against the dynamic's own id, and any other value
                                    // is ignored.
                                    if ("1".equals(isPraiseStatus)) {
                                        cancelZan(list.get(position).getPraiseID());
                                    } else if ("-1".equals(isPraiseStatus)) {
                                        addZan(list.get(position).getID());
                                    }
                                }
                            });
                            dynaicGRAdapter.setOnPingLunClick(new DynaicGRAdapter.OnPingLunClick() {
                                @Override
                                public void onPinglunClick(int position) {
                                    Intent intent = new Intent(getActivity(), DynamicDetailsActivity.class);
                                    intent.putExtra("id", list.get(position).getID());
                                    intent.putExtra("isfrom", "dongtai");
                                    startActivity(intent);
                                }
                            });
                            dynaicGRAdapter.setOnDeleteClick(new DynaicGRAdapter.OnDeleteClick() {
                                @Override
                                public void ondeleteClick(int position) {
                                    // Deletion goes through a confirmation dialog first; the
                                    // request is posted only when the user confirms.
                                    showAlerDelete(list.get(position).getID());
                                }
                            });
                            dynaicGRAdapter.setOnHeader(new DynaicGRAdapter.OnHeader() {
                                @Override
                                public void onheaderClick(int position) {

                                }
                            });
                            dynaicGRAdapter.setOnMoreClick(new DynaicGRAdapter.OnMoreClick() {
                                @Override
                                public void ondmoreClick(int position) {

                                }
                            });
                            // The adapter is attached last, after the layout manager and all
                            // callbacks are in place.
                            zyshikelist.setAdapter(dynaicGRAdapter);
                        } else if (dynamicBean.getResultCode() == 0 && isAdded()) {
                            zyshikelist.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Posts a new praise for the dynamic with the given id, with category "4" and praisestatus
     * "1"; on code 1 the list is reloaded so the new state and the praise id later used by
     * cancelZan come from the server, otherwise the server message is shown.
     */
    public void addZan(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("relationid", id);
        map.put("category", "4");
        map.put("praisestatus", "1");
        OkHttp3Utils.doPost("https://api.example:81/api/comment/insertpraise", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(zyshikelist.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DongTaiBean bean = OkHttp3Utils.fromJson(body, DongTaiBean.class);
                        // The detached check comes before any use of getActivity, so a reply
                        // arriving after the fragment left does nothing.
                        if (bean == null || !isAdded()) {
                            return;
                        }
                        if (bean.getResultCode() == 1) {
                            showData();
                        } else {
                            ToastUtil.showToast(getActivity(), bean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Sets the praise record named by pcaiseid to status "0" with isread "0", then reloads the
     * list on success; the reply is parsed as ClubApplyforBean, used here only for its code and
     * message.
     */
    public void cancelZan(String pcaiseid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("pcaiseid", pcaiseid);
        map.put("isread", "0");
        map.put("praisestatus", "0");
        OkHttp3Utils.doPost("https://api.example:81/api/comment/editpcaise", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(zyshikelist.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean bean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (bean == null || !isAdded()) {
                            return;
                        }
                        if (bean.getResultCode() == 1) {
                            showData();
                        } else {
                            ToastUtil.showToast(getActivity(), bean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Marks a dynamic deleted by sending deletemark "1" with empty isshow and iscommont, the
     * opposite of the deletemark "0" that showData requests; a successful reply triggers that
     * reload.
     */
    public void DeleteDynaic(String dynamicid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("dynamicid", dynamicid);
        map.put("isshow", "");
        map.put("iscommont", "");
        map.put("deletemark", "1");
        OkHttp3Utils.doPost("https://api.example:81/api/dynamic/editcustomerdynamic", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(zyshikelist.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean bean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (bean == null || !isAdded()) {
                            return;
                        }
                        if (bean.getResultCode() == 1) {
                            showData();
                        } else {
                            ToastUtil.showToast(getActivity(), bean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Builds a confirm dialog from the alerdialog1 layout for one dynamic id; confirming posts the
     * delete and dismisses at once without waiting for the reply, while cancelling or the back key
     * only dismiss.
     */
    public void showAlerDelete(final String dynamicId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alerdialog1, null);
        LinearLayout ll_aldqueren = (LinearLayout) view.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldqvxiao = (LinearLayout) view.findViewById(R.id.ll_aldqvxiao);
        TextView tv_altitle = (TextView) view.findViewById(R.id.tv_altitle);
        tv_altitle.setText("确定删除这条动态？");
        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteDynaic(dynamicId);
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
        // The field is assigned before show, so it is set by the time either button can be
        // clicked.
        dialog = builder.setCancelable(true).create();
        dialog.show();
    }
}
