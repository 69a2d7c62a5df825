/*
 * Two picker display modes, each carrying integer code 0 or 1.
 */
package com.torvinex.nlassembly.widget.datetimepicker

enum class NDDateTimePickerMode(val mode:Int) {
    /// Style=yyyy年mm月
    NDDateTimePickerModeYearAndMonth (0),
    /// Style=yyyy年mm月dd日
    NDDateTimePickerModeDate (1)
}
