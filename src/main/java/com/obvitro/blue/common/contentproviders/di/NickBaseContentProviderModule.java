package com.obvitro.blue.common.contentproviders.di;

import dagger.Module;

/**
 * Base of the content provider modules; each subclass provides its provider's model.
 */
@Module
public class NickBaseContentProviderModule {
}
