/*
 * Edits the name and description of one album, or deletes it; the album is identified by the
 * "albumid" intent extra. Saving and deleting both post to the same editalbum endpoint. Save sends
 * deletemark 0 with the typed name and description, and delete sends deletemark 1 with the other
 * fields empty. Delete runs only after a confirm dialog, and either action closes the screen when
 * the server returns code 1. Replies arrive off the UI thread and are handed back through the
 * handler before any toast or finish.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class EditAlbumListActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_textback;
    private TextView tv_textright, tv_textcontent;
    private EditText et_alname, et_alcont;

    private String alname;
    private String alcont;
    private String strtoken;
    /**
     * Created with the activity, so it posts to the UI thread; each network callback uses it
     * before showing toasts or finishing.
     */
    private Handler handler=new Handler();
    private String albumid;
    private Button btn_deletealbum;
    /**
     * Holds the open delete-confirm dialog so its buttons can dismiss it; it is replaced on each
     * delete tap.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_album_list);
        StatusBarUtils.setImage(this);
        initView();
    }

    /**
     * On API 12 to 18 only the navigation bar is hidden. From 19 up, the sticky immersive flag
     * lets a swipe bring it back briefly. API 11 and below are left unchanged.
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
        // A stored size of 0, 1 or 2 scales the title, delete button, right text and both inputs;
        // 2 gives a 23 sp title, a 22 sp button and 20 sp for the rest. The default 99, used when
        // nothing is stored, keeps the layout's sizes.
        int whisesize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (whisesize==0) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            btn_deletealbum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            et_alname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            et_alcont.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }else if (whisesize==1){
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            btn_deletealbum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            et_alname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            et_alcont.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        }else if (whisesize==2){
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            et_alname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            et_alcont.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            btn_deletealbum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }

    }

    private void initView() {
        Intent intent = getIntent();
        // Read once; both the save and the delete request send this id.
        albumid = intent.getStringExtra("albumid");
        // Sent as the Authorization field of both requests.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        iv_textback = (ImageView) findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);
        tv_textright = (TextView) findViewById(R.id.tv_textright);
        tv_textright.setText("保存");
        tv_textright.setOnClickListener(this);
        tv_textcontent = (TextView) findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("编辑相册");
        et_alname = (EditText) findViewById(R.id.et_alname);
        et_alcont = (EditText) findViewById(R.id.et_alcont);
        btn_deletealbum = (Button) findViewById(R.id.btn_deletealbum);
        btn_deletealbum.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_textback:
                finish();
                break;
            case R.id.tv_textright:
                submit();
                break;
            case R.id.btn_deletealbum:

                DeleteAlumTiShi(albumid);

                break;
        }
    }

    /**
     * The name is required after trimming, so a name of only spaces counts as empty and nothing is
     * sent. The description may be empty.
     */
    private void submit() {
        // validate
        alname = et_alname.getText().toString().trim();
        if (TextUtils.isEmpty(alname)) {
            Toast.makeText(this, "编辑相册名称", Toast.LENGTH_SHORT).show();
            return;
        }
        alcont = et_alcont.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("albumid", albumid);
        // Only the name and description come from the form. The other fields are fixed values, and
        // deletemark 0 distinguishes this edit from the delete request, which sends 1.
        map.put("deletemark", "0");
        map.put("albumname", alname);
        map.put("albumproperty", "1");
        map.put("relationid", "");
        map.put("albumcategory", "1");
        map.put("descript", alcont);
        map.put("isshow", "");
        String urlPostCommentList = "https://api.example:81/api/album/editalbum";
        OkHttp3Utils.doPost(urlPostCommentList, map, new okhttp3.Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(EditAlbumListActivity.this, "网络连接失败，编辑相册未保存");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                // A zero delay makes this a plain post onto the UI thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean bean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        // An unparsable reply is dropped with no toast, so the screen stays open
                        // with nothing shown.
                        if (bean == null) {
                            return;
                        }
                        // Code 1 confirms the save and closes the screen. Any other code shows the
                        // server's message and keeps the typed values for another try.
                        if (bean.getResultCode() == 1) {
                            ToastUtil.showToast(EditAlbumListActivity.this, "编辑相册成功");
                            finish();
                        } else {
                            ToastUtil.showToast(EditAlbumListActivity.this, bean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Deletes the album through the same endpoint used for saving, with deletemark 1 and every
     * descriptive field empty.
     */
    public void DeleteAlum(String albumId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("albumid",albumId);
        map.put("deletemark","1");
        map.put("albumname", "");
        map.put("albumproperty", "");
        map.put("relationid", "");
        map.put("albumcategory", "");
        map.put("descript", "");
        map.put("isshow", "");
        String urlPostCommentList = "https://api.example:81/api/album/editalbum";
        OkHttp3Utils.doPost(urlPostCommentList, map, new okhttp3.Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(EditAlbumListActivity.this, "网络连接失败，相册未删除");
                    }
                });
            }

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
                        // Success finishes the screen without a toast. Failure shows the server's
                        // message and leaves the screen open.
                        if (bean.getResultCode() == 1) {
                            finish();
                        } else {
                            ToastUtil.showToast(EditAlbumListActivity.this, bean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }
    /**
     * Shows a confirm dialog and sends nothing until confirm is pressed. Confirm starts DeleteAlum
     * and dismisses the dialog at once, so the request completes in the background and the screen
     * closes later if it succeeds. Cancel only dismisses.
     */
    public void DeleteAlumTiShi(String albumId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View viewm = LayoutInflater.from(this).inflate(R.layout.alerdialog1, null);
        LinearLayout ll_aldqueren = (LinearLayout) viewm.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldqvxiao = (LinearLayout) viewm.findViewById(R.id.ll_aldqvxiao);
        TextView tv_altitle = (TextView) viewm.findViewById(R.id.tv_altitle);
        tv_altitle.setText("确认删除该相册吗？删除后不可恢复了哦！");
        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteAlum(albumId);
                dialog.dismiss();
            }
        });
        ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setView(viewm);
        dialog = builder.setCancelable(true).create();
        dialog.show();
    }

}
