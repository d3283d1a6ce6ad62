/*
 * Keeps the Rx subscriptions that subclasses add and unsubscribes them when the view is destroyed.
 */
package com.lanlevan.YoungRadioPlus.ui.fragment;

import com.lanlevan.YoungRadioPlus.base.BaseFragment;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** A BaseFragment that holds its subscriptions until its view goes. */
public abstract class SubscripBaseFragment extends BaseFragment {
    private CompositeSubscription subscriptions = new CompositeSubscription();

    protected void addSubscription(Subscription s) {
        subscriptions.add(s);
    }

    @Override
    public void onDestroyView() {
        // clear, unlike unsubscribe, leaves the composite open, so subscriptions added for a later
        // view still run.
        subscriptions.clear();
        super.onDestroyView();
    }
}
