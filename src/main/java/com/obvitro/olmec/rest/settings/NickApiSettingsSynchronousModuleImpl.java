/*
 * Implements the method-less synchronous settings interface. It is constructed from the shared
 * attributes and the HTTP policies that the tasks also use.
 */
package com.obvitro.olmec.rest.settings;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.http.NickApiHttpPolicies;

public class NickApiSettingsSynchronousModuleImpl implements NickApiSettingsSynchronousModule {

    public NickApiSettingsSynchronousModuleImpl(SharedAttributes sharedAttributes,
                                                NickApiHttpPolicies httpPolicies) {
        // TODO implement
    }

}
