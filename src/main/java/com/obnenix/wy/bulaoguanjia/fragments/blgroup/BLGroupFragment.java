/*
 * Hosts a screen with three tabs that swap child fragments into one container, plus an add button
 * that opens a bottom menu for publishing. Each tab click restyles the three tab labels, removes
 * every child fragment already created and fills the container with a new instance. The menu
 * launches the publish screen with a type matching the chosen row, and the add button is hidden
 * while the menu is open. Taps on a nine-photo grid open a photo preview once storage write
 * permission is granted. EasyPermissions reruns that preview after a grant. onResume applies a
 * stored text size to the title and the tabs.
 */
package com.obnenix.wy.bulaoguanjia.fragments.blgroup;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.mine.PublishActivity;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.Delegate;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.RecyclerViewDelegate;
import com.mingle.sweetpick.SweetSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class BLGroupFragment extends Fragment implements View.OnClickListener, BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks{
    /**
     * Has the same value as PRC_PHOTO_PREVIEW, so the denial check below matches the preview
     * request.
     */
    private static final int RC_ADD_MOMENT = 1;
    private LinearLayout ll_shapemyshike;
    private LinearLayout ll_shapeshike;
    private LinearLayout ll_shapegaunzhu;
    private TextView tv_shike;
    private TextView wodeshike;
    private TextView tv_guanzhu;
    private FragmentManager childFragmentManager;
    /**
     * Shared between onCreateView, initView and onClick; a FragmentTransaction can be committed
     * only once, so each tab click begins a new one.
     */
    private FragmentTransaction transaction;
    private FrameLayout fragme;
    private TimeFragment timeFragment;
    private MyShiHeFragment testFragment;
    private GuanzhuFragment guanzhuFragment;
    private TextView tv_titleg;
    private ImageView iv_tianjia;
    /**
     * Container the menu sheet is drawn in; it must be looked up before initData builds the sheet.
     */
    private FrameLayout frame_dialog;
    private SweetSheet sheet;
    private static final int PRC_PHOTO_PREVIEW = 1;
    /**
     * Grid tapped last, kept in a field so the preview can read it again when it reruns after a
     * permission grant.
     */
    private BGANinePhotoLayout mCurrentClickNpl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater from = LayoutInflater.from(getContext());
        View inflate = from.inflate(R.layout.blgroup_fragment, container, false);
        childFragmentManager = getChildFragmentManager();
        // This transaction is committed inside initView, where it puts the first tab's fragment in
        // place.
        transaction = childFragmentManager.beginTransaction();
        initView(inflate);


        return inflate;
    }

    private void initView(View view) {
        tv_shike = (TextView) view.findViewById(R.id.tv_shikeg);
        wodeshike = (TextView) view.findViewById(R.id.wodeshike);
        tv_guanzhu = (TextView) view.findViewById(R.id.tv_guanzhug);
        fragme = (FrameLayout) view.findViewById(R.id.childfrage);
        tv_titleg = (TextView) view.findViewById(R.id.tv_titleg);
        iv_tianjia = (ImageView) view.findViewById(R.id.iv_tianjia);
        frame_dialog = (FrameLayout) view.findViewById(R.id.frame_dialog);
        // Runs after frame_dialog is looked up, because the sheet is built on that view.
        initData();
        timeFragment = new TimeFragment();
        // The first tab starts selected with a new TimeFragment.
        transaction.replace(R.id.childfrage, timeFragment);
        transaction.commit();
        tv_shike.setOnClickListener(this);
        wodeshike.setOnClickListener(this);
        tv_guanzhu.setOnClickListener(this);
        iv_tianjia.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        childFragmentManager = getChildFragmentManager();
        // A fresh transaction per click; it is committed at the end even for the add button, where
        // nothing was added to it.
        transaction = childFragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.tv_shikeg:
                tv_shike.setBackgroundResource(R.drawable.shapegreen3);
                wodeshike.setBackgroundResource(R.color.white);
                tv_guanzhu.setBackgroundResource(R.color.white);
                tv_shike.setTextColor(getResources().getColor(R.color.colorGreen));
                wodeshike.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_guanzhu.setTextColor(getResources().getColor(R.color.textviewcolor));
                // Every tab fragment created so far is removed, so the replace below always starts
                // the tab from a new instance and none keeps its earlier state.
                hideFragment(transaction);
                timeFragment = new TimeFragment();
                transaction.replace(R.id.childfrage, timeFragment);
                break;
            case R.id.wodeshike:
                tv_shike.setBackgroundResource(R.color.white);
                wodeshike.setBackgroundResource(R.drawable.shapegreen3);
                tv_guanzhu.setBackgroundResource(R.color.white);
                tv_shike.setTextColor(getResources().getColor(R.color.textviewcolor));
                wodeshike.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_guanzhu.setTextColor(getResources().getColor(R.color.textviewcolor));
                hideFragment(transaction);
                testFragment = new MyShiHeFragment();
                transaction.replace(R.id.childfrage, testFragment);
                break;
            case R.id.tv_guanzhug:
                tv_shike.setBackgroundResource(R.color.white);
                wodeshike.setBackgroundResource(R.color.white);
                tv_guanzhu.setBackgroundResource(R.drawable.shapegreen3);
                tv_shike.setTextColor(getResources().getColor(R.color.textviewcolor));
                wodeshike.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_guanzhu.setTextColor(getResources().getColor(R.color.colorGreen));
                hideFragment(transaction);
                guanzhuFragment = new GuanzhuFragment();
                transaction.replace(R.id.childfrage, guanzhuFragment);
                break;
            case R.id.iv_tianjia:
                showSheet();
                break;
        }
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (timeFragment != null) {
            transaction.remove(timeFragment);
        }
        if (testFragment != null) {
            transaction.remove(testFragment);
        }
        if (guanzhuFragment != null) {
            transaction.remove(guanzhuFragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stored text-size level: 0, 1 and 2 pick sizes, for example 1 gives the title 21sp and
        // each tab 20sp; any other value, including the default 88 used when nothing is stored,
        // leaves the sizes from the layout.
        int whisesizegroup = SharedPrefsUtil.getValue(getActivity(), "STARTPAGE", "WHISESIZE", 88);
        if (whisesizegroup == 0) {
            tv_titleg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_shike.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            wodeshike.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_guanzhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (whisesizegroup == 1) {
            tv_titleg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_shike.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            wodeshike.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_guanzhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (whisesizegroup == 2) {
            tv_titleg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            tv_shike.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            wodeshike.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_guanzhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
    }

    /**
     * Builds the three-row menu; the row order sets the position passed to the click listener, so
     * the first, second and third rows send type 0, 1 and 2 to PublishActivity.
     */
    private void initData() {
        List<MenuEntity> list = new ArrayList<>();
        MenuEntity menuEntity1 = new MenuEntity();
        menuEntity1.iconId = R.drawable.shike_btn_xiangji;
        menuEntity1.title = "相机";
        MenuEntity menuEntity2 = new MenuEntity();
        menuEntity2.iconId = R.drawable.shike_btn_xiangce;
        menuEntity2.title = "相册";
        MenuEntity menuEntity3 = new MenuEntity();
        menuEntity3.iconId = R.drawable.shike_btn_wenzi;
        menuEntity3.title = "文字";
        list.add(menuEntity1);
        list.add(menuEntity2);
        list.add(menuEntity3);
        sheet = new SweetSheet(frame_dialog);
        sheet.setMenuList(list);
        sheet.setDelegate(new RecyclerViewDelegate(true));
        sheet.setBackgroundEffect(new DimEffect(8));
        sheet.setOnMenuItemClickListener(new SweetSheet.OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity) {
                // Schedules the add button to reappear before the publish screen is launched.
                show();
                switch (position) {
                    case 0:
                        Intent intent1 = new Intent(getActivity(), PublishActivity.class);
                        intent1.putExtra("type", 0);
                        startActivity(intent1);
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), PublishActivity.class);
                        intent2.putExtra("type", 1);
                        startActivity(intent2);


                        break;
                    case 2:
                        Intent intent3 = new Intent(getActivity(), PublishActivity.class);
                        intent3.putExtra("type", 2);
                        startActivity(intent3);
                        break;
                }
                return true;
            }
        });
        // A tap outside the menu closes it through closeSheet, which also brings the add button
        // back.
        sheet.setBgListener(new Delegate.BgListener() {
            @Override
            public void onClick() {
                closeSheet();
            }
        });

    }

    private void hide() {
        if (iv_tianjia != null) {
            iv_tianjia.setVisibility(View.GONE);
        }
    }


    /**
     * The button reappears after 500 ms; this runs when the menu is closed by a background tap or
     * when a row is chosen.
     */
    private void show() {
        if (iv_tianjia != null) {
            iv_tianjia.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_tianjia.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
    }

    private void closeSheet() {
        // Does nothing when the sheet is already closed.
        if (sheet.isShow()) {
            show();
            sheet.dismiss();
        }
    }

    private void showSheet() {
        // toggle flips the sheet, and the button is hidden only when the sheet ends up open.
        sheet.toggle();
        if (sheet.isShow()) {
            hide();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and reruns the method marked with the matching
        // @AfterPermissionGranted code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RC_ADD_MOMENT) {
            Toast.makeText(getContext(), "您拒绝了「图片预览」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        // Returns when no grid has been tapped yet.
        if (mCurrentClickNpl == null) {
            return;
        }

        // Write access is checked because the preview builder is given a directory to save images
        // into.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "BuLaoGuanJia");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getContext())
                    .saveImgDir(downloadDir); // 保存图片的目录

            // With one photo the clicked item is previewed alone; with more, the whole list opens
            // at the clicked index, e.g. tapping the third of five starts at position 2; with
            // none, the intent carries only the save directory.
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
            // Without the permission, it is requested with code PRC_PHOTO_PREVIEW; a grant reruns
            // this method, and a denial shows the toast in onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }
}
