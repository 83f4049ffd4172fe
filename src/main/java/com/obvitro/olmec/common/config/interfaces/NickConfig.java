package com.obvitro.olmec.common.config.interfaces;

import java.util.Map;

/**
 * Encapsulates key value pairs for applications, with enforced initialization.
 */
public interface NickConfig {

    /**
     * parses the expected configuration keys from the passed in map. Useful in cases where the
     * configuration keys are being downloaded post-initialization.
     */
    void parseConfigKeys(Map<String, Object> map);

    /**
     * returns true if the config is initialized after application starts.
     */
    boolean isInitialized();

}
