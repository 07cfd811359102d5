/*
 * Lists, posts and deletes comments attached to a club, and toggles a praise on each one, all
 * through POST calls made via OkHttp3Utils. onCreateView reads the token, group id and username
 * from preferences, then loads the list. Every successful add, praise change or delete calls
 * showPingLunList again, which rebuilds the adapter and rewires its click callbacks. Each response
 * body is read on the callback's thread, and parsing and view work are then posted through the
 * fragment's Handler. The comment list lives in beanList, which the adapter callbacks index by
 * position.
 */
package com.obnenix.wy.bulaoguanjia.fragments.club;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.blgroup.DynamicDetailsActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.PersonalprofileActivity;
import com.obnenix.wy.bulaoguanjia.adapters.blgroup.DynaicAdapter;
import com.obnenix.wy.bulaoguanjia.adapters.club.LiuyanAdpter;
import com.obnenix.wy.bulaoguanjia.custom.MyListview;
import com.obnenix.wy.bulaoguanjia.entity.DongTaiBean;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.PingLunListBean;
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

public class ClubLeavewordFragment extends Fragment implements View.OnClickListener {
    private MyListview lv_liuyan;
    private ImageView iv_liuyansend;
    private EditText ed_liuyan;
    private String strtoken;
    private String id;
    private String gpid;
    private String username;
    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * fragment; all response handling is posted through it.
     */
    private Handler handler = new Handler();
    private PingLunListBean pingLunListBean;
    /**
     * This list is replaced on each successful reload; adapter callbacks and deletePinglun index
     * into whichever list is current when they run.
     */
    private List<PingLunListBean.ResultValueBean.CommentMobilesBean> beanList;
    /**
     * A new builder and dialog are made on each showAlerDelete call, and the dialog's buttons
     * dismiss through this field, meaning the most recently shown dialog.
     */
    private AlertDialog.Builder builder = null;
    private AlertDialog dialog;
    private LiuyanAdpter liuyanAdpter;
    private String liuyan;
    private AlertDialog dialog2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflateFindViewById = LayoutInflater.from(getActivity()).inflate(R.layout.clubleaveword_fragment, container, false);
        strtoken = SharedPrefsUtil.getValue(getActivity(), "TOKEN", "ISTOKEN", "");
        // Both id and gpid read the same GPID key, so they always hold the same value; id is the
        // relationid used for listing and posting.
        id = SharedPrefsUtil.getValue(getActivity(), "GPID", "ISGPID", "");
        gpid = SharedPrefsUtil.getValue(getActivity(), "GPID", "ISGPID", "");
        // This stored username is later sent as parentid when a comment is posted.
        username = SharedPrefsUtil.getValue(getActivity(), "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");
        initView(inflateFindViewById);
        // Loading starts after initView because the response handler writes into lv_liuyan.
        showPingLunList(id);
        return inflateFindViewById;

    }

    private void initView(View inflateFindViewById) {
        lv_liuyan = (MyListview) inflateFindViewById.findViewById(R.id.lv_liuyan);
        iv_liuyansend = (ImageView) inflateFindViewById.findViewById(R.id.iv_liuyansend);
        iv_liuyansend.setOnClickListener(this);
        ed_liuyan = (EditText) inflateFindViewById.findViewById(R.id.ed_liuyan);
    }

    /**
     * Requests page 1 with pagesize 500, and no later page is ever requested, so the list holds at
     * most what that single page returns. On resultCode 1 it builds a fresh LiuyanAdpter over the
     * returned list and wires four callbacks. Any other code, a null parse result or a network
     * failure leaves the current adapter as it was; only a failure shows a toast.
     */
    public void showPingLunList(final String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("relationid", id);
        params.put("deletemark", "0");
        params.put("pageindex", "1");
        params.put("pagesize", "500");

        OkHttp3Utils.doPost("https://www.host.example:81/api/comment/getcommentlist", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(lv_liuyan.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it is read once here, before posting, which keeps
                // the blocking read off the handler's thread.
                responseBody = response.body().string();
                // A delay of 0 simply queues the Runnable on the handler's looper.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PingLunListBean bean = OkHttp3Utils.fromJson(responseBody, PingLunListBean.class);
                        // A null parse result ends handling without any message to the user.
                        if (bean == null) {
                            return;
                        }
                        pingLunListBean = bean;

                        if (pingLunListBean.getResultCode() == 1) {
                            beanList = pingLunListBean.getResultValue().get_CommentMobiles();
                            Log.e("beanList", beanList.size() + "");
                            liuyanAdpter = new LiuyanAdpter(getActivity(), beanList);
                            liuyanAdpter.setOnZhanClick(new DynaicAdapter.OnZhanClick() {
                                @Override
                                public void onZanClick(int position, String zanstatus) {
                                    if ("1".equals(zanstatus)) {
                                        cancelZan(beanList.get(position).getPraiseID(), position);
                                    } else if ("-1".equals(zanstatus)) {
                                        addZan(beanList.get(position).getID());
                                    }
                                }
                            });
                            liuyanAdpter.setOnPingLunClick(new DynaicAdapter.OnPingLunClick() {
                                @Override
                                public void onPinglunClick(int position) {
                                    Intent intent = new Intent(getActivity(), DynamicDetailsActivity.class);
                                    intent.putExtra("id", beanList.get(position).getID());
                                    intent.putExtra("isfrom", "liuyan");
                                    startActivity(intent);
                                }
                            });
                            liuyanAdpter.setOnDeleteClick(new DynaicAdapter.OnDeleteClick() {

                                @Override
                                public void ondeleteClick(final int position) {
                                    // Deletion waits for the confirmation dialog; the position is
                                    // captured now and used only after confirm.
                                    showAlerDelete(beanList.get(position).getID(), position);
                                }
                            });
                            liuyanAdpter.setOnHeader(new DynaicAdapter.OnHeader() {
                                @Override
                                public void onheaderClick(int position) {
                                    Intent intent = new Intent(getContext(), PersonalprofileActivity.class);
                                    intent.putExtra("CustomerId", beanList.get(position).getCreateCustomerId());
                                    startActivity(intent);
                                }
                            });
                            // The adapter is replaced on every reload, so the list view is rebound
                            // to the new data each time.
                            lv_liuyan.setAdapter(liuyanAdpter);
                        } else if (pingLunListBean.getResultCode() == 0) {

                        }
                    }
                }, 0);
            }
        });

    }

    /**
     * Sends category "1" and praisestatus "1" for the given item. On resultCode 1 the whole list
     * is reloaded rather than patched; on any other code the server message is toasted.
     */
    public void addZan(String relationid) {
        HashMap<String, String> pramas = new HashMap<>();
        pramas.put("Authorization", strtoken);
        pramas.put("relationid", relationid);

        pramas.put("category", "1");
        pramas.put("praisestatus", "1");

        OkHttp3Utils.doPost("https://www.host.example:81/api/comment/insertpraise", pramas, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(lv_liuyan.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DongTaiBean dongTaiBean = OkHttp3Utils.fromJson(responseBody, DongTaiBean.class);
                        if (dongTaiBean == null) {
                            return;
                        }

                        if (dongTaiBean.getResultCode() == 1) {
                            // Here id is the field holding the club's relationid, because this
                            // method's parameter is named relationid.
                            showPingLunList(id);
                        } else {
                            ToastUtil.showToast(getActivity(), dongTaiBean.getMessage());
                        }
                    }
                }, 0);
            }
        });

    }

    /**
     * Sends the praise id as pcaiseid with praisestatus "0". On resultCode 1 the list is reloaded;
     * on any other code the server message is toasted.
     */
    public void cancelZan(String id, final int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("pcaiseid", id);

        params.put("isread", "0");
        params.put("praisestatus", "0");
        OkHttp3Utils.doPost("https://www.host.example:81/api/comment/editpcaise", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(lv_liuyan.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(responseBody, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }

                        if (clubApplyforBean.getResultCode() == 1) {
                            // The qualified this.id is required because the parameter id holds the
                            // praise id, not the club id.
                            showPingLunList(ClubLeavewordFragment.this.id);
                        } else {
                            ToastUtil.showToast(getActivity(), clubApplyforBean.getMessage());
                        }
                    }
                }, 0);

            }
        });
    }

    /**
     * Marks the comment as deleted by sending deletemark "1" with its commentid.
     */
    public void deletePinglun(String id, final int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("commentid", id);
        params.put("isread", "0");
        params.put("deletemark", "1");
        OkHttp3Utils.doPost("https://www.host.example:81/api/comment/editcomment", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(lv_liuyan.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String strjson = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(strjson, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        if (clubApplyforBean.getResultCode() == 1) {
                            // The row is removed and the adapter notified at once, so it
                            // disappears before the reload finishes, and the reload then swaps in
                            // a new adapter. Other result codes do nothing and show no toast.
                            beanList.remove(position);
                            liuyanAdpter.notifyDataSetChanged();
                            // As in cancelZan, the qualification is needed because the parameter
                            // id here is the comment id.
                            showPingLunList(ClubLeavewordFragment.this.id);
                        }

                    }
                }, 0);
            }
        });
    }

    /**
     * Builds a custom dialog from alerdialog1 with a delete-confirmation title. Confirm calls
     * deletePinglun and then dismisses; cancel only dismisses. setCancelable(true) also lets the
     * back key close the dialog without deleting.
     */
    public void showAlerDelete(final String commentid, final int position) {
        builder = new AlertDialog.Builder(getActivity());
        // Inflated with a null root because the dialog supplies the parent once setView is
        // applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alerdialog1, null);
        LinearLayout ll_aldqueren = (LinearLayout) view.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldqvxiao = (LinearLayout) view.findViewById(R.id.ll_aldqvxiao);
        TextView tv_altitle = (TextView) view.findViewById(R.id.tv_altitle);
        tv_altitle.setText("确定删除这条留言？");
        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePinglun(commentid, position);
                dialog.dismiss();
            }
        });
        ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        builder.setView(view);
        dialog = builder.setCancelable(true).create();
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_liuyansend:
                // The text is trimmed before the check, so input of only spaces counts as empty
                // and gets the toast instead of a request.
                liuyan = ed_liuyan.getText().toString().trim();
                if (TextUtils.isEmpty(liuyan)) {
                    Toast.makeText(getContext(), "  留言内容不可为空！ ", Toast.LENGTH_SHORT).show();
                } else {
                    // The username goes in as parentid with mode "1"; the request's relationid
                    // comes from the id field.
                    AddPingLun(username, "1", gpid, liuyan);
                }
                break;
        }
    }

    /**
     * Posts the comment with category "5" and score "0" under relationid id. On resultCode 1 it
     * reloads the list and clears the input; otherwise it toasts the server message.
     */
    public void AddPingLun(String parentid, String mode, String gpid, String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("relationid", id);
        params.put("category", "5");
        params.put("content", content);
        params.put("score", "0");
        params.put("parentid", parentid);
        params.put("mode", mode);
        OkHttp3Utils.doPost("https://www.host.example:81/api/comment/insertcomment", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(lv_liuyan.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(responseBody, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }

                        if (clubApplyforBean.getResultCode() == 1) {
                            showPingLunList(id);
                            // The input is cleared only on success, so a rejected message stays in
                            // the box for editing.
                            ed_liuyan.setText("");
                        } else {
                            ToastUtil.showToast(getActivity(), clubApplyforBean.getMessage());
                        }
                    }
                }, 0);

            }
        });
    }
}
