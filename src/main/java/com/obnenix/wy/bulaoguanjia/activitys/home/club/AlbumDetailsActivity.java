/*
 * Shows the photos of one album in a three-column grid, taking the album id, name and description
 * from the launching intent and the token and the two flags godo and ingroup from shared
 * preferences. initView runs once from onCreate to bind the views and decide which header controls
 * appear. onResume then hides the navigation bar, reloads the photo list from the server and
 * applies the stored text size. The network callback runs off the main thread, so it hands its
 * result to a main-thread Handler, which builds the grid and adapter. Tapping the upload row, the
 * edit label or a photo opens another screen and passes the album id and name along.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.club.AlbumDetilsAdapter;
import com.obnenix.wy.bulaoguanjia.entity.club.AlubumDetailsBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AlbumDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_textback;
    private TextView tv_textright;
    private TextView tv_textcontent;
    private LinearLayout ll_uploadphoto;
    private String strtoken;
    private RecyclerView rv_albumdetail;
    private int ingroup;
    private int godo;
    private String albumId;
    private String albumName;
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and lets network callbacks run view updates there.
     */
    private Handler handler = new Handler();
    /**
     * Holds the photos from the latest successful response. The photo click listener reads it by
     * adapter position, and each reload replaces the whole list.
     */
    private List<AlubumDetailsBean.ResultValueBean.AlbumDetailMobilesBean> beanList;
    private String Descript;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_details);
        StatusBarUtils.setImage(this);
        initView();
    }

    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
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
        // The reload runs here rather than in onCreate, so coming back from the upload, edit or
        // photo screen fetches the list again and shows the changes.
        ShowPhotos();
        // Stored level 0, 1 or 2 sets the title and right label to 18/17, 21/19 or 23/20 sp. The
        // default 99, or any other value, leaves the layout's sizes in place.
        int value = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (value == 0) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (value == 1) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else if (value == 2) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }

    private void initView() {
        // Falls back to an empty token when none is stored, and that value is still sent as the
        // Authorization parameter.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        // With 99 as the default, a flag that was never stored never equals 1, so the controls
        // that depend on it stay hidden.
        ingroup = SharedPrefsUtil.getValue(this, "INGROUP", "ISINGROUP", 99);//99是默认值
        godo = SharedPrefsUtil.getValue(this, "GODO", "ISGODO", 99);//99是默认值
        Intent intent = getIntent();
        albumId = intent.getStringExtra("AlbumId");
        Log.e("albumId", albumId);
        albumName = intent.getStringExtra("AlbumName");
        Descript = intent.getStringExtra("Descript");
        iv_textback = (ImageView) findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);
        tv_textright = (TextView) findViewById(R.id.tv_textright);
        tv_textright.setText("编辑");
        tv_textright.setOnClickListener(this);
        tv_textcontent = (TextView) findViewById(R.id.tv_textcontent);
        tv_textcontent.setText(albumName);
        ll_uploadphoto = (LinearLayout) findViewById(R.id.ll_uploadphoto);
        ll_uploadphoto.setOnClickListener(this);
        rv_albumdetail = (RecyclerView) findViewById(R.id.rv_albumdetail);
        // The upload row shows when either flag is 1. For example, godo 0 with ingroup 1 still
        // shows it. Only when neither flag is 1 is it GONE.
        if (godo == 1 || ingroup == 1) {
            ll_uploadphoto.setVisibility(View.VISIBLE);
        } else if (godo == 1 && ingroup == 1) {
            ll_uploadphoto.setVisibility(View.VISIBLE);
        } else {
            ll_uploadphoto.setVisibility(View.GONE);
        }
        // The edit label depends on godo alone, so a member with only ingroup set can upload but
        // not edit.
        if (godo == 1) {
            tv_textright.setVisibility(View.VISIBLE);
        } else {
            tv_textright.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_textback:
                finish();
                break;
            //上传照片
            case R.id.ll_uploadphoto:
                Intent intent = new Intent(this, UploadPhotosActivity.class);
                intent.putExtra("AlbumId", albumId);
                intent.putExtra("AlbumName", albumName);
                startActivity(intent);
                break;
            //编辑
            case R.id.tv_textright:
                Intent intent1 = new Intent(this, EditAlbumActivity.class);
                intent1.putExtra("AlbumId", albumId);
                intent1.putExtra("AlbumName", albumName);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 显示照片
     */
    public void ShowPhotos() {
        // Asks for page 1 with a page size of 3000, so the whole album comes back in one call
        // instead of being paged.
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("albumid", albumId);
        map.put("pageindex", "1");
        map.put("pagesize", "3000");
        OkHttp3Utils.doPost("https://www.club-service.example:81/api/album/getalbumdetaillist", map, new okhttp3.Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(AlbumDetailsActivity.this, "网络请求失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's worker thread and kept in a field, so the runnable
                // posted below can parse it on the main thread.
                responseBody = response.body().string();
                // A zero delay only queues the parsing and view work on the main thread. It does
                // not wait.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final AlubumDetailsBean alubumDetailsBean = OkHttp3Utils.fromJson(responseBody, AlubumDetailsBean.class);
                        // A null parse result returns early: the grid keeps whatever it showed and
                        // no message appears.
                        if (alubumDetailsBean == null) {
                            return;
                        }
                        // Code 1 builds the grid, 0 hides it (INVISIBLE keeps its space), and 3
                        // shows the server's message. Any other code changes nothing.
                        if (alubumDetailsBean.getResultCode() == 1) {
                            rv_albumdetail.setVisibility(View.VISIBLE);
                            beanList = alubumDetailsBean.getResultValue().get_AlbumDetailMobiles();
                            // A new layout manager and adapter are created on every successful
                            // load, so each resume replaces the whole grid.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(AlbumDetailsActivity.this, 3);
                            rv_albumdetail.setLayoutManager(gridLayoutManager);
                            AlbumDetilsAdapter detilsAdapter = new AlbumDetilsAdapter(AlbumDetailsActivity.this, beanList);
                            rv_albumdetail.setAdapter(detilsAdapter);
                            // The listener reads beanList and the response bean captured here, so
                            // a tap always refers to the data of the load that built this adapter.
                            detilsAdapter.setOnButtonClick(new AlbumDetilsAdapter.OnButtonClick() {
                                @Override
                                public void onClick(int position) {
                                    //点击照片进入大图
                                    Intent intent = new Intent(AlbumDetailsActivity.this, PhotoDetailsActivity.class);
                                    intent.putExtra("albumId", albumId);
                                    intent.putExtra("AlbumName", albumName);
                                    // Passes the tapped photo's id, path, creation time and
                                    // position, along with the album's total count, so the detail
                                    // screen can place the photo within the album.
                                    intent.putExtra("photoId", beanList.get(position).getID());
                                    intent.putExtra("photopath", beanList.get(position).getPhotoPath());
                                    intent.putExtra("position", position);
                                    intent.putExtra("time",beanList.get(position).getCreateTime());
                                    intent.putExtra("zongcont", alubumDetailsBean.getResultValue().getAmountCount());
                                    intent.putExtra("Descript",Descript);
                                    startActivity(intent);
                                }
                            });
                        } else if (alubumDetailsBean.getResultCode() == 0) {
                            // Code 0 only hides the grid. The previous adapter stays attached, and
                            // no message is shown.
                            rv_albumdetail.setVisibility(View.INVISIBLE);
                        } else if (alubumDetailsBean.getResultCode() == 3) {
                            // For code 3, the server's own message is shown and the grid is left
                            // as it was.
                            ToastUtil.showToast(AlbumDetailsActivity.this,alubumDetailsBean.getMessage());
                        }
                    }
                }, 0);

            }
        });
    }
}
