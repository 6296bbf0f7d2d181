/*
 * Callback interface that receives a loaded list of directories, each holding items of type T.
 */
package app.cursor;

import java.util.List;

import entities.BaseFile;
import entities.Directory;

public interface CursorListListener<T extends BaseFile> {
    void onItemsLoaded(List<Directory<T>> list);
}
