/*
 * Asks the user to rate the app with a star bar and two buttons. Both buttons use click streams
 * throttled to one click per 3 seconds. Rating with 0 stars shows a toast and keeps the dialog
 * open. Any other rating records "RATE_5_STAR" as true, then sends 5 stars to the Play Store with
 * a reward step and lower ratings to the feedback page. Both buttons then notify their optional
 * listeners and close the dialog.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.ui.activity.SimpleBackPage;
import com.lanlevan.YoungRadioPlus.ui.activity.SimplePageActivity;
import com.lanlevan.YoungRadioPlus.ui.widget.ratingbar.MaterialRatingBar;
import com.lanlevan.YoungRadioPlus.util.PointEvent;
import com.lanlevan.YoungRadioPlus.util.ShareUtils;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;
import com.lanlevan.YoungRadioPlus.util.UiUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * rate app dialog.
 */
public class RateStarDialog extends BaseDialog {
    @BindView(R.id.tv_rate_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.rating_bar)
    MaterialRatingBar ratingBar;
    @BindView(R.id.btn_no)
    Button btnNotNow;
    @BindView(R.id.btn_rate)
    Button btnRate;
    private ICancelRateListener cancelRateListener;
    private IRefreshCoinsListener coinsListener;

    public RateStarDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // throttleFirst passes the first click and drops the rest for 3 seconds, so one quick
        // double tap cannot open two pages.
        addDisposable(RxView.clicks(btnRate)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        float rating = ratingBar.getRating();
                        // A rating of 0 means no star was chosen. The tip is shown and nothing is
                        // saved or dismissed.
                        if (rating <= 0) {
                            ToastUtil.showToast(context, UiUtils.getString(R.string.not_choose_star_tip));
                            return;
                        }
                        // The flag is set for any rating above 0, not just 5, so any completed
                        // rating marks the prompt as done.
                        SharedPreferencesUtil.setBoolean(context, "RATE_5_STAR", true);
                        // Only a full 5 stars logs the coins event with the configured reward
                        // amount, calls addVipTimeSelf, and opens the store page. For example, 4.5
                        // goes to feedback.
                        if (rating >= 5) {
                            PointEvent.youngtunes_coins_cl(7, UiUtils.getInteger(R.integer.rate_get_coins));

                            ShareUtils.addVipTimeSelf(false, 0);
                            gotoGP();
                        } else {
                            gotoDetail(context, SimpleBackPage.FEEDBACK);
                        }
                        // Runs for both outcomes, after the target page has been started.
                        if (coinsListener != null) {
                            coinsListener.refreshCoins();
                        }

                        if (cancelRateListener != null) {
                            cancelRateListener.rateNow();
                        }
                        // The isShowing check avoids dismissing a dialog that is already closed.
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }));

        // Not now only notifies cancelRate and closes, and leaves the stored rating flag
        // unchanged.
        addDisposable(RxView.clicks(btnNotNow)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (cancelRateListener != null) {
                            cancelRateListener.cancelRate();
                        }
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }));


    }


    private void gotoGP() {
        String appPackageName = getContext().getPackageName();
        // The Play Store URL is built from this app's package name, so it always points at the
        // installed app's own listing.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_rate_star;
    }

    public void setCoinsListener(IRefreshCoinsListener coinsListener) {
        this.coinsListener = coinsListener;
    }

    public void setCancelRateListener(ICancelRateListener cancelRateListener) {
        this.cancelRateListener = cancelRateListener;
    }

    private void gotoDetail(Context context, SimpleBackPage page) {
        if (context == null) {
            return;
        }
        Intent to = new Intent(context, SimplePageActivity.class);
        // The page's value travels under "BUNDLE_KEY_PAGE" so SimplePageActivity can pick what to
        // show, here the feedback page.
        to.putExtra("BUNDLE_KEY_PAGE", page.getValue());
        context.startActivity(to);
    }

    public interface IRefreshCoinsListener {
        void refreshCoins();
    }

    /**
     * cancelRate is called for "Not now" and rateNow after a valid rating, each before the dialog
     * closes.
     */
    public interface ICancelRateListener {


        void cancelRate();

        void rateNow();
    }
}
