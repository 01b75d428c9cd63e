package com.fenlerel.msdict.viewer;

/**
 * Pages of the maker's other products, tried in order.
 */
class ProductLinks
{
    /**
     * Tried from the first entry on.
     */
    static final String[] urls = { "https://www.fenlerel.com/products" };
}
