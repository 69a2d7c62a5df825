/*
 * Pairs my outgoing shares, grouped in a map by string key, with a flat list of shares made to me.
 */
package com.zalnonex.jinshiyun.http.api.response

import java.util.HashMap

data class ShareInfoRep(
    //我共享给别人的
    val myShareList: HashMap<String, List<Share>>,
    //别人共享给我的
    val shareToMeList: List<Share>
):java.io.Serializable
