/*
 * Shows the comments on one photo, named by the "photoId" intent extra, and lets the user like,
 * unlike, open or delete them. Every onResume reloads the list with one POST, and the parsed
 * response rebuilds the adapter on the main thread through the shared Handler. Like, unlike and
 * delete each send their own POST. When the server answers with result code 1, each of them calls
 * showPingLunList again, so beanList is replaced wholesale rather than edited in place. Transport
 * failures and unparseable bodies end in one shared error toast from showNetError.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.blgroup.DynamicDetailsActivity;
import com.obnenix.wy.bulaoguanjia.adapters.blgroup.DynaicAdapter;
import com.obnenix.wy.bulaoguanjia.adapters.club.LiuyanAdpter;
import com.obnenix.wy.bulaoguanjia.entity.DongTaiBean;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.PingLunListBean;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 照片的评论列表：查看、点赞、删除自己的评论
 */

public class PhotoPingLunActivity extends AppCompatActivity {
    private ListView lv_photopinglun;
    private LinearLayout ll_konglayout;
    private TextView tvkong_text;
    /**
     * Read once in onCreate from shared preferences, with an empty-string default, and sent as an
     * "Authorization" form field in every request here.
     */
    private String strtoken;
    private String photoId;
    /**
     * Created during construction on the main thread; OkHttp callbacks arrive on a background
     * thread and post all view work through this Handler.
     */
    private Handler handler = new Handler();
    /**
     * Rows backing the current adapter. Every click listener indexes into it by adapter position,
     * so it must be the same list the adapter was built from.
     */
    private List<PingLunListBean.ResultValueBean.CommentMobilesBean> beanList;
    /**
     * Kept as a field so that the confirm and cancel listeners, created before the dialog exists,
     * can dismiss it. Only the most recently shown dialog is tracked.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_ping_lun);
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setTitleText("评论").setLeftIco(R.drawable.ic_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read once; every reload after a like, unlike or delete reuses this id.
        photoId = getIntent().getStringExtra("photoId");
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        lv_photopinglun = (ListView) findViewById(R.id.lv_photopinglun);
        ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);
        tvkong_text = (TextView) findViewById(R.id.tvkong_text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also refreshes the list when the user returns from
        // the details or profile screens.
        showPingLunList(photoId);
    }

    /**
     * 照片评论列表
     */
    public void showPingLunList(String relationid) {
        // Asks for page 1 with page size 500, so at most 500 comments are loaded. The deletemark
        // field is "0" here, while deletePinglun sends the same field as "1".
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("relationid", relationid);
        params.put("deletemark", "0");
        params.put("pageindex", "1");
        params.put("pagesize", "500");
        OkHttp3Utils.doPost("https://api.example:81/api/comment/getcommentlist", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                showNetError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only this request checks the HTTP status. On a non-2xx status the response is
                // closed to free the connection, and the error toast is shown.
                if (!response.isSuccessful()) {
                    response.close();
                    showNetError();
                    return;
                }
                // The body is read on OkHttp's background thread into the callback's field. The
                // zero-delay post then parses it and touches views on the main thread.
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PingLunListBean pingLunListBean = OkHttp3Utils.fromJson(responseBody, PingLunListBean.class);
                        // A null parse result counts as a request failure and leaves the current
                        // list as it is.
                        if (pingLunListBean == null) {
                            showNetError();
                            return;
                        }
                        // Result code 1 shows the list, and 0 shows the empty placeholder. Any
                        // other code only toasts the server message, without changing visibility.
                        if (pingLunListBean.getResultCode() == 1) {
                            lv_photopinglun.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);
                            // beanList is replaced before the adapter and its listeners are built,
                            // so their positions refer to this fresh list.
                            beanList = pingLunListBean.getResultValue().get_CommentMobiles();
                            LiuyanAdpter liuyanAdpter = new LiuyanAdpter(PhotoPingLunActivity.this, beanList);
                            liuyanAdpter.setOnZhanClick(new DynaicAdapter.OnZhanClick() {
                                @Override
                                public void onZanClick(int position, String zanstatus) {
                                    // A status of "1" sends an unlike using the row's praise id,
                                    // and "-1" sends a like using the comment id. Any other value
                                    // does nothing.
                                    if ("1".equals(zanstatus)) {
                                        cancelZan(beanList.get(position).getPraiseID());
                                    } else if ("-1".equals(zanstatus)) {
                                        addZan(beanList.get(position).getID());
                                    }
                                }
                            });
                            liuyanAdpter.setOnPingLunClick(new DynaicAdapter.OnPingLunClick() {
                                @Override
                                public void onPinglunClick(int position) {
                                    // Opens the comment in DynamicDetailsActivity with the comment
                                    // id and an "isfrom" value of "photo".
                                    Intent intent = new Intent(PhotoPingLunActivity.this, DynamicDetailsActivity.class);
                                    intent.putExtra("id", beanList.get(position).getID());
                                    intent.putExtra("isfrom", "photo");
                                    startActivity(intent);
                                }
                            });
                            liuyanAdpter.setOnDeleteClick(new DynaicAdapter.OnDeleteClick() {
                                @Override
                                public void ondeleteClick(int position) {
                                    // Deletion first goes through a confirmation dialog, which
                                    // carries the comment id.
                                    showAlerDelete(beanList.get(position).getID());
                                }
                            });
                            liuyanAdpter.setOnHeader(new DynaicAdapter.OnHeader() {
                                @Override
                                public void onheaderClick(int position) {
                                    Intent intent = new Intent(PhotoPingLunActivity.this, PersonalprofileActivity.class);
                                    intent.putExtra("CustomerId", beanList.get(position).getCreateCustomerId());
                                    startActivity(intent);
                                }
                            });
                            // Each load installs a new adapter, so the previous adapter and its
                            // listeners are dropped.
                            lv_photopinglun.setAdapter(liuyanAdpter);
                        } else if (pingLunListBean.getResultCode() == 0) {
                            lv_photopinglun.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.VISIBLE);
                            tvkong_text.setText("暂无评论");
                        } else {
                            ToastUtil.showToast(PhotoPingLunActivity.this, pingLunListBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * 点赞照片评论
     */
    public void addZan(String relationid) {
        // Sends a like on the comment id with praisestatus "1". Reloading on success brings back
        // the new like state and the praise id that cancelZan later needs.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("relationid", relationid);
        params.put("category", "3");
        params.put("praisestatus", "1");
        OkHttp3Utils.doPost("https://api.example:81/api/comment/insertpraise", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                showNetError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unlike the list request, this does not check the HTTP status; whatever body
                // arrives is parsed, and a null result shows the error toast.
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DongTaiBean dongTaiBean = OkHttp3Utils.fromJson(responseBody, DongTaiBean.class);
                        if (dongTaiBean == null) {
                            showNetError();
                            return;
                        }
                        if (dongTaiBean.getResultCode() == 1) {
                            showPingLunList(photoId);
                        } else {
                            ToastUtil.showToast(PhotoPingLunActivity.this, dongTaiBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * 取消点赞
     */
    public void cancelZan(String pcaiseid) {
        // The parameter key is spelled "pcaiseid", as the server expects here. It takes the praise
        // id from the row, not the comment id, and praisestatus "0" cancels the like.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("pcaiseid", pcaiseid);
        params.put("isread", "0");
        params.put("praisestatus", "0");
        OkHttp3Utils.doPost("https://api.example:81/api/comment/editpcaise", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                showNetError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(responseBody, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            showNetError();
                            return;
                        }
                        if (clubApplyforBean.getResultCode() == 1) {
                            showPingLunList(photoId);
                        } else {
                            ToastUtil.showToast(PhotoPingLunActivity.this, clubApplyforBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * 删除自己的评论
     */
    public void deletePinglun(String commentid) {
        // Sends commentid with deletemark "1". The list request sends "0" in that field.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("commentid", commentid);
        params.put("isread", "0");
        params.put("deletemark", "1");
        OkHttp3Utils.doPost("https://api.example:81/api/comment/editcomment", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                showNetError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(responseBody, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            showNetError();
                            return;
                        }
                        if (clubApplyforBean.getResultCode() == 1) {
                            showPingLunList(photoId);
                        } else {
                            ToastUtil.showToast(PhotoPingLunActivity.this, clubApplyforBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Posts the toast to the main thread, because callers include OkHttp's background onFailure.
     * It can therefore be called from either thread.
     */
    private void showNetError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(PhotoPingLunActivity.this, "请求失败，请稍后重试");
            }
        });
    }

    /**
     * Builds a confirmation dialog from the alerdialog1 layout. Confirm calls deletePinglun and
     * then dismisses the dialog. Cancel, or the back key through setCancelable(true), closes it
     * without deleting.
     */
    public void showAlerDelete(final String commentid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.alerdialog1, null);
        LinearLayout ll_aldqueren = (LinearLayout) view.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldqvxiao = (LinearLayout) view.findViewById(R.id.ll_aldqvxiao);
        TextView tv_altitle = (TextView) view.findViewById(R.id.tv_altitle);
        tv_altitle.setText("确定删除这条评论？");
        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePinglun(commentid);
                // dialog is assigned before show(), so by the time a click arrives it refers to
                // this dialog.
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
        dialog = builder.setCancelable(true).create();
        dialog.show();
    }
}
