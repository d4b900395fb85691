package app.callback;

import com.luck.picture.lib.entity.LocalMediaFolder;

/**
 * 资料夹（相簿）选择监听器。
 */
public interface FolderSelectListener {

    /**
     * 当某个媒体资料夹被选择时执行此回呼。
     *
     * @param folderIndex 资料夹的索引值
     * @param mediaFolder 被选取的媒体资料夹
     */
    void onFolderSelected(int folderIndex, LocalMediaFolder mediaFolder);
}
