package com.fensavio.graphing.util;

/**
 * A page size in points (1/72 inch), as used for the chart output documents.
 */
public final class PageSize {

    /**
     * The US Letter page, 8.5 by 11 inches, in portrait orientation.
     */
    public static final PageSize LETTER = new PageSize(612, 792);

    private final int width;
    private final int height;

    private PageSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Gets this page turned on its side, so the longer edge is the width.
     *
     * @return the landscape orientation of this page size
     */
    public PageSize landscape() {
        return new PageSize(Math.max(width, height), Math.min(width, height));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
