package transition;

import com.bumptech.glide.load.DataSource;

/**
 * 根据数据来源和是否首次加载创建 Transition
 */
public interface TransitionFactory<R> {

    /**
     * 创建过渡
     *
     * @param dataSource      资源的数据来源
     * @param isFirstResource 如果是第一次加载
     */
    Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
