/*
 * Static entry points that hand out the Rx endpoints of the shared API instance unchanged.
 */
package com.lanlevan.YoungRadioPlus.data.newnet;

import com.lanlevan.YoungRadioPlus.data.DataSource;
import com.lanlevan.YoungRadioPlus.data.bean.ShareDescBean;
import com.lanlevan.YoungRadioPlus.data.bean.SwitchBean;

import io.reactivex.Flowable;

/** API calls answered as RxJava 2 Flowables (the caller picks the schedulers). */
public class RequestSources {

    /**
     * Returns the business switch Flowable; no request is made until something subscribes to it.
     */
    public static Flowable<SwitchBean> getBussinessDownLoad() {
        return DataSource.api().businessSwitch();
    }

    public static Flowable<ShareDescBean> getShareInterface(String type) {
        return DataSource.api().share(type);
    }
}
