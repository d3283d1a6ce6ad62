/*
 * A dialog that offers to spend coins. The consume button tries to charge the amount in
 * R.integer.expend_vip through ShareUtils.caculateCoinsExpend, then shows a toast on success or
 * opens NeedCoinsDialog otherwise, and both buttons then dismiss. On creation it also decides
 * whether the down view is visible, first from stored preferences. When those settle nothing, it
 * asks a switch request whose callbacks the overridden addSubscription delivers on the main
 * thread. Clicks are throttled to one per three seconds, and each subscription goes to
 * addDisposable.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.bean.SwitchBean;
import com.lanlevan.YoungRadioPlus.data.bean.SwitchTabOneBean;
import com.lanlevan.YoungRadioPlus.data.newnet.ApiCallback2;
import com.lanlevan.YoungRadioPlus.data.newnet.RequestSources;
import com.lanlevan.YoungRadioPlus.util.PointEvent;
import com.lanlevan.YoungRadioPlus.util.SPUtil;
import com.lanlevan.YoungRadioPlus.util.ShareUtils;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;
import com.lanlevan.YoungRadioPlus.util.UiUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;

public class Enough150Dialog extends BaseDialog {

    /**
     * Shown or hidden only by showDownBtn, and the layout's own visibility holds until a decision
     * is made.
     */
    @BindView(R.id.ll_down)
    View down;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_consume)
    Button btnConsume;

    public Enough150Dialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_enough_vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the bound views must be set.
        showDownBtn(down);
        // throttleFirst passes the first click and drops any others for three seconds, so taps at
        // 0 s, 1 s and 2.9 s report and dismiss once.
        addDisposable(RxView.clicks(btnCancel).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                PointEvent.youngtunes_vip_free_pop_cl(2);
                // The isShowing check keeps dismiss from running on a dialog that is already
                // closed.
                if (isShowing()) dismiss();
            }
        }));
        addDisposable(RxView.clicks(btnConsume).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                PointEvent.youngtunes_vip_free_pop_cl(1);
                // The boolean result picks the branch: true reports the charged amount and shows a
                // toast, and false opens NeedCoinsDialog.
                if (ShareUtils.caculateCoinsExpend(context, UiUtils.getInteger(R.integer.expend_vip), true, false)) {
                    PointEvent.youngtunes_coin_consume_cl(1, 1);
                    PointEvent.youngtunes_coins_consume(1, UiUtils.getInteger(R.integer.expend_vip));
                    ToastUtil.showToast(context, UiUtils.getString(R.string.remove_ads_24_hours));
                } else {
                    PointEvent.youngtunes_coin_consume_cl(1, 2);
                    showNotEnoughCoins(context);
                }
                // Dismissal happens in both branches, after NeedCoinsDialog has been shown in the
                // failure case.
                if (isShowing()) dismiss();
            }
        }));
    }

    /**
     * Builds a fresh NeedCoinsDialog with the given context on each call.
     */
    public void showNotEnoughCoins(Context context) {
        NeedCoinsDialog dialog = new NeedCoinsDialog(context);
        if (!dialog.isShowing()) dialog.show();
    }

    @Override
    public void show() {
        super.show();
        // The show event is reported after super.show has displayed the dialog.
        PointEvent.youngtunes_vip_free_pop_sh();
    }

    /**
     * Decision order: a stored PLAY_BACK_CHOOSE of 0, then either stored flag, then the server
     * switch. The first two make the view visible without any request.
     */
    private void showDownBtn(final View viewDown) {
        // The default -1 means an unset key never takes the shortcut below.
        int play_back_choose = (int) SPUtil.getData(context, "PLAY_BACK_CHOOSE", -1);
        // a stored choice of 0 always shows the download entry
        if (play_back_choose == 0) {
            if (viewDown != null) viewDown.setVisibility(View.VISIBLE);
            return;
        }
        // DOWNLOAD_MODE is read and written through SharedPreferencesUtil, unlike the SPUtil keys,
        // and a true value here is what a matching response stores below.
        boolean isDownloadMode = SharedPreferencesUtil.getBoolean(context, "DOWNLOAD_MODE", false);
        boolean isPriorityPop = (boolean) SPUtil.getData(context, "PRIORITY_SWITCH_STATUS", false);
        if (isPriorityPop || isDownloadMode) {
            if (viewDown != null) viewDown.setVisibility(View.VISIBLE);
            return;
        } else {
            addSubscription(RequestSources.getBussinessDownLoad(), new ApiCallback2<SwitchBean>() {
                @Override
                public void onSuccess(SwitchBean bean) {
                    // A response counts only with status 200 and non-null data. Any other answer
                    // falls back to the PRIORITY_SWITCH_STATUS flag.
                    if (bean != null && bean.getStatus() == 200) {
                        if (bean.getData() != null) {
                            if (bean != null && bean.getData() != null) {
                                // Only the first entry of tab1 is read. No entry, or one
                                // without a resolution, is no match.
                                List<SwitchTabOneBean> data = bean.getData().getTab1().getData();
                                SwitchTabOneBean bean1 = data == null || data.isEmpty() ? null : data.get(0);
                                String resolution = bean1 == null ? null : bean1.getResolution();
                                // This is an exact, case-sensitive match against the first entry's
                                // resolution. On a match DOWNLOAD_MODE is saved as true, so later
                                // dialogs show the view from the check above without a request.
                                if ("15712*174".equals(resolution)) {
                                    if (viewDown != null) viewDown.setVisibility(View.VISIBLE);
                                    SharedPreferencesUtil.setBoolean(context, "DOWNLOAD_MODE", true);
                                } else {
                                    if (viewDown != null) {
                                        // The flag is read again when the response arrives instead
                                        // of reusing the earlier value, so a change made during
                                        // the request is honoured.
                                        boolean isPriorityPop = (boolean) SPUtil.getData(context, "PRIORITY_SWITCH_STATUS", false);
                                        if (isPriorityPop) {
                                            viewDown.setVisibility(View.VISIBLE);
                                        } else {
                                            viewDown.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                if (viewDown != null) {
                                    boolean isPriorityPop = (boolean) SPUtil.getData(context, "PRIORITY_SWITCH_STATUS", false);
                                    if (isPriorityPop) {
                                        viewDown.setVisibility(View.VISIBLE);
                                    } else {
                                        viewDown.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            if (viewDown != null) {
                                boolean isPriorityPop = (boolean) SPUtil.getData(context, "PRIORITY_SWITCH_STATUS", false);
                                if (isPriorityPop) {
                                    viewDown.setVisibility(View.VISIBLE);
                                } else {
                                    viewDown.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        if (viewDown != null) {
                            boolean isPriorityPop = (boolean) SPUtil.getData(context, "PRIORITY_SWITCH_STATUS", false);
                            if (isPriorityPop) {
                                viewDown.setVisibility(View.VISIBLE);
                            } else {
                                viewDown.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // A failed request hides the view whatever the priority flag says.
                    if (viewDown != null) viewDown.setVisibility(View.GONE);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    @Override
    public <T> void addSubscription(Flowable<T> flowable, Subscriber<T> subscriber) {
        // The request runs on the io scheduler, and its callbacks come back on the main thread,
        // where the view visibility changes are made. Dismissing the dialog cancels it.
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Only a subscriber that is also a Disposable is tracked, and any other is not cancelled
        // through addDisposable.
        if (subscriber instanceof Disposable) addDisposable((Disposable) subscriber);
    }
}
