/*
 * Contacts screen ("通讯录"). Each onResume loads the friend list from ContactManager and shows it in
 * mlv_mailfriend. Tapping a friend opens their profile, and the new-friends row opens
 * NewFriendsActivity. onResume also hides the navigation bar and applies the saved font-size level
 * to the title and the new-friends label.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import android.content.Intent;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.BaseActivity;
import com.obnenix.wy.bulaoguanjia.activitys.chat.adapters.MailListAdapter;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.PersonalprofileActivity;
import com.obnenix.wy.bulaoguanjia.custom.MyListview;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

import java.util.List;

public class MailListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView title_leftIco;
    private TextView title_text,tv_mailfrind;
    private LinearLayout ll_mailfrind;
    private MyListview mlv_mailfriend;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mail_list;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setImage(this);
        // Sets up the shared title bar with a back icon whose clicks come to this activity's
        // onClick.
        TitleBuilder tb = new TitleBuilder(this);
        tb.setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(this)
                .setTitleText("通讯录");
        initView();
    }

    /**
     * Below API 19 only the hide-navigation flag is set. From 19 on, sticky immersive mode is
     * added so the bar returns only briefly after a swipe.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        title_leftIco= (ImageView) findViewById(R.id.title_leftIco);
        title_text= (TextView) findViewById(R.id.title_text);
        tv_mailfrind= (TextView) findViewById(R.id.tv_mailfrind);
        ll_mailfrind= (LinearLayout) findViewById(R.id.ll_mailfrind);
        ll_mailfrind.setOnClickListener(this);
        mlv_mailfriend= (MyListview) findViewById(R.id.mlv_mailfriend);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // The list is re-fetched on every resume, so changes made on other screens show up on
        // return. A loading dialog covers the request and is dismissed on all three outcomes: list
        // shown, empty list, or error.
        showLoadingDialog(this);
        ContactManager.getFriendList(new GetUserInfoListCallback() {
            @Override
            public void gotResult(int i, String s, final List<UserInfo> list) {
                if(i==0){
                    // An empty list hides the list view rather than showing an empty adapter.
                    if(list.size()>0){
                        mlv_mailfriend.setVisibility(View.VISIBLE);
                        MailListAdapter mailListAdapter = new MailListAdapter(MailListActivity.this, list);
                        mlv_mailfriend.setAdapter(mailListAdapter);
                        dismissdingDialog();
                        mlv_mailfriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(MailListActivity.this, PersonalprofileActivity.class);
                                // Each row opens the profile screen, passing that friend's user
                                // name as "CustomerId". Row positions follow the callback's list
                                // order.
                                intent.putExtra("CustomerId",list.get(position).getUserName());
                                startActivity(intent);
                            }
                        });
                    }else{
                        dismissdingDialog();
                        mlv_mailfriend.setVisibility(View.GONE);
                    }
                }else{
                    dismissdingDialog();
                    Toast.makeText(MailListActivity.this, "获取好友列表失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Font-size level from "STARTPAGE"/"WHISESIZE", defaulting to 99. Levels 0, 1 and 2 set
        // title/label sizes of 18/17, 21/19 and 24/21 sp; for example level 2 makes the title 24
        // sp. Other values keep the layout sizes.
        int value = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if(value==0){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_mailfrind.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        }else if(value==1){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
            tv_mailfrind.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
        }else if(value==2){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            tv_mailfrind.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
        }
    }

    @Override
    public void onClick(View v) {
        // The back icon closes the screen, and the new-friends row opens NewFriendsActivity. Other
        // clicks are ignored.
        switch (v.getId()){
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.ll_mailfrind:
                startActivity(new Intent(MailListActivity.this,NewFriendsActivity.class));
                break;
        }
    }
}
