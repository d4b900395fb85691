/*
 * Process-wide singleton keeping the names of enabled features in a concurrent set, so enable can
 * be called from any thread and duplicates collapse.
 */
package com.core.feature.toggle;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Features switched on by the remote config.
 */
public class FeatureManager {

    private static final FeatureManager INSTANCE = new FeatureManager();

    private final Set<String> enabled = ConcurrentHashMap.newKeySet();

    public static FeatureManager getInstance() {
        return INSTANCE;
    }

    public void enable(String feature) {
        enabled.add(feature);
    }
}
