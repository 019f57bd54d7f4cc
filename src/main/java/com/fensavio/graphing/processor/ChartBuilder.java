/*
 * Fluent contract for chart builders over records of type T: chained setters supply data and
 * context, then build(outputFolder) writes the charts and may throw IOException. The return type C
 * is inferred at each call site, so a chain keeps the caller's builder type.
 */
package com.fensavio.graphing.processor;

import com.fensavio.graphing.chart.rendering.Renderer;
import com.fensavio.graphing.db.objects.Experiment;
import com.fensavio.graphing.db.objects.Run;
import com.fensavio.graphing.naming.folder.Folder;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;

public interface ChartBuilder<T> {
  <C extends ChartBuilder<T>> C records(List<T> records);

  <C extends ChartBuilder<T>> C renderer(Renderer renderer);

  <C extends ChartBuilder<T>> C experiment(Experiment experiment);

  <C extends ChartBuilder<T>> C run(Run run);

  <C extends ChartBuilder<T>> C executorService(ExecutorService executorService);

  void build(Folder outputFolder) throws IOException;
}
