package com.zalnonex.jinshiyun.helper

/**
 * 穿山甲Groma广告AppId和ID
 */
const val TTAD_APP_ID = "YOUR_TTAD_APP_ID"

/**
 * 激励广告单元ID
 */
const val GroMore_MEDIATION_REWARD = "YOUR_REWARD_AD_UNIT_ID"

/**
 * 闪屏广告单元ID
 */
const val GroMore_SPLASH_ID = "YOUR_SPLASH_AD_UNIT_ID"
