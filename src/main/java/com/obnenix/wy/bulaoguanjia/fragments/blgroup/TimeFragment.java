/*
 * Loads a page of posts from the server into a RecyclerView and shows an empty-state layout when
 * the server reports no posts. From each row the user can like or unlike a post, open its details,
 * delete it, or change follow and visibility settings for its author. Every request goes through
 * OkHttp3Utils.doPost with the stored token in the Authorization field. Each response body is read
 * in the callback, then parsed and applied in a Runnable posted to the fragment's Handler. Each
 * successful change calls showData again, so the list is rebuilt from the server rather than
 * patched locally. Tapping a photo grid opens a preview, and EasyPermissions first asks for
 * storage write permission and re-runs the preview once it is granted.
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
import android.widget.ListView;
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
 * Acts as the photo grid delegate (onClickNinePhotoItem) and as the EasyPermissions callback
 * target for results forwarded from onRequestPermissionsResult.
 */
public class TimeFragment extends Fragment implements View.OnClickListener, BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {

    private RecyclerView recyclerView;
    /**
     * Created along with the fragment, so it posts to the Looper of the thread that constructed
     * it. Every network callback hands its parsing and view updates to this handler instead of
     * doing them on the thread that delivered the response.
     */
    private Handler handler = new Handler();
    /**
     * Replaced by a brand-new adapter on every successful load in showData. cancelZan notifies
     * whichever adapter is current at that moment.
     */
    private DynaicAdapter dynaicAdapter;
    /**
     * Read once in initView. Every request sends this value, so a token saved later is only picked
     * up when the view is created again.
     */
    private String strtoken;
    private TextView tvkong_text;
    private LinearLayout ll_konglayout;
    /**
     * Holds the delete confirmation dialog so its own buttons can dismiss it. Each call to
     * showAlerDelete overwrites it.
     */
    private AlertDialog dialog2;
    /**
     * Rows of the current adapter. Row callbacks index into this field when clicked, so after a
     * reload they read the newest list.
     */
    private List<DynamicBean.ResultValueBean.CustomerDynamicMobilesBean> mobilesBeanList;
    private ListView listview_time;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment manager
        // adds the returned view itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.time_fragment, container, false);

        initView(inflate);


