/*
 * Page of Photo results, adding an entity list to the paging counts kept by CollectionBase.
 */
package net.valrefen.picheese.pojos.v1;

import java.util.Collections;
import java.util.List;

public class CollectionPhoto extends CollectionBase{

    private List<Photo> entities;

    public CollectionPhoto(){}

    public CollectionPhoto(int currentPage, int pageLimit, int totalResults,
                           List<Photo> entities) {
        super(currentPage, pageLimit, totalResults);

        // A null list is replaced by an immutable empty list; the no-arg constructor leaves the
        // field null.
        this.entities = null == entities ? Collections.emptyList() : entities;
    }

    public List<Photo> getEntities() {
        return entities;
    }
}
