/*
 * Subclasses the JPush library's JCommonService and adds no code of its own.
 */
package com.lanlevan.YoungRadioPlus.service;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
    public JpushService() {
    }
}
