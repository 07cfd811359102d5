/*
 * Builds a home screen from the homefragment layout: a banner of image paths read from shared
 * preferences, a two-line vertical ticker, a grid of shortcut rows, and two recommendation lists
 * filled from POST requests. onCreateView runs initView first, because initView caches the token
 * and looks up the list views that showTuiJianLvju and showTuiJianClub read when their responses
 * arrive. Each response is parsed on the Handler's thread. Depending on the result code, the list
 * is either filled, with item clicks wired to a details screen, or hidden. The emergency shortcut
 * asks for confirmation in a dialog, checks the call permission, and dials a stored contact or
 * 120. onResume rescales the text from a stored size tier, and onStart and onStop toggle banner
 * autoplay.
 */
package com.obnenix.wy.bulaoguanjia.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.CollectionActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.account.MyAccountActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.appointment.AppointmentActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.bulaostar.NotOldStarActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.ClubActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.ClubDetailsActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.MyHealthActivity;
import com.obnenix.wy.bulaoguanjia.activitys.sojour.SojourDetailsActivity;
import com.obnenix.wy.bulaoguanjia.adapters.mine.ClubTuiJianAdapter;
import com.obnenix.wy.bulaoguanjia.adapters.mine.LvJuTuiJianAdapter;
import com.obnenix.wy.bulaoguanjia.custom.MyListview;
import com.obnenix.wy.bulaoguanjia.custom.ObservableScrollView;
import com.obnenix.wy.bulaoguanjia.custom.ScrollTextBean;
import com.obnenix.wy.bulaoguanjia.custom.VerticalScrollText;
import com.obnenix.wy.bulaoguanjia.entity.mine.JianJieClubBean;
import com.obnenix.wy.bulaoguanjia.entity.mine.LvJuTuiJianBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The fragment is its own click listener for the rows and icons registered in initView, and its
 * own banner listener, so all taps arrive at onClick and OnBannerClick below.
 */
public class HomeFrament extends Fragment implements View.OnClickListener, OnBannerListener {

    private TextView tv_homedingfang, tv_homeyouxi, tv_homedingcan, tv_yuyue, tv_home_shetuan, tv_home_jinji, tv_home_zhanghu, tv_homedangan, tv_home_fangan, tv_homebulao, tv_bulaovalue, tv_tjlvju, tv_tjshetuan, home_title, tv_homedaxue, tv_homedaxuevalue;
    private Banner home_banner;
    private ImageView iv_btn, iv_homesc, iv_homelingsheng;
    private OnButtonClick onButtonClick;
    private ObservableScrollView home_scrollview;
    /**
     * Shared by the emergency confirmation: onClick stores each newly built dialog here before
     * showing it, so both button listeners dismiss the instance that is currently on screen.
     */
    private AlertDialog dialog;
    private MyListview lv_tjlvju, lv_tjshetuan;

    private LinearLayout ll_homedingfang, ll_homedingcan, ll_homeyouxi, ll_homeshetuan, ll_homejinji, ll_homezhanghu, ll_homedangan, ll_homefangan, ll_lvjvhuan, ll_shetuanhuan, ll_oldstar, ll_oldschool, ll_homeyuyue;

    private ArrayList<ScrollTextBean> scrollTextlist;
    private ArrayList<Integer> bannerlist;
    private VerticalScrollText verticalcalscrolltext;
    private String strbanner, strcontactrole, strtoken;
    /**
     * Holds the banner entries split from strbanner on commas; the banner receives it as its image
     * collection, and MyLoader casts each entry to String.
     */
    private List idList;
    /**
     * Created on the thread that constructs the fragment, so the runnables posted from the network
     * callbacks run on that thread's looper and can update views there.
     */
    private Handler handler = new Handler();
    //旅居
    private LvJuTuiJianAdapter adapter;
    /**
     * Latest tour recommendations. The field is replaced on each successful response, and the item
     * click reads it, so a clicked position indexes into the most recently received list.
     */
    private List<LvJuTuiJianBean.ResultValueBean.ReturnRecommendTournsBean> beanList1;
    //推荐社团
    private ClubTuiJianAdapter clubTuiJianAdapter;
    /**
     * Latest club recommendations, replaced and read in the same way as beanList1 but for the club
     * list and its click handler.
     */
    private List<JianJieClubBean.ResultValueBean.ValuesBean> beanList2;

    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    /**
     * Contract a host can supply through setOnButtonClick; implementers receive the clicked view.
     */
    public interface OnButtonClick {
        void onClick(View textView);
    }

