/*
 * Shows a club group's photo albums in a two-column grid, loaded once when the view is created.
 * The token, group id and role flag are read from shared preferences, and showAlbumList posts the
 * group id as relationid. On result code 1 an AlbumAdapter is bound whose tap callback opens
 * AlbumDetailsActivity and whose long-press callback opens EditAlbumListActivity only when the
 * role flag is 1; code 0 shows the empty layout with its text, and other codes toast the message.
 * Both callbacks look up the album by position in albumList, which the same reply set.
 */
package com.obnenix.wy.bulaoguanjia.fragments.club;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.AlbumDetailsActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.EditAlbumListActivity;
import com.obnenix.wy.bulaoguanjia.adapters.club.AlbumAdapter;
import com.obnenix.wy.bulaoguanjia.entity.club.AlbumBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 社团详情：相册列表（团长长按可编辑相册）
 */

public class ClubAlbumFragment extends Fragment {
    private RecyclerView rv_clubalbum;
    private LinearLayout ll_konglayout;
    private TextView tvkong_text;
    private String strtoken;
    private String gpid;
    /**
     * Role flag from "GODO", 99 when absent; only 1 enables editing by long press.
     */
    private int godo;
    private Handler handler = new Handler();
    private List<AlbumBean.ResultValueBean.AlbumMobilesBean> albumList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.clubalbum_fragment, container, false);
        strtoken = SharedPrefsUtil.getValue(getActivity(), "TOKEN", "ISTOKEN", "");
        gpid = SharedPrefsUtil.getValue(getActivity(), "GPID", "ISGPID", "");
        godo = SharedPrefsUtil.getValue(getActivity(), "GODO", "ISGODO", 99);
        rv_clubalbum = (RecyclerView) view.findViewById(R.id.rv_clubalbum);
        // Two columns per row; with nested scrolling disabled the grid does not take part in
        // nested scrolling, leaving scrolling to an enclosing scrolling parent.
        rv_clubalbum.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_clubalbum.setNestedScrollingEnabled(false);
        ll_konglayout = (LinearLayout) view.findViewById(R.id.ll_konglayout);
        tvkong_text = (TextView) view.findViewById(R.id.tvkong_text);
        showAlbumList(gpid);
        return view;
    }

    /**
     * 社团相册列表
     */
    public void showAlbumList(String relationid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("relationid", relationid);
        // The group id goes out as relationid, with albumcategory fixed at "1" and a single page
        // of up to 500 albums.
        params.put("albumcategory", "1");
        params.put("pageindex", "1");
        params.put("pagesize", "500");
        OkHttp3Utils.doPost("https://www.albumservice.example:81/api/album/getalbumlist", params, new Callback() {
            // Each showAlbumList call makes its own Callback, so this field carries only that
            // reply's body to the Runnable.
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(rv_clubalbum.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A detached fragment has no activity to build the adapter or start
                        // activities with, so the reply is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        AlbumBean albumBean = OkHttp3Utils.fromJson(responseBody, AlbumBean.class);
                        // A null parse result changes nothing.
                        if (albumBean == null) {
                            return;
                        }
                        if (albumBean.getResultCode() == 1) {
                            rv_clubalbum.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);
                            albumList = albumBean.getResultValue().get_AlbumMobiles();
                            AlbumAdapter albumAdapter = new AlbumAdapter(getActivity(), albumList);
                            albumAdapter.setOnButtonClick(new AlbumAdapter.OnButtonClick() {
                                @Override
                                public void onClick(int position) {
                                    Intent intent = new Intent(getActivity(), AlbumDetailsActivity.class);
                                    // Details get the id, name and description under the keys
                                    // "AlbumId", "AlbumName" and "Descript"; the edit screen below
                                    // gets the id under lowercase "albumid", so receivers must
                                    // read the matching key.
                                    intent.putExtra("AlbumId", albumList.get(position).getID());
                                    intent.putExtra("AlbumName", albumList.get(position).getAlbumName());
                                    intent.putExtra("Descript", albumList.get(position).getDescript());
                                    startActivity(intent);
                                }
                            });
                            albumAdapter.setOnLongClick(new AlbumAdapter.OnLongClick() {
                                @Override
                                public void onlongclick(int position) {
                                    //团长长按编辑相册
                                    if (godo == 1) {
                                        Intent intent = new Intent(getActivity(), EditAlbumListActivity.class);
                                        intent.putExtra("albumid", albumList.get(position).getID());
                                        startActivity(intent);
                                    }
                                }
                            });
                            // Set after both callbacks are registered, so the adapter has them
                            // before it is attached.
                            rv_clubalbum.setAdapter(albumAdapter);
                        } else if (albumBean.getResultCode() == 0) {
                            rv_clubalbum.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.VISIBLE);
                            // Sets this tab's text in the shared empty layout.
                            tvkong_text.setText("暂无相册");
                        } else {
                            ToastUtil.showToast(getActivity(), albumBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }
}
