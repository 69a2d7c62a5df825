/*
 * Declares empty view and presenter contract interfaces for a channel list.
 */
package com.zalnonex.jinshiyun.ui.list.listener;

public interface ChannelListContract {
    interface IChannelListView {
    }

    interface IChannelListPresenter {
    }
}
