/*
 * Shows the user's contacts as a searchable list grouped by letter, and opens a contact's detail
 * screen when one is tapped. Each onResume runs initView, which binds the views, shows the loading
 * dialog and calls showData. showData posts the stored token and parses the reply on the main
 * thread. It marks the default contact and turns the entries into SortModel rows through
 * filledData. It then installs a new layout manager and SortAdapter, which the search box and the
 * side letter bar both rely on.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.custom.ClearEditText;
import com.obnenix.wy.bulaoguanjia.custom.PinyinComparator;
import com.obnenix.wy.bulaoguanjia.custom.PinyinUtils;
import com.obnenix.wy.bulaoguanjia.custom.SideBar;
import com.obnenix.wy.bulaoguanjia.custom.SortAdapter;
import com.obnenix.wy.bulaoguanjia.custom.SortModel;
import com.obnenix.wy.bulaoguanjia.entity.mine.MyContactsBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyContactsActivity extends AppCompatActivity implements View.OnClickListener{

    private RecyclerView mRecyclerView;
    private SideBar sideBar;
    private TextView tvkong_text;
    private LinearLayout ll_konglayout;//空布局
    /**
     * Assigned in showData just before the adapter, so a non-null adapter also means this manager
     * exists when the side bar scrolls with it.
     */
    LinearLayoutManager manager;
    private TextView dialog;
    private SortAdapter adapter;
    private ClearEditText mClearEditText;
    private TextView tv_morennaeme;//默认联系人名称
    private TextView title_text;//标题字体
    private int value;//盛放尺寸
    private String strtoken;//请求头
    private LinearLayout ll_allmoren;//默认总布局
    private LinearLayout ll_moren;//默认的布局
    private LinearLayout ll_headerall;//头默认的布局
    private LinearLayout ll_iuos;
    private LinearLayout ll_showdata;//显示数据的布局
    /**
     * Server entries kept in server order; the default-contact click finds its index here, not
     * among the sorted rows.
     */
    private List<MyContactsBean.ResultValueBean.CustomerContactForMobilesBean> mobilesBeanList;//获取到的数据
    private CatLoadingView catLoadingView;//对话框
    private LinearLayout ll_morenlianxiren;//默认的布局
    private boolean ismoren = false;//默认的布局是否显示
    private TextView tv_moren_;//判断的默认的联系人这个字
    //按拼音排序的比较器
    private PinyinComparator pinyinComparator;

    /**
     * Rows built by filledData and sorted in place by the pinyin comparator; this is the list
     * passed to the adapter's constructor.
     */
    private ArrayList<SortModel> sourceDateList;
    /**
     * Index of the default contact in mobilesBeanList's server order, or -1 when a click finds
     * none.
     */
    private int morenpostion;//默认的联系人的位置
    /**
     * Rows the detail click indexes into; after showData it is the same object as sourceDateList,
     * and filterData replaces it with each search result.
     */
    private ArrayList<SortModel> filterDateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contacts);
        //获取保存的参数-请求头
        strtoken = SharedPrefsUtil.getValue(MyContactsActivity.this, "TOKEN", "ISTOKEN", "");
        StatusBarUtils.setImage(MyContactsActivity.this);
        new TitleBuilder(MyContactsActivity.this)
                .setTitleText("我的联系人")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightIco(R.drawable.iv_add)
                .setRightIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No refresh is needed on return from the add screen, because onResume
                        // runs initView and showData again.
                        Intent intent = new Intent(MyContactsActivity.this,CreateContactsActivity.class);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Runs on every onResume, so each visit rebinds the views, shows a new loading dialog and
     * starts a new request; only showData's callbacks dismiss the dialog.
     */
    private void initView() {
        catLoadingView = new CatLoadingView();
        catLoadingView.show(getSupportFragmentManager(), "");
        //默认的总布局
        ll_allmoren = (LinearLayout) findViewById(R.id.ll_allmoren);
        pinyinComparator = new PinyinComparator();
        title_text = (TextView) findViewById(R.id.title_text);
        mRecyclerView = (RecyclerView)findViewById(R.id.contactrecyclerView);
        sideBar = (SideBar) findViewById(R.id.sideBar);
        dialog = (TextView) findViewById(R.id.dialog);
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        tv_morennaeme = (TextView) findViewById(R.id.tv_morennaeme);
        tv_morennaeme.setOnClickListener(this);
        //默认联系人的布局设置点击事件
        ll_moren = (LinearLayout) findViewById(R.id.ll_moren);
        ll_moren.setOnClickListener(this);
        ll_showdata = (LinearLayout) findViewById(R.id.ll_showdata);
        ll_showdata.setOnClickListener(this);
        tvkong_text = (TextView) findViewById(R.id.tvkong_text);
        tvkong_text.setOnClickListener(this);
        ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);
        ll_konglayout.setOnClickListener(this);
        sideBar.setTextView(dialog);

        //设置右侧SideBar触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Touches made before the first successful load find no adapter or manager, so
                // they are ignored.
                if (adapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        showData();

        /**
         * 根据输入框中的值来过滤数据并更新RecyclerView
         */
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                filterData(charSequence.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void filterData(String filterStr) {
        if (adapter == null) {
            return;
        }
        filterDateList = new ArrayList<SortModel>();

        // An empty search points filterDateList at sourceDateList itself, so the sort below
        // reorders the source list in place and the adapter gets every row.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sourceDateList) {
                String name = sortModel.getName();
                // A row matches when its name contains the text, or when its first-spell string
                // starts with the text as typed, lower-cased or upper-cased. Example: "zs" matches
                // a first spell of "ZS" through the lower-cased check, while a mixed-case "Zs"
                // matches only a spell that starts with "Zs" unchanged.
                if (name.indexOf(filterStr.toString()) != -1 ||
                        PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        //不区分大小写
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())
                        ) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The detail click reads filterDateList, so the positions it receives refer to this
        // filtered, sorted list.
        adapter.updateList(filterDateList);
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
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
        //初始化控件
        initView();
        //隐藏虚拟按键
        hideBottomUIMenu();

        //判断需要使用的尺寸
        value = SharedPrefsUtil.getValue(MyContactsActivity.this, "STARTPAGE", "WHISESIZE",88);
        if (value == 0){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }else if (value == 1){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
        }else if (value == 2){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
        }
    }

    //访问网络--展示数据
    public void showData() {
        ismoren = false;//默认的布局隐藏
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization",strtoken);
        params.put("name","");
        OkHttp3Utils.doPost("https://www.api-server.example:81/api/contact/getcustomercontact", params, new okhttp3.Callback() {
            private String responseBody;
            @Override
            public void onFailure(Call call, IOException e) {
                MyContactsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog from initView is closed on failure too, so it does
                        // not stay over the screen.
                        catLoadingView.dismiss();
                    }
                });
                ToastUtil.showToast(MyContactsActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                 // The body can be read only once, so it is stored in a field before the runnable
                 // parses it on the main thread.
                 responseBody = response.body().string();
                MyContactsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyContactsBean myContactsBean = OkHttp3Utils.fromJson(responseBody, MyContactsBean.class);
                        if (myContactsBean == null) {
                            catLoadingView.dismiss();
                            return;
                        }
                        // Result code 1 shows the list and 0 shows the empty layout; any other
                        // code keeps the current layout and shows the server's message.
                        if (myContactsBean.getResultCode() == 1){
                            catLoadingView.dismiss();
                            ll_showdata.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);
                            mobilesBeanList  = myContactsBean.getResultValue().get_CustomerContactForMobiles();
                            //设置默认联系人
                            tv_morennaeme.setText("");
                            for (int i=0;i<mobilesBeanList.size();i++){
                                if ("1".equals(mobilesBeanList.get(i).getIsDefault())){
                                    //显示默认联系人
                                    tv_morennaeme.setText(mobilesBeanList.get(i).getContactName());
                                    morenpostion = i;
                                }
                            }
                            //设置数据
                            filterDateList = (ArrayList<SortModel>) filledData(mobilesBeanList);
                            // 根据a-z进行排序源数据
                            Collections.sort(sourceDateList, pinyinComparator);
                            manager = new LinearLayoutManager(MyContactsActivity.this);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            mRecyclerView.setLayoutManager(manager);
                            adapter = new SortAdapter(MyContactsActivity.this,sourceDateList);
                            //点击详情的接口回调
                            adapter.setOnDetailsClicks(new SortAdapter.OnDetailsClicks() {
                                @Override
                                public void detailsclick(int position) {
                                    Intent intent = new Intent(MyContactsActivity.this,ContactDetailsActivity.class);
                                    // The position indexes filterDateList, which holds the rows
                                    // last given to the adapter, to get the contact id for the
                                    // detail screen.
                                    intent.putExtra("customercontactid",filterDateList.get(position).getId());
                                    startActivity(intent);
                                }
                            });
                            mRecyclerView.setAdapter(adapter);
                        }else if (myContactsBean.getResultCode() == 0){
                            catLoadingView.dismiss();
                            ll_showdata.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.VISIBLE);
                        }else {
                            catLoadingView.dismiss();
                            ToastUtil.showToast(MyContactsActivity.this,myContactsBean.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * 为RecyclerView填充数据
     */
    private List<SortModel> filledData(List<MyContactsBean.ResultValueBean.CustomerContactForMobilesBean> date) {
        // Replaces sourceDateList with a new list, fills it in server order and returns the same
        // object; showData relies on the two references being one list.
        sourceDateList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getContactName());   //设置显示的数据
            sortModel.setGuanxi(date.get(i).getCustomerRelationName());//设置关系
            sortModel.setId(date.get(i).getID());//存联系人的id
            if ("1".equals(date.get(i).getIsDefault())){
                sortModel.setMoren("（默认联系人)");//设置是否是默认联系人
            }else {
                sortModel.setMoren("");//设置是否是默认联系人
            }
            // 汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(date.get(i).getContactName());
            // The section letter is the first pinyin character upper-cased: pinyin starting with
            // "l" gives "L", and one starting with a digit gives "#". An empty pinyin string makes
            // substring throw, so every name must convert to at least one character.
            String firstLetter = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (firstLetter.matches("[A-Z]")) {
                sortModel.setLetters(firstLetter.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            sourceDateList.add(sortModel);
        }
        return sourceDateList;

    }


    @Override
    public void onClick(View view) {
        // Only the default-contact row is handled; the other views registered in initView fall
        // through the switch.
        switch (view.getId()){
            case R.id.ll_moren:
                if (mobilesBeanList == null) {
                    break;
                }
                Intent intent = new Intent(MyContactsActivity.this,ContactDetailsActivity.class);
                // The default is re-scanned on each click and reset to -1 first, so a list without
                // a default opens nothing. The index follows server order, which is why
                // mobilesBeanList is used rather than the sorted rows.
                morenpostion = -1;
                for (int j=0;j<mobilesBeanList.size();j++){
                    if ("1".equals(mobilesBeanList.get(j).getIsDefault())){
                        //设置默认联系人
                        morenpostion = j;
                    }
                }
                if (morenpostion == -1) {
                    break;
                }
                intent.putExtra("customercontactid",mobilesBeanList.get(morenpostion).getID());
                startActivity(intent);
                break;
        }
    }
}
