package com.zalnonex.jinshiyun;

/**
 * Binding variable ids, as the data-binding build would generate them. The mapper's
 * convertBrIdToString table and the Impl classes use the same numbers.
 */
public class BR {
  /**
   * Zero is reserved for _all; the variables follow from 1 in name order.
   */
  public static final int _all = 0;

  public static final int click = 1;

  public static final int viewModel = 2;
}
