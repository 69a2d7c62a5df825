/*
 * Groups two table cell enums whose Int values count from 0 in declaration order, so each value
 * equals the constant's ordinal.
 */
package com.torvinex.nlassembly.widget.cells

class NDTabCell {
    enum class Alignment(val value: Int) {
        NDTableCellContentAlignmentRight(0), NDTableCellContentAlignmentLeft(1)
    }

    enum class CellType(val value: Int) {
        NDTableCellTypeNormal(0), NDTableCellTypeRaratext(1), NDTableCellTypeAssistText(2), NDTableCellTypeRightContent(
            3
        ),
        NDTableCellTypeSubRightContent(4), NDTableCellTypeImage(5);
    }
}
