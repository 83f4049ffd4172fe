package com.obvitro.blue.common.contentproviders.di;

/**
 * The component of one content provider, built from the app component.
 */
public interface NickBaseContentProviderComponent {
}