        return inflate;
    }

    private void initView(View inflate) {
        // The token is fetched here once, rather than before each request.
        strtoken = SharedPrefsUtil.getValue(getContext(), "TOKEN", "ISTOKEN", "");
        recyclerView = inflate.findViewById(R.id.timerecyler);
        tvkong_text = inflate.findViewById(R.id.tvkong_text);
        ll_konglayout = inflate.findViewById(R.id.ll_konglayout);


    }

    /**
     * Declared as a click listener, but the switch has no cases, so any click routed here does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Hides the navigation bar on the host activity's window. It is called whenever a dialog here
     * closes, so the bar goes away again. On API 12 to 18 only the hide flag is set. On 19 and
     * above IMMERSIVE_STICKY is added, so a swipe shows the bars only briefly before they hide
     * again. API 11 and below are left unchanged. It needs an attached activity, because it goes
     * through getActivity().
     */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Requests page 1 with up to 50 posts and rebuilds the whole list from the reply. It runs from
     * onResume and after every successful like, follow or delete, so the screen mirrors the
     * server's first page rather than local edits. Posts beyond the fiftieth are never requested.
     */
    public void showData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("customerid", "");
        map.put("mode", "0");
        map.put("isshow", "1");
        map.put("iscommont", "1");
        map.put("deletemark", "0");
        map.put("pageindex", "1");
        map.put("pagesize", "50");
        map.put("isfollow", "0");

        OkHttp3Utils.doPost("https://api.example:81/api/dynamic/getcustomerdynamiclist", map, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the only effect is a network-error toast; the list and the empty
                // layout keep their current state.
                ToastUtil.showToast(recyclerView.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the callback thread, because a response body can be
                // consumed only once. The string is kept in this field so the posted Runnable can
                // parse it.
                body = response.body().string();
                // A delay of 0 still queues the work behind whatever the handler's Looper is
                // already running, rather than running it inline.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DynamicBean dynamicBean = OkHttp3Utils.fromJson(body, DynamicBean.class);
                        // If the body could not be turned into a bean, nothing on screen changes.
                        if (dynamicBean == null) {
                            return;
                        }
                        // Result code 1 builds and installs a new adapter and hides the empty
                        // layout. Code 0 hides the list and shows the empty layout. Code 3 and any
                        // other code leave both views as they were.
                        if (dynamicBean.getResultCode() == 1) {
                            mobilesBeanList = dynamicBean.getResultValue().get_CustomerDynamicMobiles();
                            // Because the adapter is new on every load, every row callback below
                            // has to be set again each time.
                            dynaicAdapter = new DynaicAdapter(getActivity(), mobilesBeanList);
                            // A fresh LinearLayoutManager has no saved scroll state, so each
                            // successful reload lays the list out from the first post.
                            LinearLayoutManager manager = new LinearLayoutManager(getContext());
                            recyclerView.setLayoutManager(manager);
                            dynaicAdapter.setOnZhanClick(new DynaicAdapter.OnZhanClick() {
                                @Override
                                public void onZanClick(int position, String ispaise) {
                                    // A value of "1" cancels the like, using the row's praise
                                    // record id. A value of "-1" adds a like, using the post's own
                                    // id. Any other value sends no request.
                                    if ("1".equals(ispaise)) {
                                        cancelZan(mobilesBeanList.get(position).getPraiseID());
                                    } else if ("-1".equals(ispaise)) {
                                        addZan(mobilesBeanList.get(position).getID());
                                    }
                                }
                            });

                            dynaicAdapter.setOnPingLunClick(new DynaicAdapter.OnPingLunClick() {
                                @Override
                                public void onPinglunClick(int position) {
                                    // Opens the detail screen with the post id and the origin tag
                                    // "dongtai". When the user returns, onResume reloads the list.
                                    Intent intent = new Intent(getActivity(), DynamicDetailsActivity.class);
                                    intent.putExtra("id", mobilesBeanList.get(position).getID());
                                    intent.putExtra("isfrom", "dongtai");
                                    startActivity(intent);
                                }
                            });
                            dynaicAdapter.setOnDeleteClick(new DynaicAdapter.OnDeleteClick() {
                                @Override
                                public void ondeleteClick(int position) {
                                    // Only opens the confirmation dialog; nothing is deleted until
                                    // the user confirms there.
                                    showAlerDelete(mobilesBeanList.get(position).getID());
                                }
                            });

                            dynaicAdapter.setOnMoreClick(new DynaicAdapter.OnMoreClick() {
                                private android.support.v7.app.AlertDialog moreDialog;

                                @Override
                                public void ondmoreClick(int position) {
                                    // When IsFollowShow is "3", no menu opens at all.
                                    if (!"3".equals(mobilesBeanList.get(position).getIsFollowShow())) {
                                        android.support.v7.app.AlertDialog.Builder builde = new android.support.v7.app.AlertDialog.Builder(getContext());
                                        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.al_dynaicmore, null);
                                        LinearLayout ll_alguanzhu = inflate.findViewById(R.id.ll_alguanzhu);
                                        LinearLayout ll_lookdynaic = inflate.findViewById(R.id.ll_lookdynaic);
                                        LinearLayout al_llnoguanzhu = inflate.findViewById(R.id.al_llnoguanzhu);
                                        LinearLayout al_llnolookdynaic = inflate.findViewById(R.id.al_llnolookdynaic);
                                        // "-1" or "2" shows only the follow row. "0" shows
                                        // ll_lookdynaic and al_llnoguanzhu. "1" shows
                                        // al_llnoguanzhu and al_llnolookdynaic. Any other value
                                        // keeps the visibility set in the layout file.
                                        if ("-1".equals(mobilesBeanList.get(position).getIsFollowShow()) || "2".equals(mobilesBeanList.get(position).getIsFollowShow())) {
                                            ll_alguanzhu.setVisibility(View.VISIBLE);
                                            ll_lookdynaic.setVisibility(View.GONE);
                                            al_llnoguanzhu.setVisibility(View.GONE);
                                            al_llnolookdynaic.setVisibility(View.GONE);
                                        } else if ("0".equals(mobilesBeanList.get(position).getIsFollowShow())) {
                                            ll_lookdynaic.setVisibility(View.VISIBLE);
                                            al_llnoguanzhu.setVisibility(View.VISIBLE);
                                            al_llnolookdynaic.setVisibility(View.GONE);
                                            ll_alguanzhu.setVisibility(View.GONE);
                                        } else if ("1".equals(mobilesBeanList.get(position).getIsFollowShow())) {
                                            ll_lookdynaic.setVisibility(View.GONE);
                                            al_llnoguanzhu.setVisibility(View.VISIBLE);
                                            al_llnolookdynaic.setVisibility(View.VISIBLE);
                                            ll_alguanzhu.setVisibility(View.GONE);
                                        }


                                        ll_alguanzhu.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // Follows the post's author by customer id.
                                                // AddFouson reloads the list itself, and only on
                                                // success.
                                                AddFouson(mobilesBeanList.get(position).getCustomerId());
                                                moreDialog.dismiss();
                                            }
                                        });
                                        ll_lookdynaic.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Sends isshow "1" for the author's fans record. The
                                                // showData call below starts right away, alongside
                                                // the edit request, and CanCelFouson reloads again
                                                // when the edit succeeds.
                                                CanCelFouson(mobilesBeanList.get(position).getCustomerFansID(), "1");

                                                showData();
                                                moreDialog.dismiss();


                                            }
                                        });

                                        al_llnoguanzhu.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // Sends isshow "2". Unlike its siblings this option
                                                // makes no immediate reload; the list refreshes only
                                                // through CanCelFouson's success path.
                                                CanCelFouson(mobilesBeanList.get(position).getCustomerFansID(), "2");
                                                moreDialog.dismiss();
                                                hideBottomUIMenu();
                                            }
                                        });
                                        al_llnolookdynaic.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Sends isshow "0" and also reloads immediately,
                                                // like the ll_lookdynaic option.
                                                CanCelFouson(mobilesBeanList.get(position).getCustomerFansID(), "0");

                                                showData();
                                                moreDialog.dismiss();
                                                hideBottomUIMenu();
                                            }
                                        });

                                        builde.setView(inflate);
                                        // The dialog is cancelable, so back or an outside tap also
                                        // closes it. The dismiss listener below re-hides the bars
                                        // for those cases as well as for the buttons.
                                        moreDialog = builde.setCancelable(true).create();
                                        moreDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                hideBottomUIMenu();
                                            }
                                        });
                                        moreDialog.show();

                                    }
                                }
                            });
                            // Header taps get an empty handler, so they do nothing on this screen.
                            dynaicAdapter.setOnHeader(new DynaicAdapter.OnHeader() {
                                @Override
                                public void onheaderClick(int position) {

                                }
                            });
                            // The list is made visible and the empty layout hidden only on this
                            // success path.
                            recyclerView.setAdapter(dynaicAdapter);
                            recyclerView.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);
                        } else if (dynamicBean.getResultCode() == 0) {
                            // Code 0 is treated as "no posts", so the empty-state layout replaces
                            // the list.
                            recyclerView.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.VISIBLE);


                        } else if (dynamicBean.getResultCode() == 3) {

                        }


                    }
                }, 0);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first display and every later resume, always after onCreateView has set the
        // views and token. Returning from the detail screen therefore refreshes the feed.
        showData();
    }

    /**
     * Adds a like. Callers pass the post's own id as relationid, with category "4" and
     * praisestatus "1". On success the list is reloaded; otherwise the server message is logged
     * and shown as a toast.
     */
    public void addZan(String paiseID) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("relationid", paiseID);
        map.put("category", "4");
        map.put("praisestatus", "1");
        Log.e("uuuu", "relationid:" + paiseID);
        OkHttp3Utils.doPost("https://api.example:81/api/comment/insertpraise", map, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(recyclerView.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Same pattern as showData: read the body here, parse and act on the handler's
                // thread.
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DongTaiBean dongTaiBean = OkHttp3Utils.fromJson(body, DongTaiBean.class);
                        if (dongTaiBean == null) {
                            return;
                        }
                        if (dongTaiBean.getResultCode() == 1) {

                            showData();

                        } else {
                            Log.e("uuu", "" + dongTaiBean.getMessage());
                            ToastUtil.showToast(getActivity(), dongTaiBean.getMessage());
                        }

                    }
                }, 0);

            }
        });
    }


    /**
     * Removes a like by sending the praise record id under "pcaiseid", with praisestatus "0" and
     * isread "0".
     */
    public void cancelZan(String pcaiseid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("pcaiseid", pcaiseid);
        Log.e("uuu", "" + pcaiseid);
        map.put("isread", "0");
        map.put("praisestatus", "0");

        Log.e("uuuu", "relationid:" + pcaiseid);
        OkHttp3Utils.doPost("https://api.example:81/api/comment/editpcaise", map, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(recyclerView.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        if (clubApplyforBean.getResultCode() == 1) {

                            showData();
                            // showData only starts a request, so this notify runs on the adapter
                            // still holding the old list. The rebuilt list arrives later with a
                            // new adapter.
                            dynaicAdapter.notifyDataSetChanged();
                        } else {

                            Log.e("uuu", "" + clubApplyforBean.getMessage());
                            ToastUtil.showToast(getActivity(), clubApplyforBean.getMessage());
                        }

                    }
                }, 0);

            }
        });
    }

    //添加关注
    public void AddFouson(String customerID) {
        // Follows the given customer. Success reloads the list. Any other result code only writes
        // a log line and shows the user nothing.
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("customerid", customerID);

        OkHttp3Utils.doPost("https://api.example:81/api/fans/insertfans", map, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(recyclerView.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        if (clubApplyforBean.getResultCode() == 1) {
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

    //取消关注
    public void CanCelFouson(String canclemID, String isshow) {
        // Edits the fans record identified by canclemID. The menu passes isshow as "1", "2" or
        // "0", depending on the option tapped. Success reloads the list; otherwise the server
        // message is shown.
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("fansid", canclemID);
        map.put("isshow", isshow);

        OkHttp3Utils.doPost("https://api.example:81/api/fans/editfans", map, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(recyclerView.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        if (clubApplyforBean.getResultCode() == 1) {

                            showData();

                        } else {
                            ToastUtil.showToast(getActivity(), clubApplyforBean.getMessage());
                        }

                    }
                }, 0);

            }
        });
    }

    //删除动态
    public void DeleteDynaic(String canclemID) {
        // Sends deletemark "1" for the given post, with isshow and iscommont sent empty. Success
        // reloads the list. Failure shows a fixed delete-failed toast instead of the server
        // message.
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("dynamicid", canclemID);
        map.put("isshow", "");
        map.put("iscommont", "");
        map.put("deletemark", "1");

        OkHttp3Utils.doPost("https://api.example:81/api/dynamic/editcustomerdynamic", map, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(recyclerView.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        if (clubApplyforBean.getResultCode() == 1) {

                            showData();

                        } else {
                            ToastUtil.showToast(getActivity(), "删除失败");
                        }


                    }
                }, 0);

            }
        });
    }

    /**
     * Builds a confirmation dialog from alerdialog1. Confirm starts the delete request; cancel
     * only closes the dialog. Both buttons re-hide the navigation bar before dismissing.
     */
    public void showAlerDelete(String dongtaiID) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.alerdialog1, null);
        TextView tv_altitle = inflate.findViewById(R.id.tv_altitle);
        LinearLayout ll_aldqueren = inflate.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldqvxiao = inflate.findViewById(R.id.ll_aldqvxiao);
        // The title asks the user to confirm the deletion.
        tv_altitle.setText("确定删除这条评论？");

        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is asynchronous, so the dialog closes before the server
                // answers; the list updates later through DeleteDynaic's reload.
                DeleteDynaic(dongtaiID);


                hideBottomUIMenu();
                dialog2.dismiss();

            }
        });
        ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBottomUIMenu();

                dialog2.dismiss();

            }
        });

        builder.setView(inflate);
        // dialog2 is assigned before show(), and the buttons can only be tapped after that, so
        // their dismiss calls always find it set.
        dialog2 = builder.setCancelable(true).create();
        dialog2.show();
        // The listener is attached after show() but still fires for any later dismissal, including
        // back or an outside tap.
        dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideBottomUIMenu();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the superclass handling runs; this fragment takes no action on activity results.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions inspects the results, calls onPermissionsGranted or onPermissionsDenied,
        // and re-invokes the @AfterPermissionGranted method whose code matches, here
        // photoPreviewWrapper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private static final int RC_ADD_MOMENT = 1;

    /**
     * This one code ties together the permission request, the annotation on photoPreviewWrapper,
     * and the check in onPermissionsDenied.
     */
    private static final int PRC_PHOTO_PREVIEW = 1;
    /**
     * Remembers the last tapped grid, so the re-run after a grant previews that same grid.
     */
    private BGANinePhotoLayout mCurrentClickNpl;

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Stored before any permission request, because the preview may run only later, when
        // EasyPermissions re-invokes the wrapper.
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();
    }

    /**
     * Left empty because the follow-up work after a grant is driven by the annotation on
     * photoPreviewWrapper.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The denial toast appears only for the photo preview request code.
        if (requestCode == PRC_PHOTO_PREVIEW) {
            Toast.makeText(getContext(), "您拒绝了「图片预览」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs when a photo is tapped and again after the permission is granted. Without the
     * permission it only requests it and returns, so nothing opens until the user agrees.
     */
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        // Stays null until a grid item has been tapped, so an early re-invocation does nothing.
        if (mCurrentClickNpl == null) {
            return;
        }

        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            // A folder named "BuLaoGuanJia" at the external storage root is passed to the preview
            // screen as its image save directory.
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "BuLaoGuanJia");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getContext())
                    .saveImgDir(downloadDir); // 保存图片的目录
            // With one photo, only the tapped item is previewed. With more than one, the whole
            // list opens at the tapped index. With zero, the intent still starts, carrying only
            // the save directory.
            if (mCurrentClickNpl.getItemCount() == 1) {
                // 预览单张图片
                photoPreviewIntentBuilder.previewPhoto(mCurrentClickNpl.getCurrentClickItem());
            } else if (mCurrentClickNpl.getItemCount() > 1) {
                // 预览多张图片
                photoPreviewIntentBuilder.previewPhotos(mCurrentClickNpl.getData())
                        .currentPosition(mCurrentClickNpl.getCurrentClickItemPosition()); // 当前预览图片的索引
            }
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            // The message is the rationale text EasyPermissions can show before asking the system
            // for the permission.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }
}
