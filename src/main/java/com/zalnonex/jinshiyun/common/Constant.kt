/*
 * Gathers the app ids and keys for phone-number sign-in, a social login, ad splash and reward
 * slots, and vendor push channels, so each one is read from this single place.
 */
package com.zalnonex.jinshiyun.common

const val KEY_PHONE_AUTH = "YOUR_PHONE_AUTH_KEY"

const val KEY_WX_APP_ID = "YOUR_WX_APP_ID"

/**
 * 穿山甲
 * */
const val APP_ID_TTAD = "YOUR_TTAD_APP_ID"
const val ID_MEDIATION_REWARD = "YOUR_MEDIATION_REWARD_ID"

const val ID_SPLASH = "YOUR_SPLASH_ID"

/**
 * 极光推送
 */

const val KEY_MEI_ZU_ID = "YOUR_MEIZU_APP_ID"
const val KEY_MEI_ZU_KEY = "YOUR_MEIZU_APP_KEY"

//小米
const val KEY_MI_ID = "YOUR_MI_APP_ID"
const val KEY_MI_KEY = "YOUR_MI_APP_KEY"

//oppo
const val KEY_OPPO_KEY = "YOUR_OPPO_APP_KEY"
const val KEY_OPPO_SECRET = "YOUR_OPPO_APP_SECRET"
