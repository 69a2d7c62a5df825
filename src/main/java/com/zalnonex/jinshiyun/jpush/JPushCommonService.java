package com.zalnonex.jinshiyun.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送公共服务
 */
public class JPushCommonService extends JCommonService {
}
