package com.obvitro.olmec.rest.timetravel;

import com.obvitro.olmec.common.support.NickSharedPrefManager;

/**
 * Static factory for generating a properly constructed {@link NickApiTimeTravelModule}
 */
public final class NickApiTimeTravelModuleFactory {

    /**
     * @param sharedPrefManager {@link NickSharedPrefManager} to use for persisting time travel data
     * @return module ready for time travel data persistence and retrieval
     */
    public static NickApiTimeTravelModule create(NickSharedPrefManager sharedPrefManager) {
        // Each call builds a new repo and module. Modules built from the same manager share the
        // same preference key.
        NickApiTimeTravelDataRepo timeTravelDataRepo = new NickApiTimeTravelDataRepo(sharedPrefManager);
        return new NickApiTimeTravelModuleImpl(timeTravelDataRepo);
    }
}
