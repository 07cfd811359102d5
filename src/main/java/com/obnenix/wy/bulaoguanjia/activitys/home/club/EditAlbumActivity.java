/*
 * Lets the user pick photos in one album and delete them. On each resume the activity fetches the
 * whole album with ShowPhotos, builds a fresh EditAlbumAdapter over the returned list, and resets
 * the select-all toggle. The header's right text checks or unchecks every photo through the
 * adapter. The bottom delete bar opens a confirm dialog whose confirm button sends one
 * DeletePhotos request per checked position, and each successful delete calls ShowPhotos again to
 * rebuild the grid. Network callbacks arrive off the UI thread and are handed back through the
 * shared handler before any view is touched.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.BaseActivity;
import com.obnenix.wy.bulaoguanjia.adapters.club.EditAlbumAdapter;
import com.obnenix.wy.bulaoguanjia.entity.club.AlubumDetailsBean;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EditAlbumActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_textback;
    private TextView tv_textright, tv_textcontent;
    /**
     * Created while the activity is constructed, so it posts to the UI thread's looper; every
     * network callback uses it to get back onto that thread before touching views or showing
     * toasts.
     */
    private Handler handler=new Handler();
    private String strtoken;
    private String gpid;
    private String albumId;
    private String albumName;
    private RecyclerView rv_editalbum;
    private String id;
    /**
     * Holds the delete-confirm dialog currently shown so the listeners inside it can dismiss it;
     * it is replaced each time the delete bar is tapped.
     */
    private AlertDialog dialog;
    /**
     * Set from each successful ShowPhotos response and handed to the adapter; delete looks up
     * photo IDs here by the same positions the adapter's check map uses.
     */
    private List<AlubumDetailsBean.ResultValueBean.AlbumDetailMobilesBean> beanList;
    private EditAlbumAdapter editAlbumAdapter;
    private boolean ISDelete=false;
    private LinearLayout ll_albumdelete;
    /**
     * True means the next tap on the right header text checks every photo, false means it clears
     * them. It is reset to true on resume and after every reload so it agrees with the select-all
     * label.
     */
    private boolean all1 = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_album;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setImage(this);
        initView();
    }

    private void initView() {
        // The token is read once here and sent as the Authorization field of every request this
        // screen makes.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        gpid = SharedPrefsUtil.getValue(this, "GPID", "ISGPID", "");
        Intent intent = getIntent();
        albumId = intent.getStringExtra("AlbumId");
        albumName = intent.getStringExtra("AlbumName");
        iv_textback = (ImageView) findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);
        tv_textright = (TextView) findViewById(R.id.tv_textright);
        tv_textright.setText("全选");
        tv_textright.setOnClickListener(this);
        tv_textcontent = (TextView) findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("编辑照片");
        rv_editalbum= (RecyclerView) findViewById(R.id.rv_editalbum);
        ll_albumdelete= (LinearLayout) findViewById(R.id.ll_albumdelete);
        ll_albumdelete.setOnClickListener(this);

    }

    /**
     * On API levels 12 to 18 only the navigation bar is hidden, and it comes back on the next
     * touch. From 19 up, the sticky immersive flag lets a swipe show it briefly before it hides
     * again. At 11 and below nothing is changed.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        tv_textright.setText("全选");
        all1 = true;
        // The grid is reloaded on every resume, so returning from another screen always shows the
        // server's current list.
        ShowPhotos();
        // The stored size choice sets title and right-text sizes: 0 gives 18 and 17 sp, 1 gives 21
        // and 19, 2 gives 23 and 20. The default 99, used when nothing is stored, matches no
        // branch and leaves the layout's sizes.
        int whisesize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (whisesize==0) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }else if (whisesize==1){
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        }else if (whisesize==2){
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }

    }
    /**
     * Fetches the album's photos as page 1 with a page size of 3000, so an album of up to 3000
     * photos comes back in a single response with no further paging.
     */
    public void ShowPhotos() {
        Map<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("albumid", albumId);
        map.put("pageindex","1");
        map.put("pagesize","3000");
        String urlPostCommentList = "https://api.example:81/api/album/getalbumdetaillist";
        OkHttp3Utils.doPost(urlPostCommentList, map, new okhttp3.Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(EditAlbumActivity.this, "加载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                // The body is read first and then discarded on a non-2xx status, so an error page
                // is never parsed as album data.
                if (!response.isSuccessful()) {
                    body = null;
                }
                // A zero delay makes this a plain post onto the UI thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AlubumDetailsBean bean = OkHttp3Utils.fromJson(body, AlubumDetailsBean.class);
                        if (bean == null) {
                            ToastUtil.showToast(EditAlbumActivity.this, "加载失败");
                            return;
                        }
                        // Code 1 rebuilds the two-column grid with a new adapter over the fresh
                        // list, and the old adapter's check state goes with it. Code 0 hides the
                        // grid but keeps its space, and code 3 shows the server's message. Any
                        // other code changes nothing.
                        if (bean.getResultCode() == 1) {
                            rv_editalbum.setVisibility(View.VISIBLE);
                            beanList = bean.getResultValue().get_AlbumDetailMobiles();
                            GridLayoutManager manager = new GridLayoutManager(EditAlbumActivity.this, 2);
                            rv_editalbum.setLayoutManager(manager);
                            editAlbumAdapter=new EditAlbumAdapter(EditAlbumActivity.this,beanList);
                            rv_editalbum.setAdapter(editAlbumAdapter);
                            all1 = true;
                            tv_textright.setText("全选");
                        } else if (bean.getResultCode() == 0) {
                            rv_editalbum.setVisibility(View.INVISIBLE);
                        } else if (bean.getResultCode() == 3) {
                            ToastUtil.showToast(EditAlbumActivity.this, bean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_textback:
                finish();
                break;
            case R.id.tv_textright:
                // Before the first successful load there is no adapter, so the tap does nothing.
                if (editAlbumAdapter == null) {
                    break;
                }
                editAlbumAdapter.getMap();
                // Example: the first tap after a load sees all1 true, checks every item, shows the
                // cancel text and sets all1 false. The second tap clears every item and flips the
                // label and flag back.
                if (all1) {
                    tv_textright.setText("取消");
                    editAlbumAdapter.initCheck(true);//全选
                    editAlbumAdapter.notifyDataSetChanged();
                    all1 = false;
                } else {
                    tv_textright.setText("全选");
                    editAlbumAdapter.initCheck(false);//全不选
                    editAlbumAdapter.notifyDataSetChanged();
                    all1 = true;
                }
                break;
            case R.id.ll_albumdelete:
                // A new dialog is inflated on every tap and stored in the dialog field, which the
                // confirm and cancel listeners read when they are clicked.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View viewm = LayoutInflater.from(this).inflate(R.layout.alerdialog1, null);
                LinearLayout ll_aldqueren = (LinearLayout) viewm.findViewById(R.id.ll_aldqueren);
                LinearLayout ll_aldqvxiao = (LinearLayout) viewm.findViewById(R.id.ll_aldqvxiao);
                TextView tv_altitle = (TextView) viewm.findViewById(R.id.tv_altitle);
                tv_altitle.setText("确认删除这些照片吗？");
                ll_aldqueren.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editAlbumAdapter == null) {
                            dialog.dismiss();
                            return;
                        }
                        // The DELETE flag is set to 1 only here. The reset to 0 below runs as soon
                        // as the dialog is shown, so the stored value ends at 1 only when the user
                        // confirmed.
                        SharedPrefsUtil.putValue(EditAlbumActivity.this, "DELETE", "ISDELETE", 1);
                        Map<Integer, Boolean> map = editAlbumAdapter.getMap();
                        // The count is read once, so the loop covers every position that was
                        // present when confirm was pressed.
                        int dqlist=editAlbumAdapter.getItemCount();
                        for (int i = 0; i < dqlist; i++) {
                            // dqposition moves i back by however many items the adapter count has
                            // dropped below dqlist since the loop began. While the count stays at,
                            // say, 5, the shift is 0 and position i of beanList is used.
                            int dqposition = i - (dqlist - editAlbumAdapter.getItemCount());
                            // A position that was never toggled may have no map entry, hence the
                            // null check before unboxing. Each checked entry is removed and sends
                            // its own delete request, so three checked photos mean three requests.
                            if (map.get(i) != null && map.get(i) == true) {
                                map.remove(i);
                                DeletePhotos(beanList.get(dqposition).getID());
                            }
                        }
                        editAlbumAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showToast(EditAlbumActivity.this,"取消");
                        dialog.dismiss();
                    }
                });
                builder.setView(viewm);
                dialog = builder.setCancelable(true).create();
                dialog.show();
                // show returns at once, so these lines run while the dialog is still open, before
                // either button is pressed.
                ISDelete=false;
                SharedPrefsUtil.putValue(this, "DELETE", "ISDELETE", 0);
                break;
        }
    }

    /**
     * Deletes one photo by its detail ID. Each success shows the server message and reloads the
     * whole album, so deleting n photos triggers one reload per successful reply.
     */
    public void DeletePhotos(String AlbumDetailId) {
        Map<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("albumdetailid", AlbumDetailId);
        String urlPostCommentList = "https://api.example:81/api/album/deletealbumdetaillist";
        OkHttp3Utils.doPost(urlPostCommentList, map, new okhttp3.Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(EditAlbumActivity.this, "删除失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unlike in ShowPhotos, the body is kept whatever the HTTP status, and parsing
                // decides what is shown.
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean puzzleListBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (puzzleListBean == null) {
                            ToastUtil.showToast(EditAlbumActivity.this, "删除失败");
                            return;
                        }
                        // Every parsed reply shows the server's message; only code 1 also reloads
                        // the grid.
                        if (puzzleListBean.getResultCode() == 1) {
                            ToastUtil.showToast(EditAlbumActivity.this, puzzleListBean.getMessage());
                            ShowPhotos();
                        } else if (puzzleListBean.getResultCode() == 0){
                            ToastUtil.showToast(EditAlbumActivity.this, puzzleListBean.getMessage());
                        } else {
                            ToastUtil.showToast(EditAlbumActivity.this, puzzleListBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    public void showAlerlogDelete() {
    }
}