    //声明拨打手机权限
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the fragment machinery
        // adds the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.homefragment, container, false);
        //控件初始化
        initView(view);
        // Both loads must come after initView: the requests send strtoken, and their callbacks use
        // lv_tjlvju and lv_tjshetuan, which initView assigns.
        showTuiJianLvju();
        showTuiJianClub();
        return view;
    }

    /**
     * 控件初始化
     */
    private void initView(View view) {
        // Banner source is a comma-separated string that defaults to "1" when unset, which yields
        // a single entry; a stored "a,b" becomes the two entries a and b.
        strbanner = SharedPrefsUtil.getValue(getActivity(), "HMBANNER", "ISHMBANNER", "1");
        idList = Arrays.asList(strbanner.split(","));
        // Role text that callEmergency searches for the substring EmergencyContact; with the empty
        // default, the fallback number is dialed.
        strcontactrole = SharedPrefsUtil.getValue(getActivity(), "ContactRole", "ISContactRole", "");
        // Token posted as the Authorization entry of both recommendation requests; it is an empty
        // string when none is stored.
        strtoken = SharedPrefsUtil.getValue(getActivity(), "TOKEN", "ISTOKEN", "");
        home_banner = view.findViewById(R.id.home_banner);
        verticalcalscrolltext = view.findViewById(R.id.verticalcalscrolltext);
        home_scrollview = view.findViewById(R.id.home_scrollview);
        iv_btn = view.findViewById(R.id.iv_btn);
        //滚动标题内容
        scrollTextlist = new ArrayList<>();
        bannerlist = new ArrayList<>();
        // Must follow the banner lookup and the idList assignment above, because setBanner reads
        // both fields.
        setBanner();
        ScrollTextBean titlebean1 = new ScrollTextBean("您今天约于10点的足疗！", "", "");
        ScrollTextBean titlebean2 = new ScrollTextBean("养生课堂开课了 ！", "", "");
        scrollTextlist.add(titlebean1);
        scrollTextlist.add(titlebean2);
        verticalcalscrolltext.setFrontColor(getResources().getColor(R.color.textviewcolor2));
        // The ticker shows the two fixed entries built just above, drawn in the colour set on the
        // previous line.
        verticalcalscrolltext.setmTexts(scrollTextlist);

        home_scrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            int screenHeight;

            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                screenHeight = dm.heightPixels;
            }
        });
        // From here, each clickable row is looked up and routed to this fragment's onClick; the
        // text views beside the rows are kept so onResume can resize them.
        iv_btn.setOnClickListener(this);
        tv_homedingfang = view.findViewById(R.id.tv_homedingfang);
        ll_homedingfang = view.findViewById(R.id.ll_homedingfang);
        ll_homedingfang.setOnClickListener(this);
        tv_homedingcan = view.findViewById(R.id.tv_homedingcan);
        ll_homedingcan = view.findViewById(R.id.ll_homedingcan);
        ll_homedingcan.setOnClickListener(this);
        tv_yuyue = view.findViewById(R.id.tv_yuyue);
        ll_homeyuyue = view.findViewById(R.id.ll_homeyuyue);
        ll_homeyuyue.setOnClickListener(this);
        tv_home_shetuan = view.findViewById(R.id.tv_home_shetuan);
        ll_homeshetuan = view.findViewById(R.id.ll_homeshetuan);
        ll_homeshetuan.setOnClickListener(this);
        tv_homeyouxi = view.findViewById(R.id.tv_homeyouxi);
        ll_homeyouxi = view.findViewById(R.id.ll_homeyouxi);
        ll_homeyouxi.setOnClickListener(this);
        tv_home_zhanghu = view.findViewById(R.id.tv_home_zhanghu);
        ll_homezhanghu = view.findViewById(R.id.ll_homezhanghu);
        ll_homezhanghu.setOnClickListener(this);
        tv_homedangan = view.findViewById(R.id.tv_homedangan);
        ll_homedangan = view.findViewById(R.id.ll_homedangan);
        ll_homedangan.setOnClickListener(this);
        tv_home_fangan = view.findViewById(R.id.tv_home_fangan);
        ll_homefangan = view.findViewById(R.id.ll_homefangan);
        ll_homefangan.setOnClickListener(this);
        iv_homelingsheng = view.findViewById(R.id.iv_homelingsheng);
        iv_homelingsheng.setOnClickListener(this);
        home_title = view.findViewById(R.id.home_title);
        iv_homesc = view.findViewById(R.id.iv_homesc);
        iv_homesc.setOnClickListener(this);
        tv_homebulao = view.findViewById(R.id.tv_homebulao);
        tv_bulaovalue = view.findViewById(R.id.tv_bulaovalue);
        ll_oldstar = view.findViewById(R.id.ll_oldstar);
        ll_oldstar.setOnClickListener(this);
        tv_homedaxue = view.findViewById(R.id.tv_homedaxue);
        tv_homedaxuevalue = view.findViewById(R.id.tv_homedaxuevalue);
        ll_oldschool = view.findViewById(R.id.ll_oldschool);
        ll_oldschool.setOnClickListener(this);
        tv_home_jinji = view.findViewById(R.id.tv_home_jinji);
        ll_homejinji = view.findViewById(R.id.ll_homejinji);
        ll_homejinji.setOnClickListener(this);
        tv_tjlvju = view.findViewById(R.id.tv_tjlvju);
        ll_lvjvhuan = view.findViewById(R.id.ll_lvjvhuan);
        ll_lvjvhuan.setOnClickListener(this);
        // This list stays empty until its request succeeds; ll_lvjvhuan above reloads it from
        // onClick.
        lv_tjlvju = view.findViewById(R.id.lv_tjlvju);
        tv_tjshetuan = view.findViewById(R.id.tv_tjshetuan);
        ll_shetuanhuan = view.findViewById(R.id.ll_shetuanhuan);
        ll_shetuanhuan.setOnClickListener(this);
        // Filled by showTuiJianClub and reloaded through ll_shetuanhuan in the same way as the
        // tour list.
        lv_tjshetuan = view.findViewById(R.id.lv_tjshetuan);
    }

    //轮播接口中的点击事件
    @Override
    public void OnBannerClick(int position) {

    }

    //推荐旅居
    public void showTuiJianLvju() {
        HashMap<String, String> map = new HashMap<>();
        // Only the Authorization entry is posted; how OkHttp3Utils places the map in the request
        // is decided inside that helper.
        map.put("Authorization", strtoken);
        OkHttp3Utils.doPost("https://api.example:81/api/recommend/gettourismrecommend", map, new Callback() {

            // Kept as a field of the callback so the posted Runnable can read the body after
            // onResponse has returned.
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure the list keeps whatever it showed before, and only a
                // network-error toast appears.
                ToastUtil.showToast(lv_tjlvju.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread, since an OkHttp body can be
                // consumed only once; parsing is deferred to the handler.
                responseBody = response.body().string();
                // A zero delay just hands the parse and the view updates to the handler's thread
                // instead of running them on the network callback thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LvJuTuiJianBean detailsBean = OkHttp3Utils.fromJson(responseBody, LvJuTuiJianBean.class);
                        // A response that does not parse leaves the list exactly as it was.
                        if (detailsBean == null) {
                            return;
                        }
                        // Result code 1 shows and fills the list, 0 hides it, and 3 or any other
                        // code changes nothing.
                        if (detailsBean.getResultCode() == 1) {
                            lv_tjlvju.setVisibility(View.VISIBLE);
                            beanList1 = detailsBean.getResultValue().getReturnRecommendTourns();
                            // A new adapter is built for every successful response, so a reload
                            // from onClick ends with a fresh adapter over the new list.
                            adapter = new LvJuTuiJianAdapter(getActivity(), beanList1);
                            lv_tjlvju.setAdapter(adapter);
                            lv_tjlvju.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent1 = new Intent(getActivity(), SojourDetailsActivity.class);
                                    // Passes the clicked tour's ID to SojourDetailsActivity under
                                    // the key id.
                                    intent1.putExtra("id", beanList1.get(position).getID());
                                    startActivity(intent1);
                                }
                            });
                        } else if (detailsBean.getResultCode() == 0) {
                            lv_tjlvju.setVisibility(View.GONE);
                        } else if (detailsBean.getResultCode() == 3) {
                        }
                    }
                }, 0);
            }
        });
    }

    //推荐社团
    public void showTuiJianClub() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        OkHttp3Utils.doPost("https://api.example:81/api/recommend/getgrouprecommend", map, new Callback() {

            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                // As with the tour request, a failure leaves the club list unchanged and only
                // shows a toast.
                ToastUtil.showToast(lv_tjlvju.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is consumed once here and kept in the field for the runnable posted
                // below.
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JianJieClubBean detailsBean = OkHttp3Utils.fromJson(responseBody, JianJieClubBean.class);
                        if (detailsBean == null) {
                            return;
                        }
                        // Same code scheme as the tour list, with each outcome logged under the
                        // tag strclub; code 1 also logs the full body.
                        if (detailsBean.getResultCode() == 1) {
                            Log.e("strclub", "成功");
                            Log.e("strclub", responseBody);
                            lv_tjshetuan.setVisibility(View.VISIBLE);
                            beanList2 = detailsBean.getResultValue().getValues();
                            clubTuiJianAdapter = new ClubTuiJianAdapter(getActivity(), beanList2);
                            lv_tjshetuan.setAdapter(clubTuiJianAdapter);
                            lv_tjshetuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The clicked club's ID goes to ClubDetailsActivity as the
                                    // groupid extra and is also written to preferences under GPID
                                    // before launch.
                                    String strid = beanList2.get(position).getID();
                                    Intent intent = new Intent(getContext(), ClubDetailsActivity.class);
                                    intent.putExtra("groupid", strid);
                                    Log.e("groupid", strid);
                                    //存储 GPID
                                    SharedPrefsUtil.putValue(getContext(), "GPID", "ISGPID", strid);
                                    startActivity(intent);
                                }
                            });
                        } else if (detailsBean.getResultCode() == 0) {
                            Log.e("strclub", "00");
                            lv_tjshetuan.setVisibility(View.GONE);
                        } else if (detailsBean.getResultCode() == 3) {
                            Log.e("strclub", "登录失效");
                        }
                    }
                }, 0);
            }
        });
    }

    //隐藏底部虚拟按键
    protected void hideBottomUIMenu() {
        // On API 12 to 18 only the navigation bar is hidden. From 19 the sticky immersive flag is
        // added, so a swipe reveals the bar briefly and it hides again. Below 12 nothing changes.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }

    }

    @Override
    public void onClick(View view) {
        // Rows with an empty case, and any id not listed, do nothing when tapped.
        switch (view.getId()) {
            case R.id.ll_homedingfang:
                break;
            case R.id.ll_homedingcan:
                break;
            case R.id.ll_homeyouxi:
                break;
            case R.id.ll_homeshetuan:
                startActivity(new Intent(getActivity(), ClubActivity.class));
                break;
            case R.id.ll_homejinji:
                // The confirmation is built non-cancelable, so it closes only through its two
                // buttons.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alerdialog1, null);
                final LinearLayout ll_dialogquxiao = view1.findViewById(R.id.ll_aldqvxiao);
                final LinearLayout ll_dialogqueren = view1.findViewById(R.id.ll_aldqueren);
                final TextView tv_altitle = view1.findViewById(R.id.tv_altitle);
                tv_altitle.setText("您是否确认拨打紧急联系电话？");
                ll_dialogqueren.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Three outcomes. If the permission is held, dial at once. If the system
                        // asks for a rationale, show a toast and open this app's settings page.
                        // Otherwise request it, and onRequestPermissionsResult dials once it is
                        // granted.
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // 如果没有授予该权限，就去提示用户请求
                            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                    Manifest.permission.CALL_PHONE)) {
                                Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();
                                // 打开相应设置-权限
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            } else {
                                // Uses the fragment's own requestPermissions, so the answer
                                // returns to this fragment's onRequestPermissionsResult with code
                                // 1.
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                            }
                        } else {
                            callEmergency();
                        }
                        // The dialog is dismissed on every branch, including while a permission
                        // request is still pending.
                        dialog.dismiss();
                    }
                });
                ll_dialogquxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Only the cancel button also hides the system navigation bar.
                        hideBottomUIMenu();
                    }
                });
                builder.setView(view1);
                dialog = builder.setCancelable(false).create();
                dialog.show();
                break;
            case R.id.ll_homezhanghu:
                startActivity(new Intent(getActivity(), MyAccountActivity.class));
                break;
            case R.id.ll_homedangan:
                startActivity(new Intent(getActivity(), MyHealthActivity.class));
                break;
            case R.id.ll_homefangan:
                break;
            case R.id.ll_oldstar:
                startActivity(new Intent(getActivity(), NotOldStarActivity.class));
                break;
            case R.id.ll_oldschool:
                break;
            case R.id.iv_btn:
                // Scrolls the page smoothly back to its top.
                home_scrollview.smoothScrollTo(0, 0);
                break;
            case R.id.iv_homesc:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.iv_homelingsheng:
                break;
            case R.id.ll_lvjvhuan:
                // Before the first successful load the adapter is null and the tap does nothing.
                // After that, the current list is emptied, the adapter is told to redraw, and the
                // recommendations are requested again.
                if (adapter != null) {
                    beanList1.clear();
                    adapter.notifyDataSetChanged();
                    showTuiJianLvju();
                }
                break;
            case R.id.ll_shetuanhuan:
                // Same reload sequence for the club list, guarded by its own adapter.
                if (clubTuiJianAdapter != null) {
                    beanList2.clear();
                    clubTuiJianAdapter.notifyDataSetChanged();
                    showTuiJianClub();
                }
                break;
            case R.id.ll_homeyuyue:
                startActivity(new Intent(getActivity(), AppointmentActivity.class));
                break;
        }
    }

    /**
     * Dials 120 unless the role text contains EmergencyContact and a non-empty number is stored;
     * for example, role "Member" dials 120 without reading the stored number.
     */
    private void callEmergency() {
        if (strcontactrole.indexOf("EmergencyContact") == -1) {
            CallPhone("120");
        } else {
            String strphone1 = SharedPrefsUtil.getValue(getActivity(), "JINJILIANXIREN", "ISJINJILIANXIREN", "");
            if ("".equals(strphone1)) {
                CallPhone("120");
            } else {
                CallPhone(strphone1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dials only for request code 1 when the results are non-empty and the first entry is
        // granted; a denial, or an interrupted request with empty results, does nothing.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callEmergency();
        }
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    private void CallPhone(String phone) {
        // ACTION_CALL places the call directly rather than opening the dialer, which is why the
        // CALL_PHONE check precedes every call path.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    //轮播设置
    public void setBanner() {
        //设置加载样式
        home_banner.setImageLoader(new MyLoader());
        //设置图片集合
        home_banner.setImages(idList);
        //设置轮播时间
        home_banner.setDelayTime(3000);
        // Slides rotate every 3000 ms; onStart and onStop below resume and pause the rotation as
        // the fragment is shown and hidden.
        home_banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        home_banner.setIndicatorGravity(6)
                //设置监听
                .setOnBannerListener(this)
                //banner设置方法全部调用完毕时最后调用
                .start();
    }


    //设置图片加载器
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Entries come from splitting strbanner, so they are Strings, as this cast requires;
            // Glide loads each one into the banner's image view.
            Glide.with(context).load((String) path)
                    .into(imageView);
        }
    }

    @Override
    public void onStart() {
        // Resumes banner rotation each time the fragment starts, pairing with the stop in onStop.
        super.onStart();
        //开始轮播
        home_banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        home_banner.stopAutoPlay();
    }

    /**
     * 把密度转换为像素
     */
    public static int dip2px(Context context, float dp) {
        // Multiplies dp by the display density and adds 0.5 before truncating, which rounds to the
        // nearest pixel; for example, density 1.5 and 3dp gives 4.5 + 0.5 = 5 pixels.
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5F);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Size tier, read on every resume so a change made elsewhere applies on return; the
        // default is 88, and since only 0, 1 and 2 are handled, any other value keeps the layout's
        // own sizes.
        int titlenum = SharedPrefsUtil.getValue(getActivity(), "STARTPAGE", "WHISESIZE", 88);

        // Tier 0: the title is set to 18sp and every other label to 17sp.
        if (titlenum == 0) {
            home_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_homedingfang.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_homedingcan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_yuyue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_home_shetuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_homeyouxi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_home_zhanghu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_homedangan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_home_fangan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_homebulao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_bulaovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_homedaxue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_homedaxuevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_home_jinji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_tjlvju.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_tjshetuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (titlenum == 1) {
            // Tier 1: the title is set to 21sp and every other label to 18sp.
            home_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_homedingfang.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_homedingcan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_yuyue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_home_shetuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_homeyouxi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_home_zhanghu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_homedangan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_home_fangan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_homebulao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_bulaovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_homedaxue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_homedaxuevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_home_jinji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_tjlvju.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_tjshetuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (titlenum == 2) {
            // Tier 2: title 25sp and the shortcut labels 20sp; tv_homebulao, tv_bulaovalue,
            // tv_homedaxue and tv_homedaxuevalue 19sp; the two recommendation headings stay at
            // 18sp.
            home_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            tv_homedingfang.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_homedingcan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_yuyue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_home_shetuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_home_jinji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_homeyouxi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_home_zhanghu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_homedangan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_home_fangan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_homebulao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_bulaovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_homedaxue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_homedaxuevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_tjlvju.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_tjshetuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }

    }
}
