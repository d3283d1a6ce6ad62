/*
 * Base for the app's dialogs: onCreate inflates the layout a subclass supplies and binds its
 * views, and helpers let subclasses run Rx work. Disposables added through addDisposable are
 * cleared in onStop, which Dialog runs when a shown dialog is dismissed. Subclasses extend
 * onUnsubscribe to clear their own subscriptions as well.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;

/** Shows provideLayoutId() bound; its subscriptions are disposed on dismiss. */
public class BaseDialog extends Dialog {
    protected Context context;
    private CompositeDisposable disposables;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Subclasses override this to name their layout resource.
     */
    public int provideLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideLayoutId());
        // Binding comes after setContentView because it looks up views in the content just set.
        ButterKnife.bind(this);
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            // The set is created on first use. clear keeps it usable, so a dialog shown again can
            // add more disposables.
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public <T> void addSubscription(Flowable<T> flowable, Subscriber<T> subscriber) {
        // The work runs on the io scheduler and the subscriber is called on the main thread, so it
        // may touch views.
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void onUnsubscribe() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    /** Called when the shown dialog is dismissed. */
    @Override
    protected void onStop() {
        super.onStop();
        onUnsubscribe();
    }
}
