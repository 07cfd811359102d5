/*
 * Loads the dynamics of the customer whose name is stored in shared preferences and shows them in
 * a RecyclerView. Each row can be praised or unpraised, opened for comments, deleted, or used to
 * follow its author or change follow settings. showData is the hub: every write request (addZan,
 * cancelZan, AddFouson, CanCelFouson, DeleteDynaic) calls it again on success, so the list is
 * rebuilt from the server rather than patched locally. Every onResponse hands its parsing and view
 * work to the shared handler. The token and user name read in initView are set before any request
 * because onCreateView runs before onResume. Tapping a nine-photo grid opens a photo preview once
 * storage permission is held, and asks for it through EasyPermissions otherwise.
 */
package com.obnenix.wy.bulaoguanjia.fragments.blgroup;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.blgroup.DynamicDetailsActivity;
import com.obnenix.wy.bulaoguanjia.adapters.blgroup.DynaicAdapter;
import com.obnenix.wy.bulaoguanjia.entity.DongTaiBean;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.DynamicBean;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the nine-photo grid delegate so grid taps reach onClickNinePhotoItem, and the
 * EasyPermissions callbacks so permission results reach onPermissionsGranted and
 * onPermissionsDenied.
 */
public class MyShiHeFragment extends Fragment implements BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs the
     * fragment; every onResponse below posts its work here with zero delay so parsing and view
     * changes run on that thread rather than inside the network callback.
     */
    Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.textfragment, container, false);
        initView(view);
        return view;
    }

    //初始化数据
    RecyclerView myshikelist;
    DynaicAdapter dynaicAdapter;
    /**
     * Token and user name are read once per view creation; later changes to shared preferences are
     * not seen until the view is created again.
     */
    private String strtoken;
    private String username;
    private TextView tvkong_text;
    LinearLayout ll_konglayout;

    /**
     * Must run before showData, since the requests read strtoken and username and the callbacks
     * touch the views found here.
     */
    private void initView(View view) {
        strtoken = SharedPrefsUtil.getValue(getContext(), "TOKEN", "ISTOKEN", "");
        username = SharedPrefsUtil.getValue(getContext(), "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");
        myshikelist = (RecyclerView) view.findViewById(R.id.myshikelist);
        tvkong_text = (TextView) view.findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) view.findViewById(R.id.ll_konglayout);
    }

    /**
     * Hides the navigation bar on the activity window; each dialog of this fragment calls it from
     * its dismiss listener so the bar is hidden again once the dialog closes.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API levels 12 to 18 get only the hide-navigation flag; for example API 16 lands
            // here, while API 11 and below match neither branch and nothing changes.
            View v = this.getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            // From API 19 the sticky immersive flag is added, so a swipe shows the bars only
            // briefly and they hide again without another call.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Fetches the list and builds a new adapter on each successful reply; it is called from
     * onResume and after every successful write, so each call replaces the adapter together with
     * all its click listeners.
     */
    public void showData() {
        HashMap<String, String> bodyPair1 = new HashMap<>();
        bodyPair1.put("Authorization", strtoken);
        bodyPair1.put("customerid", username);
        Log.e("customerid", username);
        bodyPair1.put("mode", "0");
        bodyPair1.put("isshow", "0,1,2");
        bodyPair1.put("iscommont", "1");
        bodyPair1.put("deletemark", "0");
        // Only the first page is requested, with a page size of 50, so at most fifty dynamics can
        // appear if the server honours the size; nothing here loads further pages.
        bodyPair1.put("pageindex", "1");
        bodyPair1.put("pagesize", "50");
        bodyPair1.put("isfollow", "0");
        // The token is sent as the Authorization entry of the same map as the other parameters.
        OkHttp3Utils.doPost("https://www.server.example:81/api/dynamic/getcustomerdynamiclist", bodyPair1, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure only a toast is shown; the current list and adapter stay
                // as they were.
                ToastUtil.showToast(myshikelist.getContext(), "网络错误");
            }

            // Holds the response text so the posted Runnable, which runs later, can parse it.
            String body;

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An OkHttp body can be consumed only once, so its text is stored before the
                // Runnable parses it.
                body = response.body().string();
                Log.e("strpinglulist", body);
                handler.postDelayed(new Runnable() {
                    // Kept in the Runnable so every listener set below indexes the same list the
                    // adapter was built from; a click position therefore maps to the row object
                    // shown at that position.
                    List<DynamicBean.ResultValueBean.CustomerDynamicMobilesBean> list;

                    @Override
                    public void run() {
                        // A null parse result ends the update silently, leaving whatever was
                        // displayed before.
                        DynamicBean dongTaiBean = OkHttp3Utils.fromJson(body, DynamicBean.class);
                        if (dongTaiBean == null) {
                            return;
                        }
                        // Result code 1 shows the list, 0 swaps in the empty-state layout, and 3
                        // or any other code leaves both views untouched.
                        if (dongTaiBean.getResultCode() == 1) {
                            myshikelist.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);
                            list = dongTaiBean.getResultValue().get_CustomerDynamicMobiles();
                            // A new adapter and layout manager are created on every successful
                            // load; all row callbacks below are attached before setAdapter at the
                            // end.
                            dynaicAdapter = new DynaicAdapter(getActivity(), list);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                            myshikelist.setLayoutManager(linearLayoutManager);
                            dynaicAdapter.setOnZhanClick(new DynaicAdapter.OnZhanClick() {
                                @Override
                                public void onZanClick(int positon, String s) {
                                    // The flag from the adapter picks the call: "1" cancels the
                                    // existing praise by the row's praise id, "-1" adds one by the
                                    // dynamic's own id, and any other value does nothing.
                                    if ("1".equals(s)) {

                                        cancelZan(list.get(positon).getPraiseID(), positon);
                                    } else if ("-1".equals(s)) {
                                        addZan(list.get(positon).getID(), positon);
                                    }
                                }
                            });
                            dynaicAdapter.setOnPingLunClick(new DynaicAdapter.OnPingLunClick() {
                                @Override
                                public void onPinglunClick(int position) {
                                    // Opens the details screen for this dynamic; the "isfrom"
                                    // extra carries the fixed value "dongtai" for that activity to
                                    // read.
                                    Intent intent = new Intent(getActivity(), DynamicDetailsActivity.class);
                                    intent.putExtra("id", list.get(position).getID());
                                    intent.putExtra("isfrom", "dongtai");
                                    startActivity(intent);
                                }
                            });
                            dynaicAdapter.setOnDeleteClick(new DynaicAdapter.OnDeleteClick() {
                                @Override
                                public void ondeleteClick(int position) {
                                    // Deletion is not sent directly; it goes through a
                                    // confirmation dialog that calls DeleteDynaic only on confirm.
                                    showAlerDelete(list.get(position).getID());
                                }
                            });
                            dynaicAdapter.setOnMoreClick(new DynaicAdapter.OnMoreClick() {
                                // One dialog field serves every tap on this adapter's more
                                // buttons; the option listeners read it when clicked, so they
                                // dismiss the most recently created dialog.
                                android.support.v7.app.AlertDialog dialog;

                                @Override
                                public void ondmoreClick(final int position) {
                                    // A follow state of "3" opens no dialog at all.
                                    if (!"3".equals(list.get(position).getIsFollowShow())) {
                                        android.support.v7.app.AlertDialog.Builder builder2 = new android.support.v7.app.AlertDialog.Builder(getContext());
                                        View view = LayoutInflater.from(getContext()).inflate(R.layout.al_dynaicmore, null);
                                        LinearLayout ll_alguanzhu = (LinearLayout) view.findViewById(R.id.ll_alguanzhu);
                                        LinearLayout ll_lookdynaic = (LinearLayout) view.findViewById(R.id.ll_lookdynaic);
                                        LinearLayout al_llnoguanzhu = (LinearLayout) view.findViewById(R.id.al_llnoguanzhu);
                                        LinearLayout al_llnolookdynaic = (LinearLayout) view.findViewById(R.id.al_llnolookdynaic);
                                        // The follow state decides which options appear: "-1" or
                                        // "2" shows only the follow option; "0" shows
                                        // ll_lookdynaic and al_llnoguanzhu; "1" shows
                                        // al_llnoguanzhu and al_llnolookdynaic. Any other value
                                        // keeps the visibilities from the layout file.
                                        if ("-1".equals(list.get(position).getIsFollowShow()) || "2".equals(list.get(position).getIsFollowShow())) {
                                            ll_alguanzhu.setVisibility(View.VISIBLE);
                                            ll_lookdynaic.setVisibility(View.GONE);
                                            al_llnoguanzhu.setVisibility(View.GONE);
                                            al_llnolookdynaic.setVisibility(View.GONE);
                                        } else if ("0".equals(list.get(position).getIsFollowShow())) {
                                            ll_lookdynaic.setVisibility(View.VISIBLE);
                                            al_llnoguanzhu.setVisibility(View.VISIBLE);
                                            al_llnolookdynaic.setVisibility(View.GONE);
                                            ll_alguanzhu.setVisibility(View.GONE);

                                        } else if ("1".equals(list.get(position).getIsFollowShow())) {
                                            ll_lookdynaic.setVisibility(View.GONE);
                                            al_llnoguanzhu.setVisibility(View.VISIBLE);
                                            al_llnolookdynaic.setVisibility(View.VISIBLE);
                                            ll_alguanzhu.setVisibility(View.GONE);
                                        }
                                        // Following uses the author's customer id, while the three
                                        // options below use the row's CustomerFansID instead.
                                        ll_alguanzhu.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                AddFouson(list.get(position).getCustomerId());
                                                dialog.dismiss();
                                            }
                                        });
                                        ll_lookdynaic.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Each option sends the same edit call with a
                                                // different isshow value: "1" here, "2" for
                                                // al_llnoguanzhu and "0" for al_llnolookdynaic.
                                                CanCelFouson(list.get(position).getCustomerFansID(), "1");
                                                // showData runs right after the edit request is
                                                // sent, without waiting for its reply, and
                                                // CanCelFouson calls showData again on success, so
                                                // the list is loaded twice and the first load may
                                                // still show the old state.
                                                showData();
                                                dialog.dismiss();
                                            }
                                        });
                                        al_llnoguanzhu.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                CanCelFouson(list.get(position).getCustomerFansID(), "2");
                                                showData();
                                                dialog.dismiss();
                                            }
                                        });
                                        al_llnolookdynaic.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                CanCelFouson(list.get(position).getCustomerFansID(), "0");
                                                showData();
                                                dialog.dismiss();
                                            }
                                        });
                                        // The dialog is created and stored before any option can
                                        // be tapped, so the field is set by the time a listener
                                        // uses it.
                                        builder2.setView(view);
                                        //设定对话框是否可以通过back键取消
                                        dialog = builder2.setCancelable(true).create();
                                        // The dismiss listener is attached after show but still
                                        // covers every later dismissal, including back-key cancel
                                        // and the dismiss calls in the option listeners.
                                        dialog.show();
                                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                hideBottomUIMenu();
                                            }
                                        });
                                    }
                                }
                            });
                            // Header taps are received but have no effect.
                            dynaicAdapter.setOnHeader(new DynaicAdapter.OnHeader() {
                                @Override
                                public void onheaderClick(int position) {

                                }
                            });
                            myshikelist.setAdapter(dynaicAdapter);
                        } else if (dongTaiBean.getResultCode() == 0) {
                            // Result code 0 hides the list and shows the empty-state layout.
                            myshikelist.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.VISIBLE);
                        } else if (dongTaiBean.getResultCode() == 3) {

                        }

                    }
                }, 0);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the details screen, so praise or
        // comments changed there appear here.
        showData();
    }

    /**
     * Posts a new praise for the dynamic id with category "4" and praisestatus "1" as fixed
     * values; a result code of 1 reloads the list and any other code is ignored without a message.
     */
    public void addZan(String id, int position) {
        HashMap<String, String> bodyPair1 = new HashMap<>();
        bodyPair1.put("Authorization", strtoken);
        bodyPair1.put("relationid", id);
        bodyPair1.put("category", "4");
        bodyPair1.put("praisestatus", "1");
        OkHttp3Utils.doPost("https://www.server.example:81/api/comment/insertpraise", bodyPair1, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(myshikelist.getContext(), "网络错误");
            }

            private String body;

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The reply is parsed as DongTaiBean here, while the other write calls use
                        // ClubApplyforBean; only the result code is read.
                        DongTaiBean bean = OkHttp3Utils.fromJson(body, DongTaiBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.getResultCode() == 1) {
                            showData();
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Turns an existing praise off by its praise id, sending praisestatus "0" and isread "0".
     */
    public void cancelZan(String pcaiseid, int position) {
        HashMap<String, String> bodyPair1 = new HashMap<>();
        bodyPair1.put("Authorization", strtoken);
        bodyPair1.put("pcaiseid", pcaiseid);
        bodyPair1.put("isread", "0");
        bodyPair1.put("praisestatus", "0");
        OkHttp3Utils.doPost("https://www.server.example:81/api/comment/editpcaise", bodyPair1, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(myshikelist.getContext(), "网络错误");
            }

            private String body;

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean bean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.getResultCode() == 1) {
                            showData();
                        } else {
                            // Unlike the other write calls, a failed result shows the server's
                            // message to the user.
                            ToastUtil.showToast(getActivity(), bean.getMessage());
                        }

                    }
                }, 0);
            }
        });
    }

    //添加关注
    public void AddFouson(String focusonID) {
        // Follows the given customer; success reloads the list so the row's follow state, and with
        // it the options in the more dialog, update.
        HashMap<String, String> bodyPair1 = new HashMap<>();
        bodyPair1.put("Authorization", strtoken);
        bodyPair1.put("customerid", focusonID);
        OkHttp3Utils.doPost("https://www.server.example:81/api/fans/insertfans", bodyPair1, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(myshikelist.getContext(), "网络错误");
            }

            private String body;

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean bean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.getResultCode() == 1) {
                            // Both branches only log, so a failed follow gives the user no
                            // feedback.
                            Log.e("hhhh", "111111");
                            showData();
                        } else {
                            Log.e("hhhh", "22222");
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Edits an existing fans relation; istype becomes the isshow value, one of "0", "1" or "2"
     * from the more dialog.
     */
    public void CanCelFouson(String customerFansID, String istype) {
        HashMap<String, String> bodyPair1 = new HashMap<>();
        bodyPair1.put("Authorization", strtoken);
        bodyPair1.put("fansid", customerFansID);
        bodyPair1.put("isshow", istype);
        OkHttp3Utils.doPost("https://www.server.example:81/api/fans/editfans", bodyPair1, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(myshikelist.getContext(), "网络错误");
            }

            private String body;

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean bean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.getResultCode() == 1) {
                            showData();
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Marks a dynamic deleted by sending deletemark "1" to the edit endpoint; nothing is removed
     * locally, and the row disappears only when the reload after success returns a list without
     * it, since showData asks for deletemark "0".
     */
    public void DeleteDynaic(String dynamicid) {
        HashMap<String, String> bodyPair1 = new HashMap<>();
        bodyPair1.put("Authorization", strtoken);
        bodyPair1.put("dynamicid", dynamicid);
        bodyPair1.put("isshow", "");
        bodyPair1.put("iscommont", "");
        bodyPair1.put("deletemark", "1");
        OkHttp3Utils.doPost("https://www.server.example:81/api/dynamic/editcustomerdynamic", bodyPair1, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(myshikelist.getContext(), "网络错误");
            }

            private String body;

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean bean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.getResultCode() == 1) {
                            showData();
                        }
                    }
                }, 0);
            }
        });
    }


    //显示删除提示
    private AlertDialog dialog2;

    /**
     * Builds a confirmation dialog from a custom layout; dialog2 holds the latest one so both
     * buttons dismiss the dialog they belong to.
     */
    public void showAlerDelete(final String dynamicId) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        //设置对话框布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alerdialog1, null);

        LinearLayout ll_aldqueren = (LinearLayout) view.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldqvxiao = (LinearLayout) view.findViewById(R.id.ll_aldqvxiao);
        TextView tv_altitle = (TextView) view.findViewById(R.id.tv_altitle);
        // The title is set in code, replacing whatever text the layout holds.
        tv_altitle.setText("确定删除这条评论？");
        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the delete before dismissing; the reply arrives later and triggers the
                // reload.
                DeleteDynaic(dynamicId);
                dialog2.dismiss();
            }
        });
        ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        builder1.setView(view);
        dialog2 = builder1.setCancelable(true).create();
        dialog2.show();
        // Hides the navigation bar again after either button and after a back-key cancel, since
        // the dialog is cancelable.
        dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideBottomUIMenu();
            }
        });
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 执行EasyPermissions.requestPermissions以后的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this lets EasyPermissions report to onPermissionsGranted or onPermissionsDenied
        // and, once all requested permissions are granted, call again the method annotated with
        // the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private static final int RC_ADD_MOMENT = 1;
    /**
     * Both request codes equal 1, so the denial check on RC_ADD_MOMENT also matches the
     * photo-preview request.
     */
    private static final int PRC_PHOTO_PREVIEW = 1;
    private BGANinePhotoLayout mCurrentClickNpl;

    /**
     * 点击九宫格图片的回调方法
     *
     * @param ninePhotoLayout 九宫格控件
     * @param view            被点击的图片
     * @param position        图片的索引
     * @param model           图片的地址
     * @param models          当前九宫格照片的所有地址集合数据
     */
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Only the grid is stored; the clicked position and photo list are read back from it in
        // photoPreviewWrapper, which may run later after a permission grant.
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // The toast appears only for request code 1; because both codes equal 1, a denied preview
        // request reaches it.
        if (requestCode == RC_ADD_MOMENT) {
            Toast.makeText(getContext(), "您拒绝了「图片预览」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The annotation makes EasyPermissions call this method again after the storage permission is
     * granted for request code PRC_PHOTO_PREVIEW, reusing the grid stored in mCurrentClickNpl.
     */
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        // Guards against being run before any grid has been tapped.
        if (mCurrentClickNpl == null) {
            return;
        }
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            // Images saved from the preview go to a "BuLaoGuanJia" folder in external storage,
            // which is why write access is checked first.
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "BuLaoGuanJia");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getContext()).saveImgDir(downloadDir);
            // One photo previews the clicked item alone; several pass the full list and start at
            // the clicked index, so tapping the third of five opens position 2. With zero items
            // neither branch runs and the builder is started as it stands.
            if (mCurrentClickNpl.getItemCount() == 1) {
                // 预览单张图片
                photoPreviewIntentBuilder.previewPhoto(mCurrentClickNpl.getCurrentClickItem());
            } else if (mCurrentClickNpl.getItemCount() > 1) {
                // 预览多张图片
                photoPreviewIntentBuilder.previewPhotos(mCurrentClickNpl.getData())
                        .currentPosition(mCurrentClickNpl.getCurrentClickItemPosition());
            }
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            // Without the permission a request is made with a rationale text; nothing is previewed
            // until a grant calls this method again.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }

}
