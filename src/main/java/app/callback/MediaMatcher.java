package app.callback;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * 判断媒体是否符合条件。
 */
public interface MediaMatcher {

    /**
     * 判断媒体是否匹配。
     *
     * @param mediaType 媒体实体
     * @return {@code true} 表示匹配，{@code false} 表示不匹配
     */
    boolean matches(LocalMedia mediaType);
}
