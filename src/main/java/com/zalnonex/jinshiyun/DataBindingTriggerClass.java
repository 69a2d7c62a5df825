/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalnonex.jinshiyun;

public class DataBindingTriggerClass {
}
