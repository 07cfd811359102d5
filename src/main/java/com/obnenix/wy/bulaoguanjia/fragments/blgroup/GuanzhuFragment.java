/*
 * Shows a list of dynamic posts and lets the user like or unlike them, change follow and
 * visibility settings for a post's author, delete a post and preview its photos. onResume calls
 * showData, which posts a fixed query, parses the reply and builds a new DynaicAdapter whose click
 * callbacks call the other request methods. Each request method reads the response body in its
 * OkHttp callback and then hands parsing and view work to the shared Handler. On a success code
 * each one calls showData, so the whole list is reloaded rather than edited in place. Photo
 * preview is gated by a storage permission check through EasyPermissions.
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
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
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
 * 功能:关注页面，点赞，取消点赞，关注，设置等功能
 */
public class GuanzhuFragment extends Fragment implements BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    RecyclerView guanzhurecyler;
    /**
     * Created along with the fragment, so it posts to the looper of the thread that built the
     * fragment. Every network callback uses it to move JSON parsing and view updates off the
     * callback's thread.
     */
    Handler handler = new Handler();
    private CatLoadingView loadingView;
    /**
     * Sent as the Authorization value in every request. It is read once in initView, so a token
     * saved later is only seen after the view is recreated.
     */
    private String strtoken;
    /**
     * Holds the latest delete-confirmation dialog so that its button listeners and dismiss
     * listener can close it.
     */
    private AlertDialog dialog2;
    /**
     * Replaced by a new instance on every successful load in showData, never updated in place.
     */
    DynaicAdapter dynaicAdapter;
    LinearLayout ll_konglayout;
    private TextView tvkong_text;
    /**
     * Remembers which photo layout was tapped, so photoPreviewWrapper still knows the target when
     * EasyPermissions calls it again after the permission is granted.
     */
    private BGANinePhotoLayout mCurrentClickNpl;

    @Nullable
    @Override
    public View onCreateView(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.guanzhufragment, container,false);
        initView(v);
        return v;
    }


    private void initView(View v) {
        loadingView=new CatLoadingView();
        guanzhurecyler = (RecyclerView) v.findViewById(R.id.guanzhurecyler);
        // Reads key "ISTOKEN" from the "TOKEN" preferences and falls back to an empty string when
        // nothing is stored.
        strtoken = SharedPrefsUtil.getValue(getContext(), "TOKEN", "ISTOKEN", "");
        tvkong_text= (TextView) v.findViewById(R.id.tvkong_text);
        ll_konglayout= (LinearLayout) v.findViewById(R.id.ll_konglayout);
    }

    //弹框消失后隐藏底部虚拟按键
    protected void hideBottomUIMenu() {
        // API 12 to 18 hides only the navigation bar. API 19 and up adds immersive sticky mode, so
        // the bar stays hidden after a swipe. API 11 and below match neither branch, so nothing
        // changes.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
    /*
* 加载动态数据
* **/
    public void showData() {
        // A fixed query that always asks for page 1 with page size 50, so at most the first 50
        // entries are shown. The isfollow flag and the other filter values are sent exactly as
        // written.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("customerid", "");
        params.put("mode", "0");
        params.put("isshow", "1,2");
        params.put("iscommont", "1");
        params.put("deletemark", "0");
        params.put("pageindex", "1");
        params.put("pagesize", "50");
        params.put("isfollow", "1");
        OkHttp3Utils.doPost("https://api.server.example:81/api/dynamic/getcustomerdynamiclist", params, new Callback() {
            String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(guanzhurecyler.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body has to be read here on the callback's thread. Only the string is passed
                // on to the Runnable.
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    // This is the list the adapter's click callbacks index by position. A position
                    // therefore always refers to the load that built the current adapter.
                    List<DynamicBean.ResultValueBean.CustomerDynamicMobilesBean> list;

                    @Override
                    public void run() {
                        DynamicBean dynamicBean = OkHttp3Utils.fromJson(body, DynamicBean.class);
                        // A reply that fails to parse returns silently and leaves the current list
                        // and empty view as they were.
                        if (dynamicBean == null) {
                            return;
                        }
                        // Code 1 shows the list and hides the empty layout, and code 0 does the
                        // reverse. Any other code leaves both views unchanged.
                        if (dynamicBean.getResultCode() == 1) {
                            guanzhurecyler.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);
                            list = dynamicBean.getResultValue().get_CustomerDynamicMobiles();
                            // A new adapter and layout manager are built on every load. Any
                            // callbacks set on the old adapter are discarded with it.
                            dynaicAdapter = new DynaicAdapter(getActivity(), list);
                            guanzhurecyler.setLayoutManager(new LinearLayoutManager(getContext()));
                            dynaicAdapter.setOnZhanClick(new DynaicAdapter.OnZhanClick() {
                                @Override
                                public void onZanClick(int i, String check) {
                                    // The adapter passes the current like state as a string. "1"
                                    // means already liked, so it cancels using the praise ID. "-1"
                                    // adds a like using the post ID. Any other value does nothing.
                                    if ("1".equals(check)) {
                                        cancelZan(list.get(i).getPraiseID(), i);
                                    } else if ("-1".equals(check)) {
                                        addZan(list.get(i).getID(), i);
                                    }
                                }
                            });
                            dynaicAdapter.setOnPingLunClick(new DynaicAdapter.OnPingLunClick() {
                                @Override
                                public void onPinglunClick(int i) {
                                    // Opens the details screen with the post ID and the source tag
                                    // "dongtai".
                                    Intent it = new Intent(getActivity(), DynamicDetailsActivity.class);
                                    it.putExtra("id", list.get(i).getID());
                                    it.putExtra("isfrom", "dongtai");
                                    startActivity(it);
                                }
                            });
                            dynaicAdapter.setOnDeleteClick(new DynaicAdapter.OnDeleteClick() {
                                @Override
                                public void ondeleteClick(int i) {
                                    // Deletion is never sent directly from the list. It goes
                                    // through the confirmation dialog first.
                                    showAlerDelete(list.get(i).getID());
                                }
                            });
                            dynaicAdapter.setOnMoreClick(new DynaicAdapter.OnMoreClick() {
                                // A single field shared by all clicks on this adapter. The row
                                // listeners read it when clicked, by which time it holds the
                                // dialog just shown.
                                android.support.v7.app.AlertDialog dialog;

                                @Override
                                public void ondmoreClick(final int i) {
                                    // A follow-show value of "3" opens no dialog at all.
                                    if (!"3".equals(list.get(i).getIsFollowShow())) {
                                        android.support.v7.app.AlertDialog.Builder bd = new android.support.v7.app.AlertDialog.Builder(getContext());
                                        View vv = LayoutInflater.from(getContext()).inflate(R.layout.al_dynaicmore, null);
                                        LinearLayout llguanzhu = (LinearLayout) vv.findViewById(R.id.ll_alguanzhu);
                                        LinearLayout lookdynaic = (LinearLayout) vv.findViewById(R.id.ll_lookdynaic);
                                        LinearLayout noguanzhu = (LinearLayout) vv.findViewById(R.id.al_llnoguanzhu);
                                        LinearLayout nolookdynaic = (LinearLayout) vv.findViewById(R.id.al_llnolookdynaic);
                                        // Chooses which rows the dialog shows. "-1" or "2" shows
                                        // only the follow row. "0" shows lookdynaic and noguanzhu.
                                        // "1" shows noguanzhu and nolookdynaic. Any other value
                                        // leaves every row as the layout defines it.
                                        if ("-1".equals(list.get(i).getIsFollowShow()) || "2".equals(list.get(i).getIsFollowShow())) {
                                            llguanzhu.setVisibility(View.VISIBLE);
                                            lookdynaic.setVisibility(View.GONE);
                                            noguanzhu.setVisibility(View.GONE);
                                            nolookdynaic.setVisibility(View.GONE);
                                        } else if ("0".equals(list.get(i).getIsFollowShow())) {
                                            lookdynaic.setVisibility(View.VISIBLE);
                                            noguanzhu.setVisibility(View.VISIBLE);
                                            nolookdynaic.setVisibility(View.GONE);
                                            llguanzhu.setVisibility(View.GONE);
                                        } else if ("1".equals(list.get(i).getIsFollowShow())) {
                                            lookdynaic.setVisibility(View.GONE);
                                            noguanzhu.setVisibility(View.VISIBLE);
                                            nolookdynaic.setVisibility(View.VISIBLE);
                                            llguanzhu.setVisibility(View.GONE);
                                        }
                                        // Follow sends the author's customer ID. The other three
                                        // rows send the fans ID with isshow "1" (lookdynaic), "2"
                                        // (noguanzhu) or "0" (nolookdynaic). Each row also calls
                                        // showData at once, before the reply arrives, and the
                                        // request method reloads again when the server returns
                                        // code 1.
                                        llguanzhu.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                AddFouson(list.get(i).getCustomerId());
                                                showData();
                                                dialog.dismiss();
                                            }
                                        });
                                        lookdynaic.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                CanCelFouson(list.get(i).getCustomerFansID(), "1");
                                                showData();
                                                dialog.dismiss();
                                            }
                                        });
                                        noguanzhu.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                CanCelFouson(list.get(i).getCustomerFansID(), "2");
                                                showData();
                                                dialog.dismiss();
                                            }
                                        });
                                        nolookdynaic.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                CanCelFouson(list.get(i).getCustomerFansID(), "0");
                                                showData();
                                                dialog.dismiss();
                                            }
                                        });
                                        bd.setView(vv);
                                        // Assigned before show, and so before any row can be
                                        // clicked, which keeps the listeners above from reading a
                                        // stale dialog.
                                        dialog = bd.setCancelable(true).create();
                                        dialog.show();
                                        // Every way of closing the dialog, whether by a row click
                                        // or by cancelling, hides the navigation bar again.
                                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {
                                                hideBottomUIMenu();
                                            }
                                        });
                                    }
                                }
                            });
                            // Header taps are received but take no action.
                            dynaicAdapter.setOnHeader(new DynaicAdapter.OnHeader() {
                                @Override
                                public void onheaderClick(int i) {
                                }
                            });
                            guanzhurecyler.setAdapter(dynaicAdapter);
                        } else if (dynamicBean.getResultCode() == 0) {
                            guanzhurecyler.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads every time the fragment resumes, including the first time it is shown,
        // because nothing else starts the first load.
        showData();
    }


    /*
    * 新增点赞
    * */
    public void addZan(String id, final int i) {
        // Posts a like for the given post ID with category "4" and status "1". A reply with code 1
        // reloads the list. Any other code is ignored silently apart from the raw body logged
        // below.
        HashMap<String, String> pz = new HashMap<>();
        pz.put("Authorization", strtoken);
        pz.put("relationid", id);
        pz.put("category", "4");
        pz.put("praisestatus", "1");
        OkHttp3Utils.doPost("https://api.server.example:81/api/comment/insertpraise", pz, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(guanzhurecyler.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                Log.e("straddzan", body);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DongTaiBean zanbean = OkHttp3Utils.fromJson(body, DongTaiBean.class);
                        if (zanbean == null) {
                            return;
                        }
                        if (zanbean.getResultCode() == 1) {
                            showData();
                        }
                    }
                }, 0);
            }
        });
    }

    /*
    * 取消点赞
    * */
    public void cancelZan(String id, final int i) {
        HashMap<String, String> pz = new HashMap<>();
        pz.put("Authorization", strtoken);
        // The key is spelled "pcaiseid" and the endpoint is "editpcaise", and the server is sent
        // exactly these spellings. The praise status is set to "0".
        pz.put("pcaiseid", id);
        pz.put("isread", "0");
        pz.put("praisestatus", "0");
        OkHttp3Utils.doPost("https://api.server.example:81/api/comment/editpcaise", pz, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(guanzhurecyler.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean cabean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (cabean == null) {
                            return;
                        }
                        if (cabean.getResultCode() == 1) {
                            showData();
                        } else {
                            // Unlike addZan, a non-success reply shows the server's message to the
                            // user.
                            ToastUtil.showToast(getActivity(), cabean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /*
    * 关注
    * */
    public void AddFouson(String cusid) {
        // Follows the customer whose ID is given. Success reloads the list. Both outcomes are
        // logged only under tag "hhhh".
        HashMap<String, String> aparams = new HashMap<>();
        aparams.put("Authorization", strtoken);
        aparams.put("customerid", cusid);
        OkHttp3Utils.doPost("https://api.server.example:81/api/fans/insertfans", aparams, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(guanzhurecyler.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean cabean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (cabean == null) {
                            return;
                        }
                        if (cabean.getResultCode() == 1) {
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

    /*
    * 取消关注
    * */
    public void CanCelFouson(String cusid, String strentype) {
        // Despite its name, the parameter is the fans ID sent as "fansid". strentype becomes
        // isshow and arrives as "0", "1" or "2" from the more dialog.
        HashMap<String, String> aparams = new HashMap<>();
        aparams.put("Authorization", strtoken);
        aparams.put("fansid", cusid);
        aparams.put("isshow", strentype);
        OkHttp3Utils.doPost("https://api.server.example:81/api/fans/editfans", aparams, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(guanzhurecyler.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean cabean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (cabean == null) {
                            return;
                        }
                        if (cabean.getResultCode() == 1) {
                            showData();
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Marks a post deleted by sending deletemark "1" along with empty isshow and iscommont values.
     * The list reloads only on result code 1.
     */
    public void DeleteDynaic(String dayinamicid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("dynamicid", dayinamicid);
        params.put("isshow", "");
        params.put("iscommont", "");
        params.put("deletemark", "1");
        OkHttp3Utils.doPost("https://api.server.example:81/api/dynamic/editcustomerdynamic", params, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(guanzhurecyler.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean cabean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (cabean == null) {
                            return;
                        }
                        if (cabean.getResultCode() == 1) {
                            showData();
                        }
                    }
                }, 0);
            }
        });

    }


    /*
    * 弹框确定取消删除
    * */
    public void showAlerDelete(final String dtaicid) {
        // Builds a yes/no dialog from a custom layout. Both buttons and the dismiss listener reach
        // the dialog through the dialog2 field.
        AlertDialog.Builder bb = new AlertDialog.Builder(getActivity());
        View vvv = LayoutInflater.from(getActivity()).inflate(R.layout.alerdialog1, null);
        LinearLayout llqueren = (LinearLayout) vvv.findViewById(R.id.ll_aldqueren);
        LinearLayout llquxiao = (LinearLayout) vvv.findViewById(R.id.ll_aldqvxiao);
        TextView cuilitle = (TextView) vvv.findViewById(R.id.tv_altitle);
        cuilitle.setText("确定删除这条评论？");
        //确定
        llqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent first and the dialog closed immediately. The list updates
                // later, when the server confirms.
                DeleteDynaic(dtaicid);
                dialog2.dismiss();
            }
        });
        //取消
        llquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });
        bb.setView(vvv);
        // dialog2 is assigned before show, so the button listeners, which only run after a tap,
        // see this dialog.
        dialog2 = bb.setCancelable(true).create();
        dialog2.show();

        dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                hideBottomUIMenu();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does nothing beyond the default handling. Photo preview starts its screen without
        // expecting a result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied. It
        // also re-runs any method annotated with the matching request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // The layout is stored before the call so that a re-run after the permission is granted
        // can preview the same photos.
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();
    }

    /**
     * 请求的权限被授予
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * 倘若请求的权限被拒绝
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // RC_ADD_MOMENT and PRC_PHOTO_PREVIEW are both 1, so refusing the preview permission
        // matches this check and shows the toast.
        if (requestCode == RC_ADD_MOMENT) {
            Toast.makeText(getContext(), "您拒绝了「图片预览」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 图片预览
     */
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        // With no layout tapped yet there is nothing to preview. This covers an annotated re-run
        // that fires before any tap.
        if (mCurrentClickNpl == null) {
            return;
        }

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With the permission held, images saved from the preview go to a "BuLaoGuanJia" folder
        // under external storage.
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "BuLaoGuanJia");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getContext())
                    .saveImgDir(downloadDir); // 保存图片的目录

            // One image previews only the tapped item. More than one passes the whole list and
            // opens at the tapped index, so tapping the third of five starts at index 2.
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
            // Asks for the permission with request code PRC_PHOTO_PREVIEW. That code ties a later
            // grant back to this annotated method, which then runs again.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }
    /**
     * Both request codes are 1, so callbacks cannot tell them apart.
     */
    private static final int RC_ADD_MOMENT = 1;
    private static final int PRC_PHOTO_PREVIEW = 1;//图片预览

}
