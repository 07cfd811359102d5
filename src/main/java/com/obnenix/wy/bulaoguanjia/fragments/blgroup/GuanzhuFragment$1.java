package com.obnenix.wy.bulaoguanjia.fragments.blgroup;

import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 关注页动态列表的回调（GuanzhuFragment.showData）：取出回复后交给主线程的 GuanzhuFragment$1$1 显示。
 */
class GuanzhuFragment$1 implements Callback {
    final GuanzhuFragment this$0;
    String a;

    GuanzhuFragment$1(GuanzhuFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ToastUtil.showToast(this$0.guanzhurecyler.getContext(), "网络错误");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        a = response.body().string();
        this$0.handler.postDelayed(new GuanzhuFragment$1$1(this), 0);
    }
}
