/*
 * Renders a 400 by 300 latency chart with the PDF renderer into a subfolder of the temporary
 * folder that is never created, and expects an IOException.
 */
package com.fensavio.graphing.chart.rendering;

import com.fensavio.graphing.chart.LatencyChart;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertThrows;

class PdfChartRendererTest {

    @TempDir
    Path dir;

    @Test
    void aChartThatCannotBeSavedFailsTheRender() {
        LatencyChart chart = new LatencyChart(400, 300);
        chart.setRenderer(new PdfChartRenderer());

        assertThrows(IOException.class, () -> chart.render(dir.resolve("missing").toFile(), "chart"));
    }
}
