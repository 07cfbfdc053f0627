/*
 * Empty subclass of JPush's JCommonService that adds no behavior of its own.
 */
package com.fentavia.v1.app.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

        }
