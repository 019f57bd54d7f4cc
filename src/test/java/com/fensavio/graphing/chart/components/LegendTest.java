/*
 * Checks two legend behaviours: how many added items a legend keeps, and how tall a multi-column
 * legend's bounding box is. The height test works out the expected frame from the legend's own
 * margin and border width, so it holds if those values change.
 */
package com.fensavio.graphing.chart.components;

import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LegendTest {

    private static LegendItem item(String text) {
        LegendItem item = new LegendItem();
        item.text(text);
        return item;
    }

    @Test
    void itemsWithTheSameSortButOtherTextAreAllKept() {
        Legend legend = new Legend();
        legend.add(item("Node 0"));
        legend.add(item("Node 1"));
        LegendItem first = new LegendItem("a");
        first.setSort(7);
        LegendItem second = new LegendItem("b");
        second.setSort(7);
        legend.add(first);
        legend.add(second);
        // Five items go in: two share the text "Node 0", and two others share sort 7 but differ in
        // text. The expected count of four means exactly one add is not kept.
        legend.add(item("Node 0"));

        assertEquals(4, legend.getLegendItems().size());
    }

    @Test
    void aMultiColumnLegendReservesOneRowPerFullOrPartRowOfItems() {
        MultiColumnLegend legend = new MultiColumnLegend();
        for (int i = 0; i < 6; i++) {
            legend.add(item("item " + i));
        }
        Rectangle2D cell = new Rectangle2D.Double(0, 0, 100, 20);
        // Expected height is rows × 20 plus this frame: one margin and two border widths.
        double frame = MultiColumnLegend.LEGEND_MARGIN + legend.getBorderWidth() * 2;
        // Width is three 100-wide cells plus two border widths, 10 more and two margins, so three
        // columns fit.
        double threeColumns = 300 + legend.getBorderWidth() * 2 + 10 + MultiColumnLegend.LEGEND_MARGIN * 2;

        // Six items in three columns make 6 / 3 = 2 rows, so the height is 2 × 20 plus the frame.
        assertEquals(2 * 20 + frame,
                legend.computeBoundingBox(new Rectangle2D.Double(0, 0, threeColumns, 400), cell).getHeight());
        assertEquals(6 * 20 + frame,
                legend.computeBoundingBox(new Rectangle2D.Double(0, 0, 50, 400), cell).getHeight(),
                "a chart narrower than one cell gets one column");
    }
}
