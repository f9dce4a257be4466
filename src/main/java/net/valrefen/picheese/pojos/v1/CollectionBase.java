package net.valrefen.picheese.pojos.v1;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;

/**
 * Paging of a collection. Jackson reads the fields of the collections straight.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public abstract class CollectionBase {

    private int currentPage;
    private int pageLimit;
    private int totalResults;

    public CollectionBase(){}

    public CollectionBase(int currentPage, int pageLimit, int totalResults) {
        this.currentPage = currentPage;
        this.pageLimit = pageLimit;
        this.totalResults = totalResults;
    }
}
