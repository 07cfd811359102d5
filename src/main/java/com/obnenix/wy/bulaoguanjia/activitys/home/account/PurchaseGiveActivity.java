/*
 * Shows bought and gifted services as two tabs that swap a fragment inside one container, plus a
 * popup from the right title icon that dims the window while it is open. manager and transaction
 * are set in onCreate before initView, because initView commits the first transaction, which shows
 * the bought tab. Each click then begins a new transaction, changes it for the clicked view and
 * commits it at the end of onClick. onResume reapplies the full-screen flags and sets text sizes
 * from a stored size level.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.fragments.account.BuyServiceFragment;
import com.obnenix.wy.bulaoguanjia.fragments.account.GiftServiceFragment;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

public class PurchaseGiveActivity extends AppCompatActivity implements View.OnClickListener
{
    private LinearLayout ll_buyservice;
    private LinearLayout ll_giftservice;
    private TextView tv_giftservice;
    private TextView tv_buyservice;
    private TextView title_text;

    /**
     * Latest fragment for each tab; each tab click makes a new instance, and hide removes
     * whichever of the two references is set.
     */
    private BuyServiceFragment buyServiceFragment;
    private GiftServiceFragment giftServiceFragment;
    private FragmentManager manager;
    /**
     * Shared by onCreate, initView and onClick; it is begun again at the start of each click,
     * because a committed transaction cannot be committed a second time.
     */
    private FragmentTransaction transaction;
    private FrameLayout fragme_purchase;
    private ImageView title_leftIco;
    private LinearLayout ll_vgoumai;
    private LinearLayout ll_vzengsong;
    private TextView tv_gonggoumai;
    private TextView tv_leijizengsong;
    private TextView tv_leijixiaofei;
    /**
     * Made again on each right-icon click; its dismiss listener undoes the dimming.
     */
    private PopupWindow popupWindow;
    private ImageView title_rightIco;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_give);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        StatusBarUtils.setImage(this);
                new TitleBuilder(this)
                .setTitleText("购买与赠送的服务")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(this);

        initView();
    }

    /**
     * Same full-screen handling as in the other screens: API 12 to 18 hide the navigation bar, API
     * 19 and above add immersive-sticky, and API 11 and below do nothing.
     */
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
    private void initView()
    {
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);

        title_text = (TextView) findViewById(R.id.title_text);
        title_rightIco = (ImageView) findViewById(R.id.title_rightIco);

        tv_buyservice = (TextView) findViewById(R.id.tv_buyservice);
        ll_buyservice = (LinearLayout) findViewById(R.id.ll_buyservice);
        ll_buyservice.setOnClickListener(this);
        tv_giftservice = (TextView) findViewById(R.id.tv_giftservice);
        ll_giftservice = (LinearLayout) findViewById(R.id.ll_giftservice);
        ll_giftservice.setOnClickListener(this);
        fragme_purchase = (FrameLayout) findViewById(R.id.fragme_purchase);

        buyServiceFragment = new BuyServiceFragment();
        // The bought tab is shown first; this commit uses the transaction begun in onCreate.
        transaction.replace(R.id.fragme_purchase, buyServiceFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v)
    {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        switch (v.getId())
        {
            //展示的是购买的页面
            case R.id.ll_buyservice :

                // The selected tab gets the shapegreen3 background and colorGreen text; the other
                // tab goes back to white with textviewcolor text.
                tv_buyservice.setBackgroundResource(R.drawable.shapegreen3);
                tv_giftservice.setBackgroundResource(R.color.white);

                tv_buyservice.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_giftservice.setTextColor(getResources().getColor(R.color.textviewcolor));

                // Removes both tab fragments before the replace, so the container holds only the
                // new one.
                hide(transaction);

                buyServiceFragment = new BuyServiceFragment();
                transaction.replace(R.id.fragme_purchase, buyServiceFragment);

                break;
            //展示的是赠送的页面
            case R.id.ll_giftservice :
                tv_giftservice.setBackgroundResource(R.drawable.shapegreen3);
                tv_buyservice.setBackgroundResource(R.color.white);

                tv_giftservice.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_buyservice.setTextColor(getResources().getColor(R.color.textviewcolor));

                hide(transaction);
                giftServiceFragment = new GiftServiceFragment();
                transaction.replace(R.id.fragme_purchase, giftServiceFragment);

                break;
            case R.id.title_leftIco :
                finish();
                break;
            case R.id.title_rightIco :
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the whole window to 70% opacity while the popup is open.
                lp.alpha = 0.7f; //0.0-1.0
                getWindow().setAttributes(lp);
                View view = LayoutInflater.from(PurchaseGiveActivity.this).inflate(R.layout.pop_time, null);
                // Focusable popup, sized to its content, inflated from the pop_time layout.
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // A transparent background together with outside-touchable lets a touch outside
                // the popup dismiss it.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                // Shown just below the right title icon.
                popupWindow.showAsDropDown(title_rightIco);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f; //0.0-1.0
                        getWindow().setAttributes(lp);
                    }
                });
                break;


            default :
                break;
        }
        // Runs after every case, so back and popup clicks commit an empty transaction.
        transaction.commit();
    }

    /**
     * Adds a remove to the given transaction for each tab fragment reference that is not null; the
     * caller commits it.
     */
    public void hide(FragmentTransaction transaction)
    {
        if (buyServiceFragment != null)
        {
            transaction.remove(buyServiceFragment);
        }
        if (giftServiceFragment != null)
        {
            transaction.remove(giftServiceFragment);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        hideBottomUIMenu();
        // Stored size level: 0, 1 and 2 give the title 18, 21 or 24sp and the tab labels 17, 20 or
        // 22sp. The default 88, used when nothing is stored, matches none, so the layout sizes
        // stay.
        int whise_size = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 88);
        if (whise_size == 0)
        {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_buyservice.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_giftservice.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        }else if(whise_size == 1)
        {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
            tv_buyservice.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_giftservice.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }else if(whise_size == 2)
        {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            tv_buyservice.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_giftservice.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        }
    }

}
