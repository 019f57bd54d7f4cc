package com.fensavio.graphing.io;

/**
 * Printer base that only adds the configuration and header handling from AbstractReaderWriter.
 */
public abstract class AbstractPrinter extends AbstractReaderWriter<PrinterConfiguration> implements Printer
{
    /**
     * Construct a new abstract printer with the given parameter(s)
     *
     * @param configuration
     *         The {@code Configuration} associated with this {@code AbstractPrinter}. Must not be {@code null}
     */
    public AbstractPrinter(PrinterConfiguration configuration)
    {
        super(configuration);
    }
}
