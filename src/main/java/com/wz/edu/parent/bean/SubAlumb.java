/*
 * Stores an item count per id together with a second count, oldItemSize. It offers plain getters
 * and setters and a toString that lists all three values.
 */
package com.wz.edu.parent.bean;

public class SubAlumb {

    /**
     * id is a boxed Long, so it can be null, and the no-argument constructor leaves it null.
     */
    private Long id;

    private int itemSize;

    /**
     * oldItemSize starts at 0 unless the three-argument constructor sets it.
     */
    private int oldItemSize = 0;

    public SubAlumb() {
    }

    public SubAlumb(Long id, int itemSize, int oldItemSize) {
        this.id = id;
        this.itemSize = itemSize;
        this.oldItemSize = oldItemSize;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getItemSize() {
        return this.itemSize;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public int getOldItemSize() {
        return oldItemSize;
    }

    public void setOldItemSize(int oldItemSize) {
        this.oldItemSize = oldItemSize;
    }

    @Override
    public String toString() {
        return "SubAlumb{" +
                "id=" + id +
                ", itemSize=" + itemSize +
                ", oldItemSize=" + oldItemSize +
                '}';
    }
}
